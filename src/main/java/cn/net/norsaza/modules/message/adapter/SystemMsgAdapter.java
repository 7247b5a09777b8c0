package cn.net.norsaza.modules.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.f;
import cn.bingoogolapple.androidcommon.adapter.h;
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

public class SystemMsgAdapter extends f<SystemMsgBean.DataListBean> {
    /**
     * Kept so the click handler can pass the list to the listener g.
     */
    private RecyclerView recyclerView;
    private Context context;
    private ArrayList<SystemMsgBean.DataListBean> dataList;
    private List<BGASwipeItemLayout> openLayouts = new ArrayList<>();

    public SystemMsgAdapter(Context context, RecyclerView recyclerview,ArrayList<SystemMsgBean.DataListBean> dataList) {
        super(recyclerview, R.layout.item_message);
        this.recyclerView = recyclerview;
        this.context = context;
        this.dataList = dataList;
    }


    @Override
    protected void a(h holder) {
        BGASwipeItemLayout swipeItemLayout = (BGASwipeItemLayout) holder.b(R.id.sil_item_bgaswipe_root);
        // 设置代理监听BGASwipeItemLayout打开关闭的变化
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.a_2() {
            @Override
            public void a(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedLayouts();
                openLayouts.add(swipeItemLayout);
            }

            @Override
            public void b(BGASwipeItemLayout swipeItemLayout) {
                openLayouts.remove(swipeItemLayout);
            }

            @Override
            public void c(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedLayouts();
            }
        });
        // Called once per created item view.
        com.zhy.autolayout.c.b.d(swipeItemLayout.getRootView());
    }

    @Override
    protected void a(final h holder, final int position, SystemMsgBean.DataListBean data) {
        // Also called on every bind, on the row view itself.
        com.zhy.autolayout.c.b.d(holder.b());
        //消息创建时间
        String createTime = DateUtils.relativeTime(data.getCreateTime());
        // Registered on every bind rather than once at view creation, as the other adapters do.
        holder.a(R.id.ll_delete);
        //消息名称
        holder.d(R.id.tv_message_title).setText(data.getMessageName());
        //消息内容
        holder.d(R.id.tv_msg_content).setText(data.getMessageBody());
        //消息创建时间
        holder.d(R.id.tv_msg_time).setText(createTime);
        //是否已读 0 未读，1 已读
        if(data.getIsRead().equals("0")){
            holder.c(R.id.iv_item_remind_point).setVisibility(View.VISIBLE);
        }else if(data.getIsRead().equals("1")){
            holder.c(R.id.iv_item_remind_point).setVisibility(View.GONE);
        }
        //根据消息类型设置内容最大行数
        if ("9".equals(data.getOpType()) || "11".equals(data.getOpType())||"12".equals(data.getOpType())|| "10".equals(data.getOpType())|| "7".equals(data.getOpType())|| "8".equals(data.getOpType())) {
            holder.d(R.id.tv_msg_content).setMaxLines(100);
            holder.c(R.id.iv_down).setVisibility(View.INVISIBLE);
            Logger.d("MessageSystemAdapter", "setMaxLines(100)" + data.getOpType());
        } else {
              holder.d(R.id.tv_msg_content).setMaxLines(2);
            holder.c(R.id.iv_down).setVisibility(View.INVISIBLE);
            Logger.d("MessageSystemAdapter", "setMaxLines(2)" + data.getOpType());
        }
        //opType为10时，把【】括起的部分设为可点击的链接
        if ("10".equals(data.getOpType())) {
            // Only the span from the first 【 through the first 】 is linked. The +1 takes in the
            // closing bracket, so for "ab【cd】" the span covers indices 2 to 6.
            String content = data.getMessageBody();
            int contentStart = content.indexOf("【");
            int contentEnd = content.indexOf("】");
            SpannableString sp = new SpannableString(content);
            sp.setSpan(new UrlSpan(context, data.getRefId()), contentStart,
                    contentEnd + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.d(R.id.tv_msg_content).setText(sp);
            holder.d(R.id.tv_msg_content).setMovementMethod(LinkMovementMethod.getInstance());
            // A highlight colour of 0 is fully transparent, so no colour flash shows when the link
            // is tapped.
            holder.d(R.id.tv_msg_content).setHighlightColor(0);
        }
        //设置item系统消息监听
        holder.b().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (g != null) {
                    g.a(recyclerView, holder.b(), position);
                }
            }
        });
    }

    /**
     * Calls a() on every tracked layout, then clears the list.
     */
    public void closeOpenedLayouts() {
        for (BGASwipeItemLayout bgaSwipeItemLayout : openLayouts) {
            bgaSwipeItemLayout.a();
        }
        openLayouts.clear();
    }


}
