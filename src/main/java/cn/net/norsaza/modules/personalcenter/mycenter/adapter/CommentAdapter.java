/*
 * Lists the user's own comments in swipeable rows. Each row shows an avatar, name, short relative
 * time and text, plus a type label and title chosen from the review type and whether the comment
 * is a reply. Taps on the delete area, title, content block, avatar and name are registered as
 * item child clicks, so the item child listener set on this adapter decides what each tap does.
 * Open swipe rows are tracked, and every other open row is closed when a new one starts or
 * finishes opening.
 */
package cn.net.norsaza.modules.personalcenter.mycenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;
import cn.net.norsaza.R;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.modules.entity.CommentBean;
import cn.net.norsaza.utils.DataConverter;
import cn.net.norsaza.utils.DateUtils;
import cn.net.norsaza.utils.StringUtils;

import com.daldaro.common.image.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BGARecyclerViewAdapter<CommentBean> {

    /**
     * Rows reported open by their swipe delegate. After an Opened callback this list holds at most
     * the one row that just opened.
     */
    private List<BGASwipeItemLayout> openLayouts = new ArrayList<>();
    private RecyclerView recyclerView;

    public CommentAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_mycenter_comments);
        this.recyclerView = recyclerView;
    }

    /**
     * Keeps the given list reference and rebinds every visible row with a full refresh.
     */
    public void updateData(List<CommentBean> items) {
        this.mDatas = items;
        notifyDataSetChanged();
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper holder) {
        BGASwipeItemLayout swipeItemLayout = holder.getView(R.id.sil_item_bgaswipe_root);
        AutoUtils.autoSize(swipeItemLayout.getRootView());
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedItems();
                openLayouts.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                openLayouts.remove(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedItems();
            }
        });
        // Only the five ids registered here produce item child click callbacks. Taps on other
        // views in the row do not reach the adapter's item child listener.
        holder.setItemChildClickListener(R.id.ll_delete);

        holder.setItemChildClickListener(R.id.tv_title);
        holder.setItemChildClickListener(R.id.rl_comment_content);
        holder.setItemChildClickListener(R.id.iv_head);
        holder.setItemChildClickListener(R.id.tv_name);
    }

    /**
     * 关闭已打开的item
     */
    public void closeOpenedItems() {
        for (BGASwipeItemLayout swipeItemLayout : openLayouts) {
            swipeItemLayout.closeWithAnim();
        }
        openLayouts.clear();
    }


    @Override
    protected void fillData(BGAViewHolderHelper holder, final int position, final CommentBean model) {
        AutoUtils.autoSize(holder.getConvertView());
        String imageUri = model.getCustomerLogoUrl();
        // Uses the avatar-specific loader for iv_head, while the cover image in the course adapter
        // goes through displayImage.
        ImageLoader.getInstance().displayAvatar(mContext, imageUri, holder.getImageView(R.id.iv_head));
        final String type=model.getReviewType();
        final String parentId=model.getParentId();
        String refBelongId=model.getRefBelongId();
        ImageView imageView = holder.getImageView(R.id.iv_logo);
        // The online check is the same for every row, so iv_logo is either shown on all rows or
        // hidden on all rows at bind time.
        if (UserControl.getInstance().isOnline()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_name, model.getCustomerName());
        // When createTime is not valid, tv_time is not set, so a recycled row keeps the time from
        // its previous bind.
        if (StringUtils.isValid(model.getCreateTime())) {
            holder.setText(R.id.tv_time, DateUtils.relativeTimeShort(model.getCreateTime()));
        }
        holder.setText(R.id.tv_content,model.getReviewContent());
        // Example of how the label is chosen. Type "1" with parentId "12" shows "课程讨论" and the
        // parent review. Type "1" with parentId "0" and an empty refBelongId shows "课程" and
        // refName. Any type other than "1" or "2" leaves tv_type and tv_title as they were.
        if ("1".equals(type)) {
            if (!"0".equals(parentId)) {
                holder.setText(R.id.tv_type,"课程讨论");
                holder.setText(R.id.tv_title,model.getParentReviewContent());
            } else{
                // A top-level type-1 review is still labelled as a discussion with parent content
                // when refBelongId is non-empty. length() is called on it, so it must not be null
                // here.
                if(refBelongId.length()>0) {
                    holder.setText(R.id.tv_type, "课程讨论");
                    holder.setText(R.id.tv_title, model.getParentReviewContent());
                } else {
                    holder.setText(R.id.tv_type, "课程");
                    holder.setText(R.id.tv_title, model.getRefName());
                }
            }
        }else if ("2".equals(type)) {
            if (!"0".equals(parentId)) {
                holder.setText(R.id.tv_type,"习题讨论");
                holder.setText(R.id.tv_title,model.getParentReviewContent());
            } else {
                holder.setText(R.id.tv_type,"习题");
                // HTML refName text is flattened to plain text and the newlines that block tags
                // produce are removed, so "<p>a</p><p>b</p>" shows as "ab" on one line.
                if(DataConverter.containsHtml(model.getRefName())){
                    holder.setText(R.id.tv_title, Html.fromHtml(model.getRefName()).toString().replaceAll("\n", ""));
                }else{
                    holder.setText(R.id.tv_title,model.getRefName());
                }
            }
        }
    }
}
