/*
 * Renders one search result row as either a person card or a resource card, chosen by the item's
 * type. Both cards live in the same row layout, so each bind shows one root and hides the other.
 * For resource items a string typeId picks which sub-views appear: play time, a document label, a
 * topic marker, or a time range with a location. Picture fields may hold several addresses joined
 * by '|', and only the first one is shown.
 */
package cn.net.norsaza.modules.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.WeiSearchListDataAll;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;
import com.daldaro.common.image.ImageLoader;

import java.util.List;

/**
 * Rows are bound by the base CommonAdapter, which calls convert for each visible position and
 * reuses row views as the list scrolls.
 */
public class SearchWeiyiAdapter2 extends CommonAdapter<WeiSearchListDataAll> {

    /**
     * This is the same list handed to the base adapter. convert reads rows from it by position, so
     * it has to stay in step with the list the adapter counts.
     */
    private List<WeiSearchListDataAll> items;

    public SearchWeiyiAdapter2(Context context, int layoutId, List<WeiSearchListDataAll> data) {
        super(context, layoutId, data);
        items = data;
    }

    @Override
    public void convert(ViewHolder holder, WeiSearchListDataAll o, int position) {
        // Applies the autolayout library's size adaptation to the row view before any content is
        // set on it.
        com.zhy.autolayout.utils.AutoUtils.autoSize(holder.getConvertView());
        // The item is taken from items at position, so position must be a valid index into the
        // constructor's list.
        WeiSearchListDataAll weiSearchListDataAll = items.get(position);
        int type = weiSearchListDataAll.getType();
        // Row views are recycled, so both roots are set on every bind; otherwise a person card
        // could keep a resource root left visible by an earlier item.
        if (type == WeiSearchListDataAll.TYPE_CUSTOMER) {
            holder.getView(R.id.rl_search_weiyi_doctor_root).setVisibility(View.VISIBLE);
            holder.getView(R.id.rl_search_weiyi_resource_root).setVisibility(View.GONE);
            ((TextView)holder.getView(R.id.tv_search_weiyi_doctor_name)).setText(weiSearchListDataAll.getWeiCustomerListData().getCustomer_auth().getLastName()+weiSearchListDataAll.getWeiCustomerListData().getCustomer_auth().getFirstName());
            ((TextView)holder.getView(R.id.tv_search_weiyi_doctor_company)).setText(weiSearchListDataAll.getWeiCustomerListData().getCustomer_auth().getCompany());
            // The logo field can hold several addresses split by a literal '|' (escaped because
            // split takes a regex). For example "a.png|b.png" yields "a.png". A null value stays
            // null and is passed on to displayAvatar as is.
            String picUrl = weiSearchListDataAll.getWeiCustomerListData().getCustomer_att().getLogoUrl();
            String[] picUrlss = null;
            if (picUrl != null) {
                picUrlss = picUrl.split("\\|");
            }
            if (picUrlss != null && picUrl.length() > 0) {
                picUrl = picUrlss[0];
            }
            // Loads the chosen address into the person image through the shared ImageLoader
            // singleton.
            ImageLoader.getInstance().displayAvatar(mContext,picUrl,(ImageView)holder.getView(R.id.iv_search_weiyi_doctor_img));
        } else if (type == WeiSearchListDataAll.TYPE_RESOURCE) {
            holder.getView(R.id.rl_search_weiyi_doctor_root).setVisibility(View.GONE);
            holder.getView(R.id.rl_search_weiyi_resource_root).setVisibility(View.VISIBLE);
            ((TextView)holder.getView(R.id.tv_search_weiyi_resource_title)).setText(weiSearchListDataAll.getWeiyiResourceDataBean().getResourceName());
            // typeId picks the sub-view set below. A value that matches no case changes none of
            // them, so they keep whatever visibility the recycled row had from its previous item.
            String typeId = weiSearchListDataAll.getWeiyiResourceDataBean().getTypeId();
            String picUrl = weiSearchListDataAll.getWeiyiResourceDataBean().getPicUrl();
            // Trimmed here once; each case below passes this first address to the image loader.
            if (picUrl != null) {
                picUrl = getFirstUrl(picUrl);
            }
            // The name and comment row is shown by default for every resource, and only case "3"
            // hides it again.
            holder.getView(R.id.ll_pdf_name_commend).setVisibility(View.VISIBLE);
            switch (typeId) {
                // Shows the start marker, the play time, the author name and the browse count, and
                // hides the document label.
                case "1":
                    setSourceStartVisible(holder, true);
                    // The picture area depends on the raw field being non-null and non-empty,
                    // while the image itself is loaded from the trimmed first address.
                    if (weiSearchListDataAll.getWeiyiResourceDataBean().getPicUrl() != null && ! weiSearchListDataAll.getWeiyiResourceDataBean().getPicUrl().equals("")) {
                        holder.getView(R.id.rl_weiyi_search_img).setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(mContext,picUrl,(ImageView)holder.getView(R.id.iv_search_weiyi_source_ic));
                    }else{
                        holder.getView(R.id.rl_weiyi_search_img).setVisibility(View.GONE);
                    }
                    ImageLoader.getInstance().displayImage(mContext,picUrl,(ImageView)holder.getView(R.id.iv_search_weiyi_source_ic));
                    ((TextView)holder.getView(R.id.tv_search_weiyi_time)).setText(weiSearchListDataAll.getWeiyiResourceDataBean().getPlayTime());
                    holder.getView(R.id.tv_search_weiyi_pdf).setVisibility(View.GONE);
                    ((TextView)holder.getView(R.id.iv_search_weiyi_usernaem)).setText(weiSearchListDataAll.getWeiyiResourceDataBean().getCustomerName());
                    ((TextView)holder.getView(R.id.tv_weiyi_search_browser_num)).setText(weiSearchListDataAll.getWeiyiResourceDataBean().getBrowseNum());
                    setTopicVisible(holder, false);
                    setTimePositionVisible(holder, false);
                    break;
                // Same layout as case "1", except there is no start marker or play time and the
                // document label is shown.
                case "2":
                    setSourceStartVisible(holder, false);
                    if (weiSearchListDataAll.getWeiyiResourceDataBean().getPicUrl() != null && ! weiSearchListDataAll.getWeiyiResourceDataBean().getPicUrl().equals("")) {
                        holder.getView(R.id.rl_weiyi_search_img).setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(mContext,picUrl,(ImageView)holder.getView(R.id.iv_search_weiyi_source_ic));
                    }else{
                        holder.getView(R.id.rl_weiyi_search_img).setVisibility(View.GONE);
                    }
                    holder.getView(R.id.tv_search_weiyi_pdf).setVisibility(View.VISIBLE);
                    ((TextView)holder.getView(R.id.iv_search_weiyi_usernaem)).setText(weiSearchListDataAll.getWeiyiResourceDataBean().getCustomerName());
                    ((TextView)holder.getView(R.id.tv_weiyi_search_browser_num)).setText(weiSearchListDataAll.getWeiyiResourceDataBean().getBrowseNum());
                    setTopicVisible(holder,false);
                    setTimePositionVisible(holder,false);
                    break;
                // Hides the name and comment row and shows the time-and-place block instead. Start
                // and end are joined with "-", so "9:00" and "10:00" become "9:00-10:00".
                case "3":
                    setSourceStartVisible(holder, false);
                    if (weiSearchListDataAll.getWeiyiResourceDataBean().getPicUrl() != null && ! weiSearchListDataAll.getWeiyiResourceDataBean().getPicUrl().equals("")) {
                        holder.getView(R.id.rl_weiyi_search_img).setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(mContext,picUrl,(ImageView)holder.getView(R.id.iv_search_weiyi_source_ic));
                    }else{
                        holder.getView(R.id.rl_weiyi_search_img).setVisibility(View.GONE);
                    }
                    setTopicVisible(holder,false);
                    holder.getView(R.id.ll_pdf_name_commend).setVisibility(View.GONE);
                    setTimePositionVisible(holder,true);
                    ((TextView)holder.getView(R.id.tv_resouce_meeting_time)).setText(weiSearchListDataAll.getWeiyiResourceDataBean().getStartTime()+"-"+weiSearchListDataAll.getWeiyiResourceDataBean().getEndTime() );
                    ((TextView)holder.getView(R.id.tv_resouce_meeting_pos)).setText(weiSearchListDataAll.getWeiyiResourceDataBean().getConLocation() );
                    break;
                // Shows the topic marker and hides the picture area whatever picUrl holds. The
                // start marker is not touched here.
                case "4":
                    holder.getView(R.id.tv_search_weiyi_pdf).setVisibility(View.GONE);
                    ((TextView)holder.getView(R.id.iv_search_weiyi_usernaem)).setText(weiSearchListDataAll.getWeiyiResourceDataBean().getCustomerName());
                    ((TextView)holder.getView(R.id.tv_weiyi_search_browser_num)).setText(weiSearchListDataAll.getWeiyiResourceDataBean().getBrowseNum());
                    setTopicVisible(holder,true);
                    setImageVisible(holder,false);
                    setTimePositionVisible(holder,false);
                    break;
                // Like case "2", but the document label is hidden.
                case "7":
                    setSourceStartVisible(holder, false);
                    if (weiSearchListDataAll.getWeiyiResourceDataBean().getPicUrl() != null && ! weiSearchListDataAll.getWeiyiResourceDataBean().getPicUrl().equals("")) {
                        holder.getView(R.id.rl_weiyi_search_img).setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(mContext,picUrl,(ImageView)holder.getView(R.id.iv_search_weiyi_source_ic));
                    }else{
                        holder.getView(R.id.rl_weiyi_search_img).setVisibility(View.GONE);
                    }
                    holder.getView(R.id.tv_search_weiyi_pdf).setVisibility(View.GONE);
                    ((TextView)holder.getView(R.id.iv_search_weiyi_usernaem)).setText(weiSearchListDataAll.getWeiyiResourceDataBean().getCustomerName());
                    ((TextView)holder.getView(R.id.tv_weiyi_search_browser_num)).setText(weiSearchListDataAll.getWeiyiResourceDataBean().getBrowseNum());
                    setTimePositionVisible(holder, false);
                    setTopicVisible(holder, false);
                    break;
            }
        }
    }

