package cn.net.norsaza.modules.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.f;
import cn.bingoogolapple.androidcommon.adapter.h;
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

public class DynamicMsgAdapter extends f<DynamicInfoBean.DataListBean> {
    private Context context;
    /**
     * At most one layout, because every add is preceded by a full clear.
     */
    private List<BGASwipeItemLayout> openLayouts = new ArrayList<>();

    public DynamicMsgAdapter(RecyclerView recyclerview,Context context) {
        super(recyclerview, R.layout.item_dynamic);
        this.context = context;
    }

    @Override
    protected void a(h holder, int position, DynamicInfoBean.DataListBean data) {

       //消息创建时间
        String createTime = DateUtils.relativeTime(data.getCreateTime());
        //消息名称
        holder.a(R.id.tv_title,data.getMessageName());
        // Only ever sets GONE and never sets VISIBLE again, so a recycled row hidden once stays
        // hidden even when the next item has a name.
        if(TextUtils.isEmpty(data.getMessageName())){
            holder.b(R.id.tv_content).setVisibility(View.GONE);
        }
        //消息内容
        holder.a(R.id.tv_content,data.getMessageAbstract());
        //创建时间
        holder.a(R.id.tv_time,createTime);
        //消息封面
        ImageLoader.getInstance().loadImage(context,data.getMessageCover(),holder.c(R.id.iv_content));

    }

    @Override
    public void a(h holder) {
        BGASwipeItemLayout swipeItemLayout = (BGASwipeItemLayout) holder.b(R.id.sil_item_bgaswipe_root);
        // 设置代理监听BGASwipeItemLayout打开关闭的变化
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.a_2() {
            @Override
            public void a(BGASwipeItemLayout swipeItemLayout) {
                // Acts on the previously tracked layout and clears the list before tracking this
                // one, keeping a single open row.
                closeOpenedLayouts();
                openLayouts.add(swipeItemLayout);
            }

            @Override
            public void b(BGASwipeItemLayout swipeItemLayout) {
                // Removes the layout so closeOpenedLayouts skips it.
                openLayouts.remove(swipeItemLayout);
            }

            @Override
            public void c(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedLayouts();
            }
        });
        com.zhy.autolayout.c.b.d(swipeItemLayout.getRootView());
        holder.a(R.id.ll_delete);//删除

    }
    /**
     * Calls a() on every tracked layout, then empties the list. With nothing tracked it does
     * nothing.
     */
    public void closeOpenedLayouts() {
        for (BGASwipeItemLayout bgaSwipeItemLayout : openLayouts) {
            bgaSwipeItemLayout.a();
        }
        openLayouts.clear();
    }
}
