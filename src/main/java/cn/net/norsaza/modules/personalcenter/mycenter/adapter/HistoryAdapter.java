/*
 * Renders a play-history list that mixes section headers and history entries, with
 * SectionHeaderProvider and ItemTypeProvider passed to MultiItemAdapter to pick each row's layout.
 * For entries, convert fills the title and sub-major, a remaining-time or finished label, and a
 * yellow or gray marker. Every row gets its header name as its content description. The adapter
 * also acts as paint and margin provider for a horizontal divider decoration, drawing a thin line
 * inset 30 from the left.
 */
package cn.net.norsaza.modules.personalcenter.mycenter.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.HistoryBase;
import cn.net.norsaza.modules.entity.MultiItemEntity;
import cn.net.norsaza.modules.personalcenter.mycenter.support.ItemTypeProvider;
import cn.net.norsaza.modules.personalcenter.mycenter.support.SectionHeaderProvider;
import cn.net.norsaza.utils.DateUtils;
import cn.net.norsaza.utils.UIHelper;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.MultiItemAdapter;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class HistoryAdapter extends MultiItemAdapter<MultiItemEntity> implements FlexibleDividerDecoration.PaintProvider, HorizontalDividerItemDecoration.MarginProvider {
    /**
     * The same list object handed to the base adapter, returned as-is by getItems.
     */
    private List<MultiItemEntity> items ;

    public HistoryAdapter(Context context, List<MultiItemEntity> items) {
        super(context, items, new SectionHeaderProvider(), new ItemTypeProvider());
        this.items=items;
    }


    @Override
    public void convert(ViewHolder holder, MultiItemEntity item, int position) {
        AutoUtils.auto(holder.getConvertView());
        Log.i("MyHistoryAdapter", item.getHeaderName() + holder.getItemViewType());
        // Set on every row, header rows included, before the entry-specific branch below.
        holder.getConvertView().setContentDescription(item.getHeaderName());
        // Rows whose view type is 100 get only the content description, even when their item is a
        // HistoryBase.
        if (item instanceof HistoryBase && holder.getItemViewType() != 100) {
            HistoryBase historyBase=(HistoryBase) item;
            holder.setText(R.id.tv_title,historyBase.getCourseTitle());
            holder.setText(R.id.tv_type,historyBase.getSubMajorName());
            String time;
            // isFinish 0 shows "还剩 " followed by the remaining time formatted by
            // DateUtils.formatSeconds. A value of 1 shows "已看完". Any other value leaves tv_time
            // unchanged, although the time is formatted either way.
            int one =historyBase.getIsFinish();
            time = DateUtils.formatSeconds(historyBase.getRemainTime());
            if(one==0){
                holder.setText(R.id.tv_time,"还剩 "+time);
            }else if(1==one){
                holder.setText(R.id.tv_time,"已看完");
            }
            String type=historyBase.getItemType();
            // itemType "0" gets the yellow marker and any other value gets the gray one. equals is
            // called on itemType, so it must not be null.
            if(type.equals("0")){
                holder.setImageResource(R.id.fold, R.drawable.main_history_yellow);
            }else{
                holder.setImageResource(R.id.fold, R.drawable.main_history_gray);
            }
        }
    }

    public List<MultiItemEntity> getItems(){
        return items;
    }

    @Override
    public Paint dividerPaint(int i, RecyclerView recyclerView) {
        // A new Paint is built on each call, using the reference background colour and
        // anti-aliasing.
        Paint paint = new Paint();
        paint.setColor(UIHelper.getColorCompat(mContext, R.color.activity_reference_bg));
        paint.setAntiAlias(true);
        // The value 2 is in the design's height units and is scaled to the screen by AutoUtils, so
        // the stroke width tracks screen height.
        paint.setStrokeWidth(AutoUtils.getPercentHeightSize(2));
        return paint;
    }

    @Override
    public int dividerLeftMargin(int i, RecyclerView recyclerView) {
        // Returns a raw 30 pixels, not scaled by AutoUtils, for every position. The right margin
        // below is 0, so dividers run to the right edge.
        return 30;
    }

    @Override
    public int dividerRightMargin(int i, RecyclerView recyclerView) {
        return 0;
    }
}
