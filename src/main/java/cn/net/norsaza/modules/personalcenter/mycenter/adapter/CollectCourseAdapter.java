package cn.net.norsaza.modules.personalcenter.mycenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.f;
import cn.bingoogolapple.androidcommon.adapter.h;
import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;
import cn.net.norsaza.R;
import cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity;
import cn.net.norsaza.modules.entity.CollectCourse;
import cn.net.norsaza.modules.entity.CollectSecond;

import com.daldaro.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-to-delete list of collected courses; at most one row stays swiped open at a time.
 */
public class CollectCourseAdapter extends f<CollectSecond> {


    private Context context;
    private cn.bingoogolapple.androidcommon.adapter.b deleteListener;
    private RecyclerView recyclerView;
    private List<BGASwipeItemLayout> openLayouts = new ArrayList<>();

    public CollectCourseAdapter(RecyclerView recyclerView, Context context, List<CollectSecond> datas) {
        super(recyclerView, R.layout.item_collect_course);
        this.recyclerView = recyclerView;
        this.context = context;
        // The base adapter's data field is replaced directly; updateData also calls e() to refresh
        // the list.
        this.c = datas;

    }

    public void updateData(List<CollectSecond> items) {
        this.c = items;
        e();
    }

    public void setOnDeleteListener(cn.bingoogolapple.androidcommon.adapter.b deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    protected void a(h holder) {
        BGASwipeItemLayout swipeItemLayout = holder.b(R.id.sil_item_bgaswipe_root);
        com.zhy.autolayout.c.b.d(swipeItemLayout.getRootView());
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.a() {
            @Override
            public void a(BGASwipeItemLayout swipeItemLayout) {
                // Opening a row first closes all others, which keeps openLayouts to at most one
                // entry.
                closeOpenedItems();
                openLayouts.add(swipeItemLayout);
            }

            @Override
            public void b(BGASwipeItemLayout swipeItemLayout) {
                openLayouts.remove(swipeItemLayout);
            }

            @Override
            public void c(BGASwipeItemLayout swipeItemLayout) {
                // The third delegate callback also closes all open rows.
                closeOpenedItems();
            }
        });
    }

    /**
     * 关闭已打开的item
     */
    public void closeOpenedItems() {
        for (BGASwipeItemLayout swipeItemLayout : openLayouts) {
            swipeItemLayout.a();
        }
        // The list is cleared after closing because the layouts are not removed one by one while
        // iterating.
        openLayouts.clear();
    }

    @Override
    protected void a(final h holder, final int position, CollectSecond model) {
        com.zhy.autolayout.c.b.d(holder.b());
        holder.b(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    // The position captured at bind time is passed on, so it can be stale if rows
                    // move without a rebind.
                    deleteListener.a(recyclerView, holder.b(), position);
                }
            }
        });
        // Only the first course of the list supplies author and company; an empty list would throw
        // on get(0).
        if(model.getCollectCoursesList()!=null){
            holder.a(R.id.tv_name, ((CollectCourse) model.getCollectCoursesList().get(0)).getAuthorName());
            holder.a(R.id.tv_doctor, ((CollectCourse) model.getCollectCoursesList().get(0)).getCompany());
        }
        String imageUri = model.getVideoAttUrl();
        ImageLoader.getInstance().displayImage(context, imageUri, holder.c(R.id.iv_logo));
        holder.a(R.id.tv_title,model.getCourseTitle());
        holder.a(R.id.tv_type,model.getSubMajorName());
        holder.a(R.id.tv_review_num,model.getReviewNum());
        final String courseId=model.getCourseId();
        LinearLayout linearLayout=holder.b(R.id.rl_item_collection);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ClassTerminalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("courseId", courseId);
                // Tells the detail screen which screen opened it.
                bundle.putString("sourceClasspath",
                        "cn.net.norsaza.modules.personalcenter.mycenter.fragment.CollectCourseFragment");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }
}
