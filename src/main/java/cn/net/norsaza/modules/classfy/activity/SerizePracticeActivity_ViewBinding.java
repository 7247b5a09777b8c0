/*
 * Connects SerizePracticeActivity's root layout and list fields to the views with matching ids,
 * and unbind clears them again. Both lookups are required, so a missing or differently typed view
 * throws in the constructor. A second unbind call throws because target is already null.
 */
package cn.net.norsaza.modules.classfy.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public class SerizePracticeActivity_ViewBinding implements Unbinder {

    private SerizePracticeActivity target;

    public SerizePracticeActivity_ViewBinding(SerizePracticeActivity target, View source) {
        this.target = target;

        target.llSerizeParcticeRoot = Utils.findRequiredViewAsType(source, R.id.ll_serize_practice_root, "field 'llSerizeParcticeRoot'", LinearLayout.class);
        target.recyclerviewSerizePractice = Utils.findRequiredViewAsType(source, R.id.recyclerview_serize_practice, "field 'recyclerviewSerizePractice'", RecyclerViewFinal.class);
    }

    @Override
    public void unbind() {
        SerizePracticeActivity serizePracticeActivity = target;
        if (serizePracticeActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first is what makes a repeated unbind call fail.
            target = null;

            serizePracticeActivity.llSerizeParcticeRoot = null;
            serizePracticeActivity.recyclerviewSerizePractice = null;
        }
    }
}
