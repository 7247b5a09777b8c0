/*
 * Binds each pending download row to its DownloadTask and turns row taps into pause, resume or
 * queue actions on the shared DownloadTaskManager. In edit mode, the same taps instead toggle
 * entries of a selection array that runs parallel to downloadInfos by position, and the host
 * DownloadActivity's delete and select-all labels are refreshed from it. fillData reads each
 * task's status to choose the wait label, the icon and the progress, and then attaches a listener
 * to the task. That listener posts each callback to the adapter's Handler, which patches the
 * in-memory list and the database, removes completed rows and reports them.
 */
package cn.net.norsaza.modules.download.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;
import cn.net.norsaza.R;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.config.AppConfig2;
import cn.net.norsaza.comm.db.entity.DownloadInfo;
import cn.net.norsaza.comm.db.service.DownloadInfoService;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.comm.manager.DownloadTaskManager;
import cn.net.norsaza.comm.widget.SlideRelativeLayout;
import cn.net.norsaza.commbll.widget.CustomerDialog;
import cn.net.norsaza.modules.download.DownloadActivity;
import cn.net.norsaza.modules.personalcenter.myself.setting.SettingActivity;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.app.ActivityTracker;
import com.daldaro.aspectlibrary.GlobalAspect;
import com.daldaro.download.DownloadTask;
import com.daldaro.download.DownloadTaskListener;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Several methods cast context to DownloadActivity, so the adapter only works when built with that
 * activity as its context.
 */
public class DownloadingAdapter extends BGARecyclerViewAdapter<DownloadInfo> implements View.OnClickListener, HeaderFooterAdapter.OnItemClickListener {
    /**
     * Swipe layouts recorded as open; the swipe delegate keeps at most one here by closing and
     * clearing the rest before adding.
     */
    private List<BGASwipeItemLayout> openSwipeLayouts = new ArrayList();
    private DownloadTaskManager taskManager = null;
    private Context context;
    private List<DownloadInfo> downloadInfos = new ArrayList();
    /**
     * Every row layout passed through fillData is appended here, so expandAllSlides and
     * collapseAllSlides animate all of them.
     */
    private List<SlideRelativeLayout> slideLayouts = new ArrayList();
    /**
     * 1000 makes applySlideMode close a row and 2000 makes it open one; the other methods only
     * ever assign these two values.
     */
    private int slideState = 1000;
    public boolean editMode;
    /**
     * One flag per row, indexed by adapter position, so its length must match downloadInfos; it is
     * sized in the constructor and rebuilt all false when a completed row is removed.
     */
    private boolean[] checkedStates;
    private DownloadInfoService infoService = DbServiceHolder.getDownloadInfoService();
    private CustomerDialog.Builder networkDialog;
    /**
     * Set while the mobile-network dialog is up, so repeated taps do not stack dialogs; either
     * dialog button clears it.
     */
    private boolean mobileDialogShown;
    private String userId;
    /**
     * True only while fillData sets a checkbox from checkedStates, so the listener fired by that
     * programmatic change does not write back.
     */
    private boolean ignoreCheckChange;
    /**
     * Created without a Looper argument, so it posts to the thread that built the adapter; every
     * task callback is funnelled through it before touching views.
     */
    private Handler handler;
    /**
     * Static join point for startActivity, built once in the static initializer and passed to
     * GlobalAspect on each call.
     */
    private static JoinPoint.StaticPart startActivityJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Describes startActivity(Class, Bundle) as a method-execution join point so startActivity can
     * hand GlobalAspect a matching JoinPoint.
     */
    private static void initJoinPoints() {
        Factory object = new Factory("DownloadingAdapter.java",DownloadingAdapter.class);
        startActivityJoinPoint = object.makeSJP("method-execution",object.makeMethodSig("1","startActivity","cn.net.norsaza.modules.download.adapter.DownloadingAdapter","java.lang.Class:android.os.Bundle","paramClass:paramBundle","","void"),578);
    }

