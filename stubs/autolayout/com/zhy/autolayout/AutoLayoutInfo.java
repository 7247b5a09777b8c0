// Stand-in for autolayout's AutoLayoutInfo: the design-pixel values of one view, applied scaled to the screen.
package com.zhy.autolayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoLayoutInfo {

    public static final int WIDTH = 1;
    public static final int HEIGHT = 2;
    public static final int TEXTSIZE = 3;
    public static final int PADDING_LEFT = 4;
    public static final int PADDING_TOP = 5;
    public static final int PADDING_RIGHT = 6;
    public static final int PADDING_BOTTOM = 7;
    public static final int MARGIN_LEFT = 8;
    public static final int MARGIN_TOP = 9;
    public static final int MARGIN_RIGHT = 10;
    public static final int MARGIN_BOTTOM = 11;
    public static final int MIN_WIDTH = 12;
    public static final int MAX_WIDTH = 13;
    public static final int MIN_HEIGHT = 14;
    public static final int MAX_HEIGHT = 15;

    private final List<int[]> attrs = new ArrayList<>();

    /** Adds one attribute given in design pixels; its axis follows the attribute. */
    public void addAttr(int attr, int pxVal) {
        // autolayout's addAttr takes an attribute object and appends it. This stub takes a bare
        // code and keeps one value per code, so a repeat replaces the earlier value.
        for (int[] a : attrs) {
            if (a[0] == attr) {
                a[1] = pxVal;
                return;
            }
        }
        attrs.add(new int[]{attr, pxVal});
    }

    static boolean baseWidth(int attr) {
        switch (attr) {
            case WIDTH: case PADDING_LEFT: case PADDING_RIGHT: case MARGIN_LEFT: case MARGIN_RIGHT:
            case MIN_WIDTH: case MAX_WIDTH:
                return true;
            default:
                return false;
        }
    }

    public void fillAttrs(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp = lp instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) lp : null;
        int pl = view.getPaddingLeft(), pt = view.getPaddingTop(), pr = view.getPaddingRight(), pb = view.getPaddingBottom();
        for (int[] a : attrs) {
            // Here the axis is fixed per code, whereas autolayout lets layout_auto_basewidth and
            // layout_auto_baseheight switch it per view.
            int v = baseWidth(a[0]) ? AutoUtils.getPercentWidthSize(a[1]) : AutoUtils.getPercentHeightSize(a[1]);
            switch (a[0]) {
                case WIDTH: if (lp != null) lp.width = v; break;
                case HEIGHT: if (lp != null) lp.height = v; break;
                case TEXTSIZE:
                    if (view instanceof TextView) {
                        ((TextView) view).setIncludeFontPadding(false);
                        ((TextView) view).setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, v);
                    }
                    break;
                case PADDING_LEFT: pl = v; break;
                case PADDING_TOP: pt = v; break;
                case PADDING_RIGHT: pr = v; break;
                case PADDING_BOTTOM: pb = v; break;
                case MARGIN_LEFT: if (mlp != null) mlp.leftMargin = v; break;
                case MARGIN_TOP: if (mlp != null) mlp.topMargin = v; break;
                case MARGIN_RIGHT: if (mlp != null) mlp.rightMargin = v; break;
                case MARGIN_BOTTOM: if (mlp != null) mlp.bottomMargin = v; break;
                case MIN_WIDTH: view.setMinimumWidth(v); if (view instanceof TextView) ((TextView) view).setMinWidth(v); break;
                case MAX_WIDTH: if (view instanceof TextView) ((TextView) view).setMaxWidth(v); break;
                case MIN_HEIGHT: view.setMinimumHeight(v); if (view instanceof TextView) ((TextView) view).setMinHeight(v); break;
                case MAX_HEIGHT: if (view instanceof TextView) ((TextView) view).setMaxHeight(v); break;
                default: break;
            }
        }
        if (pl != view.getPaddingLeft() || pt != view.getPaddingTop() || pr != view.getPaddingRight()
                || pb != view.getPaddingBottom()) {
            view.setPadding(pl, pt, pr, pb);
        }
    }
}
