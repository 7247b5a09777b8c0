// Stand-in for autolayout's AutoLayoutHelper: reads px-unit attributes of a child and rescales them on each measure.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.AutoLayoutInfo;
import com.zhy.autolayout.config.AutoLayoutConifg;

import java.util.Arrays;

public class AutoLayoutHelper {

    /** Android attributes that are rescaled when given in px, and what each becomes. */
    private static final int[][] ATTRS = {
            {android.R.attr.textSize, AutoLayoutInfo.TEXTSIZE},
            {android.R.attr.padding, -1},
            {android.R.attr.paddingLeft, AutoLayoutInfo.PADDING_LEFT},
            {android.R.attr.paddingTop, AutoLayoutInfo.PADDING_TOP},
            {android.R.attr.paddingRight, AutoLayoutInfo.PADDING_RIGHT},
            {android.R.attr.paddingBottom, AutoLayoutInfo.PADDING_BOTTOM},
            {android.R.attr.layout_width, AutoLayoutInfo.WIDTH},
            {android.R.attr.layout_height, AutoLayoutInfo.HEIGHT},
            {android.R.attr.layout_margin, -2},
            {android.R.attr.layout_marginLeft, AutoLayoutInfo.MARGIN_LEFT},
            {android.R.attr.layout_marginTop, AutoLayoutInfo.MARGIN_TOP},
            {android.R.attr.layout_marginRight, AutoLayoutInfo.MARGIN_RIGHT},
            {android.R.attr.layout_marginBottom, AutoLayoutInfo.MARGIN_BOTTOM},
            {android.R.attr.maxWidth, AutoLayoutInfo.MAX_WIDTH},
            {android.R.attr.maxHeight, AutoLayoutInfo.MAX_HEIGHT},
            {android.R.attr.minWidth, AutoLayoutInfo.MIN_WIDTH},
            {android.R.attr.minHeight, AutoLayoutInfo.MIN_HEIGHT},
    };
    private static final int[] STYLEABLE = new int[ATTRS.length];

    static {
        for (int i = 0; i < ATTRS.length; i++) {
            STYLEABLE[i] = ATTRS[i][0];
        }
        Arrays.sort(STYLEABLE);
    }

    private final ViewGroup mHost;

    public interface AutoLayoutParams {
        AutoLayoutInfo getAutoLayoutInfo();
    }

    public AutoLayoutHelper(ViewGroup host) {
        mHost = host;
        if (!host.isInEditMode()) {
            AutoLayoutConifg.getInstance().init(host.getContext());
        }
    }

    /** Applies each child's scaled values; call before the host measures its children. */
    public void adjustChildren() {
        AutoLayoutConifg.getInstance().checkParams();
        for (int i = 0, n = mHost.getChildCount(); i < n; i++) {
            View view = mHost.getChildAt(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof AutoLayoutParams) {
                AutoLayoutInfo info = ((AutoLayoutParams) params).getAutoLayoutInfo();
                if (info != null) {
                    info.fillAttrs(view);
                }
            }
        }
    }

    /**
     * Only the Android attributes in ATTRS are read, and only when they are given in px. The
     * library also reads its own auto layout attributes, which choose whether a value scales by
     * width or by height. This stub ignores them.
     */
    public static AutoLayoutInfo getAutoLayoutInfo(Context context, AttributeSet attrs) {
        AutoLayoutInfo info = new AutoLayoutInfo();
        if (attrs == null) {
            return info;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, STYLEABLE);
        try {
            for (int[] attr : ATTRS) {
                int index = Arrays.binarySearch(STYLEABLE, attr[0]);
                TypedValue value = array.peekValue(index);
                if (value == null || value.type != TypedValue.TYPE_DIMENSION
                        || value.getComplexUnit() != TypedValue.COMPLEX_UNIT_PX) {
                    continue;
                }
                int px = array.getDimensionPixelOffset(index, 0);
                if (attr[1] == -1) {
                    addIfAbsent(info, array, AutoLayoutInfo.PADDING_LEFT, android.R.attr.paddingLeft, px);
                    addIfAbsent(info, array, AutoLayoutInfo.PADDING_TOP, android.R.attr.paddingTop, px);
                    addIfAbsent(info, array, AutoLayoutInfo.PADDING_RIGHT, android.R.attr.paddingRight, px);
                    addIfAbsent(info, array, AutoLayoutInfo.PADDING_BOTTOM, android.R.attr.paddingBottom, px);
                } else if (attr[1] == -2) {
                    addIfAbsent(info, array, AutoLayoutInfo.MARGIN_LEFT, android.R.attr.layout_marginLeft, px);
                    addIfAbsent(info, array, AutoLayoutInfo.MARGIN_TOP, android.R.attr.layout_marginTop, px);
                    addIfAbsent(info, array, AutoLayoutInfo.MARGIN_RIGHT, android.R.attr.layout_marginRight, px);
                    addIfAbsent(info, array, AutoLayoutInfo.MARGIN_BOTTOM, android.R.attr.layout_marginBottom, px);
                } else {
                    info.addAttr(attr[1], px);
                }
            }
        } finally {
            array.recycle();
        }
        return info;
    }

    /** The all-sides value applies to a side only where that side has no own value. */
    private static void addIfAbsent(AutoLayoutInfo info, TypedArray array, int kind, int sideAttr, int px) {
        if (!array.hasValue(Arrays.binarySearch(STYLEABLE, sideAttr))) {
            info.addAttr(kind, px);
        }
    }
}
