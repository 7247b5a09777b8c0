/*
 * Shows recommended courses in a RecyclerView, one item_topic_recommend row per
 * RecommendCourseBean. onCreateViewHolder inflates a row and registers the adapter itself as that
 * row's click listener. onBindViewHolder fills the row and stores the bean as the row view's tag.
 * A click reads that tag back and hands the bean to the listener given to setListener, if there is
 * one.
 */
package cn.net.norsaza.modules.classfy.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.RecommendCourseBean;
import com.daldaro.common.image.ImageLoader;

import java.util.List;

public class CourseRecommendAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The constructor keeps the caller's list itself, so later changes to it show up only after
     * the adapter is notified.
     */
    private List<RecommendCourseBean> data;
    /**
     * Stays null until setListener is called, and clicks are ignored until then.
     */
    private OnItemClickListener listener = null;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((RecommendViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecommendViewHolder(parent, viewType);
    }


    public CourseRecommendAdapter(Context context, List<RecommendCourseBean> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * viewType is ignored, so every row uses the same layout.
     */
    public RecommendViewHolder createRecommendViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_topic_recommend, null, false);
        RecommendViewHolder recommendViewHolder = new RecommendViewHolder(rootView);
        rootView.setOnClickListener(this);
        return recommendViewHolder;
    }


    public void bindViewHolder(RecommendViewHolder holder, int position) {
        holder.tv_recommend_startd.setBackgroundResource(R.mipmap.main_recommended_start);
        ImageLoader.getInstance().loadImage(context, data.get(position).getRefAttUrl(), holder.iv_recommend_scale);
        holder.tv_recommend_time_total.setText(data.get(position).getPlayTime());
        holder.tv_recommend_title.setText(data.get(position).getRefName());
        // onClick reads this tag back; without it the listener would receive a null bean.
        holder.itemView.setTag(data.get(position));
        // Only the exact string "1" shows the tv_is_weiyi label, and any other value hides it; a
        // null getIsAllin throws NullPointerException.
        holder.tv_is_weiyi.setVisibility(data.get(position).getIsAllin().equals("1")?View.VISIBLE:View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the bind path never reads it.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag must be the RecommendCourseBean set in bindViewHolder; any other tag type
            // throws ClassCastException.
            listener.onItemClick(v, (RecommendCourseBean) v.getTag());
        }
    }

    static class RecommendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_recommend_scale)
        ImageView iv_recommend_scale;         // 课程图标
        @BindView(R.id.bt_recommend_startd)
        ImageView tv_recommend_startd;        // 开始学习
        @BindView(R.id.tv_recommend_time_total)
        TextView tv_recommend_time_total;    // 课程总时长
        @BindView(R.id.tv_recommend_title)
        TextView tv_recommend_title;        // 课程标题
        @BindView(R.id.tv_is_weiyi)
        TextView tv_is_weiyi;

        RecommendViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row; each id must exist in the inflated layout
            // with the declared view type.
            ButterKnife.bind(this, view);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, RecommendCourseBean bean);
    }


}
