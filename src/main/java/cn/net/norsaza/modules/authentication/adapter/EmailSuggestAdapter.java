/*
 * Backs a suggestion drop-down whose entries are the public items list, which callers fill. Each
 * row inflates item_search_singe_textview once and caches its TextView in a ViewHolder tag for
 * reuse. The filter does no matching: it reports the whole current list. publishResults then
 * refreshes the view when the list is non-empty and invalidates it when it is empty.
 */
package cn.net.norsaza.modules.authentication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import cn.net.norsaza.R;

import java.util.ArrayList;
import java.util.List;

public class EmailSuggestAdapter extends BaseAdapter implements Filterable {
    private SearchFilter filter;
    private Context context;
    /**
     * Public and mutable so callers can fill it directly; getCount and getItem treat null as an
     * empty list.
     */
    public List<String> items;

    public EmailSuggestAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();

    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items == null ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_search_singe_textview, null);
            holder.textView = (TextView) view.findViewById(R.id.tv_search_pop_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Reads items without a null check, relying on getCount having reported a non-null list.
        holder.textView.setText(items.get(i));


        return view;
    }

    class ViewHolder {
        private TextView textView;
    }

    @Override
    public Filter getFilter() {
        // The filter is created on the first call and reused on later ones.
        if (filter == null) {
            filter = new SearchFilter();
        }
        return filter;
    }

    /**
     * 提示下拉列表的过滤器
     */
    private class SearchFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // A null list is replaced by an empty one, so the count comes out as 0 and
            // publishResults invalidates the view.
            if (items == null) {
                items = new ArrayList<>();
            }
            results.values = items;
            results.count = items.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            if (filterResults.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
