/*
 * Binds each discussion message to a swipeable item_discuss row: sender avatar, name, verification
 * badge, relative time, unread dot, the reply text, and a title line whose label and text depend
 * on the item type and on whether the message replies to a review. fillData sets every row state
 * again on each bind. That includes select mode, read from the hosting DiscussActivity, which
 * turns swipe-to-delete off and shows a selection marker. The swipe delegates set up in
 * setItemChildListener share the openLayouts list with closeOpenedLayouts, so at most one row
 * stays swiped open and the host can close it from outside.
 */
package cn.net.norsaza.modules.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;
import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.DiscussMsgBean;
import cn.net.norsaza.modules.message.activity.DiscussActivity;
import cn.net.norsaza.utils.DateUtils;
import com.daldaro.common.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息讨论Adapter
 */

public class DiscussMsgAdapter extends BGARecyclerViewAdapter<DiscussMsgBean.DataListBean> {
    private Context context;
    private ArrayList<DiscussMsgBean.DataListBean> dataList;
    /**
     * Non-null only when the context given to the constructor is a DiscussActivity; fillData asks
     * it for the current edit state.
     */
    private DiscussActivity activity =null;
    /**
     * Rows currently swiped open. Each add comes right after a clear, so the list never holds more
     * than one layout.
     */
    private List<BGASwipeItemLayout> openLayouts = new ArrayList<>();
    /**
     * Refreshed from the activity on each bind; when the context is not a DiscussActivity it is
     * never assigned and stays false.
     */
    private boolean inSelectMode;

    public DiscussMsgAdapter(RecyclerView recyclerview,Context context, ArrayList<DiscussMsgBean.DataListBean> dataList) {
        super(recyclerview, R.layout.item_discuss);
        this.context = context;
        this.dataList = dataList;
        if(context instanceof DiscussActivity){
            activity = (DiscussActivity) context;
        }
    }

