/*
 * Backs a drop-down of single-line text suggestions. Callers fill the public items list, and
 * getView shows each string through a recycled ViewHolder. The Filter from getFilter hands back
 * the whole list and notifies observers: changed when the list holds entries, invalidated when it
 * is empty.
 */
package com.daldaro.basefeature.common.widget.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.daldaro.basefeature.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter implements Filterable {

    /**
     * Public and shared with callers, who change it directly; the filter recreates it only when it
     * is null.
     */
    public List<String> items;
    private Context context;

    public SearchAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // position must lie within items, otherwise List.get throws.
        return this.items == null ? null : this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so layout parameters from the item's root element are not
            // applied.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_search_singe_textview_base, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_search_pop_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(this.items.get(position));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created lazily once and reused for every filter call.
        if (filter == null)
            filter = new SearchFilter();
        return filter;
    }

    private SearchFilter filter;

    private class SearchFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (items == null) {
                items = new ArrayList<>();
            }
            results.values = items;
            results.count = items.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A count of zero calls notifyDataSetInvalidated; otherwise notifyDataSetChanged
            // redraws with the current items.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }
    }

    class ViewHolder {
        private TextView textView;
    }
}
