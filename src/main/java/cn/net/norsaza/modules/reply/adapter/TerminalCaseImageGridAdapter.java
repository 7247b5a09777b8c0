/*
 * Shows up to three images from a list in a row, each cell sized by setItemSize and spaced by the
 * horizontal and vertical margins. When the list holds more than three, the third cell is dimmed
 * and labelled with how many images remain. Each bind tags the cell with its position, and the
 * adapter's own onClick forwards taps to the registered listener. setItemSize must run before the
 * first bind, because it creates the shared layout params that buildLayoutParams edits.
 */
package cn.net.norsaza.modules.reply.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.norsaza.R;
import cn.net.norsaza.commbll.widget.CustomImageView;
import cn.net.norsaza.utils.DensityUtils;
import cn.net.norsaza.utils.obj.Image;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 终端案例图片适配器
 */
public class TerminalCaseImageGridAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context = null;
    private LayoutInflater inflater = null;
    private List<Image> imageList = null;
    /**
     * The constructor replaces this with 4 dp converted to pixels; setHorizontalSpacing can change
     * it afterward.
     */
    private int horizontalSpacing = 10;
    /**
     * Used as every cell's top margin, in pixels, with no dp conversion.
     */
    private int verticalMargin = 7;
    private OnItemClickListener clickListener = null;
    private LinearLayout.LayoutParams itemLayoutParams;

    /**
     * 构造器
     *
     * @param context 应用上下文
     */
    public TerminalCaseImageGridAdapter(Context context, List<Image> imageArray) {
        super();
        this.context = context;
        this.imageList = imageArray;
        this.inflater = LayoutInflater.from(context);
        horizontalSpacing = DensityUtils.dip2px(context, 4.0F);
    }

    /**
     * 设置水平间隔
     *
     * @param horizontalSpacing 水平间隔
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    /**
     * 设置垂直间隔
     */
    public void setVerticalMargin(int verticalMargin) {
        this.verticalMargin = verticalMargin;
    }

    @Override
    public int getItemCount() {
        // Caps the count at three: five images give 3 cells, two images give 2.
        return imageList == null ? 0 : ((imageList.size() > 3) ? 3 : imageList.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int position) {
        View itemView = inflater.inflate(R.layout.item_terminal_image, parent, false);
        AutoUtils.auto(itemView);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    public void bindItem(ViewHolder holder, int position) {
        holder.itemView.setLayoutParams(buildLayoutParams(position, horizontalSpacing));
        // onClick reads this position tag back to report which cell was tapped.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

        String imageUrl = imageList.get(position).getUrl();
        // When the image view's tag already equals this URL, binding stops here. The cell keeps
        // its image, label and filter, while its layout params and click wiring are still
        // refreshed.
        if (imageUrl != null && imageUrl.equals(holder.iv_photoview.getTag())) {
            return;
        }

        holder.iv_photoview.setImageUrl(imageUrl);
        //图片大于三张，第三张特殊显示，其余默认显示
        if (position == 2) {
            if (imageList.size() > 3) {
                holder.tv_moreimage.setVisibility(View.VISIBLE);
                holder.tv_moreimage.setText("还有" + (imageList.size() - 3) + "张>");
                holder.iv_photoview.setColorFilter(Color.parseColor("#99000000"));
            }
        } else {
            holder.tv_moreimage.setVisibility(View.INVISIBLE);
            holder.iv_photoview.setColorFilter(null);
        }
    }

    /**
     * 设置子项点击事件监听器
     *
     * @param listener 子项点击事件监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Reads the position stored by bindItem; the listener receives the tapped cell view
            // itself.
            int position = (Integer) v.getTag();
            clickListener.onItemClick(v, position);
        }
    }

    /**
     * 构建LayoutParams
     *
     * @param index   下标
     * @param hMargin 水平间距
     * @return LayoutParams
     */
    private LinearLayout.LayoutParams buildLayoutParams(int index, int hMargin) {
        // Every cell shares this one params object, edited in place on each bind: index 0 gets no
        // left margin and the others get hMargin, 4 dp in pixels by default.
        if (itemLayoutParams != null) {
            switch (index) {
                case 0:
                    itemLayoutParams.leftMargin = 0;
                    break;
                case 3:
                    itemLayoutParams.leftMargin = 0;
                    break;
                default:
                    itemLayoutParams.leftMargin = hMargin;
                    break;
            }
        }
        itemLayoutParams.topMargin = verticalMargin;
        return itemLayoutParams;
    }

    /**
     * 设置子项尺寸
     *
     * @param width  宽度
     * @param height 高度
     */
    public void setItemSize(int width, int height) {
        // Created once and then reused, so later calls only change width and height and keep the
        // margins set during binding.
        if (itemLayoutParams == null) {
            itemLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        itemLayoutParams.width = width;
        itemLayoutParams.height = height;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photoview)
        CustomImageView iv_photoview;
        @BindView(R.id.tv_moreimage)
        TextView tv_moreimage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 子项点击事件的监听器类
     */
    public interface OnItemClickListener {
        /**
         * 子项点击事件回调
         *
         * @param view     子项对象
         * @param position 子项下标
         */
        void onItemClick(View view, int position);
    }
}
