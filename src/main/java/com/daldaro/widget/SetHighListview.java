/*
 * Makes a ListView report the full height of all its rows, for use inside a scrolling parent.
 */
package com.daldaro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 作用：解决ScrollView中的列表不能显示完全的问题
 */

public class SetHighListview extends ListView {
    public SetHighListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SetHighListview(Context context) {
        super(context);
    }

    public SetHighListview(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets ListView add up every row's height; the shift keeps
        // the size within the bits a MeasureSpec holds for size.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
