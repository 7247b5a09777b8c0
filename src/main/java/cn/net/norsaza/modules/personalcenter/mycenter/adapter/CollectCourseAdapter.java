/*
 * Binds each CollectSecond favourite-course entry into a swipeable row that shows the author and
 * company of its first course, the cover image, title, sub-major and review count. A tap on the
 * row body opens ClassTerminalActivity with the course id and a fixed source class path. A tap on
 * the delete area goes to the listener set through setOnDeleteListener. The adapter tracks which
 * swipe layouts are open, and opening a row first closes the others with animation, so openLayouts
 * never holds more than one row.
 */
package cn.net.norsaza.modules.personalcenter.mycenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;
import cn.net.norsaza.R;
import cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity;
import cn.net.norsaza.modules.entity.CollectSecond;

import com.daldaro.common.image.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectCourseAdapter extends BGARecyclerViewAdapter<CollectSecond> {


    private Context context;
    /**
     * Receives delete-area taps from fillData. It stays null until setOnDeleteListener is called,
     * and taps made before then are dropped.
     */
    private BGAOnItemChildClickListener deleteListener;
    /**
     * Kept only to be passed as the parent argument when a delete tap is forwarded to
     * deleteListener.
     */
    private RecyclerView recyclerView;
    /**
     * Swipe rows that their delegate reported as opened. closeOpenedItems empties it, and the
     * Opened callback then adds back the single row that just opened.
     */
    private List<BGASwipeItemLayout> openLayouts = new ArrayList<>();

    public CollectCourseAdapter(RecyclerView recyclerView, Context context, List<CollectSecond> datas) {
        super(recyclerView, R.layout.item_collect_course);
        this.recyclerView = recyclerView;
        this.context = context;
        // The base adapter's data field is replaced directly; updateData also calls
        // notifyDataSetChanged() to refresh the list.
        this.mDatas = datas;

    }

    /**
     * The adapter keeps the given list reference and a full refresh rebinds every visible row,
     * with no per-item change animations.
     */
    public void updateData(List<CollectSecond> items) {
        this.mDatas = items;
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(BGAOnItemChildClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper holder) {
        // Sizes the swipe root for the screen and attaches a delegate whose three callbacks keep
        // openLayouts in step with what the user swipes.
        BGASwipeItemLayout swipeItemLayout = holder.getView(R.id.sil_item_bgaswipe_root);
        AutoUtils.autoSize(swipeItemLayout.getRootView());
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                // Closing before adding means that after this callback the only entry left is the
                // row that just opened.
                closeOpenedItems();
                openLayouts.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                // If closeOpenedItems already cleared this row, remove finds nothing and the list
                // is unchanged.
                openLayouts.remove(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                // Closing as soon as a drag begins makes the previously open row slide shut while
                // the new one opens, not after it finishes.
                closeOpenedItems();
            }
        });
    }

    /**
     * 关闭已打开的item
     */
    public void closeOpenedItems() {
        // Each recorded row animates shut, and the list is then cleared so a second call has
        // nothing left to close.
        for (BGASwipeItemLayout swipeItemLayout : openLayouts) {
            swipeItemLayout.closeWithAnim();
        }
        openLayouts.clear();
    }

    @Override
    protected void fillData(final BGAViewHolderHelper holder, final int position, CollectSecond model) {
        AutoUtils.autoSize(holder.getConvertView());
        // The click listener is set again on every bind, so the holder and position it captures
        // belong to the item this row currently shows.
        holder.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onItemChildClick(recyclerView, holder.getConvertView(), position);
                }
            }
        });
        // Name and company come from the first CollectCourses entry only. When the list is null
        // these two views keep the text from the holder's previous bind.
        if(model.getCollectCoursesList()!=null){
            holder.setText(R.id.tv_name, model.getCollectCoursesList().get(0).getAuthorName());
            holder.setText(R.id.tv_doctor, model.getCollectCoursesList().get(0).getCompany());
        }
        String imageUri = model.getVideoAttUrl();
        ImageLoader.getInstance().displayImage(context, imageUri, holder.getImageView(R.id.iv_logo));
        holder.setText(R.id.tv_title,model.getCourseTitle());
        holder.setText(R.id.tv_type,model.getSubMajorName());
        holder.setText(R.id.tv_review_num,model.getReviewNum());
        // Copied into a final local so the click listener below opens the course this row was
        // bound to.
        final String courseId=model.getCourseId();
        LinearLayout linearLayout=holder.getView(R.id.rl_item_collection);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ClassTerminalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("courseId", courseId);
                // The receiving activity gets the fully qualified name of the collect-course
                // fragment as a plain string under "sourceClasspath", next to "courseId".
                bundle.putString("sourceClasspath",
                        "cn.net.norsaza.modules.personalcenter.mycenter.fragment.CollectCourseFragment");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }
}
