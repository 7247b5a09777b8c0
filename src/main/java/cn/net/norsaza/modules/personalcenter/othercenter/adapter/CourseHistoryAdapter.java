/*
 * Shows a list of course history entries, filling each row's title, first author, sub-major tag,
 * review count and image. It also supplies the paint and side margins for a horizontal divider
 * decoration on the same list. Every entry maps to view type 1, which selects the
 * item_other_mainpage layout. The width scale is read once in the constructor and used in every
 * divider paint.
 */
package cn.net.norsaza.modules.personalcenter.othercenter.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.HistoryBase;
import cn.net.norsaza.utils.UIHelper;

import com.daldaro.adapter.MultiItemTypeSupport;
import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.MultiItemAdapter;
import com.daldaro.common.image.ImageLoader;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CourseHistoryAdapter extends MultiItemAdapter<HistoryBase> implements FlexibleDividerDecoration.PaintProvider, HorizontalDividerItemDecoration.MarginProvider {

    /**
     * The same list is handed to the base adapter, so both refer to one list.
     */
    private List<HistoryBase> historyList;
    /**
     * One design pixel expressed in screen pixels from AutoUtils, used as the divider stroke
     * width.
     */
    private final float scale;

    public CourseHistoryAdapter(Context mContext, List<HistoryBase> historyList) {
        super(mContext, historyList, new HistoryItemType());
        this.mContext = mContext;
        this.historyList = historyList;
        scale = AutoUtils.getPercentWidth1px();
    }

    @Override
    public void convert(ViewHolder holder, HistoryBase histroy, int pos) {
        holder.setText(R.id.tv_title, histroy.getCourseTitle());
        // Author name and hospital come from the first author; both are cleared when there is none.
        if (histroy.getCourseAuthorList() != null && !histroy.getCourseAuthorList().isEmpty()) {
            holder.setText(R.id.tv_identity_type, histroy.getCourseAuthorList().get(0).getAuthorName());
            holder.setText(R.id.tv_hospital, histroy.getCourseAuthorList().get(0).getCompany());
        } else {
            holder.setText(R.id.tv_identity_type, "");
            holder.setText(R.id.tv_hospital, "");
        }
        holder.setText(R.id.tv_tag, histroy.getSubMajorName());
        // Review count is written only when positive; with zero the field is left blank.
        if (histroy.getReviewNum() > 0) {
            holder.setText(R.id.tv_replynum, histroy.getReviewNum() + "");
        } else {
            holder.setText(R.id.tv_replynum, "");
        }
        // The row image comes from the entry's video attachment URL and loads into the iv_image
        // view.
        ImageLoader.getInstance().loadImage(mContext, histroy.getVideoAttUrl(), (ImageView) holder.getView(R.id.iv_image));
    }

    @Override
    public Paint dividerPaint(int i, RecyclerView recyclerView) {
        // A new Paint is built on each call. For example, with scale 2.0 the stroke is 1 * 2.0 = 2
        // pixels wide.
        Paint paint = new Paint();
        paint.setColor(UIHelper.getColorCompat(mContext, R.color.list_divider));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1 * scale);
        return paint;
    }

    @Override
    public int dividerLeftMargin(int i, RecyclerView recyclerView) {
        // Raw pixel margins, not multiplied by scale, unlike the stroke width.
        return 30;
    }

    @Override
    public int dividerRightMargin(int i, RecyclerView recyclerView) {
        return 30;
    }

    /**
     * Maps each entry to a view type, and each view type to the layout the adapter inflates.
     */
    public static class HistoryItemType implements MultiItemTypeSupport {

        @Override
        public int getItemViewType(int i, Object o) {
            return getViewType(i, (HistoryBase) o);
        }

        public int getViewType(int position, HistoryBase histroy) {
            // Returns 1 for every position and entry, so all rows share one layout.
            return 1;
        }

        @Override
        public int getLayoutId(int i) {
            // Type 1 gets the course row layout. Any other value falls through to the default
            // empty layout.
            switch (i) {
                case 1:
                    return R.layout.item_other_mainpage;
            }
            return R.layout.layout_default_empty;
        }
    }//其他人的个人主页
}
