/*
 * Shows one subject's downloaded items as an expandable list, with a storage usage bar and an edit
 * mode for deleting items. initData reads the subject's DownloadInfo from the intent extra
 * "result" and sets up the database service, dialog and presenter, and initView and loadData both
 * read that record. loadData fills the list from the database, adds a cache-more entry as the last
 * group, and starts a directory request whose result the cache-more popup uses. The header's right
 * button toggles edit mode, which swaps the storage bar for the select-all and delete bar, and
 * delete asks for confirmation before removing files and rows and refreshing the list.
 */
package cn.net.norsaza.modules.download;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.db.dao.DownloadInfoDao;
import cn.net.norsaza.comm.db.entity.DownloadInfo;
import cn.net.norsaza.comm.db.service.DownloadInfoService;
import cn.net.norsaza.comm.dialog.DialogHelper;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.comm.manager.DownloadTaskManager;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.commbll.widget.PinnedHeaderExpandableListView;
import cn.net.norsaza.modules.classfy.api.ClassifyRepository;
import cn.net.norsaza.modules.download.adapter.DownloadedChildAdapter;
import cn.net.norsaza.modules.entity.DepartmentDirListBean;
import cn.net.norsaza.modules.entity.DirParentBean;
import cn.net.norsaza.modules.home.department.DepartmentPresenter;
import cn.net.norsaza.utils.DeviceUtil;
import cn.net.norsaza.utils.FileUtil;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.io.File;
import java.util.List;

public class DownloadedChildActivity extends BaseActivity {

