package cn.net.norsaza.commbll.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view of the reply screen's details.
 */
public class SetHighScrollView extends ScrollView {

    /**
     * Adds nothing to ScrollView; both constructors only pass through.
     */
    public SetHighScrollView(Context context) {
        super(context);
    }

    public SetHighScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
