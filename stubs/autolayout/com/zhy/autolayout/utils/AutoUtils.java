// Stand-in for autolayout's AutoUtils: converts design pixels to screen pixels and rescales a view's own values once.
package com.zhy.autolayout.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.AutoLayoutInfo;
import com.zhy.autolayout.config.AutoLayoutConifg;

import java.util.Map;
import java.util.WeakHashMap;

public class AutoUtils {

    private static final int SIZE = 1;
    private static final int PADDING = 2;
    private static final int MARGIN = 4;
    private static final int TEXT = 8;
    /** What has been rescaled already per view, so that rebinding a recycled view does not scale twice. */
    private static final Map<View, Integer> DONE = new WeakHashMap<>();

    public static void auto(View view) {
        autoSize(view);
        autoPadding(view);
        autoMargin(view);
        autoTextSize(view);
    }

    public static void autoSize(View view) {
        if (!mark(view, SIZE)) return;
        AutoLayoutInfo info = new AutoLayoutInfo();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) info.addAttr(AutoLayoutInfo.WIDTH, lp.width);
            if (lp.height > 0) info.addAttr(AutoLayoutInfo.HEIGHT, lp.height);
        }
        info.fillAttrs(view);
    }

    public static void autoPadding(View view) {
        if (!mark(view, PADDING)) return;
        AutoLayoutInfo info = new AutoLayoutInfo();
        info.addAttr(AutoLayoutInfo.PADDING_LEFT, view.getPaddingLeft());
        info.addAttr(AutoLayoutInfo.PADDING_TOP, view.getPaddingTop());
        info.addAttr(AutoLayoutInfo.PADDING_RIGHT, view.getPaddingRight());
        info.addAttr(AutoLayoutInfo.PADDING_BOTTOM, view.getPaddingBottom());
        info.fillAttrs(view);
    }

    public static void autoMargin(View view) {
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) || !mark(view, MARGIN)) return;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        AutoLayoutInfo info = new AutoLayoutInfo();
        info.addAttr(AutoLayoutInfo.MARGIN_LEFT, lp.leftMargin);
        info.addAttr(AutoLayoutInfo.MARGIN_TOP, lp.topMargin);
        info.addAttr(AutoLayoutInfo.MARGIN_RIGHT, lp.rightMargin);
        info.addAttr(AutoLayoutInfo.MARGIN_BOTTOM, lp.bottomMargin);
        info.fillAttrs(view);
    }

    public static void autoTextSize(View view) {
        if (!(view instanceof TextView) || !mark(view, TEXT)) return;
        AutoLayoutInfo info = new AutoLayoutInfo();
        info.addAttr(AutoLayoutInfo.TEXTSIZE, Math.round(((TextView) view).getTextSize()));
        info.fillAttrs(view);
    }

    private static boolean mark(View view, int what) {
        AutoLayoutConifg.getInstance().init(view.getContext());
        Integer done = DONE.get(view);
        int d = done == null ? 0 : done;
        if ((d & what) != 0) return false;
        DONE.put(view, d | what);
        return true;
    }

    /** Screen pixels per design pixel across. */
    public static float getPercentWidth1px() {
        AutoLayoutConifg c = AutoLayoutConifg.getInstance();
        return c.getScreenWidth() * 1.0f / c.getDesignWidth();
    }

    public static int getPercentWidthSize(int val) {
        AutoLayoutConifg c = AutoLayoutConifg.getInstance();
        return (int) (val * 1.0f / c.getDesignWidth() * c.getScreenWidth());
    }

    public static int getPercentHeightSize(int val) {
        AutoLayoutConifg c = AutoLayoutConifg.getInstance();
        return (int) (val * 1.0f / c.getDesignHeight() * c.getScreenHeight());
    }
}