    /**
     * The RecyclerView passed in must be a RecyclerViewFinal, because its item-click listener is
     * set to this adapter.
     */
    public DownloadingAdapter(RecyclerView mine, int layoutId, List<DownloadInfo> downloadInfos, Context context) {
        super(mine, layoutId);
        this.taskManager = DownloadTaskManager.getInstance(context);
        // The array is sized to the list as it stands now; rows added to the list later have no
        // slot here.
        this.checkedStates = new boolean[downloadInfos.size()];
        this.handler = new Handler();
        this.downloadInfos = downloadInfos;
        this.context = context;
        networkDialog = new CustomerDialog.Builder(context);
        this.userId = UserControl.getInstance().getUserId();
        ((RecyclerViewFinal) mine).setOnItemClickListener(this);
    }

    /**
     * Switching modes opens or closes every recorded row, then clears all selections after 500 ms,
     * both when entering and when leaving edit mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (this.editMode) {
            this.expandAllSlides();
        } else {
            this.collapseAllSlides();
        }
        // A fresh Handler is used here, bound to the calling thread's Looper; the delayed
        // deselectAll also refreshes the delete and select-all labels.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                deselectAll();
            }
        }, 500);
    }

    /**
     * Sets slideState before animating, so rows bound later open through applySlideMode as well.
     */
    private void expandAllSlides() {
        this.slideState = 2000;
        for (SlideRelativeLayout layout : slideLayouts) {
            layout.animateOpen();
        }
    }

    /**
     * The reverse of expandAllSlides: rows bound after this call are closed by applySlideMode.
     */
    private void collapseAllSlides() {
        this.slideState = 1000;
        for (SlideRelativeLayout layout : slideLayouts) {
            layout.animateClose();
        }
    }

    /**
     * Shows a grey plain label with nothing selected and a red label with the count otherwise,
     * e.g. two checked rows give the delete text followed by "(2)".
     */
    private void updateDeleteButton() {
        if (this.getSelectedPositions().length == 0) {
            ((DownloadActivity)context).getDeleteView().setText(context.getString(R.string.delete));
            ((DownloadActivity)context).getDeleteView().setTextColor(Color.parseColor("#909090"));
        } else {
            ((DownloadActivity)context).getDeleteView().setText(context.getString(R.string.delete)+"(" + getSelectedPositions().length + ")");
            ((DownloadActivity)context).getDeleteView().setTextColor(Color.parseColor("#f35555"));
        }
    }

    /**
     * With every row checked the button offers to cancel, and notAllSelected is cleared; an empty
     * list with nothing checked also counts as all selected, since 0 equals 0.
     */
    private void updateSelectAllButton() {
        if (this.getSelectedCount() == downloadInfos.size()) {
            ((DownloadActivity)context).getSelectAllView().setText(context.getString(R.string.cancel_select_all));
            ((DownloadActivity)context).notAllSelected = false;
        } else {
            ((DownloadActivity)context).getSelectAllView().setText(context.getString(R.string.select_all));
            ((DownloadActivity)context).notAllSelected = true;
        }
    }

