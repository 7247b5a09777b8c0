/*
 * Lists recommended topics, each row showing a cover image, play time and course title. Rows are
 * inflated in createRecommendHolder with the adapter itself as click listener. bindRecommendHolder
 * fills the views, stores the data object as the row's tag and writes its position into it.
 * onClick reads that tag back to tell the listener which item was tapped and its 1-based position.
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
import cn.net.norsaza.modules.entity.TopicRecommendData;

import com.daldaro.aspectlibrary.annotation.FieldTrack;
import com.daldaro.common.image.ImageLoader;

import java.util.List;

/**
 * 专题推荐适配器
 */

public class TopicRecommendAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private final LayoutInflater inflater;
    private final Context context;

    private List<TopicRecommendData> recommendList;

    /**
     * Stays null until setOnRecommendClickListener is called, and while it is null, taps are
     * ignored.
     */
    private TopicRecommendItemListener listener = null;

    @FieldTrack(fieldName = "classpath")
    private String currentPagePath = "";
    @FieldTrack(fieldName = "sourceClasspath")
    private String sourceClasspaht = "";

    public interface TopicRecommendItemListener {
        void onRecommendClick(View view, TopicRecommendData data, int position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever builds RecommendViewHolder.
        bindRecommendHolder((RecommendViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createRecommendHolder(parent, i);
    }

    public TopicRecommendAdapter(Context context, List<TopicRecommendData> list) {
        recommendList = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 创建缓存
     *
     * @param parent   父容器（RecycleView）
     * @param viewType 视图类型
     * @return ViewHolder
     */
    public RecommendViewHolder createRecommendHolder(ViewGroup parent, int viewType) {
        // With a null parent the layout root's params are not applied, so the row gets the
        // RecyclerView's default sizing.
        View view = inflater.inflate(R.layout.item_topic_recommend, null, false);
        RecommendViewHolder holder = new RecommendViewHolder(view);
        // One listener serves every row, and the tag set in bindRecommendHolder tells the rows
        // apart.
        view.setOnClickListener(this);
        return holder;
    }

    public void bindRecommendHolder(RecommendViewHolder holder, int position) {
        holder.tv_recommend_startd.setBackgroundResource(R.mipmap.main_recommended_start);
        ImageLoader.getInstance().loadImage(context, recommendList.get(position).getRecommendResource().getVideoAttUrl(), holder.iv_recommend_scale);
        holder.tv_recommend_time_total.setText(recommendList.get(position).getRecommendResource().getPlayTime());
        holder.tv_recommend_title.setText(recommendList.get(position).getRecommendResource().getCourseTitle());
        // The tag is what onClick later casts back to TopicRecommendData.
        holder.itemView.setTag(recommendList.get(position));
        int index = position;
        // The stored index is refreshed on every bind, so it follows the row's current position.
        recommendList.get(position).setIndex(index);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return recommendList == null ? 0 : recommendList.size();
    }

    /**
     * 推荐点击事件
     * 将点击的推荐数据及其index + 1回调给监听者
     *
     * @param view 当前点击的控件
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Reports the stored index plus one, so the first row arrives as position 1.
            listener.onRecommendClick(view, (TopicRecommendData) view.getTag(),
                    ((TopicRecommendData) view.getTag()).getIndex() + 1);
        }
    }

    public void setOnRecommendClickListener(TopicRecommendItemListener listenerf) {
        listener = listenerf;
    }

    /**
     * Its fields are filled by the generated ViewBinding that ButterKnife.bind looks up for this
     * class.
     */
    static class RecommendViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.bt_recommend_startd)
        ImageView tv_recommend_startd;
        @BindView(R.id.tv_recommend_time_total)
        TextView tv_recommend_time_total;
        @BindView(R.id.tv_recommend_title)
        TextView tv_recommend_title;
        @BindView(R.id.iv_recommend_scale)
        ImageView iv_recommend_scale;
        RecommendViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public void setCurrentPagePath(String url) {
        this.currentPagePath = url;
    }

    public void setSourceClasspath(String url) {
        this.sourceClasspaht = url;
    }
}
