/*
 * Shows one search result a row: each item's name, chosen by SelectHospitalAdapter.nameOf, goes
 * into tv_name, and as the divider's margin provider it gives every row's divider the same insets.
 * refreshData swaps the whole list.
 */
package cn.net.norsaza.modules.personalcenter.selectandsearch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.net.norsaza.R;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * The search results of the older search screen (hospitals, schools, bases or regions): one name a
 * row.
 */
public class SearchResultAdapter extends CommonAdapter implements HorizontalDividerItemDecoration.MarginProvider {

    private String fromType;

    public SearchResultAdapter(Context context, int layoutId, List datas, String fromType) {
        super(context, layoutId, datas);
        this.fromType = fromType;
    }

    public void refreshData(List datas) {
        setDatas(datas);
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        // Items may be maps or entity objects, so the raw list goes through the shared nameOf; a
        // null item shows an empty name.
        holder.setText(R.id.tv_name, SelectHospitalAdapter.nameOf(item));
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return 30;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }
}
