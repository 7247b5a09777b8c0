/*
 * Shows the directory of one course series as an expandable list of groups and lessons, and lets
 * the user download one lesson or the whole series. initViews reads the department info from the
 * arguments and sets up the event bus, the database services, the download manager and a network
 * listener. initData then loads the directory, and its callback builds the adapter, expands the
 * group holding the user's current position and refreshes the download-all button. A download
 * makes two network calls in turn, first for course details and then for their sizes, then writes
 * database records and adds or resumes tasks in the download manager. An UpdatePlayTime event
 * reloads the list, and onDestroy removes the network and event bus registrations made in
 * initViews.
 */
package cn.net.norsaza.modules.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseFragment;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.db.entity.DownloadInfo;
import cn.net.norsaza.comm.db.service.CourseDetialInfoService;
import cn.net.norsaza.comm.db.service.DownloadInfoService;
import cn.net.norsaza.comm.dialog.DialogHelper;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.comm.manager.DownloadTaskManager;
import cn.net.norsaza.comm.widget.AnimatedExpandableListView;
import cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity;
import cn.net.norsaza.modules.classfy.api.ClassifyRepository;
import cn.net.norsaza.modules.classfy.event.UpdatePlayTime;
import cn.net.norsaza.modules.download.DownloadActivity;
import cn.net.norsaza.modules.download.adapter.DownloadedCourseMenuAdapter;
import cn.net.norsaza.modules.entity.DepartmentDirListBean;
import cn.net.norsaza.modules.entity.DepartmentInfoBean;
import cn.net.norsaza.modules.entity.DirChildBean;
import cn.net.norsaza.modules.entity.DirParentBean;
import cn.net.norsaza.modules.entity.SubjectSizeListBean;
import cn.net.norsaza.modules.entity.rep.CourseListData;
import cn.net.norsaza.modules.home.activity.DepartmentCourseActivity;
import cn.net.norsaza.modules.home.department.DepartmentPresenter;
import cn.net.norsaza.utils.DataConverter;
import cn.net.norsaza.utils.DeviceUtil;
import cn.net.norsaza.utils.DownloadCleaner;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.common.app.ActivityTracker;
import com.daldaro.common.log.Logger;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.FieldTrack;
import com.daldaro.aspectlibrary.authority.interact.InteractInterface;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.download.DownloadTask;
import com.daldaro.download.DownloadTaskListener;
import com.daldaro.netchangereceiver.NetChangeManager;
import com.daldaro.netchangereceiver.NetChangeReceiver;
import com.daldaro.netchangereceiver.network.NetChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系列课列表页
 */
