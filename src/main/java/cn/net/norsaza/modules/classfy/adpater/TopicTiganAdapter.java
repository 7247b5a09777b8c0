/*
 * Shows a list of image URLs, one image per row, loaded through ImageLoader. Each row is inflated
 * with the adapter as its click listener. Binding stores the row's string as the view tag, which
 * onClick passes to OnTiganClickListener.
 */
package cn.net.norsaza.modules.classfy.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.SerizeListBean;

import com.daldaro.common.image.ImageLoader;

import java.util.List;

public class TopicTiganAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Must be non-null, because getItemCount reads its size without a check.
     */
    private List<String> data;
    private final Context context;
    private final LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds since createImgHolder is the only holder factory used.
        bindImgHolder((TopicImgViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createImgHolder(parent,i);
    }

    public interface OnTiganClickListener {
        void onTiganClick(View view, SerizeListBean data);
    }

    /**
     * While this is null, taps do nothing, because onClick checks it first.
     */
    private OnTiganClickListener listener = null;

    public TopicTiganAdapter(Context context, List<String> list) {
        data = list;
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
    public TopicImgViewHolder createImgHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent leaves the root layout params unapplied.
        View view = inflater.inflate(R.layout.item_topic_img, null, false);
        TopicImgViewHolder holder = new TopicImgViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    public void bindImgHolder(TopicImgViewHolder holder, int position) {
        String data1 = data.get(position);
        ImageLoader.getInstance().loadImage(context, data1, holder.imgTopic);
        // The tag is set on each bind, so a recycled row reports the item it now shows.
        holder.itemView.setTag(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onTiganClick(v, (SerizeListBean) v.getTag());
        }
    }

    static class TopicImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_topic)
        ImageView imgTopic;
        TopicImgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
