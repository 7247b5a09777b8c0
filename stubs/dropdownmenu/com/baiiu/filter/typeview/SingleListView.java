// Stand-in for DropDownMenu's SingleListView: a single-choice list that reports the tapped item.
package com.baiiu.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baiiu.filter.adapter.BaseBaseAdapter;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;

import java.util.List;

public class SingleListView<DATA> extends ListView implements AdapterView.OnItemClickListener {

    private BaseBaseAdapter<DATA> mAdapter;
    private OnFilterItemClickListener<DATA> mOnItemClickListener;

    public SingleListView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setDivider(null);
        setBackgroundColor(Color.WHITE);
        setOnItemClickListener(this);
    }

    public SingleListView<DATA> adapter(BaseBaseAdapter<DATA> adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleListView<DATA> onItemClick(OnFilterItemClickListener<DATA> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    /** Shows list with row checkedPosition checked (-1 for none). */
    public void setList(List<DATA> list, int checkedPosition) {
        mAdapter.setList(list);
        if (checkedPosition >= 0 && checkedPosition < mAdapter.getCount()) {
            setItemChecked(checkedPosition, true);
        } else {
            clearChoices();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DATA item = mAdapter.getItem(position);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(item);
        }
    }
}
