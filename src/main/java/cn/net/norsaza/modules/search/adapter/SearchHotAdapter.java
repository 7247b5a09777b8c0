/*
 * Shows each hot-search keyword in a one-line row and cuts long keywords short.
 */
package cn.net.norsaza.modules.search.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.SearchHotData;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class SearchHotAdapter extends CommonAdapter<SearchHotData> {
    private List<SearchHotData> hotDatas;

    public SearchHotAdapter(Context context, int layoutId, List<SearchHotData> datas) {
        super(context, layoutId, datas);
        hotDatas = datas;
    }

    @Override
    public void convert(ViewHolder holder, SearchHotData hotData, int position) {
        com.zhy.autolayout.utils.AutoUtils.autoSize(holder.getConvertView());
        TextView textView = (TextView) holder.getView(R.id.tv_search_history);
        String keyWord = hotData.getKeyWord();
        // Keywords longer than 21 characters keep their first 21 and get "..." added. For example,
        // a 30-character keyword becomes 24 characters. A keyword of exactly 21 is shown whole.
        if (keyWord.length() > 21) {
            keyWord = keyWord.substring(0, 21) + "...";
        }
        textView.setText(keyWord);
    }
}
