/*
 * Shows search suggestion rows, each with the first occurrence of the typed keyword coloured
 * inside the suggested word. The keyword is fixed when the adapter is built, and nothing in this
 * class changes it. Each bind splits the word at the keyword to find where the coloured span
 * starts and ends.
 */
package cn.net.norsaza.modules.search.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.SearchLenovoData;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;

import java.util.List;
import java.util.regex.Pattern;

public class SearchLenovoAdapter extends CommonAdapter<SearchLenovoData> {
    private List<SearchLenovoData> items;
    private String keyWord;

    public SearchLenovoAdapter(Context context, int layoutId, List<SearchLenovoData> datas, String keyWord) {
        super(context, layoutId, datas);
        this.items = datas;
        this.keyWord = keyWord;
    }

    @Override
    public void convert(ViewHolder holder, SearchLenovoData searchLenovoData, int position) {
        com.zhy.autolayout.utils.AutoUtils.autoSize(holder.getConvertView());
        TextView tvSearchLenovo = (TextView) holder.getView(R.id.tv_search_lenovo);
        String word = searchLenovoData.getKeyWord();
        // the typed keyword is matched literally, not as a regular expression
        String[] section = word.split(Pattern.quote(keyWord), 2);

        SpannableString spannableString = new SpannableString(word);
        int start = 0;
        if (section.length != 0) {
            // With limit 2 the split stops at the first match, so section[0] is the text before it
            // and its length is the match start. For word "heart surgery" and keyword "surg",
            // start is 6 and end is 10. If the keyword does not occur, section[0] is the whole
            // word, so start equals the word length.
            start = section[0].length();
        }
        int end = start + keyWord.length();
        // Keeps the span inside the text. When the keyword is missing, end is cut back to the word
        // length, so the span is empty and nothing is coloured.
        end = end > spannableString.length() ? spannableString.length() : end;
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.topic_recommed_weiyi)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSearchLenovo.setText(spannableString);
    }
}
