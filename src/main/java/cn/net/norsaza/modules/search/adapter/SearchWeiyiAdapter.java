/*
 * Binds WeiSearchListDataAll items into one inflated row layout. onCreateViewHolder and
 * onBindViewHolder pass their work to the public onCreateViewHolders and bindHolders. bindHolders
 * tags each row view with its item, and the adapter itself acts as every row's click handler.
 * onClick reads that tag and passes it to the listener.
 */
package cn.net.norsaza.modules.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.WeiSearchListDataAll;

import com.daldaro.common.image.ImageLoader;

import java.util.List;

/**
 * Shows mixed search results, either a person or a resource, in one row layout by switching which
 * root is visible. Nothing assigns itemClickListener, so taps report nothing; SearchActivity lists
 * these results with SearchWeiyiAdapter2 and handles the taps on its list.
 */
public class SearchWeiyiAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Created from the first parent's context and reused for every later row.
     */
    private LayoutInflater inflater;
    /**
     * Items in display order. When the list is null, getItemCount treats it as empty.
     */
    private List<WeiSearchListDataAll> items;

    /**
     * Context handed to the image loader when a customer's logo is loaded.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return onCreateViewHolders(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder returns a HomeRecyclerViewViewHolder for every
        // view type.
        bindHolders((HomeRecyclerViewViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no bind runs without items.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The tag is the item that bindHolders set last, so the listener gets the item the
            // tapped row is showing.
            itemClickListener.onItemClick(v, (WeiSearchListDataAll) v.getTag());
        }
    }

    public HomeRecyclerViewViewHolder onCreateViewHolders(
            ViewGroup viewGroup, int i) {
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        // Inflating with a null root drops the layout parameters set on the layout's root element.
        View view = inflater.inflate(R.layout.item_search_weiyi_resource, null,
                false);
        HomeRecyclerViewViewHolder viewHolder = new HomeRecyclerViewViewHolder(
                view);
        // The whole row, not its child views, reports the tap to this adapter.
        view.setOnClickListener(this);
        return viewHolder;
    }

    public void bindHolders(HomeRecyclerViewViewHolder viewHolder, int i) {
        WeiSearchListDataAll weiSearchListDataAll = items.get(i);
        // The type decides which root is visible. A type that matches neither constant leaves both
        // roots and their texts as the recycled row had them.
        int type = weiSearchListDataAll.getType();
        if (type == WeiSearchListDataAll.TYPE_CUSTOMER) {
            // 显示处理客户对象
            viewHolder.rl_search_weiyi_doctor_root
                    .setVisibility(View.VISIBLE);
            viewHolder.rl_search_weiyi_resource_root
                    .setVisibility(View.GONE);
            // First name and last name are joined with no separator. For example, "A" and "B" show
            // as "AB".
            viewHolder.tv_search_weiyi_doctor_name
                    .setText(String
                            .valueOf(weiSearchListDataAll
                                    .getWeiCustomerListData()
                                    .getCustomer_auth().getFirstName()
                                    + weiSearchListDataAll
                                    .getWeiCustomerListData()
                                    .getCustomer_auth().getLastName()));
            viewHolder.tv_search_weiyi_doctor_company
                    .setText(weiSearchListDataAll.getWeiCustomerListData()
                            .getCustomer_auth().getCompany());
            ImageLoader
                    .getInstance()
                    .loadImage(context,
                            weiSearchListDataAll.getWeiCustomerListData()
                                    .getCustomer_att().getLogoUrl(),
                            viewHolder.iv_search_weiyi_doctor_img);
        } else if (type == WeiSearchListDataAll.TYPE_RESOURCE) {
            // 显示处理论文对象
            viewHolder.rl_search_weiyi_doctor_root
                    .setVisibility(View.GONE);
            viewHolder.rl_search_weiyi_resource_root
                    .setVisibility(View.VISIBLE);
            viewHolder.tv_search_weiyi_resource_title
                    .setText(weiSearchListDataAll
                            .getWeiyiResourceDataBean()
                            .getResourceName());
        }

        // The tag is reset on every bind, so a recycled row never reports the item it showed
        // before.
        viewHolder.itemView.setTag(items.get(i));

    }

    /**
     * Row holder whose six fields are filled when the constructor calls ButterKnife.bind. Nothing
     * in this class calls unbind.
     */
    public static class HomeRecyclerViewViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_search_weiyi_doctor_root)
        RelativeLayout rl_search_weiyi_doctor_root;
        @BindView(R.id.iv_search_weiyi_doctor_img)
        ImageView iv_search_weiyi_doctor_img;
        @BindView(R.id.tv_search_weiyi_doctor_name)
        TextView tv_search_weiyi_doctor_name;
        @BindView(R.id.tv_search_weiyi_doctor_company)
        TextView tv_search_weiyi_doctor_company;
        @BindView(R.id.rl_search_weiyi_resource_root)
        RelativeLayout rl_search_weiyi_resource_root;
        @BindView(R.id.tv_search_weiyi_resource_title)
        TextView tv_search_weiyi_resource_title;

        public HomeRecyclerViewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 定义点击item接口
     */
    public interface ItemClickListener {
        /**
         * Receives the tapped row view and its item, which may be a customer or a resource despite
         * the parameter name.
         */
        void onItemClick(View item, WeiSearchListDataAll weiCustomerListData);
    }

    private ItemClickListener itemClickListener;


}
