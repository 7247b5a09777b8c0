/*
 * Binds fine course items into a recycler list, filling title, author name, company, series,
 * review count and cover image for each row. Row taps are forwarded to a listener set with
 * setOnItemClickListener. The adapter also serves as paint and margin provider for a horizontal
 * divider decoration, so one object drives both the row content and the divider look.
 */
package cn.net.norsaza.modules.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.FineCourseBean;
import cn.net.norsaza.utils.UIHelper;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;
import com.daldaro.common.image.ImageLoader;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class FineCourseAdapter extends CommonAdapter<FineCourseBean> implements FlexibleDividerDecoration.PaintProvider,
        HorizontalDividerItemDecoration.MarginProvider {
    private ItemClickListener itemClickListener;
    private Context context;

    public FineCourseAdapter(Context context, int layoutId, List<FineCourseBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, final FineCourseBean item, final int position) {
        holder.setText(R.id.tv_title, item.getCourseTitle());
        // getCourseAuth is dereferenced directly for both the author name and the company, so
        // every item needs an author object.
        holder.setText(R.id.tv_name, item.getCourseAuth().getAuthorName());
        holder.setText(R.id.tv_company,  item.getCourseAuth().getCompany());
        holder.setText(R.id.tv_series,  item.getSeriesTitle());
        holder.setText(R.id.tv_review_num,  item.getReviewNum());
        ImageView icon = (ImageView) holder.getView(R.id.iv_icon);
        ImageLoader.getInstance().displayImage(context, item.getVideoAttUrl(), icon);

        // The listener is called without a null check, so setOnItemClickListener must run before
        // any row can be tapped. The item and position captured at bind time are passed through
        // unchanged.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(item, position);
            }
        });

    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // A new Paint is built on each call with the library_bg color. Its stroke width is scaled
        // by AutoUtils from a base height of 2, so divider thickness follows the screen scaling.
        Paint paint = new Paint();
        paint.setColor(UIHelper.getColorCompat(context, R.color.library_bg));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(2));
        return paint;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Dividers are inset 30 on the left and, with a right margin of 0, run to the right edge.
        return 30;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(Object item, int position);
    }


}