    @Override
    protected void fillData(BGAViewHolderHelper holder, int position,DiscussMsgBean.DataListBean data) {

        BGASwipeItemLayout swipeItemLayout = (BGASwipeItemLayout) holder.getView(R.id.sil_item_bgaswipe_root);

        // The id is parsed only when it is non-empty, so null or "" leaves 0, which means a
        // top-level message; a non-numeric string makes Integer.valueOf throw
        // NumberFormatException.
        int itemreviewId = 0;//ItemReviewId 大于0表示回复评论 小于或等于0表示作为顶级评论
        if(!TextUtils.isEmpty(data.getItemReviewId())){
            itemreviewId = Integer.valueOf(data.getItemReviewId());
        }

        //消息内容
        String msgType = "";
        // Example: itemType "1" with itemReviewId "5" gives the label 课程讨论 and the review content;
        // with itemReviewId "" it gives 课程 and the item content. Any other itemType leaves the
        // label empty and does not set tv_titile_content.
        if("1".equals(data.getItemType())){
            if (itemreviewId>0) {
                msgType = "课程讨论";
                holder.setText(R.id.tv_titile_content, data.getItemReviewContent());
            } else {
                msgType = "课程";
                holder.setText(R.id.tv_titile_content, data.getItemContent());
            }
        }else if("2".equals(data.getItemType())){
            if (itemreviewId>0) {
                msgType = "习题讨论";
                holder.setText(R.id.tv_titile_content, data.getItemReviewContent());
            } else {
                msgType = "习题";
                holder.setText(R.id.tv_titile_content, data.getItemContent());

            }
        }

        //消息时间
        String createTime = DateUtils.relativeTime(data.getCreateTime());

        //发生用户头像
        ImageLoader.getInstance().loadAvatar(context,data.getCustomerLogoUrl(),holder.getImageView(R.id.iv_item_remind_header));
        //发送用户名称
        holder.setText(R.id.tv_item_remind_name,data.getCustomerName());
        //消息类型
        holder.setText(R.id.tv_msg_type,msgType);
        //消息内容
        holder.setText(R.id.tv_item_content,data.getReviewContent());
        //消息创建时间
        holder.setText(R.id.tv_msg_time,createTime);
        //是否已读 0 未读，1 已读
        if(data.getIsRead().equals("0")){
            // Shown only for "0". An isRead value other than "0" or "1" matches neither branch, so
            // the dot keeps whatever visibility it had.
            holder.getImageView(R.id.iv_item_remind_point).setVisibility(View.VISIBLE);
        }else if(data.getIsRead().equals("1")){
            holder.getImageView(R.id.iv_item_remind_point).setVisibility(View.GONE);
        }

        //设置用户认证图标 customerState 为1或2时显示
        if(data.getCustomerState().equals("1")|data.getCustomerState().equals("2")){
            // Both branches set visibility, so the badge state is always refreshed on bind:
            // visible for "1" or "2", gone for anything else.
            holder.getImageView(R.id.iv_v).setVisibility(View.VISIBLE);
        }else{
            holder.getImageView(R.id.iv_v).setVisibility(View.GONE);
        }
        if(activity!=null){
            inSelectMode = activity.isFullScreenEditMode();//是否是编辑状态
        }
        // Swiping is turned off in select mode so a horizontal drag cannot reveal the delete
        // action while rows are being picked; the same flag below decides whether the selection
        // marker shows.
        if(inSelectMode){
            swipeItemLayout.setSwipeAble(false);//关闭滑动删除功能
        }else {
            swipeItemLayout.setSwipeAble(true);//开启滑动删除功能
        }

        if(inSelectMode){
            //显示单选按钮
            holder.getView(R.id.rl_select).setVisibility(View.VISIBLE);
            // The marker only mirrors data.isSelect() at bind time, so changing a selection means
            // updating the bean and rebinding the row.
            if(data.isSelect()){
                holder.getImageView(R.id.iv_select).setImageResource(R.drawable.msg_select);
            }else{
                holder.getImageView(R.id.iv_select).setImageResource(R.drawable.msg_noselect);
            }
        }else{
            //隐藏单选按钮
            holder.getView(R.id.rl_select).setVisibility(View.GONE);
        }
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper holder) {
        BGASwipeItemLayout swipeItemLayout = (BGASwipeItemLayout) holder.getView(R.id.sil_item_bgaswipe_root);
        // 设置代理监听BGASwipeItemLayout打开关闭的变化
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                // Runs the other layouts' closeWithAnim() and empties the list before adding this
                // one, so only one row is tracked open at a time.
                closeOpenedLayouts();
                openLayouts.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                // Removing a layout that is not in the list has no effect, so a close event that
                // arrives after closeOpenedLayouts already cleared the list changes nothing.
                openLayouts.remove(swipeItemLayout);
            }

            // Closing the other rows as soon as a drag starts makes the previously open row slide
            // shut while this one is still moving, not only after it has fully opened.
            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedLayouts();
            }
        });
        // Applies AutoLayout's size scaling to the row's view tree as part of the listener setup.
        com.zhy.autolayout.utils.AutoUtils.autoSize(swipeItemLayout.getRootView());
        // Taps on these ids are reported through the adapter's item-child click callback, where
        // the receiver tells them apart by view id; only the delete area, avatar, name and the two
        // text views are registered.
        holder.setItemChildClickListener(R.id.ll_delete);//删除
        holder.setItemChildClickListener(R.id.iv_item_remind_header);//发布消息者头像
        holder.setItemChildClickListener(R.id.tv_item_remind_name);//发布消息者名称
        holder.setItemChildClickListener(R.id.tv_titile_content);//消息内容
        holder.setItemChildClickListener(R.id.tv_item_content);//评论内容

    }
    /**
     * Call closeWithAnim() on each tracked layout, then clear the list. Safe to call when the list
     * is empty.
     */
    public void closeOpenedLayouts() {
        for (BGASwipeItemLayout bgaSwipeItemLayout : openLayouts) {
            bgaSwipeItemLayout.closeWithAnim();
        }
        openLayouts.clear();
    }

}
