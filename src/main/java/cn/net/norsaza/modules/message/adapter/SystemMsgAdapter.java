/*
 * Binds system messages to swipeable item_message rows showing title, body, relative time and
 * unread dot, with the body's line limit chosen by opType. For opType "10", the first 【…】 segment
 * of the body becomes a tappable UrlSpan built from the message's refId. Each bind also sets a
 * whole-row click listener that passes the RecyclerView, row view and position to the adapter's
 * row click listener. Swipe delegates share openLayouts with closeOpenedLayouts, keeping at most
 * one row open.
 */
package cn.net.norsaza.modules.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;
import cn.net.norsaza.R;
import cn.net.norsaza.comm.widget.UrlSpan;
import cn.net.norsaza.modules.entity.SystemMsgBean;
import cn.net.norsaza.utils.DateUtils;
import com.daldaro.common.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息Adapter
 */

public class SystemMsgAdapter extends BGARecyclerViewAdapter<SystemMsgBean.DataListBean> {
    /**
     * Kept so the click handler can pass the list to the row click listener.
     */
    private RecyclerView recyclerView;
    private Context context;
    private ArrayList<SystemMsgBean.DataListBean> dataList;
    /**
     * Rows currently swiped open; each add follows a clear, so it holds at most one layout.
     */
    private List<BGASwipeItemLayout> openLayouts = new ArrayList<>();

    /**
     * The context comes first here and the RecyclerView second.
     */
    public SystemMsgAdapter(Context context, RecyclerView recyclerview,ArrayList<SystemMsgBean.DataListBean> dataList) {
        super(recyclerview, R.layout.item_message);
        this.recyclerView = recyclerview;
        this.context = context;
        this.dataList = dataList;
    }


    @Override
    protected void setItemChildListener(BGAViewHolderHelper holder) {
        BGASwipeItemLayout swipeItemLayout = (BGASwipeItemLayout) holder.getView(R.id.sil_item_bgaswipe_root);
        // 设置代理监听BGASwipeItemLayout打开关闭的变化
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                // Closes any other open row before tracking this one.
                closeOpenedLayouts();
                openLayouts.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                openLayouts.remove(swipeItemLayout);
            }

            // Closes other rows as soon as this one starts to open.
            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedLayouts();
            }
        });
        // Only the swipe delegate and scaling are set up here; the delete click is registered in
        // fillData instead.
        com.zhy.autolayout.utils.AutoUtils.autoSize(swipeItemLayout.getRootView());
    }

    @Override
    protected void fillData(final BGAViewHolderHelper holder, final int position, SystemMsgBean.DataListBean data) {
        // Scales the whole bound row with AutoLayout on every bind, on top of the scaling done
        // during listener setup.
        com.zhy.autolayout.utils.AutoUtils.autoSize(holder.getConvertView());
        //消息创建时间
        String createTime = DateUtils.relativeTime(data.getCreateTime());
        // Registered on each bind, so delete taps are reported through the item-child click
        // callback.
        holder.setItemChildClickListener(R.id.ll_delete);
        //消息名称
        holder.getTextView(R.id.tv_message_title).setText(data.getMessageName());
        //消息内容
        holder.getTextView(R.id.tv_msg_content).setText(data.getMessageBody());
        //消息创建时间
        holder.getTextView(R.id.tv_msg_time).setText(createTime);
        //是否已读 0 未读，1 已读
        if(data.getIsRead().equals("0")){
            // An isRead value other than "0" or "1" matches neither branch and leaves the dot's
            // visibility as it was.
            holder.getImageView(R.id.iv_item_remind_point).setVisibility(View.VISIBLE);
        }else if(data.getIsRead().equals("1")){
            holder.getImageView(R.id.iv_item_remind_point).setVisibility(View.GONE);
        }
        //根据消息类型设置内容最大行数
        if ("9".equals(data.getOpType()) || "11".equals(data.getOpType())||"12".equals(data.getOpType())|| "10".equals(data.getOpType())|| "7".equals(data.getOpType())|| "8".equals(data.getOpType())) {
            // opTypes "7" through "12" show up to 100 lines; any other type, for example "3", is
            // cut to 2 lines. iv_down is made invisible in both branches.
            holder.getTextView(R.id.tv_msg_content).setMaxLines(100);
            holder.getImageView(R.id.iv_down).setVisibility(View.INVISIBLE);
            Logger.d("MessageSystemAdapter", "setMaxLines(100)" + data.getOpType());
        } else {
              holder.getTextView(R.id.tv_msg_content).setMaxLines(2);
            holder.getImageView(R.id.iv_down).setVisibility(View.INVISIBLE);
            Logger.d("MessageSystemAdapter", "setMaxLines(2)" + data.getOpType());
        }
        //opType为10时，把【】括起的部分设为可点击的链接
        if ("10".equals(data.getOpType())) {
            // Example: in the body 请查看【课程A】详情, 【 is at index 3 and 】 at 7, so the span covers 3 to
            // 8 and includes both brackets. Only the first pair is used. A missing bracket (index
            // -1), or 】 before 【, leaves the text plain.
            String content = data.getMessageBody();
            int contentStart = content.indexOf("【");
            int contentEnd = content.indexOf("】");
            SpannableString sp = new SpannableString(content);
            if (contentStart >= 0 && contentEnd > contentStart) {
                sp.setSpan(new UrlSpan(context, data.getRefId()), contentStart,
                        contentEnd + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.getTextView(R.id.tv_msg_content).setText(sp);
            // LinkMovementMethod makes the TextView pass taps on to clickable spans; without it
            // the span would not react.
            holder.getTextView(R.id.tv_msg_content).setMovementMethod(LinkMovementMethod.getInstance());
            // Colour 0 is fully transparent, so a tapped link shows no highlight background.
            holder.getTextView(R.id.tv_msg_content).setHighlightColor(0);
        }
        //设置item系统消息监听
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at this bind and calls only a listener the host has
                // set.
                if (mOnRVItemClickListener != null) {
                    mOnRVItemClickListener.onRVItemClick(recyclerView, holder.getConvertView(), position);
                }
            }
        });
    }

    /**
     * Calls closeWithAnim() on every tracked layout, then clears the list.
     */
    public void closeOpenedLayouts() {
        for (BGASwipeItemLayout bgaSwipeItemLayout : openLayouts) {
            bgaSwipeItemLayout.closeWithAnim();
        }
        openLayouts.clear();
    }


}