    /**
     * Rebuilds a possibly recycled row: checkbox from checkedStates, icon and type text from the
     * source type, slide state, then status-dependent progress and icons when the manager holds a
     * task for the row's file id. Rows without a task keep whatever status views the recycled
     * holder showed.
     */
    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DownloadInfo downloadInfo) {
        SlideRelativeLayout rlItem = (SlideRelativeLayout) helper.getView(R.id.rl_item);
        TextView tvFileTitle = (TextView) helper.getView(R.id.tv_file_title);
        TextView tvTotalSize = (TextView) helper.getView(R.id.tv_total_size);
        TextView tvWait = (TextView) helper.getView(R.id.tv_wait);
        TextView tvFileIcon = (TextView) helper.getView(R.id.tv_file_icon);
        TextView tvFileType = (TextView) helper.getView(R.id.tv_file_type);
        ProgressBar pbDownloadProgress = (ProgressBar) helper.getView(R.id.pb_download_progress);
        // Reset first so a recycled row does not keep a previous row's progress when the status
        // branch sets none, as for status 4.
        pbDownloadProgress.setProgress(0);
        ImageView ivDownStatus = (ImageView) helper.getView(R.id.iv_down_status);
        // The list is appended on every bind, so the same layout can appear in it more than once.
        this.slideLayouts.add(rlItem);
        helper.getView(R.id.ck_video_del).setVisibility(View.VISIBLE);
        // The old CheckChangeListener is still attached at this point, so the flag stops this
        // setChecked from writing into another row's slot.
        if (checkedStates[position]) {
            ignoreCheckChange = true;
            ((CheckBox) helper.getView(R.id.ck_video_del)).setChecked(true);
            ignoreCheckChange = false;
        } else {
            ignoreCheckChange = true;
            ((CheckBox) helper.getView(R.id.ck_video_del)).setChecked(false);
            ignoreCheckChange = false;
        }
        // Only "100" and "104" set both icon and type text; "101" to "103" set the icon only, and
        // any other value leaves both texts as they were.
        switch (downloadInfo.getSourceType()) {
            case "100":
                tvFileIcon.setText(context.getString(R.string.course_ware_video));
                tvFileType.setText(context.getString(R.string.course_ware_video_title));
                break;
            case "101":
                tvFileIcon.setText(context.getString(R.string.course_ware_ppt));
                break;
            case "102":
                tvFileIcon.setText(context.getString(R.string.course_ware_mp3));
                break;
            case "103":
                tvFileIcon.setText(context.getString(R.string.course_ware_word));
                break;
            case "104":
                tvFileIcon.setText(context.getString(R.string.course_ware_ppt));
                tvFileType.setText(context.getString(R.string.course_ware_pic_title));
                break;
        }
        ((CheckBox) helper.getView(R.id.ck_video_del)).setOnCheckedChangeListener(new CheckChangeListener(position));
        tvFileTitle.setText(downloadInfo.getSectionsChildName());
        this.applySlideMode(rlItem);
        // Tasks are looked up by the row's video file id, the same key used in the callbacks and
        // in onItemClick.
        DownloadTask task = taskManager.getTask(downloadInfo.getVideoFileId());
        if (task != null) {
            switch (task.getDownloadStatus()) {
                case -1:
                case 0:
                    tvWait.setVisibility(View.VISIBLE);
                    ivDownStatus.setVisibility(View.GONE);
                    break;
                case 4:
                    tvWait.setVisibility(View.GONE);
                    ivDownStatus.setImageResource(R.mipmap.main_reload);
                    break;
                case 6:
                    pbDownloadProgress.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progress_color_horizontal_gray));
                    // When completed equals total the progress stays at the 0 set above;
                    // otherwise, e.g. 250 of 1000 gives 25.
                    if (task.getCompletedSize() != task.getToolSize()) {
                        pbDownloadProgress.setProgress((int) (task.getCompletedSize() * 100 / task.getToolSize()));
                    }
                    if (task.isWait()) {
                        tvWait.setVisibility(View.VISIBLE);
                        ivDownStatus.setVisibility(View.GONE);
                    } else {
                        ivDownStatus.setVisibility(View.VISIBLE);
                        tvWait.setVisibility(View.GONE);
                        ivDownStatus.setImageResource(R.mipmap.tab_download);
                    }
                    // The size text is only written when some bytes are done; see
                    // showSizeProgress.
                    showSizeProgress(task, tvTotalSize);
                    break;
                case 2:
                    showSizeProgress(task, tvTotalSize);
                    pbDownloadProgress.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progress_color_horizontal));
                    // Uses the coloured drawable, unlike status 6, which uses the grey one, and
                    // always computes the percentage.
                    pbDownloadProgress.setProgress((int) (task.getCompletedSize() * 100 / task.getToolSize()));
                    ivDownStatus.setImageResource(R.drawable.main_list_stop);
                    tvWait.setVisibility(View.GONE);
                    ivDownStatus.setVisibility(View.VISIBLE);
                    break;
            }
            // Rebinding attaches a fresh listener that reads downloadInfos at callback time rather
            // than at bind time.
            bindTaskListener(task);
        }
    }

    /**
     * Called from fillData so a newly bound row matches the current edit state without animation;
     * any other slideState value leaves the row as it is.
     */
    public void applySlideMode(SlideRelativeLayout vSlideItem) {
        switch (this.slideState) {
            case 1000:
                vSlideItem.close();
                break;
            case 2000:
                vSlideItem.open();
                break;
        }
    }

    /**
     * No-op; row taps reach the adapter through onItemClick from RecyclerViewFinal.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * In edit mode a tap only toggles selection. Otherwise the tap needs a network, and Wi-Fi
     * unless mobile downloads are allowed, before the task's status chooses the action.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        if (this.editMode) {
            toggleSelection(position);
            this.updateDeleteButton();
            this.updateSelectAllButton();
        } else if (!NetworkUtils.isNetworkConnected(context)) {
            ToastUtils.showToast(context.getString(R.string.internet_error));
        } else {
            // Off Wi-Fi without permission the tap only opens the dialog and the task is left
            // untouched.
            if (!NetworkUtils.isWifiConnected(context) && !AppConfig2.allowMobileDownload) {
                showMobileNetworkDialog();
            } else {
                DownloadInfo downloadVideoInfo = this.downloadInfos.get(position);
                if (downloadVideoInfo != null) {
                    DownloadTask task = this.taskManager.getTask(downloadVideoInfo.getVideoFileId());
                    if (task != null) {
                        switch (task.getDownloadStatus()) {
                            // Statuses 0 and 2 both clear the task's download flag and pause it;
                            // only status 0 also rebinds all rows here.
                            case 0:

                                task.setDownload(false);
                                this.taskManager.pauseTask(task);
                                // allTasksDownloading is true only when every listed task has
                                // status 6; after this pause, that switches the stop-all label to
                                // start-all and clears the activity's downloading flag.
                                if (allTasksDownloading()) {
                                    ((DownloadActivity) context).getStopAllView().setText(context.getString(R.string.download_start_all));
                                    ((DownloadActivity) context).downloading = false;
                                }

                                this.notifyDataSetChanged();
                                break;
                            case 2:

                                task.setDownload(false);
                                this.taskManager.pauseTask(task);
                                if (allTasksDownloading()) {
                                    ((DownloadActivity) context).getStopAllView().setText(context.getString(R.string.download_start_all));
                                    ((DownloadActivity) context).downloading = false;
                                }
                                break;
                            case 4:
                            case 6:
                                // With three or more tasks running the tapped task is not started;
                                // the tap flips it between waiting with its download flag set and
                                // idle with both flags cleared, and resumeWaitingTasks later
                                // starts waiting tasks when a slot frees.
                                if (this.taskManager.getDownloadingCount() >= 3) {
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
                                    // Here the label is set on the top activity rather than on
                                    // context, which assumes that activity is a DownloadActivity.
                                    taskManager.resumeTask(task.getId());
                                    ((DownloadActivity) ActivityTracker.getInstance().getTopActivity()).getStopAllView().setText(context.getString(R.string.download_stop));
                                    ((DownloadActivity) ActivityTracker.getInstance().getTopActivity()).downloading = true;
                                }

                                this.notifyDataSetChanged();
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts listed items whose task has status 6 and returns true only when that count equals the
     * list size; items without a task are not counted, and an empty list returns true.
     */
    private boolean allTasksDownloading() {
        int runningCount = 0;
        for (DownloadInfo downloadInfo : downloadInfos) {
            DownloadTask task = this.taskManager.getTask(downloadInfo.getVideoFileId());
            if (task != null) {
                if (task.getDownloadStatus() == 6) {
                    runningCount++;
                }
            }
        }
        return runningCount == downloadInfos.size();
    }

    /**
     * Divides both sizes by 1,000,000 and prints two decimals, e.g. 2,500,000 of 10,000,000 shows
     * "2.50M/10.00M"; with nothing completed the text is not changed.
     */
    private void showSizeProgress(DownloadTask task, TextView tvTotalSize) {
        if (task.getCompletedSize() > 0) {
            float completedSize = (float) task.getCompletedSize() / (1000 * 1000);
            float toolSize = (float) task.getToolSize() / (1000 * 1000);
            DecimalFormat df = new DecimalFormat("0.00");
            tvTotalSize.setText(df.format(completedSize) + "M/" + df.format(toolSize) + "M");
        }
    }

    /**
     * One listener per task, rebuilt on each bind, keeps the list, the database and the host
     * activity in step with the download as callbacks arrive.
     */
    private void bindTaskListener(DownloadTask downloadTask) {
        // Cleared first so that binding the same task again does not add a second listener that
        // repeats each update.
        downloadTask.clearDownloadListener();
        downloadTask.addDownloadListener(new DownloadTaskListener() {
            @Override
            public void onPrepare(DownloadTask task) {
            }

            @Override
            public void onStart(DownloadTask task) {
            }

            @Override
            public void onDownloading(final DownloadTask downloadTask) {
                // Each progress callback marks the matching row with status 2 and its completed
                // size, then refreshes just that row.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < downloadInfos.size(); i++) {
                            if (downloadInfos.get(i).getVideoFileId().equals(downloadTask.getId())) {
                                downloadInfos.get(i).setDownloadStatus(2);
                                downloadInfos.get(i).setDownloadProgress(downloadTask.getCompletedSize());
                                notifyItemChanged(i);
                            }
                        }

                        // Every progress tick is also used to start queued tasks once fewer than
                        // three are running.
                        resumeWaitingTasks();

                        // Off Wi-Fi, unless downloads over mobile data are allowed, the running
                        // task is paused from within its own progress callback.
                        if (!AppConfig2.allowMobileDownload) {
                            if (!NetworkUtils.isWifiConnected(context)) {
                                downloadTask.pause();
                            }
                        }
                    }
                });
            }

            @Override
            public void onPause(final DownloadTask downloadTask) {
                // A paused task is written as status 6 both in the stored record for the current
                // user and in the in-memory row, and its wait flag is cleared.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The stored record may be absent, in which case only the in-memory list
                        // is updated.
                        DownloadInfo downloadInfo = infoService.searchDownloadInfoById(userId, downloadTask.getId());
                        if (downloadInfo != null) {
                            downloadInfo.setDownloadStatus(6);
                            infoService.updateDownloadInfo(downloadInfo);
                        }
                        for (int i = 0; i < downloadInfos.size(); i++) {
                            if (downloadInfos.get(i).getVideoFileId().equals(downloadTask.getId())) {
                                downloadTask.setWait(false);
                                downloadInfos.get(i).setDownloadStatus(6);
                                notifyItemChanged(i);
                            }
                        }
                    }
                });
            }

            @Override
            public void onCancel(DownloadTask downloadTask) {
            }

            @Override
            public void onCompleted(final DownloadTask downloadTask) {
                // On completion the row is stored as status 5 with its full size, reported,
                // removed from the list, and the host activity is updated.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < downloadInfos.size(); i++) {
                            if (downloadInfos.get(i).getVideoFileId().equals(downloadTask.getId())) {
                                DownloadInfo downloadVideoInfo = downloadInfos.get(i);
                                downloadVideoInfo.setDownloadStatus(5);
                                downloadVideoInfo.setDownloadSize(downloadTask.getToolSize());
                                infoService.updateDownloadInfo(downloadVideoInfo);
                                String sourceType;
                                String sourceId;
                                // Video rows, type "100", are reported as source type "1" with the
                                // video id; all other rows as "2" with the courseware id.
                                if (downloadVideoInfo.getSourceType().equals("100"))
                                {
                                    sourceType="1";
                                    sourceId=downloadVideoInfo.getVideoId();
                                }
                                else
                                {
                                    sourceType="2";
                                    sourceId=downloadVideoInfo.getCoursewareID();
                                }
                                taskManager.reportDownload(UserControl.getInstance().getUserId(),
                                        sourceType,
                                        sourceId,
                                        downloadVideoInfo.getVideoId(),
                                        downloadVideoInfo.getCourseName(),
                                        downloadVideoInfo.getTime());

                                // The loop breaks right after the removal, so the shifted indexes
                                // are never read.
                                downloadInfos.remove(i);
                                // Rebuilt to the new length so positions line up again; this also
                                // drops every current selection.
                                checkedStates = new boolean[downloadInfos.size()];
                                notifyItemRemoved(i);
                                notifyDataSetChanged();
                                break;
                            }
                        }

                        // Runs even when no listed row matched the task's id.
                        taskManager.onTaskCompleted(downloadTask);

                        // The empty-list switch to page 0 and the downloaded-page refresh only
                        // happen while a DownloadActivity is on top.
                        if (ActivityTracker.getInstance().getTopActivity() instanceof DownloadActivity) {
                            if (downloadInfos.size() == 0) {
                                if(context==null)
                                    return;
                                ((DownloadActivity) context).getViewPager().setCurrentItem(0);
                                ((DownloadActivity) context).setRightButton(R.string.eidt, R.color.color_black, true);
                            }
                            // When downloadingFragment is set, the downloaded page reloads its
                            // data and the space figures are refreshed.
                            if (((DownloadActivity) context).downloadingFragment == null) {
                                return;
                            } else {
                                ((DownloadActivity) context).downloadedFragment.initData();
                                ((DownloadActivity) context).updateSpaceInfo();
                            }

                        }

                    }
                });
            }

            @Override
            public void onError(final DownloadTask downloadTask, int errorCode) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Rows are only rebound for errors that leave the task at status 4, where
                        // fillData shows the reload icon.
                        if (downloadTask.getDownloadStatus() == 4) {
                            notifyDataSetChanged();
                        }
                    }
                });

            }
        });
    }

    /**
     * Resumes every listed task that has status 6 and its download flag set, but only when the
     * manager reports fewer than three running.
     */
    private void resumeWaitingTasks() {
        if (this.taskManager.getDownloadingCount() < 3) {
            for (DownloadInfo downloadInfo : downloadInfos) {
                DownloadTask task = this.taskManager.getTask(downloadInfo.getVideoFileId());
                if (task != null) {
                    if (task.getDownloadStatus() == 6 && task.isDownload) {
                        taskManager.resumeTask(task.getId());
                    }
                }
            }
        }
    }

    /**
     * Wires the swipe-to-delete layout so that only one row stays swiped open, and registers the
     * delete area for child-click events.
     */
    @Override
    public void setItemChildListener(BGAViewHolderHelper helper) {
        BGASwipeItemLayout rlContent = (BGASwipeItemLayout) helper.getView(R.id.sil_item_bgaswipe_root);
        com.zhy.autolayout.utils.AutoUtils.autoSize(rlContent.getRootView());
        // Each open or start-open closes the other recorded rows, so sliding one row shuts any row
        // already open.
        rlContent.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedSwipeLayouts();
                openSwipeLayouts.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                // closeOpenedSwipeLayouts has already emptied the list, so the following remove
                // finds nothing.
                closeOpenedSwipeLayouts();
                openSwipeLayouts.remove(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedSwipeLayouts();
            }
        });
        helper.setItemChildClickListener(R.id.ll_delete);
    }

    /**
     * The same builder is reconfigured on each call; the positive button opens SettingActivity
     * through startActivity.
     */
    private void showMobileNetworkDialog() {
        networkDialog.setTitle(context.getString(R.string.common_mobile_network_download_title));
        networkDialog.setMessage(context.getString(R.string.common_mobile_network_download_tip));
        networkDialog.setMessageTextSize(R.dimen.font30);
        networkDialog.setNegativeButton(context.getString(R.string.common_wait_for_wifi), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                mobileDialogShown = false;
            }
        });
        networkDialog.setPositiveButton(context.getString(R.string.common_to_open), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mobileDialogShown = false;
                startActivity(SettingActivity.class, null);
                dialogInterface.dismiss();
            }
        });
        // Shown only when not already on screen, so a second tap while it is open only resets the
        // texts and handlers.
        if (!mobileDialogShown) {
            networkDialog.create().show();
            mobileDialogShown = true;
        }

    }

    /**
     * Notifies GlobalAspect with a join point for this call, then launches cls from context,
     * adding extras only when a bundle is given.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        // The adapter is passed as both this and target, with cls and bundle as the arguments.
        JoinPoint joinPoint = Factory.makeJP(startActivityJoinPoint, this, this, cls, bundle);
        GlobalAspect.aspectOf().startJump(joinPoint);
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Animates each recorded row closed and then forgets all of them.
     */
    public void closeOpenedSwipeLayouts() {
        for (BGASwipeItemLayout openedSwipeItemLayout : openSwipeLayouts) {
            openedSwipeItemLayout.closeWithAnim();
        }
        openSwipeLayouts.clear();
    }

    /**
     * Two passes: the first counts the checked flags to size the result, the second fills in their
     * indexes, e.g. {true, false, true} gives [0, 2]; a null or empty array gives an empty result.
     */
    public int[] getSelectedPositions() {
        int[] positions;
        int count = 0;
        if (checkedStates == null || checkedStates.length == 0) {
            positions = new int[0];
        } else {
            int itemCount = checkedStates.length;
            int selectedItemCount = 0;
            for (boolean checked : checkedStates) {
                if (checked) {
                    selectedItemCount++;
                }
            }
            positions = new int[selectedItemCount];
            for (int i = 0; i < itemCount; i++) {
                if (checkedStates[i]) {
                    positions[count++] = i;
                }
            }
        }

        return positions;
    }

    /**
     * Flips one flag and rebinds every row so checkboxes match; the caller refreshes the labels.
     */
    private void toggleSelection(int position) {
        checkedStates[position] = !checkedStates[position];
        this.notifyDataSetChanged();
    }

    /**
     * Loops over the list size, so checkedStates must be at least that long; the labels are
     * refreshed after the rows rebind.
     */
    public void selectAll() {
        int itemCount = downloadInfos.size();
        for (int i = 0; i < itemCount; i++) {
            checkedStates[i] = true;
        }
        this.notifyDataSetChanged();
        this.updateDeleteButton();
        updateSelectAllButton();
    }

    /**
     * Same bounds rule as selectAll; also runs 500 ms after each setEditMode call.
     */
    public void deselectAll() {
        int itemCount = downloadInfos.size();
        for (int i = 0; i < itemCount; i++) {
            checkedStates[i] = false;
        }
        this.notifyDataSetChanged();
        this.updateDeleteButton();
        updateSelectAllButton();
    }

    /**
     * Counts over the flag array, not the list, so it agrees with getSelectedPositions.
     */
    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < checkedStates.length; i++) {
            if (checkedStates[i]) {
                count++;
            }
        }
        return count;
    }

    /**
     * Each bind makes a new listener holding that bind's position, so a recycled checkbox writes
     * to its current row.
     */
    private class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
        int position;

        CheckChangeListener(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // User taps get through; changes made by fillData are dropped while ignoreCheckChange
            // is set.
            if (!ignoreCheckChange) {
                checkedStates[position] = isChecked;
                updateDeleteButton();
                updateSelectAllButton();
                notifyDataSetChanged();
            }
        }
    }

}
