/*
 * A CoordinatorLayout behavior that makes its view depend on the sibling with id pull_ref_lay and
 * logs that sibling's top offset each time it changes, without moving the child.
 */
package cn.net.norsaza.modules.main.fragment;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.net.norsaza.R;

public class GradientUpBehavior extends CoordinatorLayout.Behavior<View> {

    public GradientUpBehavior() {
    }

    /**
     * CoordinatorLayout calls this two-argument constructor when the behavior is named in a layout
     * attribute.
     */
    public GradientUpBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        Log.i("GradientUpBehavior","layoutDependsOn");
       Log.i("GradientUpBehavior","返回值:" + (dependency.getId() == R.id.pull_ref_lay));
        return dependency.getId() == R.id.pull_ref_lay;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Log.i("GradientUpBehavior","onDependentViewChanged");
        Log.i("GradientUpBehavior", "offset:" + dependency.getTop());
        // Returning true tells CoordinatorLayout that the child's size or position changed.
        return true;
    }

}
