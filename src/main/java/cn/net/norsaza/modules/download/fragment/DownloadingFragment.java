/*
 * Lists the current user's unfinished downloads, keeps their database rows in step with the
 * download task manager, and handles pause, resume and delete. initData first runs syncTaskStatus,
 * which reconciles every row of the user with its live task, and then runs loadNotDownloaded,
 * which re-queries and passes the rows to showList. showList builds a new adapter and registers
 * tasks, but only when the manager holds none. It pauses everything when not on Wi-Fi unless
 * mobile downloads are allowed. pauseAll and startAll act on the adapter's current rows.
 * deleteTask removes the task, the row and the file, reloads, then resets the host activity's edit
 * state.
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
import cn.net.norsaza.comm.config.AppConfig2;
import cn.net.norsaza.comm.db.entity.DownloadInfo;
import cn.net.norsaza.comm.db.service.DownloadInfoService;
import cn.net.norsaza.comm.dialog.DialogHelper;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.comm.manager.DownloadTaskManager;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.modules.download.DownloadActivity;
import cn.net.norsaza.modules.download.adapter.DownloadingAdapter;
import cn.net.norsaza.utils.FileUtil;
import cn.net.norsaza.utils.NetworkUtils;

import com.daldaro.download.DownloadTask;
import com.daldaro.download.DownloadTaskListener;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.widget.decoration.DividerItemDecoration;

import java.io.File;
import java.util.List;

public class DownloadingFragment extends BaseFragment implements BGAOnItemChildClickListener {
    @BindView(R.id.rv_downloading)
    RecyclerViewFinal rvDownloading;

    private LinearLayoutManager layoutManager;

    /**
     * Package-private; syncTaskStatus fills it, loadNotDownloaded then replaces it, and item
     * clicks index it by position.
     */
    List<DownloadInfo> downloadingList;
    public DownloadingAdapter adapter;
    private DialogHelper confirmDialog;
    private LoadingHelper stateManager;

    private DownloadInfoService downloadInfoService;
    /**
     * Tasks are looked up in the manager by each row's video file id.
     */
    private DownloadTaskManager taskManager;
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloading_video;
    }

    @Override
    protected void initViews(View view) {
        taskManager = DownloadTaskManager.getInstance(getContext());
        downloadInfoService = DbServiceHolder.getDownloadInfoService();
        confirmDialog = new DialogHelper(getContext());
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvDownloading.setLayoutManager(layoutManager);
        rvDownloading.addItemDecoration(new DividerItemDecoration(getContext(), OrientationHelper.VERTICAL));
        userId = UserControl.getInstance().getUserId();
        initStateManager();

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Same layoutManager guard as in initData's path, so this is safe to call before
        // initViews.
        updateEmptyView();
    }

    @Override
    public void initData() {
        // Sync writes task results to the database before loadNotDownloaded re-queries, so the
        // reloaded list reflects those updates.
        syncTaskStatus();
        loadNotDownloaded();
    }

    public void syncTaskStatus() {
        downloadingList = downloadInfoService.searchDownloadInfoListByUseId(userId);
        //同步一下不在下载的任务状态，显示到界面
        for (int i = 0; i < downloadingList.size(); i++) {
            DownloadInfo downloadInfo = downloadingList.get(i);
            DownloadTask downloadTask = taskManager.getTask(downloadInfo.getVideoFileId());
            if (null == downloadTask) {
                // Rows without a live task are left as stored.
                continue;
            }
            switch (downloadTask.getDownloadStatus()) {

                // For task status 4, the task is cancelled and a new one is added for the same
                // row, with no listener.
                case 4:
                    downloadTask.cancel();
                    taskManager.addTask(downloadInfo, null);
                    break;
                // For task status 5, the row takes status 5 and the task's getToolSize value and
                // is saved, then it is dropped from the list. The i-- stops the loop from skipping
                // a row: removing index 2 shifts the old index 3 into 2, and i-- then i++ visits 2
                // again.
                case 5:
                    downloadInfo.setDownloadStatus(5);
                    downloadInfo.setDownloadSize(downloadTask.getToolSize());
                    downloadInfoService.updateDownloadInfo(downloadInfo);
                    downloadingList.remove(i);
                    i--;
                    break;
                default:
                    break;
            }
        }
    }

    private void initStateManager() {
        stateManager = LoadingHelper.create(rvDownloading, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View view) {

            }
        });
    }

    private void updateEmptyView() {
        if (layoutManager != null) {
            // Same count query as the downloaded list, but with the flag false.
            int count = downloadInfoService.selectVideoInfoCount(userId, false);
            if (count == 0) {
                stateManager.showMessage(getString(R.string.downloading_no_data));
            } else {
                stateManager.showContent();
            }
        }

    }

    public void loadNotDownloaded() {
        downloadingList = downloadInfoService.selectDownloadInfoNotDownload(userId);
        showList(downloadingList);
    }

    public void showList(List<DownloadInfo> list) {
        updateEmptyView();
        adapter = new DownloadingAdapter(rvDownloading, R.layout.item_downloading_file, list, getContext());
        adapter.setDatas(list);
        rvDownloading.setItemAnimator(null);
        rvDownloading.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        // Tasks are added only when the manager has none at all; if any task exists, rows in this
        // list get no new task here. The listener callbacks are all empty.
        if (taskManager.getTasks().isEmpty()) {
            for (DownloadInfo downloadInfo : list) {
                taskManager.addTask(downloadInfo, new DownloadTaskListener() {
                    @Override
                    public void onPrepare(DownloadTask task) {

                    }

                    @Override
                    public void onStart(DownloadTask task) {

                    }

                    @Override
                    public void onDownloading(DownloadTask task) {

                    }

                    @Override
                    public void onPause(DownloadTask task) {

                    }

                    @Override
                    public void onCancel(DownloadTask task) {

                    }

                    @Override
                    public void onCompleted(DownloadTask task) {

                    }

                    @Override
                    public void onError(DownloadTask task, int errorCode) {

                    }
                });
            }
        }

        //非wifi暂停下载
        if (!NetworkUtils.isWifiConnected(getContext()) && !AppConfig2.allowMobileDownload) {
            pauseAll();
        }
    }

    /**
     * Each row with a task has its wait and download flags cleared, is paused through the manager
     * and is marked status 6 on the in-memory row only. The adapter is refreshed once after the
     * loop.
     */
    public void pauseAll() {
        if (adapter == null) {
            return;
        }
        List<DownloadInfo> downloadInfoList = adapter.getDatas();
        if (downloadInfoList == null) {
            return;
        }
        for (DownloadInfo downloadInfo : downloadInfoList) {
            DownloadTask downloadTask = taskManager.getTask(downloadInfo.getVideoFileId());
            if (downloadTask == null) {
                continue;
            }
            downloadTask.setWait(false);
            downloadTask.setDownload(false);
            taskManager.pauseTask(downloadTask);
            downloadInfo.setDownloadStatus(6);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Rows at indices 0 to 2 get wait false and status 2; later rows get wait true and keep their
     * status. Every row with a task gets download true and is resumed. For example, with five
     * rows, rows 0 to 2 start and rows 3 and 4 wait. Indices count every row, so a row without a
     * task still takes one of the first three places.
     */
    public void startAll() {
        if (adapter == null) {
            return;
        }
        List<DownloadInfo> downloadInfoList = adapter.getDatas();
        for (int i = 0; i < downloadInfoList.size(); i++) {
            DownloadTask downloadTask = taskManager.getTask(downloadInfoList.get(i).getVideoFileId());
            if (downloadTask == null) {
                continue;
            }
            if (i > 2) {
                downloadTask.setWait(true);
            } else {
                downloadTask.setWait(false);
                downloadInfoList.get(i).setDownloadStatus(2);
            }
            downloadTask.setDownload(true);
            taskManager.resumeTask(downloadTask.getId());
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onItemChildClick(ViewGroup viewGroup, View view, int position) {
        // The position indexes downloadingList, so it must line up with the adapter's rows.
        deleteTask(downloadingList.get(position));
    }

    public void deleteTask(DownloadInfo downloadInfo) {
        // The adapter is emptied before the task, row and file are removed; initData then builds a
        // new adapter.
        adapter.clear();

        taskManager.removeTask(taskManager.getTask(downloadInfo.getVideoFileId()));
        downloadInfoService.delDownloadInfoByFileId(downloadInfo.getVideoFileId());
        FileUtil.deleteRecursively(new File(downloadInfo.getVideoSaveUrl()));
        // After the reload, the host is cast to DownloadActivity to leave edit mode and refresh
        // its bottom bar and edit button. The fragment therefore has to be hosted by that
        // activity.
        initData();
        ((DownloadActivity) getContext()).editing = false;
        ((DownloadActivity) getContext()).updateBottomBar();
        ((DownloadActivity) getContext()).updateEditButton();

    }


}
