/*
 * Activity that swaps plain FrameLayout, LinearLayout and RelativeLayout tags for their AutoLayout
 * versions during inflation; the names must match exactly, so fully qualified tags and all other
 * views fall back to the superclass.
 */
package cn.net.norsaza.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 自动适配Activity
 */

public abstract class BaseAutoActivity extends BaseActivity {

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = null;

        if (name.equals("FrameLayout")) view = new AutoFrameLayout(context, attrs);

        if (name.equals("LinearLayout")) view = new AutoLinearLayout(context, attrs);


        if (name.equals("RelativeLayout")) view = new AutoRelativeLayout(context, attrs);

        if (view == null) view = super.onCreateView(name, context, attrs);
        return view;
    }

}
