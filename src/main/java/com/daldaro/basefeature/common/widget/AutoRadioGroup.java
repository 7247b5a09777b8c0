/*
 * A RadioGroup whose children are resized by the autolayout library's helper before each measure
 * pass. Its LayoutParams read the library's layout info from each child's XML attributes, and
 * generateLayoutParams hands these out so the helper finds that info on every child during
 * adjustChildren.
 */
package com.daldaro.basefeature.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class AutoRadioGroup extends RadioGroup {
    private com.zhy.autolayout.utils.AutoLayoutHelper autoLayoutHelper = new com.zhy.autolayout.utils.AutoLayoutHelper(this);

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRadioGroup(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped in the layout editor preview, so the preview shows children without the helper's
        // adjustment.
        if (!isInEditMode()) {
            autoLayoutHelper.adjustChildren();
        }
        // Adjusting first makes the measurement use the already changed child sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public AutoRadioGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoRadioGroup.LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends RadioGroup.LayoutParams implements com.zhy.autolayout.utils.AutoLayoutHelper.AutoLayoutParams {

        private com.zhy.autolayout.AutoLayoutInfo autoLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Captured once at inflation, so later attribute changes are not reflected in this
            // info.
            autoLayoutInfo = com.zhy.autolayout.utils.AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        @Override
        public com.zhy.autolayout.AutoLayoutInfo getAutoLayoutInfo() {
            return autoLayoutInfo;
        }
    }
}