    @BindView(R.id.el_download_list)
    PinnedHeaderExpandableListView elDownloadList;
    @BindView(R.id.ll_delete_view)
    LinearLayout ll_delete_view;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_use_space)
    TextView tv_use_space;
    @BindView(R.id.pb_download_progress)
    ProgressBar pb_download_progress;
    @BindView(R.id.rl_use_space)
    RelativeLayout rlUseSpace;

    /**
     * Rows for this subject as loaded in loadData; the adapter receives this same list object,
     * including the appended entry.
     */
    private List<DownloadInfo> downloadInfoList;
    private DownloadInfoService downloadInfoService;
    private String userId;
    private DownloadedChildAdapter downloadAdapter;
    private LoadingHelper loadViewManager;
    /**
     * The subject record passed in through the intent; its subject id scopes the list queries, the
     * size sum and the directory request.
     */
    private DownloadInfo downloadInfo;
    private DepartmentPresenter departmentDirPresenter;
    /**
     * Filled only when the directory request succeeds, and null before that.
     */
    private List<DirParentBean> dirBeanList;
    /**
     * False at start, so the storage bar shows first; onForward toggles it.
     */
    private boolean editMode;
    private DialogHelper confirmDialog;
    /**
     * True means the next select-all tap selects every item; false means the next tap clears the
     * selection.
     */
    public boolean selectAllFlag = true;

    public TextView getDeleteView() {
        return tvDelete;
    }

    public TextView getSelectAllView() {
        return tvSelectAll;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_downloaded_child;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Without extras, downloadInfo stays null and initView's first read of it throws
        // NullPointerException.
        if (bundle != null) {
            downloadInfo = (DownloadInfo) bundle.getSerializable("result");
        }
        downloadInfoService = DbServiceHolder.getDownloadInfoService();
        courseDetailService = DbServiceHolder.getCourseDetialInfoService();
        confirmDialog = new DialogHelper(this);
        departmentDirPresenter = new DepartmentPresenter();
        courseClassifyModel = new ClassifyRepository();
        downloadManager = DownloadTaskManager.getInstance(this);
        userId = UserControl.getInstance().getUserId();
    }

    @Override
    protected void initView() {
        setRightButton(R.string.eidt, R.color.color_gray_two, true);
        // Runs while editMode is still false, so the delete bar is hidden and the storage row is
        // shown.
        updateDeleteBar();
        setActionBarTitle(downloadInfo.getSubjectName());
        initLoadView();
        updateUseSpace();
    }

    private void initLoadView() {
        loadViewManager = LoadingHelper.create(elDownloadList, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View view) {

            }
        });
    }

    public void updateLoadState() {
        if (loadViewManager != null) {
            // With the lists built in this class, zero groups means the subject has no downloads,
            // because every non-empty list gets the cache-more entry.
            if (downloadAdapter.getGroupCount() == 0) {
                loadViewManager.showEmpty();
            } else {
                loadViewManager.showContent();
            }
        }
    }

    /**
     * Shows how much space this subject's downloads take against the free internal storage, both
     * as text and on the progress bar.
     */
    public void updateUseSpace() {
        //计算内置存储空间可用剩余空间大小
        long availableSpace = DeviceUtil.getAvailableStorageSize();

        //查询已存储大小的和
        long downloadSize = downloadInfoService.selectFormSum("tb_download_info", DownloadInfoDao.Properties.DownloadSize.columnName, userId, downloadInfo.getSubjectID() + "");

        // Formatter.formatFileSize turns both byte counts into readable units such as MB before
        // they are joined with the two tip strings.
        tv_use_space.setText(getString(R.string.download_use_space_tip) + Formatter.formatFileSize(this, downloadSize) + " ，" + getString(R.string.download_surpus_space_tip) + Formatter.formatFileSize(this, availableSpace));
        // The used size is a whole percentage of the free space, cut down by long division, e.g.
        // 250 MB used and 1000 MB free gives 25. A free space of 0 gives the largest long value, and
        // when the download is larger than the free space the value goes over 100.
        long d = availableSpace > 0 ? (downloadSize * 100) / availableSpace : Long.MAX_VALUE;
        // Math.round on a float returns an int, so anything past Integer.MAX_VALUE, such as the
        // Long.MAX_VALUE case, comes out as Integer.MAX_VALUE.
        float progress = (float) d;
        pb_download_progress.setProgress(Math.round(progress));
    }

    private void initExpandableList(List<DownloadInfo> downloadInfoList) {
        //列表末尾追加“缓存更多”入口
        if (!downloadInfoList.isEmpty()) {
            // The entry is a bare DownloadInfo that carries only a display name, and it is added
            // to the caller's list itself, so downloadInfoList holds it too.
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.setSubjectName(getString(R.string.download_cache_more));
            downloadInfoList.add(downloadInfo);
        }
        // Passing null removes the list's default expand arrow.
        elDownloadList.setGroupIndicator(null);
        downloadAdapter = new DownloadedChildAdapter(this, downloadInfoList, elDownloadList);
        downloadAdapter.updateDeleteButton();
        elDownloadList.setAdapter(downloadAdapter);
        elDownloadList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                // When the list is non-empty, the last group is always the cache-more entry;
                // tapping it opens the popup with whatever dirBeanList holds at that moment.
                if (groupPosition == downloadAdapter.getGroupCount() - 1) {
                    showDownLoadWindow(dirBeanList, 500, downloadInfo.getCourseTotalHours(), 2);
                }
                // Returning false lets the list also do its normal expand or collapse.
                return false;
            }
        });
        updateLoadState();
    }

    @ClickTrack(actionId = "64", desc = "缓存更多下载呼出")
    private void showDownLoadWindow(List<DirParentBean> dirBeanLists, int i, int courseTotalHours, int i1) {
        // setClasspath is called only after the popup has been shown, and it passes this
        // activity's fully qualified class name.
        showCoursePopup(dirBeanLists, 500, downloadInfo.getCourseTotalHours(), 2);
        courseMenuAdapter.setClasspath(getClass().getName());
    }

    @Override
    protected void loadData() {
        //获取下载列表
        downloadInfoList = downloadInfoService.selectDownloadInfoBySubjectId(5, userId, downloadInfo.getSubjectID());
        //初始化adapter数据
        initExpandableList(downloadInfoList);
        //获取目录数据
        loadDirData();
    }

    protected void loadDirData() {
        // Only onSuccess is overridden here; it casts the response to DepartmentDirListBean and
        // keeps its data list for the cache-more popup.
        departmentDirPresenter.loadDepartmentDir(downloadInfo.getSubjectID(), new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleDirList((DepartmentDirListBean) o);
            }

            public void handleDirList(DepartmentDirListBean department) {
                dirBeanList = department.getData_list();
            }
        });
    }

    @Override
    public void onForward(View view) {
        // Each press flips edit mode: the right button's label switches between cancel and edit,
        // the adapter is told the new mode, and the bottom bars swap.
        editMode = !editMode;
        if (editMode) {
            setRightButton(R.string.cancel, R.color.color_gray_two, true);
            downloadAdapter.setEditMode(true);
        } else {
            setRightButton(R.string.eidt, R.color.color_gray_two, true);
            downloadAdapter.setEditMode(false);
        }
        updateDeleteBar();
    }


    @ClickTrack
    @OnClick(R.id.tv_select_all)
    public void onClickSelectAll() {
        toggleSelectAll();
    }

    @ClickTrack
    @OnClick(R.id.tv_delete)
    public void onClickDelete() {
        List<String> deleteList = downloadAdapter.getSelectedIds();
        // An empty selection returns here, so no dialog appears.
        if (deleteList.isEmpty()) {
            return;
        }
        String deleteTip = "";
        // For one item, the prompt depends on the record's source type: "100" gives the video
        // prompt, "104" the courseware prompt, and any other type leaves it empty. For several
        // items, the count is formatted in; for example, 3 selected fills 3 into
        // downloaded_child_is_delete_tip.
        if (deleteList.size() == 1) {
            String id = deleteList.get(0);
            DownloadInfo downloadInfo = downloadInfoService.selectDownloadInfoById(id, userId);
            switch (downloadInfo.getSourceType()) {
                case "100":
                    deleteTip = getString(R.string.download_confirm_delete_video);
                    break;
                case "104":
                    deleteTip = getString(R.string.download_confirm_delete_course_ware);
                    break;
                default:
                    break;
            }
        } else {
            deleteTip = String.format(getString(R.string.downloaded_child_is_delete_tip), deleteList.size());
        }
        // Both header views stay unclickable while the dialog is open, and whichever callback runs
        // turns them back on.
        leftLayout.setClickable(false);
        rightView.setClickable(false);
        confirmDialog.showAlertWithCancelAlt(deleteTip, getString(R.string.delete), getString(R.string.cancel), false, new DialogHelper.ButtonCallback() {
            @Override
            public void onConfirm() {
                // The deletion and list refresh finish before the header views are enabled again.
                deleteSelected(deleteList);
                leftLayout.setClickable(true);
                rightView.setClickable(true);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                leftLayout.setClickable(true);
                rightView.setClickable(true);
            }
        });
    }

    public void deleteSelected(List<String> deleteList) {
        // Each record is read first because its save path is needed to remove the file or
        // directory recursively before its row is deleted.
        for (String id : deleteList) {
            DownloadInfo downloadInfo = downloadInfoService.selectDownloadInfoById(id, userId);
            File file = new File(downloadInfo.getVideoSaveUrl());
            FileUtil.deleteRecursively(file);
            downloadInfoService.delDownloadInfoById(id);
        }
        // After the loop, the name downloadInfo refers to the field again, so the list is read
        // again for this page's subject.
        List<DownloadInfo> downloadInfos = downloadInfoService.selectDownloadInfoBySubjectId(5, userId, downloadInfo.getSubjectID());
        // Adds the cache-more entry again, as initExpandableList does, so the last group keeps its
        // meaning.
        if (downloadAdapter != null && !downloadInfos.isEmpty()) {
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.setSubjectName(getString(R.string.download_cache_more));
            downloadInfos.add(downloadInfo);
        }
        // The adapter gets the new list and the empty state is updated; for example, deleting the
        // last item leaves zero groups and shows the empty view.
        downloadAdapter.setDownloadInfos(downloadInfos);
        updateLoadState();
    }

    /**
     * Exactly one of the two bottom bars is visible: the delete bar in edit mode and the storage
     * bar otherwise.
     */
    public void updateDeleteBar() {
        if (editMode) {
            ll_delete_view.setVisibility(View.VISIBLE);
            rlUseSpace.setVisibility(View.GONE);
        } else {
            ll_delete_view.setVisibility(View.GONE);
            rlUseSpace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches between selecting every item and clearing the selection; the label always names the
     * action the next tap will perform.
     */
    private void toggleSelectAll() {
        if (selectAllFlag) {
            tvSelectAll.setText(getString(R.string.cancel_select_all));
            downloadAdapter.selectAllItems();
            selectAllFlag = false;
        } else {
            tvSelectAll.setText(getString(R.string.select_all));
            downloadAdapter.deselectAll();
            selectAllFlag = true;
        }
    }
}