    /**
     * Each visibility helper maps true to VISIBLE and false to GONE, so a hidden view gives up its
     * layout space.
     */
    private void setImageVisible(ViewHolder holder,boolean visiable){
        holder.getView(R.id.rl_weiyi_search_img).setVisibility(visiable?View.VISIBLE:View.GONE);
    }

    private void setSourceStartVisible(ViewHolder holder,boolean visiable){
        holder.getView(R.id.iv_search_weiyi_source_start).setVisibility(visiable?View.VISIBLE:View.GONE);
    }

    private void setTimePositionVisible(ViewHolder holder,boolean visible){
        holder.getView(R.id.ll_search_yiwei_time_position).setVisibility(visible?View.VISIBLE:View.GONE);
    }

    private void setTopicVisible(ViewHolder holder,boolean visiable){
        holder.getView(R.id.iv_search_weiyi_topic).setVisibility(visiable?View.VISIBLE:View.GONE);
    }

    // 多个地址以 | 分隔，取第一个
    private String getFirstUrl(String picUrl){
        // Splits on '|' and returns the first part, so "x.jpg|y.jpg" gives "x.jpg". A null input
        // is returned unchanged.
        if (picUrl != null) {
            String[] picUrlss = picUrl.split("\\|");
            if (picUrlss != null && picUrl.length() > 0) {
               return picUrlss[0];
            }
        }
        return picUrl;
    }
}
