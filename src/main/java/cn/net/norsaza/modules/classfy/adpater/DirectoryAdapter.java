/*
 * Shows course nodes as a vertical timeline with a circle and connector lines per row. passedNodes
 * is rebuilt from the data by the constructor and by updateData, and convert uses its size to pick
 * the row whose lower line ends the passed stretch. Tapping a finished row posts a sticky
 * CourseNodeTime event once clicks are enabled; the class also supplies the divider paint and zero
 * margins.
 */
package cn.net.norsaza.modules.classfy.adpater;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.classfy.event.CourseNodeTime;
import cn.net.norsaza.modules.entity.CourseNodeListBean;
import cn.net.norsaza.utils.DateUtils;
import cn.net.norsaza.utils.UIHelper;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录Adpater
 */

public class DirectoryAdapter extends CommonAdapter<CourseNodeListBean> implements FlexibleDividerDecoration.PaintProvider,
        HorizontalDividerItemDecoration.MarginProvider {

    /**
     * Defaults to false, so row taps post nothing until setClickEnabled(true) is called.
     */
    private boolean clickEnabled;
    /**
     * Holds the finished-and-passed nodes in list order; it is cleared and refilled in place, not
     * replaced.
     */
    private List<CourseNodeListBean> passedNodes = new ArrayList<>();

    public DirectoryAdapter(Context context, int layoutId, List<CourseNodeListBean> datas) {
        super(context, layoutId, datas);
        filterPassedNodes();
    }

    @Override
    public void convert(ViewHolder viewHolder, final CourseNodeListBean item, final int position) {
        com.zhy.autolayout.utils.AutoUtils.auto(viewHolder.getConvertView());
        // Holders are kept out of the recycled pool, so a holder is not handed to another node;
        // the styling branches below, which have no else, rely on this.
        viewHolder.setIsRecyclable(false);
        View conView = viewHolder.getConvertView();
        ImageView iv_time_circle = (ImageView) viewHolder.getView(R.id.iv_time_circle);
        LinearLayout rootView = (LinearLayout) viewHolder.getView(R.id.root_view);
        View topView = viewHolder.getView(R.id.v_1);
        View bottomView = viewHolder.getView(R.id.v_2);
        TextView titleTv = (TextView) viewHolder.getView(R.id.tv_title);
        viewHolder.setText(R.id.tv_time, DateUtils.formatSecondsCompact((int) item.getCourseNodeTime()));
        viewHolder.setText(R.id.tv_title, item.getCourseNodeName());
        if (position % 2 == 0) {
            conView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));
        } else {
            conView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.speical_practice_counts_fb));
        }
        if (item.isPass()) {
            iv_time_circle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.time_orange_circle));
            topView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_orange));
            bottomView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_orange));
        }

        //完成的话标题黑色
        if (item.isFinish())
            titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_black_default));

        //最后一个已完成且通过的节点的bottomView颜色
        if (position == passedNodes.size() - 1) {
            // This compares a row position to a count, so it marks the right row when the passed
            // nodes lead the list. With five nodes of which the first three passed, the size is 3
            // and row 2 gets this color. With none passed, size-1 is -1 and no row matches.
            bottomView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_comm_line4));
        }

        // Hiding the first row's upper line and the last row's lower line keeps the timeline from
        // running past its ends.
        if (position == 0)
            topView.setVisibility(View.INVISIBLE);

        Log.i("CourseDirectoryAdapter", "position=" + position + " mDatas.size()-1=" + (mDatas.size() - 1));
        if (position == mDatas.size() - 1)
            bottomView.setVisibility(View.INVISIBLE);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the enable flag and the node's finished state are read at tap time, not at
                // bind time. postSticky keeps the event, so a sticky subscriber that registers
                // later still receives it.
                if (clickEnabled && item.isFinish()) {
                    //发送节点时间事件
                    EventBus.getDefault().postSticky(new CourseNodeTime(item.getCourseNodeTime()));
                }
            }
        });
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint();
        paint.setColor(UIHelper.getColorCompat(mContext, R.color.window_background));
        paint.setAntiAlias(true);
        // Divider thickness is 10 units scaled by AutoUtils to the screen height, and a new Paint
        // is built for each call.
        paint.setStrokeWidth(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(10));
        return paint;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }


    /**
     * The data must be replaced before filtering, because filterPassedNodes reads mDatas.
     */
    public void updateData(List<CourseNodeListBean> datas) {
        setDatas(datas);
        filterPassedNodes();
    }

    private void filterPassedNodes() {
        passedNodes.clear();
        for (CourseNodeListBean item : mDatas) {
            if (item.isFinish() && item.isPass()) {
                passedNodes.add(item);
            }
        }
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }
}
