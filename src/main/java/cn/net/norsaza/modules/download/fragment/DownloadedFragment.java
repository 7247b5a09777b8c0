/*
 * Shows the current user's downloaded items, meaning rows with status 5, in a vertical list and
 * lets the user delete a whole series from a row. initViews sets up the database service, layout
 * manager, dialog, user id and state helper before initData loads rows and hands them to showList.
 * showList builds a new adapter on every call. Confirming a delete removes every child record and
 * saved file for the row's subject, then reloads through initData. The empty or content state is
 * recomputed from a count query on each load and whenever visibility changes.
 */
package cn.net.norsaza.modules.download.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseFragment;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.db.entity.DownloadInfo;
import cn.net.norsaza.comm.db.service.DownloadInfoService;
import cn.net.norsaza.comm.dialog.DialogHelper;
import cn.net.norsaza.comm.dialog.DialogHelper.ButtonCallback;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.modules.download.adapter.DownloadedAdapter;
import cn.net.norsaza.utils.FileUtil;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.widget.decoration.DividerItemDecoration;

import java.io.File;
import java.util.List;

public class DownloadedFragment extends BaseFragment implements BGAOnItemChildClickListener {
    @BindView(R.id.rv_downloaded)
    RecyclerViewFinal rvDownloaded;

    private LinearLayoutManager layoutManager;

    /**
     * Rows from the last initData; the same list goes to showList, and item clicks look up rows in
     * it by adapter position.
     */
    private List<DownloadInfo> downloadList;
    /**
     * Replaced by a new instance on every showList call.
     */
    public DownloadedAdapter adapter;
    private DialogHelper confirmDialog;
    private LoadingHelper stateManager;

    private DownloadInfoService downloadInfoService;
    private String userId;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloaded_video;
    }

    @Override
    protected void initViews(View view) {
        downloadInfoService = DbServiceHolder.getDownloadInfoService();
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        confirmDialog = new DialogHelper(getContext());
        // Read only here, so every query in this fragment uses the user id current when the views
        // were created.
        userId = UserControl.getInstance().getUserId();

        rvDownloaded.setLayoutManager(layoutManager);
        rvDownloaded.addItemDecoration(new DividerItemDecoration(getContext(), OrientationHelper.VERTICAL));
        initStateManager();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before initViews; updateEmptyView checks layoutManager to skip that case.
        updateEmptyView();
    }

    @Override
    public void initData() {
        downloadList = downloadInfoService.selectDownloadInfoByStatus(5, userId);
        showList(downloadList);
    }

    private void initStateManager() {
        // The retry callback does nothing; the helper only switches the list between a message and
        // its content.
        stateManager = LoadingHelper.create(rvDownloaded, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View view) {

            }
        });
    }

    private void updateEmptyView() {
        // layoutManager is set only in initViews, so null means the service and state helper are
        // not ready yet.
        if (layoutManager != null) {
            // The empty state comes from a separate count query with the flag true, not from the
            // size of the list being shown.
            int count = downloadInfoService.selectVideoInfoCount(userId, true);
            if (count == 0) {
                stateManager.showMessage(getString(R.string.download_no_data));
            } else {
                stateManager.showContent();
            }
        }

    }

    public void showList(List<DownloadInfo> list) {
        updateEmptyView();
        adapter = new DownloadedAdapter(rvDownloaded, R.layout.item_downloaded_file, list, getContext());

        adapter.setDatas(list);
        // Removing the animator means that swapping in a new adapter on each reload redraws rows
        // without item animations.
        rvDownloaded.setItemAnimator(null);
        rvDownloaded.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(ViewGroup viewGroup, View view, int position) {
        // The position indexes downloadList, so it must line up with the adapter's rows.
        confirmDelete(downloadList.get(position));
    }

    public void confirmDelete(DownloadInfo downloadInfo ){
        confirmDialog.showAlertWithCancelAlt(getString(R.string.download_confirm_delete_series_course), getString(R.string.delete), getString(R.string.cancel), false, new ButtonCallback() {
            @Override
            public void onConfirm() {
                // Only confirm deletes; cancel just runs the default callback.
                deleteSeries(downloadInfo);

            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    /**
     * 根据 subjectId 和 用户 id 删除课程
     *
     * @param downloadInfo
     */
    public void deleteSeries(DownloadInfo downloadInfo) {
        adapter.closeSwipeLayouts();
        // Re-queries by the row's subject id with status 5, so the delete covers every stored
        // record of that subject, not only the tapped row. The loop deletes the child list of each
        // returned row.
        List<DownloadInfo> subjectList = downloadInfoService.selectDownloadInfoBySubjectId(5, userId, downloadInfo.getSubjectID());
        for (DownloadInfo downloadInfo1 : subjectList) {
            for (DownloadInfo downloadInfo2 : downloadInfo1.getChildList()) {
                downloadInfoService.delDownloadInfoByFileId(downloadInfo2.getVideoFileId());
                // For each child, the database row is removed first, then its saved file or
                // folder.
                FileUtil.deleteRecursively(new File(downloadInfo2.getVideoSaveUrl()));
            }
        }
        // Reloading rebuilds the adapter and re-checks the empty state.
        initData();
    }

}
