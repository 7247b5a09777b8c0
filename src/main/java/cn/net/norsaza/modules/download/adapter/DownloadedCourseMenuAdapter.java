/*
 * Drives an animated expandable list in which each group is a directory of course items and each
 * child is one downloadable item, showing per-row download state and turning taps into downloads
 * that start, queue, pause or resume. Every item is keyed by the MD5 of its refId, and that key
 * finds both the live DownloadTask in DownloadTaskManager and the stored DownloadInfo record for
 * the current user. Binding a child row draws it from the task status or the record, then attaches
 * a task listener; its callbacks post to the Handler and go through updateTaskView, which moves
 * progress bars kept in progressViews, writes status back to the record and refreshes the list.
 * Clicks first ask for write-storage permission, then check the network and the mobile-data
 * setting, and hold running downloads to three by marking extra tasks as waiting. Items with no
 * record are passed to CourseClickListener, which must be set before such a click.
 */
package cn.net.norsaza.modules.download.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.config.AppConfig2;
import cn.net.norsaza.comm.db.entity.DownloadInfo;
import cn.net.norsaza.comm.db.service.DownloadInfoService;
import cn.net.norsaza.comm.listener.DebouncedClickListener;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.comm.manager.DownloadTaskManager;
import cn.net.norsaza.comm.widget.AnimatedExpandableListView;
import cn.net.norsaza.commbll.widget.CustomerDialog;
import cn.net.norsaza.modules.entity.DirChildBean;
import cn.net.norsaza.modules.entity.DirParentBean;
import cn.net.norsaza.modules.home.widget.DrawDownProgress;
import cn.net.norsaza.modules.home.widget.DrawPouseProgress;
import cn.net.norsaza.modules.personalcenter.myself.setting.SettingActivity;
import cn.net.norsaza.utils.DataConverter;
import cn.net.norsaza.utils.FileUtil;
import cn.net.norsaza.utils.Md5Util;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.PermissionRequester;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.utils.NumberUtils;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.FieldTrack;
import com.daldaro.aspectlibrary.annotation.ParamTrack;
import com.daldaro.download.DownloadTask;
import com.daldaro.download.DownloadTaskListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadedCourseMenuAdapter extends AnimatedExpandableListView.AnimatedAdapter {
    /**
     * The caller's list is kept by reference, not copied, so positions used by every getter, click
     * handler and flatten call index into that same list.
     */
    private List<DirParentBean> groups = new ArrayList<>();
    private Context context;

    @FieldTrack(fieldName = "classpathURL")
    private String classpathUrl;
    @FieldTrack(fieldName = "classpath")
    private String classpath;
    /**
     * Passed unchanged as the second argument of every onClickCourse call.
     */
    private int courseType;

    private LayoutInflater inflater;
    private CourseClickListener clickListener;
    private GroupChangeListener groupChangeListener;
    /**
     * Created in the constructor, so it posts to the constructing thread's Looper; every download
     * callback goes through it so view and adapter updates run on that thread.
     */
    private Handler handler;
    /**
     * One builder is reused for every mobile-data prompt; dialogShown stops a second dialog from
     * opening while one is up.
     */
    private CustomerDialog.Builder dialogBuilder;
    private boolean dialogShown;
    /**
     * Maps an item's MD5 id to the progress bar of the row that last bound it; updateTaskView
     * finds the bar by comparing each bar's tag to the task id.
     */
    private Map<String, DrawDownProgress> progressViews = null;
    /**
     * Ids that have already caused one list refresh while downloading, so progress callbacks
     * refresh at most once per item until a pause, finish or error removes the id.
     */
    private List<String> downloadingIds = null;
    /**
     * Sent as the tracking parameter on every click and stored at construction.
     */
    private int sourceType = 0;
    /**
     * While 0, the remaining-time label on child rows stays hidden.
     */
    private int learnMode;
    private SparseIntArray positionCache = new SparseIntArray();

    private DownloadTaskManager downloadManager;
    private DownloadInfoService infoService;
    /**
     * Read once here, so every record lookup and report uses the user who was logged in when the
     * adapter was built.
     */
    private String userId;

    /**
     * The download manager, record service and user id are fetched once here and shared by every
     * row, listener and click handler that follows.
     */
    public DownloadedCourseMenuAdapter(LayoutInflater inflater,
                                       List<DirParentBean> groups,
                                       Context context,
                                       int sourceType) {
        this.groups = groups;
        this.context = context;
        this.inflater = inflater;
        handler = new Handler();
        dialogBuilder = new CustomerDialog.Builder(this.context);
        progressViews = new HashMap<>();
        downloadingIds = new ArrayList<>();
        downloadManager = DownloadTaskManager.getInstance(context);
        infoService = DbServiceHolder.getDownloadInfoService();
        userId = UserControl.getInstance().getUserId();
        this.sourceType = sourceType;
    }

    /**
     * obj is a single DirChildBean from a child click, or a List<DirChildBean> from a group click,
     * so implementations must handle both.
     */
    public interface CourseClickListener {
        void onClickCourse(Object obj, int courseType);
    }

    /**
     * Called with the whole groups list after an item's finished status has been written to its
     * record.
     */
    public interface GroupChangeListener {
        void onGroupsChanged(List<DirParentBean> groups);
    }

    public void setClasspathUrl(String classpathUrl) {
        this.classpathUrl = classpathUrl;
    }

    public void setClasspath(String classpath) {
        this.classpath = classpath;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setClickListener(CourseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setGroupChangeListener(GroupChangeListener listener) {
        this.groupChangeListener = listener;
    }

    /**
     * The AnimatedAdapter base asks for the "actual" count and view; the count is the size of the
     * group's child_map.
     */
    @Override
    public int getActualChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChild_map().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChild_map().get(childPosition);
    }

    /**
     * Ids are positions, so they are stable only while the groups list keeps its order; child ids
     * repeat across groups.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Group views swallow any exception and return whatever view they have, so a bad group leaves
     * its row partly bound instead of crashing the list.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        try {
            DirParentBean group = groups.get(groupPosition);
            GroupViewHolder holder = null;

            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = inflater.inflate(R.layout.course_down_group_close, null);
                holder.arrowIcon = (ImageView) convertView.findViewById(R.id.groupIcon);
                holder.downloadIcon = (ImageView) convertView.findViewById(R.id.iv_group_download);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_group_name);
                holder.progressBar = (DrawDownProgress) convertView.findViewById(R.id.down_progress);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }

            if (!TextUtils.isEmpty(groups.get(groupPosition).getSeriesDirTitle())) {
                holder.nameText.setText(groups.get(groupPosition).getSeriesDirTitle());
            }

            if (isExpanded) {
                holder.arrowIcon.setImageResource(R.drawable.choose_up_arrow);
            } else {
                holder.arrowIcon.setImageResource(R.drawable.choose_down_arrow);
            }
            // With 5 children, 2 counted complete and 3 counted by countTasks, the progress bar
            // shows because 3 equals 5 - 2; with 5 complete the complete icon shows; any other mix
            // shows the download logo.
            List<DirChildBean> child_map = group.getChild_map();
            int downloadingCount = downloadManager.countTasks(child_map);
            int fileNum = downloadManager.countCompleted(child_map, userId, "100");

            if (fileNum == child_map.size()) {
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.downloadIcon.setBackgroundResource(R.mipmap.course_down_complete);
                holder.progressBar.setVisibility(View.GONE);
            } else if (downloadingCount == child_map.size() - fileNum) {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.downloadIcon.setVisibility(View.GONE);
            } else {
                holder.progressBar.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.downloadIcon.setBackgroundResource(R.mipmap.course_down_logo);
            }
            // Set again on every bind, because a recycled view must capture the position of the
            // group it now shows.
            setGroupClickListener(holder.downloadIcon, groupPosition, sourceType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getActualChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.course_down_child, null);
            holder.progressBar = (DrawDownProgress) convertView.findViewById(R.id.down_progress);
            holder.pauseProgress = (DrawPouseProgress) convertView.findViewById(R.id.down_pouse_progress);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_child_title);
            holder.residualTimeText = (TextView) convertView.findViewById(R.id.tv_residual_time);
            holder.defaultIcon = (ImageView) convertView.findViewById(R.id.iv_download_default);
            holder.completeIcon = (ImageView) convertView.findViewById(R.id.iv_down_complete);
            holder.errorIcon = (ImageView) convertView.findViewById(R.id.iv_down_error);
            holder.downloadLayout = (RelativeLayout) convertView.findViewById(R.id.rl_child_download);
            holder.pauseLayout = (RelativeLayout) convertView.findViewById(R.id.rl_download_pouse);
            holder.waitText = (TextView) convertView.findViewById(R.id.tv_wait);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The tag is the same MD5 id that tasks use, which lets updateTaskView match progress
        // callbacks to this bar.
        holder.progressBar.setTag(Md5Util.md5(groups.get(groupPosition).getChild_map().get(childPosition).getRefId()));

        holder.titleText.setText(groups.get(groupPosition).getChild_map().get(childPosition).getSeriesDirTitle());
        DirChildBean.CustomerInfo customer_info = groups.get(groupPosition).getChild_map().get(childPosition).getCustomer_info();
        // The remaining-time label shows only when the user is online, the item has customer_info
        // and learnMode is not 0; every other case hides it so recycled rows don't keep an old
        // label.
        if (UserControl.getInstance().isOnline()) {
            if (customer_info != null && learnMode != 0) {
                // Both fields arrive as strings and are turned into ints, with 0 passed as the
                // fallback.
                int is_finish = NumberUtils.parseIntOrDefault(customer_info.getIsFinish(), 0);
                int play_time = NumberUtils.parseIntOrDefault(customer_info.getPlayTime(), 0);
                // A finished flag wins over play time; otherwise 0 to 59 seconds (e.g. 45) gives
                // the under-one-minute label and a larger value (e.g. 120) shows the rest time
                // text.
                if (is_finish == 1) {
                    holder.residualTimeText.setVisibility(View.VISIBLE);
                    holder.residualTimeText.setText("已学完");
                    holder.residualTimeText.setBackgroundResource(R.drawable.shape_has_been_completed);
                } else if (play_time < 60 && play_time >= 0) {
                    holder.residualTimeText.setVisibility(View.VISIBLE);
                    holder.residualTimeText.setText("观看不足1分钟");
                    holder.residualTimeText.setBackgroundResource(R.drawable.shape_no_completed);
                } else if (play_time == 0) {
                    holder.residualTimeText.setVisibility(View.GONE);
                } else {
                    holder.residualTimeText.setVisibility(View.VISIBLE);
                    holder.residualTimeText.setText("还剩 " + groups.get(groupPosition).getChild_map().get(childPosition).getCustomer_info().getRestTime());
                    holder.residualTimeText.setBackgroundResource(R.drawable.shape_no_completed);
                }
            } else {
                holder.residualTimeText.setVisibility(View.GONE);
            }
        } else {
            holder.residualTimeText.setVisibility(View.GONE);
        }
        // One bar is kept per id and the newest bind wins, so progress for an item goes to the row
        // that currently shows it.
        if (progressViews.containsKey(Md5Util.md5(groups.get(groupPosition).getChild_map().get(childPosition).getRefId()))) {
            progressViews.remove(Md5Util.md5(groups.get(groupPosition).getChild_map().get(childPosition).getRefId()));
            progressViews.put(Md5Util.md5(groups.get(groupPosition).getChild_map().get(childPosition).getRefId()), holder.progressBar);
        } else {
            progressViews.put(Md5Util.md5(groups.get(groupPosition).getChild_map().get(childPosition).getRefId()), holder.progressBar);
        }
        setChildClickListener(holder.downloadLayout, groupPosition, childPosition, sourceType);

        // Both lookups use the same MD5 key; the record lookup also filters by userId and the
        // "100" value used by every lookup in this class.
        DownloadTask task = downloadManager.getTask(Md5Util.md5(groups.get(groupPosition).getChild_map()
                .get(childPosition).getRefId()));

        DownloadInfo info = infoService.searchDownloadInfoById(
                userId,
                Md5Util.md5(groups.get(groupPosition).getChild_map()
                        .get(childPosition).getRefId()), "100");

        // The live task status is used only when a record exists too; otherwise the row is drawn
        // from the record alone, or as not downloaded when there is none.
        if (task != null && info != null) {
            switch (task.getDownloadStatus()) {
                // Binding a row in status -1 or 0 shows the wait text and also sets the task's
                // download and wait flags and saves it, so drawing the row changes task state.
                case -1:
                case 0:
                    holder.errorIcon.setVisibility(View.GONE);
                    holder.completeIcon.setVisibility(View.GONE);
                    holder.defaultIcon.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.pauseLayout.setVisibility(View.GONE);
                    holder.waitText.setVisibility(View.VISIBLE);
                    task.setDownload(true);
                    task.setWait(true);
                    downloadManager.saveTask(task);
                    break;
                // Progress is the completed share as a percent: 30 of 120 gives 25.
                case 2:
                    holder.errorIcon.setVisibility(View.GONE);
                    holder.defaultIcon.setVisibility(View.GONE);
                    holder.completeIcon.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.pauseLayout.setVisibility(View.GONE);
                    holder.waitText.setVisibility(View.GONE);
                    if (task != null && task.getCompletedSize() != task.getToolSize()) {
                        holder.progressBar.setProgress((int) (task.getCompletedSize() * 100 / task.getToolSize()));
                    }
                    break;
                case 4:
                    holder.errorIcon.setVisibility(View.VISIBLE);
                    holder.defaultIcon.setVisibility(View.GONE);
                    holder.completeIcon.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.pauseLayout.setVisibility(View.GONE);
                    holder.waitText.setVisibility(View.GONE);
                    break;
                // Status 5 shows the complete icon only if a file exists at saveDirPath plus
                // fileName; if it is gone the row falls back to the default download icon.
                case 5:
                    holder.errorIcon.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.waitText.setVisibility(View.GONE);
                    holder.pauseLayout.setVisibility(View.GONE);
                    if (!FileUtil.fileExists(task.getSaveDirPath() + task.getFileName())) {
                        holder.completeIcon.setVisibility(View.GONE);
                        holder.defaultIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.completeIcon.setVisibility(View.VISIBLE);
                        holder.defaultIcon.setVisibility(View.GONE);
                    }
                    break;
                // Status 6 shows the wait text when the task is marked waiting, otherwise the
                // pause layout with its own progress bar.
                case 6:
                    holder.errorIcon.setVisibility(View.GONE);
                    holder.completeIcon.setVisibility(View.GONE);
                    holder.defaultIcon.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    if (task.isWait()) {
                        holder.waitText.setVisibility(View.VISIBLE);
                        holder.pauseLayout.setVisibility(View.GONE);
                    } else {
                        holder.waitText.setVisibility(View.GONE);
                        holder.pauseLayout.setVisibility(View.VISIBLE);
                    }
                    if (task != null && task.getCompletedSize() != task.getToolSize()) {
                        holder.pauseProgress.setProgress((int) (task.getCompletedSize() * 100 / task.getToolSize()));
                    }
                    break;
            }
            // Done for every bound task so that callbacks update the holder now showing this item
            // rather than an earlier one.
            resetTaskListener(task, holder);
        } else {
            // Both bars are zeroed because a recycled row may still carry another item's progress.
            holder.progressBar.setProgress(0);
            holder.pauseProgress.setProgress(0);
            holder.pauseLayout.setVisibility(View.GONE);
            if (info == null) {
                holder.errorIcon.setVisibility(View.GONE);
                holder.completeIcon.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.pauseLayout.setVisibility(View.GONE);
                holder.waitText.setVisibility(View.GONE);
                holder.defaultIcon.setVisibility(View.VISIBLE);
            } else {
                // With no live task, the record's status decides; status 5 checks the record's
                // videoSaveUrl file the same way as the live case.
                if (info.getDownloadStatus() == 5) {
                    holder.errorIcon.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.waitText.setVisibility(View.GONE);
                    holder.pauseLayout.setVisibility(View.GONE);
                    if (!FileUtil.fileExists(info.getVideoSaveUrl())) {
                        holder.completeIcon.setVisibility(View.GONE);
                        holder.defaultIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.completeIcon.setVisibility(View.VISIBLE);
                        holder.defaultIcon.setVisibility(View.GONE);
                    }
                } else {
                    holder.errorIcon.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.waitText.setVisibility(View.GONE);
                    holder.pauseLayout.setVisibility(View.GONE);
                    holder.completeIcon.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.defaultIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }

    /**
     * Only statuses 2, 6, 5 and 4 act; any other status leaves views and records untouched.
     */
    public void updateTaskView(final DownloadTask task, final ChildViewHolder holder) {
        switch (task.getDownloadStatus()) {
            case 2:
                // Every registered bar is scanned and the one tagged with this task id gets the
                // rounded percent (42.6 becomes 43); the first such callback for an id also
                // refreshes the list once.
                for (DrawDownProgress progressView : progressViews.values()) {
                    if (progressView.getTag().toString().equals(task.getId())) {
                        progressView.setProgress(Math.round(task.getPercent()));
                        if (!downloadingIds.contains(task.getId())) {
                            notifyDataSetChanged();
                            downloadingIds.add(task.getId());
                        }
                    }
                }
                break;
            case 6:
                // The zero-size check keeps the percent division safe; the paused status is then
                // written to the record and the id dropped, so the next downloading callback
                // refreshes again.
                if (task.getToolSize() > 0) holder.pauseProgress.setProgress((int) (task.getCompletedSize() * 100L / task.getToolSize()));
                DownloadInfo info1 = infoService.searchDownloadInfoById(
                        userId, task.getId(), "100");
                if (info1 != null) {
                    info1.setDownloadStatus(6);
                    infoService.updateDownloadInfo(info1);
                    downloadingIds.remove(task.getId());
                    notifyDataSetChanged();
                }
                break;
            case 5:
                // All steps here run only if a record exists: persist the finished status and
                // total size, report the download, refresh, notify the group listener, then hand
                // the task back to the manager.
                DownloadInfo info2 = infoService.searchDownloadInfoById(
                        userId, task.getId(), "100");
                if (info2 != null) {
                    downloadingIds.remove(task.getId());
                    info2.setDownloadStatus(5);
                    info2.setDownloadSize(task.getToolSize());
                    infoService.updateDownloadInfo(info2);
                    downloadManager.reportDownload(userId, "1",
                            info2.getVideoId(), info2.getCourseID(), info2.getCourseName(), info2.getTime());
                    notifyDataSetChanged();
                    if (groupChangeListener != null) {
                        groupChangeListener.onGroupsChanged(groups);
                    }
                    downloadManager.onTaskCompleted(task);
                }
                break;
            // Errors only drop the id and refresh; the error icon comes from the next bind.
            case 4:
                if (task.getDownloadStatus() == 4) {
                    downloadingIds.remove(task.getId());
                    notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Listeners are cleared first so that rebinding a recycled row doesn't pile up listeners that
     * update stale holders.
     */
    public void resetTaskListener(DownloadTask task, ChildViewHolder holder) {
        task.clearDownloadListener();
        attachTaskListener(task, holder);
    }

    /**
     * Every callback except onStart and onCancel posts work to the Handler; the holder captured is
     * the one passed at bind time.
     */
    private void attachTaskListener(final DownloadTask task, final ChildViewHolder holder) {
        DownloadTaskListener listener = new DownloadTaskListener() {
            @Override
            public void onPrepare(DownloadTask task) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onStart(DownloadTask task) {
            }

            @Override
            public void onDownloading(final DownloadTask task) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (task != null) {
                            updateTaskView(task, holder);
                            handleNetworkChange(task);
                        }
                    }
                });
            }

            @Override
            public void onPause(final DownloadTask task) {
                if (task != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateTaskView(task, holder);
                        }
                    });
                }
            }

            @Override
            public void onCancel(final DownloadTask task) {
                if (task != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadingIds.remove(task.getId());
                        }
                    });
                }

            }

            @Override
            public void onCompleted(final DownloadTask task) {
                if (task != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateTaskView(task, holder);
                        }
                    });
                }
            }

            @Override
            public void onError(final DownloadTask task, int ecode) {
                if (task != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateTaskView(task, holder);
                        }
                    });
                }
            }
        };

        // A task that already has a client just gets the listener; otherwise the download is
        // started from the stored record, with the last flag false only for records in status 6,
        // and nothing happens when there is no record.
        if (task.getClient() != null) {
            task.addDownloadListener(listener);
        } else {
            DownloadInfo info = infoService.searchDownloadInfoById(userId, task.getId(), "100");
            if (info != null) {
                if (info.getDownloadStatus() == 6) {
                    downloadManager.startDownload(info, listener, false);
                } else {
                    downloadManager.startDownload(info, listener, true);
                }
            }
        }
    }

    /**
     * Run on every downloading callback: on Wi-Fi or with mobile downloads allowed it tries to
     * resume queued tasks, else it clears the task's download flag, saves it and shows the
     * mobile-data prompt.
     */
    public void handleNetworkChange(DownloadTask task) {
        if (NetworkUtils.isWifi(context) || AppConfig2.allowMobileDownload) {
            resumeWaitingTasks();
        } else {
            task.setDownload(false);
            downloadManager.saveTask(task);
            showMobileDownloadDialog();
        }
    }

    /**
     * Nothing happens at 3 or more running; below that, every task in this list in status 6 with
     * isDownload set is resumed, and the count is not checked again inside the loop.
     */
    public void resumeWaitingTasks() {
        int count = downloadManager.getDownloadingCount();
        if (count < 3) {
            List<DirChildBean> dirChildBeanList = DataConverter.flattenChildren(groups);
            for (int i = 0, size = dirChildBeanList.size(); i < size; i++) {
                DownloadTask task = downloadManager.getTask(
                        Md5Util.md5(dirChildBeanList.get(i).getRefId()));
                if (task != null && task.getDownloadStatus() == 6
                        && task.isDownload) {
                    downloadManager.resumeTask(task.getId());
                }
            }
        }
    }

    /**
     * The click is debounced, and the group action runs only after the storage permission is
     * granted; the cast means the adapter must be built with an Activity context.
     */
    private void setGroupClickListener(View view, final int groupPosition, final int sourceType) {
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                PermissionRequester requester = new PermissionRequester();
                PermissionRequester.PermissionCallback callback = new PermissionRequester.PermissionCallback() {

                    @Override
                    public void onGranted() {
                        onGroupClicked(sourceType, groupPosition);
                    }
                };
                requester.requestPermissions((Activity) context,
                        callback,
                        true,
                        false, context.getString(R.string.rationale_sdcard),
                        "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        });
    }

    /**
     * Same permission gate as group clicks, with child positions captured at bind time.
     */
    private void setChildClickListener(View view, final int groupPosition, final int childPosition, final int sourceType) {
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                PermissionRequester requester = new PermissionRequester();
                PermissionRequester.PermissionCallback callback = new PermissionRequester.PermissionCallback() {

                    @Override
                    public void onGranted() {
                        onChildClicked(sourceType, groupPosition, childPosition);
                    }
                };
                requester.requestPermissions((Activity) context,
                        callback,
                        true,
                        false, context.getString(R.string.rationale_sdcard),
                        "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        });
    }

    /**
     * Tracking comes first; an item with no record goes to the click listener, and one with a
     * record but no live task does nothing.
     */
    private void onChildClicked(int sourceType, int groupPosition, int childPosition) {
        uploadSingDownload(sourceType);
        DownloadInfo info = infoService.searchDownloadInfoById(userId,
                Md5Util.md5(groups.get(groupPosition).getChild_map().get(childPosition).getRefId()), "100");
        if (info == null) {
            clickListener.onClickCourse(groups.get(groupPosition).getChild_map().get(childPosition), courseType);
        } else {
            DownloadTask task = downloadManager.getTask(
                    Md5Util.md5(groups.get(groupPosition).getChild_map().get(childPosition).getRefId()));
            if (task != null) {
                // No network shows a toast, and mobile data without permission shows the prompt;
                // both stop before any task flags change.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.showToast(context.getString(R.string.internet_error));
                    return;
                }
                if (!NetworkUtils.isWifi(context) && !AppConfig2.allowMobileDownload) {
                    showMobileDownloadDialog();
                    return;
                }
                switch (task.getDownloadStatus()) {
                    // Status 0 clears the download flag and saves the task, then refreshes so the
                    // row redraws.
                    case 0: {
                        task.setDownload(false);
                        downloadManager.saveTask(task);
                        notifyDataSetChanged();
                        break;
                    }
                    // At 3 or more running, a click toggles the task between waiting and not
                    // waiting; below 3 it is marked active and resumed at once.
                    case 6:
                    case 4: {
                        int count = downloadManager.getDownloadingCount();
                        if (count >= 3) {
                            if (task.isWait()) {
                                task.setWait(false);
                                task.setDownload(false);
                            } else {
                                task.setWait(true);
                                task.setDownload(true);
                            }
                        } else {
                            task.setWait(false);
                            task.setDownload(true);
                            downloadManager.resumeTask(task.getId());
                        }
                        notifyDataSetChanged();
                        break;
                    }
                    // A downloading task gets its download flag cleared and saved; no refresh
                    // happens here, so the row changes on the next callback.
                    case 2: {
                        task.setDownload(false);
                        downloadManager.saveTask(task);
                        break;
                    }
                }
            }
        }
    }

    // Intentionally empty: the click is recorded by the tracking aspect.
    @ClickTrack(actionIdRule = "1-151,2-67,3-62", desc = "单个下载", tag = "actionIdRule")
    private void uploadSingDownload(@ParamTrack(tagName = "actionIdRule") int type) {
    }

    /**
     * Title, message and both buttons are reset on the shared builder each call; either button
     * clears dialogShown, and the positive one also opens SettingActivity.
     */
    private void showMobileDownloadDialog() {
        dialogBuilder.setTitle(context.getString(R.string.common_mobile_network_adddownload_title));
		dialogBuilder.setMessage(context.getString(R.string.common_mobile_network_download_tip));
        dialogBuilder.setMessageTextSize(R.dimen.font30);
        dialogBuilder.setNegativeButton(context.getString(R.string.common_wait_for_wifi), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialogShown = false;
            }
        });
        dialogBuilder.setPositiveButton(context.getString(R.string.common_to_open), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogShown = false;
                startActivity(SettingActivity.class, null);
                dialog.dismiss();
            }
        });
        // The flag is set after show, so repeated calls while the dialog is open only reconfigure
        // the builder.
        if (!dialogShown) {
            dialogBuilder.create().show();
            dialogShown = true;
        }
    }

    /**
     * The bundle is optional; extras are added only when it is non-null.
     */
    public void startActivity(Class cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Unlike child clicks, this path checks only whether a network is available, not the
     * mobile-data setting.
     */
    private void onGroupClicked(int sourceType, int groupPosition) {
        uploadSingDownload(sourceType);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context.getString(R.string.internet_error));
            return;
        }
        List<DirChildBean> beans = groups.get(groupPosition).getChild_map();
        // When any child is counted as active, every child's existing task is just saved again
        // with no flag changes.
        if (downloadManager.countActive(beans) > 0) {
            for (int i = 0; i < beans.size(); i++) {
                DownloadTask task = downloadManager.getTask(Md5Util.md5(beans.get(i).getRefId()));
                if (task != null) {
                    downloadManager.saveTask(task);
                }
            }
        } else if (downloadManager.countTasks(beans) == 0) {
            clickListener.onClickCourse(groups.get(groupPosition).getChild_map(), courseType);
        } else {
            // Mixed case: children with a record and a paused task (looked up by the record's
            // video file id) are toggled or resumed like a child click, and children without a
            // record are gathered; with 4 children and 1 lacking a record, a list of that 1 is
            // passed on.
            List<DirChildBean> beans2 = new ArrayList<>();
            for (int i = 0; i < beans.size(); i++) {
                DownloadInfo info = infoService.searchDownloadInfoById(userId,
                        Md5Util.md5(beans.get(i).getRefId()), "100");
                if (info != null) {
                    DownloadTask task = downloadManager.getTask(info.getVideoFileId());
                    if (task != null && task.getDownloadStatus() == 6) {
                        int count = downloadManager.getDownloadingCount();
                        if (count >= 3) {
                            if (task.isWait()) {
                                task.setWait(false);
                                task.setDownload(false);
                            } else {
                                task.setWait(true);
                                task.setDownload(true);
                            }
                        } else {
                            task.setWait(false);
                            task.setDownload(true);
                            downloadManager.resumeTask(task.getId());
                        }
                    }
                } else {
                    beans2.add(beans.get(i));
                }
            }
            if (!beans2.isEmpty()) {
                clickListener.onClickCourse(beans2, courseType);
                beans2.clear();
            }
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Built once per inflated child row and stored as the view's tag, so recycled rows skip
     * findViewById.
     */
    static final class ChildViewHolder {
        DrawDownProgress progressBar;
        DrawPouseProgress pauseProgress;
        TextView titleText, residualTimeText, waitText;
        ImageView defaultIcon, completeIcon, errorIcon;
        RelativeLayout downloadLayout, pauseLayout;
    }

    /**
     * Group-row counterpart of ChildViewHolder, stored as the group view's tag.
     */
    static final class GroupViewHolder {
        ImageView arrowIcon, downloadIcon;
        TextView nameText;
        DrawDownProgress progressBar;
    }

    /**
     * Read on the next child bind; 0 hides the remaining-time label.
     */
    public void setLearnMode(int learnMode) {
        this.learnMode = learnMode;
    }

    /**
     * Index i counts every flattened child, including those without a task: with six children that
     * all have tasks, indices 0 to 3 are not waiting and 4 and 5 are marked waiting, yet all get
     * the download flag and resumeTask.
     */
    public void resumeAllDownloads() {
        List<DirChildBean> dirChildBeanList = DataConverter.flattenChildren(groups);
        for (int i = 0, size = dirChildBeanList.size(); i < size; i++) {
            DownloadTask task = downloadManager.getTask(Md5Util.md5(dirChildBeanList.get(i).getRefId()));
            if (task != null) {
                if (i > 3) {
                    task.setWait(true);
                } else {
                    task.setWait(false);
                }
                task.setDownload(true);
                downloadManager.resumeTask(task.getId());
            }
        }
        notifyDataSetChanged();
    }
}
