/*
 * Lists majors, each with its tag name and a check box whose state is read from the AuthMajor on
 * every bind. The adapter holds no selection of its own, so choosing a major means changing the
 * item and refreshing.
 */
package cn.net.norsaza.modules.personalcenter.selectandsearch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.AuthMajor;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * The majors of the major picker, each with a check box that shows whether it is chosen.
 */
public class SelectMajorAdapter extends CommonAdapter<AuthMajor> implements HorizontalDividerItemDecoration.MarginProvider {

    public SelectMajorAdapter(Context context, int layoutId, List<AuthMajor> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, AuthMajor item, int position) {
        holder.setText(R.id.tv_name, item.getTagName());
        // This is set on every bind because a recycled row would otherwise keep the previous
        // major's check. The view must be Checkable.
        holder.setChecked2(R.id.checkbox, item.isChecked());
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
