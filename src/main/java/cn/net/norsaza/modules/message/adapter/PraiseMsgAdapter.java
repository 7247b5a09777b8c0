/*
 * Binds like messages to swipeable item_praise rows: sender avatar and name, verification badge,
 * the liked content, relative time and unread dot. On each bind fillData takes select mode from
 * the hosting PraiseActivity. Select mode disables swipe-to-delete and shows a selection marker
 * that matches the bean's flag. The swipe delegates and closeOpenedLayouts share openLayouts, so
 * no more than one row stays open and the host can close it.
 */
package cn.net.norsaza.modules.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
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

public class PraiseMsgAdapter extends BGARecyclerViewAdapter<PraiseMsgBean.DataListBean> {
    private Context context;
    /**
     * Updated from the activity on each bind; if the context is not a PraiseActivity it is never
     * assigned and stays false.
     */
    private boolean inSelectMode;
    /**
     * Rows currently swiped open; each add follows a clear, so it never holds more than one
     * layout.
     */
    private List<BGASwipeItemLayout> openLayouts = new ArrayList<>();
    private ArrayList<PraiseMsgBean.DataListBean> dataList;
    /**
     * Set only when the constructor's context is a PraiseActivity.
     */
    private PraiseActivity activity =null;

    public PraiseMsgAdapter(RecyclerView recyclerview,Context context, ArrayList<PraiseMsgBean.DataListBean> dataList) {
        super(recyclerview, R.layout.item_praise);
        this.context = context;
        this.dataList = dataList;
        if(context instanceof PraiseActivity){
            activity = (PraiseActivity) context;
        }
    }

    @Override
    protected void fillData(BGAViewHolderHelper holder, int position,PraiseMsgBean.DataListBean data) {
        BGASwipeItemLayout swipeItemLayout = (BGASwipeItemLayout) holder.getView(R.id.sil_item_bgaswipe_root);
        //消息时间
        String createTime = DateUtils.relativeTime(data.getCreateTime());

        //发生用户头像
        ImageLoader.getInstance().loadAvatar(context,data.getCustomerLogoUrl(),holder.getImageView(R.id.iv_item_remind_header));
        //发送用户名称
        holder.setText(R.id.tv_item_remind_name,data.getCustomerName());
        //消息内容
        holder.setText(R.id.tv_item_content,data.getItemContent());
        //消息创建时间
        holder.setText(R.id.tv_msg_time,createTime);

        //设置用户认证图标 customerState 为1或2时显示
        if(data.getCustomerState().equals("1")|data.getCustomerState().equals("2")){
            // Both branches set visibility, so a recycled row never keeps the previous badge
            // state: shown for "1" or "2", gone otherwise.
            holder.getImageView(R.id.iv_v).setVisibility(View.VISIBLE);
        }else{
            holder.getImageView(R.id.iv_v).setVisibility(View.GONE);
        }

        if(activity!=null){
            // The boolean returned by PraiseActivity.setActionBarListeners() is what decides
            // select mode for this row.
            inSelectMode = activity.setActionBarListeners();//是否是编辑状态
        }
        // In select mode the swipe is locked so a drag cannot reveal delete while rows are being
        // picked.
        if(inSelectMode){
            swipeItemLayout.setSwipeAble(false);//关闭滑动删除功能
        }else {
            swipeItemLayout.setSwipeAble(true);//开启滑动删除功能
        }

        if(inSelectMode){
            //显示单选按钮
            holder.getView(R.id.rl_select).setVisibility(View.VISIBLE);
            // The marker mirrors data.isSelect() at bind time; changing a selection needs the bean
            // updated and the row rebound.
            if(data.isSelect()){
                holder.getImageView(R.id.iv_select).setImageResource(R.drawable.msg_select);
            }else{
                holder.getImageView(R.id.iv_select).setImageResource(R.drawable.msg_noselect);
            }
        }else{
            //隐藏单选按钮
            holder.getView(R.id.rl_select).setVisibility(View.GONE);
        }
        //设置未读标志
        if("0".equals(data.getIsRead())){
            // "0".equals means a null isRead matches neither branch. Like any value other than "0"
            // or "1", it leaves the dot's visibility unchanged.
            holder.getImageView(R.id.iv_item_remind_point).setVisibility(View.VISIBLE);
        }else if("1".equals(data.getIsRead())){
            holder.getImageView(R.id.iv_item_remind_point).setVisibility(View.GONE);
        }
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper holder) {
        BGASwipeItemLayout swipeItemLayout = (BGASwipeItemLayout) holder.getView(R.id.sil_item_bgaswipe_root);
        // 设置代理监听BGASwipeItemLayout打开关闭的变化
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedLayouts();
                openLayouts.add(swipeItemLayout);
            }

            // Removing an untracked layout has no effect, so a close after closeOpenedLayouts has
            // cleared the list changes nothing.
            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                openLayouts.remove(swipeItemLayout);
            }

            // Closes other rows when this one starts to open, before it finishes opening.
            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedLayouts();
            }
        });
        com.zhy.autolayout.utils.AutoUtils.autoSize(swipeItemLayout.getRootView());
        // Only the delete area and the avatar are registered, so taps on the name or content are
        // not reported through the item-child callback.
        holder.setItemChildClickListener(R.id.ll_delete);//删除
        holder.setItemChildClickListener(R.id.iv_item_remind_header);//发布消息者头像

    }
    /**
     * Calls closeWithAnim() on each tracked layout, then empties the list. An empty list is a no-op.
     */
    public void closeOpenedLayouts() {
        for (BGASwipeItemLayout bgaSwipeItemLayout : openLayouts) {
            bgaSwipeItemLayout.closeWithAnim();
        }
        openLayouts.clear();
    }
}