public class CourseListFragment extends BaseFragment implements
        DownloadedCourseMenuAdapter.GroupChangeListener,
        DownloadedCourseMenuAdapter.CourseClickListener,
        InteractInterface {

    @BindView(R.id.explistview)
    AnimatedExpandableListView explistview;
    /**
     * Receives the inflated closed-group header in setupExpandableList and then serves as the
     * list's pinned group indicator.
     */
    @BindView(R.id.topGroup)
    FrameLayout mTopGroup;
    @BindView(R.id.tv_down_all)
    TextView tv_down_all;
    @BindView(R.id.tv_surplus_space)
    TextView tv_surplus_space;
    @BindView(R.id.tv_already_name)
    TextView tv_already_name;

    private ClassifyRepository courseRepository;
    private DepartmentPresenter directoryRepository;
    private CourseDetialInfoService courseDetailService;
    private DownloadInfoService downloadInfoService;
    private DownloadTaskManager downloadManager;
    private DialogHelper confirmDialog;
    private DepartmentInfoBean departmentInfo;
    private DownloadedCourseMenuAdapter adapter;

    /**
     * Holds the groups from the last successful directory load; each reload replaces the whole
     * list and builds a new adapter over it.
     */
    private List<DirParentBean> dirList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * Stays empty unless the arguments carry department info; it is used only to build the browse
     * URL.
     */
    private String seriesId = "";
    /**
     * Set from outside through setCurrentSubjectId and read by field tracking; it must be set
     * before setupExpandableList runs, or the adapter URL contains the text null.
     */
    @FieldTrack(fieldName = "refId")
    private String currentSubjectId;
    @FieldTrack(fieldName = "refType")
    private String refType = "1";
    private String userId;
    /**
     * Directory entry of the user's current position, taken from the last load and used to choose
     * which group to expand.
     */
    private String seriesDirId;
    /**
     * Keeps its value across reloads and starts at 0, so group 0 is expanded when no lesson
     * matches seriesDirId.
     */
    private int selectedGroupIndex;
    private int selectedPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_list;
    }

    @Override
    protected void initViews(View contentView) {
        Bundle arguments = getArguments();

        // EventBus throws when the same subscriber registers twice, so registering only when not
        // yet registered keeps a repeated initViews from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (arguments != null) {
            // The department info comes from the "result" argument; seriesId is filled only when
            // that info is present.
            departmentInfo = (DepartmentInfoBean) arguments.getSerializable("result");
            if (null!=departmentInfo){
                seriesId = departmentInfo.getSeries_info().getSeriesId();
            }

        }
        // Kept for setupExpandableList, which inflates the group header and hands this inflater to
        // the adapter.
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 获取服务
        courseDetailService = DbServiceHolder.getCourseDetialInfoService();
        downloadManager = DownloadTaskManager.getInstance(getContext());
        downloadInfoService = DbServiceHolder.getDownloadInfoService();
        confirmDialog = new DialogHelper(getContext());

        // 监听网络
        NetChangeManager.getInstance()
                .register(getClass().getName(), new NetChangeReceiver(netChangeCallback));
    }

    @Override
    protected void initData() {
        // Read before loadDirectory because the load callback uses userId to count downloaded
        // lessons.
        userId = UserControl.getInstance().getUserId();
        directoryRepository = new DepartmentPresenter();
        courseRepository = new ClassifyRepository();

        loadDirectory();

        // 计算剩余存储空间并显示
        long surplusSpace = DeviceUtil.getAvailableStorageSize();
        String speedRate = Formatter.formatFileSize(getContext(), surplusSpace);
        tv_surplus_space.setText(getString(R.string.surplus_title) + speedRate);
        updateSurplusSpace();

        // Stale downloads are cleaned up only when a user id is known.
        if (userId != null) {
            DownloadCleaner.removeStaleDownloads(userId);
        }
    }

    /**
     * 加载系列课目录
     */
    private void loadDirectory() {
        directoryRepository.loadDepartmentDir(departmentInfo.getSeries_info().getSeriesId(), new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                // The reply can arrive after the fragment is detached or its views are unbound, so
                // it is dropped without touching any state.
                if (getContext() == null || explistview == null) {
                    return;
                }
                DepartmentDirListBean dirListResult = (DepartmentDirListBean) object;
                dirList = dirListResult.getData_list();
                seriesDirId = dirListResult.getPosition().getSeriesDirId();
                // The list is built before the button state is updated, so both use the newly
                // loaded groups.
                setupExpandableList();
                updateDownloadAllState(dirList);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume because the online state can change while another screen is
        // showing.
        updateAlreadyDownloadState();
        browseLog.setBrowseUrl("/" + seriesId + "/1");//浏览Url
        browseLog.setBrowseType("37");//浏览Type
    }

    /**
     * Shows free storage as the title text followed by a size string from Formatter, for example
     * the title plus "1.5 GB".
     */
    public void updateSurplusSpace() {
        // 计算剩余存储空间并显示
        long surplusSpace = DeviceUtil.getAvailableStorageSize();
        String speedRate = Formatter.formatFileSize(getContext(), surplusSpace);
        tv_surplus_space.setText(getString(R.string.surplus_title) + speedRate);
    }

    public void updateDownloadAllState(List<DirParentBean> dirList) {
        // Flattens all groups into their lessons and compares the downloaded count with the total.
        // With 12 lessons and 12 downloaded the button is disabled and grey; with 11 downloaded it
        // is enabled. An empty directory gives 0 against 0 and disables the button.
        if (downloadManager.countDownloaded(DataConverter.flattenChildren(dirList), userId, "100")
                != DataConverter.flattenChildren(dirList).size()) {
            tv_down_all.setEnabled(true);
            tv_down_all.setTextColor(ContextCompat.getColor(getContext(), R.color.course_down_already));
        } else {
            tv_down_all.setEnabled(false);
            tv_down_all.setTextColor(ContextCompat.getColor(getContext(), R.color.color_gray_two));
        }
    }

    private void updateAlreadyDownloadState() {
        // The link to downloaded courses is active only while the user is online.
        if (UserControl.getInstance().isOnline()) {
            tv_already_name.setEnabled(true);
            tv_already_name.setTextColor(ContextCompat.getColor(getContext(), R.color.course_down_already));
        } else {
            tv_already_name.setEnabled(false);
            tv_already_name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_gray_two));
        }
    }


    /**
     * 展开与关闭目录
     */
    public void setupExpandableList() {

        // Attaches the closed-group header into mTopGroup, which the list then uses as its
        // indicator group.
        layoutInflater.inflate(R.layout.course_down_group_close, mTopGroup, true);

        adapter = new DownloadedCourseMenuAdapter(layoutInflater,
                dirList,
                getContext(),
                3);
        adapter.setClasspath("cn.net.norsaza.modules.home.fragment.CourseListFragment");
        // Builds a path such as "/abc/1" from the subject id and refType.
        adapter.setClasspathUrl("/" + currentSubjectId + "/" + refType);
        adapter.setCourseType(departmentInfo.getSeries_info().getCourseNum());
        adapter.setClickListener(this);
        adapter.setGroupChangeListener(this);
        // The learn mode comes from the customer's join state, and later changes go through
        // onDirectoryChanged or updateItemDownloadState.
        adapter.setLearnMode(departmentInfo.getCustomer_info().getIsJoin());

        explistview.setAdapter(adapter);
        explistview.setIndicatorGroup(mTopGroup);
        explistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                openCourse(groupPosition, childPosition);
                // Returning false leaves the click unconsumed, so the list still runs its own
                // child click handling.
                return false;
            }
        });

        // Finds the group that contains the lesson with the current seriesDirId. The break leaves
        // only the inner loop, so scanning goes on through later groups, and a null lesson list
        // skips its group.
        for (int i = 0; i < dirList.size(); i++) {
            List<DirChildBean> data = dirList.get(i).getChild_map();
            if (data != null) {
                for (int j = 0; j < data.size(); j++) {
                    if (data.get(j).getSeriesDirId().equals(seriesDirId)) {
                        selectedGroupIndex = i;
                        Logger.info("seriesindex", "index=" + selectedGroupIndex + " seriesDirId=" + seriesDirId);
                        break;
                    }
                }
            }
        }
        // Expands the chosen group; with no match this is the index kept from the previous load,
        // or 0 at first.
        explistview.expandGroup(selectedGroupIndex);
    }

    private void openCourse(int groupPosition, int childPosition) {
        // The positions come from the list's click, so they index straight into dirList's groups
        // and their child lists.
        DirChildBean courseInfo = dirList.get(groupPosition).getChild_map().get(childPosition);

        // 打开课程学习页
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseInfo.getRefId());
        bundle.putInt("courseTotalHours", departmentInfo.getSeries_info().getCourseNum());
        // Tells the course page which screen opened it.
        bundle.putString("sourceClasspath", getClass().getName());
        openActivity(ClassTerminalActivity.class, bundle);
    }


    /**
     * 网络环境回调实例
     */
    private NetChangeListener netChangeCallback = new NetChangeListener() {
        @Override
        public void onWifi() {
            // On Wi-Fi, paused downloads resume through the adapter, but only after the first
            // directory load has built it; mobile and other networks do nothing.
            if (adapter != null) {
                adapter.resumeAllDownloads();
            }
        }

        @Override
        public void onMobile() {
        }

        @Override
        public void onOther() {
        }
    };

    @ClickTrack(ao = 17)
    @Override
    public void onClickCourse(final Object data, final int courseTotalHours) {
        // courseTotalHours is not used here; only the clicked data goes on to downloadCourses.
        downloadCourses(data);
    }

    private void downloadCourses(final Object data) {
        Map<String, Object> params = RequestParams.create();
        params.put("sessionCustomerId", userId);
        params.put("attUseFlag", 8);
        params.put("isValid", "1");
        // Accepts one lesson or a list of lessons; for a list of three, joinRefIds turns their ref
        // ids into one courseIdList value. Any other type leaves courseIdList unset.
        if (data instanceof DirChildBean) {
            params.put("courseIdList", ((DirChildBean) data).getRefId());
        } else if (data instanceof List) {
            params.put("courseIdList", DataConverter.joinRefIds((List<DirChildBean>) data));
        }
        courseRepository.fetchCourseListPaged(params, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                final CourseListData data = (CourseListData) object;

                // 根据课程IDs获取大小
                courseRepository.fetchSubjectSizes("1",
                        DataConverter.joinSeriesIds(data.getData_list()), new HttpCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                SubjectSizeListBean sizeData = (SubjectSizeListBean) object;
                                // 完成新增 课程明细到数据库
                                courseDetailService.inseartCourseDetialInfoList(DataConverter.toCourseDetailInfos(data.getData_list(), userId));

                                // 保存课程下载信息到本地
                                List<DownloadInfo> downloadableCourses = DataConverter.toDownloadInfos(data.getData_list(),
                                        userId,
                                        departmentInfo.getSeries_info().getSeriesId(),
                                        departmentInfo.getSeries_info().getSeriesTitle(),
                                        sizeData,
                                        (int) sizeData.getData_list().get(0).getSize());

                                // 完成新增课程下载到数据库
                                downloadInfoService.addDownloadInfoList(downloadableCourses);

                                // 添加下载任务到服务
                                startDownloadTasks(downloadableCourses);

                                adapter.notifyDataSetChanged();
                            }
                        });
            }
        });
    }

    @ClickTrack(actionId = "61", ao = 17, desc = "系列课呼出下载")
    @OnClick(R.id.tv_down_all)
    public void onClickDownAll() {
        // Only onConfirm starts a download; cancel just runs the callback's default.
        confirmDialog.showAlertWithCancelAlt(
                getString(R.string.download_confirm_delete_course_ware_all),
                getString(R.string.download_all),
                getString(R.string.cancel),
                false,
                new DialogHelper.ButtonCallback() {
                    @Override
                    public void onConfirm() {
                        downloadAll();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }
                });
    }

    @ClickTrack(ao = 17)
    @OnClick(R.id.tv_already_name)
    public void onClickAlreadyDownload() {
        // Opens the downloads screen with no extras.
        openActivity(DownloadActivity.class, null);
    }

    @ClickTrack(actionId = "63", desc = "系列课程下载全部")
    public void downloadAll() {
        // Passes the flattened lessons of every group, so downloadCourses takes its list branch.
        downloadCourses(DataConverter.flattenChildren(dirList));
    }

    /**
     * 监听事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlayTime(UpdatePlayTime updateTime) {
        loadDirectory();
    }

    @Override
    public void onGroupsChanged(List<DirParentBean> groups) {
        // Updates the button and storage text only while DepartmentCourseActivity is the top
        // activity.
        if (ActivityTracker.getInstance().getTopActivity() instanceof DepartmentCourseActivity) {
            updateDownloadAllState(groups);
            updateSurplusSpace();
        }
    }

    /**
     * Uses the adapter, so it must be called after the first directory load has built it.
     */
    public void onDirectoryChanged(int learningType) {
        adapter.setLearnMode(learningType);
        loadDirectory();
    }

    /**
     * 执行下载任务
     */
    public void startDownloadTasks(List<DownloadInfo> downloadableCourses) {
        for (DownloadInfo courseDetailInfo : downloadableCourses) {
            // Looks up an existing task by video file id; when it exists with a client it is
            // marked for download and resumed by its id instead of being added again.
            DownloadTask task = downloadManager.getTask(courseDetailInfo.getVideoFileId());
            if (task != null && task.getClient() != null) {
                task.setDownload(true);
                downloadManager.resumeTask(task.getId());
            } else {
                // New tasks get a listener whose callbacks do nothing, so progress is not tracked
                // here.
                downloadManager.addTask(courseDetailInfo, new DownloadTaskListener() {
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
                    public void onError(DownloadTask task, int error) {
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        browseLog.setBrowseUrl("/" + seriesId + "/1");//浏览Url
        browseLog.setBrowseType("37");//浏览Type
        super.onDestroy();
        // Removes the registrations from initViews using the same key and subscriber.
        NetChangeManager.getInstance().unregister(getClass().getName());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Changes the learn mode and redraws the rows without reloading the directory.
     */
    public void updateItemDownloadState(int learningType) {
        adapter.setLearnMode(learningType);
        adapter.notifyDataSetChanged();
    }

    public void setCurrentSubjectId(String currentSubjectId) {
        this.currentSubjectId = currentSubjectId;
    }

    @Override
    public Context getAuthorityContext() {
        return getContext();
    }
}
