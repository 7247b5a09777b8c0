/*
 * Binds feed messages to swipeable item_dynamic rows showing the message name, an optional
 * abstract, the relative creation time and a cover image, with a delete area under the swipe. This
 * adapter has no select mode and never calls setSwipeAble. The swipe delegates keep openLayouts to
 * at most one open row, which closeOpenedLayouts closes and clears on demand.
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
import cn.net.norsaza.modules.entity.rep.DynamicInfoBean;
import cn.net.norsaza.utils.DateUtils;
import com.daldaro.common.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态消息 Adapter
 */

public class DynamicMsgAdapter extends BGARecyclerViewAdapter<DynamicInfoBean.DataListBean> {
    private Context context;
    /**
     * Rows currently swiped open; every add follows a clear, so it holds at most one layout.
     */
    private List<BGASwipeItemLayout> openLayouts = new ArrayList<>();

    public DynamicMsgAdapter(RecyclerView recyclerview,Context context) {
        super(recyclerview, R.layout.item_dynamic);
        this.context = context;
    }

    /**
     * Title, abstract visibility and text, time and cover are all set on each bind, so a recycled
     * row carries nothing over from the item it showed before.
     */
    @Override
    protected void fillData(BGAViewHolderHelper holder, int position, DynamicInfoBean.DataListBean data) {

       //消息创建时间
        String createTime = DateUtils.relativeTime(data.getCreateTime());
        //消息名称
        holder.setText(R.id.tv_title,data.getMessageName());
        // Hides the content view when the abstract is empty and shows it again otherwise,
        // so a recycled row does not keep a stale visibility.
        if(TextUtils.isEmpty(data.getMessageAbstract())){
            holder.getView(R.id.tv_content).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
        }
        //消息内容
        holder.setText(R.id.tv_content,data.getMessageAbstract());
        //创建时间
        holder.setText(R.id.tv_time,createTime);
        //消息封面
        ImageLoader.getInstance().loadImage(context,data.getMessageCover(),holder.getImageView(R.id.iv_content));

    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper holder) {
        BGASwipeItemLayout swipeItemLayout = (BGASwipeItemLayout) holder.getView(R.id.sil_item_bgaswipe_root);
        // 设置代理监听BGASwipeItemLayout打开关闭的变化
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                // Closes any other open row before tracking this one, keeping a single row open.
                closeOpenedLayouts();
                openLayouts.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                // Removing an untracked layout has no effect.
                openLayouts.remove(swipeItemLayout);
            }

            // Closes other rows as soon as this one begins to open, not only once it is fully
            // open.
            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedLayouts();
            }
        });
        // Scales the row's view tree with AutoLayout as part of the listener setup.
        com.zhy.autolayout.utils.AutoUtils.autoSize(swipeItemLayout.getRootView());
        // Only the delete area is registered, so it is the one child whose taps come through the
        // item-child click callback.
        holder.setItemChildClickListener(R.id.ll_delete);//删除

    }
    /**
     * Calls closeWithAnim() on every tracked layout, then empties the list. With nothing tracked it
     * does nothing.
     */
    public void closeOpenedLayouts() {
        for (BGASwipeItemLayout bgaSwipeItemLayout : openLayouts) {
            bgaSwipeItemLayout.closeWithAnim();
        }
        openLayouts.clear();
    }
}
