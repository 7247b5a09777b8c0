/*
 * Shows a list of downloaded subjects, one row each with a logo, a downloaded-versus-total count
 * and a progress bar, and supports an edit mode for choosing rows to delete. Per-row checked flags
 * live in one boolean array indexed by adapter position; clicks, checkbox changes, select-all and
 * deselect-all all write that array, then refresh the rows and the delete and select-all labels on
 * the hosting activity. Edit mode also slides every bound row open or closed through a shared
 * slide state. Outside edit mode a row click opens a child screen for that subject.
 */
package cn.net.norsaza.modules.download.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import cn.net.norsaza.comm.db.dao.DownloadInfoDao;
import cn.net.norsaza.comm.db.entity.DownloadInfo;
import cn.net.norsaza.comm.db.service.DownloadInfoService;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.comm.widget.SlideRelativeLayout;
import cn.net.norsaza.modules.download.DownloadActivity;
import cn.net.norsaza.modules.download.DownloadedChildActivity;

import com.daldaro.common.image.ImageLoader;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.GlobalAspect;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadedAdapter extends BGARecyclerViewAdapter<DownloadInfo> implements View.OnClickListener, HeaderFooterAdapter.OnItemClickListener {
    private Context context;
    /**
     * Chooses what a row click does: toggle its check when true, open the subject's detail screen
     * when false.
     */
    public boolean editMode;
    /**
     * Sized once from the list given to the constructor, so index i always refers to adapter
     * position i of that list.
     */
    private boolean[] checkedStates;
    /**
     * Swipe rows currently open; the swipe delegate keeps this to at most the row just opened.
     */
    private List<BGASwipeItemLayout> openedSwipeLayouts = new ArrayList<>();
    /**
     * Set while the binding code calls setChecked, so the listener ignores changes the code made
     * itself and reacts only to user taps.
     */
    private boolean ignoreCheckChange;
    private DownloadInfoService downloadInfoService;//下载实体操作服务
    private String userId;
    private List<DownloadInfo> data = new ArrayList<>();
    /**
     * Every bound row's slide layout is added here, so openAllSlides and closeAllSlides can move
     * rows that are already on screen.
     */
    private List<SlideRelativeLayout> slideLayouts = new ArrayList<>();
    private int slideState = 1000;//1000 收起, 2000 展开

    /**
     * The context is later cast to DownloadActivity for the labels and to Activity for starting
     * screens, so it must be that activity; the RecyclerView must be a RecyclerViewFinal, because
     * this adapter registers itself as its row-click listener.
     */
    public DownloadedAdapter(RecyclerView recyclerView, int itemLayoutId, List<DownloadInfo> datas, Context context) {
        super(recyclerView, itemLayoutId);
        checkedStates = new boolean[datas.size()];
        this.data = datas;
        this.context = context;
        userId = UserControl.getInstance().getUserId();
        downloadInfoService = DbServiceHolder.getDownloadInfoService();
        ((RecyclerViewFinal) recyclerView).setOnItemClickListener(this);
    }


    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (this.editMode) {
            openAllSlides();
        } else {
            closeAllSlides();
        }

        // Handler() binds to the calling thread's looper, so the clearing runs on that same thread
        // once the delay has passed.
        new Handler().postDelayed(new Runnable() {//延时回复全不选状态
            @Override
            public void run() {
                deselectAll();
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
    }

    public void openAllSlides() {
        slideState = 2000;
        for (SlideRelativeLayout slide :
                slideLayouts) {
            slide.open();
        }
    }

    public void closeAllSlides() {
        slideState = 1000;
        for (SlideRelativeLayout slide :
                slideLayouts) {
            slide.close();
        }
    }

    /**
     * With nothing checked the button reads just the delete text in grey; with two checked rows it
     * reads that text followed by "(2)", in red.
     */
    private void updateDeleteButton() {
        if (getCheckedPositions().length == 0) {
            ((DownloadActivity) context).getDeleteView().setText(context.getString(R.string.delete));
            ((DownloadActivity) context).getDeleteView().setTextColor(Color.parseColor("#909090"));
        } else {
            ((DownloadActivity) context).getDeleteView().setText(context.getString(R.string.delete) + "(" + getCheckedPositions().length + ")");
            ((DownloadActivity) context).getDeleteView().setTextColor(Color.parseColor("#f35555"));
        }
    }

    /**
     * Compares the checked count with the list size, so with three rows and all three checked the
     * label switches to cancel-select-all and the activity's notAllSelected flag turns false.
     */
    private void updateSelectAllButton() {
        if (countChecked() == data.size()) {
            ((DownloadActivity) context).getSelectAllView().setText(context.getString(R.string.cancel_select_all));
            ((DownloadActivity) context).notAllSelected = false;
        } else {
            ((DownloadActivity) context).getSelectAllView().setText(context.getString(R.string.select_all));
            ((DownloadActivity) context).notAllSelected = true;
        }
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DownloadInfo item) {
        SlideRelativeLayout slideRelativeLayout = helper.getView(R.id.rl_item);
        TextView fileTitleTv = helper.getView(R.id.tv_file_title);
        TextView totalProgressTv = helper.getView(R.id.tv_total_size);
        ImageView logoImg = helper.getView(R.id.iv_course_logo);
        ProgressBar progressBar = helper.getView(R.id.pb_download_progress);
        ImageLoader.getInstance().loadImage(context, item.getSubjectLogoUrl(), logoImg);
        // Added on every bind, so a recycled row can appear in the list more than once.
        slideLayouts.add(slideRelativeLayout);
        if (checkedStates[position]) {
            // Without the flag, setChecked would fire the listener left on a recycled view with
            // its old position, which would write the wrong flag and call notifyDataSetChanged
            // again during the bind.
            ignoreCheckChange = true;
            ((CheckBox) helper.getView(R.id.ck_video_del)).setChecked(true);
            ignoreCheckChange = false;
        } else {
            ignoreCheckChange = true;
            ((CheckBox) helper.getView(R.id.ck_video_del)).setChecked(false);
            ignoreCheckChange = false;
        }

        progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_color_horizontal));
        downloadInfoService.selectFormSum("tb_download_info", DownloadInfoDao.Properties.DownloadSize.columnName,
                userId, item.getSubjectID() + "");
        //获取当前科目下共多少視頻
        int downloadCount = downloadInfoService.selectVideoInfoCountBySubjectId(UserControl.getInstance().getUserId(), item.getSubjectID());
        // Skips both zero cases, which avoids dividing by zero; for example, 3 downloaded out of
        // 12 hours sets the bar to 3 * 100 / 12 = 25.
        if (downloadCount == 0 || item.getCourseTotalHours() == 0) {
        } else {
            progressBar.setProgress(downloadCount * 100 / item.getCourseTotalHours());
        }
        ((CheckBox) helper.getView(R.id.ck_video_del)).setOnCheckedChangeListener(new CheckChangeListener(position));
        fileTitleTv.setText(item.getSubjectName());
        totalProgressTv.setText(downloadCount + "/" + item.getCourseTotalHours());
        // A row bound after edit mode changes still matches the current open or closed state.
        applySlideState(slideRelativeLayout);
    }

    /**
     * Only the two codes 1000 and 2000 move the layout; any other value leaves it as it is.
     */
    public void applySlideState(SlideRelativeLayout slideRelativeLayout) {
        switch (slideState) {
            case 1000:
                slideRelativeLayout.close();
                break;
            case 2000:
                slideRelativeLayout.open();
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int childAdapterPosition) {
        // The checked array is written before the labels are refreshed, because both label methods
        // count from it.
        if (editMode) {
            toggleChecked(childAdapterPosition);
            updateDeleteButton();
            updateSelectAllButton();
        } else {
            // The item is passed whole under the key "result", with request code 3000, so the
            // result comes back to the hosting activity.
            Bundle args = new Bundle();
            args.putSerializable("result", data.get(childAdapterPosition));
            openActivity(DownloadedChildActivity.class, args, 3000);
            AspectLibApp.setSourceLocation("cn.net.norsaza.modules.download.fragment.DownloadedFragment");
        }
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper) {
        // Runs once per created view holder, so the delegate and the child-click registration stay
        // with the view across rebinds.
        final BGASwipeItemLayout swipeItemLayout = helper.getView(R.id.sil_item_bgaswipe_root);

        AutoUtils.autoSize(swipeItemLayout.getRootView());
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {

            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                // Closing every other open row first leaves only this one in the list once it has
                // been added.
                closeSwipeLayouts();
                openedSwipeLayouts.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                closeSwipeLayouts();
                openedSwipeLayouts.remove(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout bgaSwipeItemLayout) {
                closeSwipeLayouts();
            }
        });

        // Forwards taps on the delete area to the adapter's child-click listener.
        helper.setItemChildClickListener(R.id.ll_delete);
    }

    public void closeSwipeLayouts() {
        for (BGASwipeItemLayout openedSwipeLayout : openedSwipeLayouts) {
            openedSwipeLayout.closeWithAnim();
        }

        openedSwipeLayouts.clear();
    }

    class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

        int position;

        CheckChangeListener(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The flag is set only while fillData calls setChecked, so this branch handles only
            // user taps.
            if (!ignoreCheckChange) {
                checkedStates[position] = isChecked;
                updateDeleteButton();
                updateSelectAllButton();
                notifyDataSetChanged();
            }
        }
    }



    /**
     * Two passes: the first counts the checked flags so the result array has the exact size, and
     * the second fills it with their indices; for example, flags true, false, true give [0, 2].
     */
    public int[] getCheckedPositions() {
        if (checkedStates == null || checkedStates.length == 0) {
            return new int[0];
        }

        final int len = checkedStates.length;
        int checkedCount = 0;
        for (int i = 0; i < len; i++) {
            if (checkedStates[i]) {
                checkedCount++;
            }
        }
        int[] checkedPositions = new int[checkedCount];
        for (int i = 0, j = 0; i < len; i++) {
            if (checkedStates[i]) {
                checkedPositions[j++] = i;
            }
        }
        return checkedPositions;
    }

    /**
     * Refreshes every row, not just this one, so each checkbox is rebound from the array.
     */
    public void toggleChecked(int position) {
        checkedStates[position] = !checkedStates[position];

        notifyDataSetChanged();
    }

    /**
     * Loops over data.size(), so the list must not have grown beyond the array made in the
     * constructor.
     */
    public void selectAll() {
        final int countChecked = data.size();
        for (int i = 0; i < countChecked; i++) {
            checkedStates[i] = true;

        }

        notifyDataSetChanged();
        updateDeleteButton();
        updateSelectAllButton();
    }

    /**
     * Called by setEditMode after its delay, so every mode switch ends with no rows checked and
     * both labels reset.
     */
    public void deselectAll() {
        final int countChecked = data.size();
        for (int i = 0; i < countChecked; i++) {
            checkedStates[i] = false;
        }
        notifyDataSetChanged();
        updateDeleteButton();
        updateSelectAllButton();
    }

    /**
     * Counts over the whole array rather than the current list size.
     */
    public int countChecked() {
        int count = 0;
        for (int i = 0; i < checkedStates.length; i++) {
            if (checkedStates[i]) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * The context must be an Activity, because the result is delivered to it through
     * startActivityForResult.
     */
    public void openActivity(Class<?> pClass, Bundle pBundle, int requestCode) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startActivityJoinPoint, this, this, new Object[]{
                pClass, pBundle, org.aspectj.runtime.internal.Conversions.intObject(requestCode)});
        // The join point records the target class, the bundle and the boxed request code and
        // passes them to GlobalAspect before the intent is built.
        GlobalAspect.aspectOf().startJump(joinPoint);
        Intent intent = new Intent(context, pClass);
        if (null != pBundle) {
            intent.putExtras(pBundle);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    //    AspectJ 操作代码
    private static org.aspectj.lang.JoinPoint.StaticPart startActivityJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Runs once from the static initializer, so startActivityJoinPoint is set before any call to
     * openActivity.
     */
    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("DownloadedAdapter.java", DownloadedAdapter.class);
        startActivityJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityForResult", "cn.net.norsaza.modules.download.adapter.DownloadedAdapter", "java.lang.Class:android.os.Bundle:int", "paramClass:paramBundle:requestCode", "", "void"), 377);
    }
}
