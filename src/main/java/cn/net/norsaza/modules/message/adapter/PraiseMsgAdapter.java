package cn.net.norsaza.modules.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.f;
import cn.bingoogolapple.androidcommon.adapter.h;
import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;
import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.PraiseMsgBean;
import cn.net.norsaza.modules.message.activity.PraiseActivity;
import cn.net.norsaza.utils.DateUtils;
import com.daldaro.common.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 赞消息Adapter
 */

public class PraiseMsgAdapter extends f<PraiseMsgBean.DataListBean> {
    private Context context;
    /**
     * Kept from the last bind. It stays false when the context is not a PraiseActivity.
     */
    private boolean inSelectMode;
    private List<BGASwipeItemLayout> openLayouts = new ArrayList<>();
    private ArrayList<PraiseMsgBean.DataListBean> dataList;
    private PraiseActivity activity =null;

    public PraiseMsgAdapter(RecyclerView recyclerview,Context context, ArrayList<PraiseMsgBean.DataListBean> dataList) {
        super(recyclerview, R.layout.item_praise);
        this.context = context;
        this.dataList = dataList;
        // The edit state can only be queried when the context is a PraiseActivity.
        if(context instanceof PraiseActivity){
            activity = (PraiseActivity) context;
        }
    }

    @Override
    protected void a(h holder, int position,PraiseMsgBean.DataListBean data) {
        BGASwipeItemLayout swipeItemLayout = (BGASwipeItemLayout) holder.b(R.id.sil_item_bgaswipe_root);
        //消息时间
        String createTime = DateUtils.relativeTime(data.getCreateTime());

        //发生用户头像
        ImageLoader.getInstance().loadAvatar(context,data.getCustomerLogoUrl(),holder.c(R.id.iv_item_remind_header));
        //发送用户名称
        holder.a(R.id.tv_item_remind_name,data.getCustomerName());
        //消息内容
        holder.a(R.id.tv_item_content,data.getItemContent());
        //消息创建时间
        holder.a(R.id.tv_msg_time,createTime);

        //设置用户认证图标 customerState 为1或2时显示
        if(data.getCustomerState().equals("1")|data.getCustomerState().equals("2")){
            holder.c(R.id.iv_v).setVisibility(View.VISIBLE);
        }else{
            holder.c(R.id.iv_v).setVisibility(View.GONE);
        }

        if(activity!=null){
            // Checked on each bind, so a full refresh picks up a change in edit mode.
            inSelectMode = activity.setActionBarListeners();//是否是编辑状态
        }
        // The delete swipe is disabled while rows are being selected.
        if(inSelectMode){
            swipeItemLayout.setSwipeAble(false);//关闭滑动删除功能
        }else {
            swipeItemLayout.setSwipeAble(true);//开启滑动删除功能
        }

        if(inSelectMode){
            //显示单选按钮
            holder.b(R.id.rl_select).setVisibility(View.VISIBLE);
            if(data.isSelect()){
                holder.c(R.id.iv_select).setImageResource(R.drawable.msg_select);
            }else{
                holder.c(R.id.iv_select).setImageResource(R.drawable.msg_noselect);
            }
        }else{
            //隐藏单选按钮
            holder.b(R.id.rl_select).setVisibility(View.GONE);
        }
        //设置未读标志
        if("0".equals(data.getIsRead())){
            holder.c(R.id.iv_item_remind_point).setVisibility(View.VISIBLE);
        }else if("1".equals(data.getIsRead())){
            holder.c(R.id.iv_item_remind_point).setVisibility(View.GONE);
        }
    }

    @Override
    public void a(h holder) {
        BGASwipeItemLayout swipeItemLayout = (BGASwipeItemLayout) holder.b(R.id.sil_item_bgaswipe_root);
        // 设置代理监听BGASwipeItemLayout打开关闭的变化
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.a_2() {
            @Override
            public void a(BGASwipeItemLayout swipeItemLayout) {
                // Clears the list of earlier tracked layouts before adding this one, so one row at
                // most is tracked.
                closeOpenedLayouts();
                openLayouts.add(swipeItemLayout);
            }

            @Override
            public void b(BGASwipeItemLayout swipeItemLayout) {
                // Untracks the layout so closeOpenedLayouts skips it.
                openLayouts.remove(swipeItemLayout);
            }

            @Override
            public void c(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedLayouts();
            }
        });
        com.zhy.autolayout.c.b.d(swipeItemLayout.getRootView());
        // Registered once when the view is created.
        holder.a(R.id.ll_delete);//删除
        holder.a(R.id.iv_item_remind_header);//发布消息者头像

    }
    /**
     * Calls a() on each tracked layout, then empties the list. An empty list is a no-op.
     */
    public void closeOpenedLayouts() {
        for (BGASwipeItemLayout bgaSwipeItemLayout : openLayouts) {
            bgaSwipeItemLayout.a();
        }
        openLayouts.clear();
    }
}
