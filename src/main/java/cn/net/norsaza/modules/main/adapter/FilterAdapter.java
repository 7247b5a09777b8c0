/*
 * Renders each filter entry as a padded FilterCheckedTextView inflated from one row layout, with
 * the label supplied by subclasses through getItemText and cut short when it is too long. getView
 * recycles rows by caching the text view in a ViewHolder stored as the row's tag, so inflation,
 * padding and gravity are applied once per row and only the text changes on rebinding. Subclasses
 * override getItemText to give each item a label and initView to restyle the text view before it
 * is cached.
 */
package cn.net.norsaza.modules.main.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.net.norsaza.R;

import com.baiiu.filter.adapter.BaseBaseAdapter;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;

import java.util.List;

public abstract class FilterAdapter<T> extends BaseBaseAdapter<T> {

    /**
     * Created once from the constructor's context and reused for every row that has to be
     * inflated.
     */
    private final LayoutInflater inflater;

    public FilterAdapter(List<T> models, Context context) {
        super(models, context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Default label is empty; subclasses override this, and getView calls it up to three times per
     * bind, so it should return the same text each time.
     */
    public String getItemText(T item) {
        return "";
    }
    /**
     * you can add some custom view，if you need.
     */
    protected void initView(FilterCheckedTextView checkedTextView) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is read before the branch so either layout binds the same element.
        T t = list.get(position);
        switch (getItemViewType(position)) {
            case 0: {
                ViewHolder viewHolder;
                // A null convertView means there is no recycled row, so the layout is inflated and
                // its holder built; otherwise the holder cached in the tag is reused.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.lv_item_filter, parent, false);

                    viewHolder = new ViewHolder();
                    viewHolder.textView = (FilterCheckedTextView) convertView.findViewById(R.id.tv_item_filter);
                    viewHolder.textView.setPadding(0, UIUtil.dp(context, 15), 0, UIUtil.dp(context, 15));
                    // initView runs before the gravity is forced to CENTER, so any gravity a
                    // subclass sets there is overridden in this branch.
                    initView(viewHolder.textView);
                    viewHolder.textView.setGravity(Gravity.CENTER);

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                // Labels longer than 10 characters keep their first 10 plus an ellipsis, so a
                // 12-character label becomes 13 characters; a label of exactly 10 is shown
                // unchanged.
                if(getItemText(t)!=null&&getItemText(t).length()>10){
                    viewHolder.textView.setText(getItemText(t).substring(0,10)+"...");
                }else{
                    viewHolder.textView.setText(getItemText(t));
                }

            }
            break;
            // Left-aligned variant of the same row; here initView runs after the gravity is set,
            // so a subclass's gravity wins.
            case 2: {
                ViewHolder viewHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.lv_item_filter, parent, false);

                    viewHolder = new ViewHolder();
                    viewHolder.textView = (FilterCheckedTextView) convertView.findViewById(R.id.tv_item_filter);
                    viewHolder.textView.setPadding(0, UIUtil.dp(context, 15), 0, UIUtil.dp(context, 15));
                    viewHolder.textView.setGravity(Gravity.LEFT);
                    initView(viewHolder.textView);

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                // This variant allows 23 characters, so a 30-character label is shown as its first
                // 23 plus an ellipsis.
                if(getItemText(t)!=null&&getItemText(t).length()>23){
                    viewHolder.textView.setText(getItemText(t).substring(0,23)+"...");
                }else{
                    viewHolder.textView.setText(getItemText(t));
                }
            }
            break;
        }
        return convertView;
    }



    //---------------------view holder---------------------
    public static class ViewHolder {
        /**
         * Looked up once when the row is inflated and reused on every later bind.
         */
        FilterCheckedTextView textView;
    }


}
