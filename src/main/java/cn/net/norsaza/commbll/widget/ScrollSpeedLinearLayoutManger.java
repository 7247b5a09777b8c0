package cn.net.norsaza.commbll.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The layout manager of the sequence practice list.
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    /**
     * Adds nothing to LinearLayoutManager, so its defaults, vertical orientation included, apply.
     */
    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }
}
