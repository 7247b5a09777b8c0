/*
 * Assigns WrongTopicsActivity's four view fields from the root view and gives each of the two
 * status rows its own debouncing listener. It keeps those rows here so unbind can detach them.
 */
package cn.net.norsaza.modules.classfy.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

/**
 * Binds WrongTopicsActivity's views and routes the two status rows to their click methods.
 */
public class WrongTopicsActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a second call finds it null and throws.
     */
    private WrongTopicsActivity target;

    private View llHasMasterView;
    private View llNotMasterView;

    public WrongTopicsActivity_ViewBinding(final WrongTopicsActivity target, View source) {
        this.target = target;

        target.llWrongTopicsRoot = Utils.findRequiredViewAsType(source, R.id.ll_wrong_topics_root, "field 'llWrongTopicsRoot'", LinearLayout.class);
        target.tvNotMasterCount = Utils.findRequiredViewAsType(source, R.id.tv_not_master_count, "field 'tvNotMasterCount'", TextView.class);
        target.tvHasMasterCount = Utils.findRequiredViewAsType(source, R.id.tv_has_master_count, "field 'tvHasMasterCount'", TextView.class);
        target.eplvWrongTopics = Utils.findRequiredViewAsType(source, R.id.eplv_wrong_topics, "field 'eplvWrongTopics'", ExpandableListView.class);

        // The status rows have no field in the activity. They are looked up only to attach the
        // listener, and the quoted text names the method in the error if the id is missing.
        View view = Utils.findRequiredView(source, R.id.ll_has_master, "method 'hasMasterClick'");
        llHasMasterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The listener captures target, so the row holds the activity until unbind removes
                // the listener.
                target.hasMasterClick();
            }
        });

        View view1 = Utils.findRequiredView(source, R.id.ll_not_master, "method 'notMasterClick'");
        llNotMasterView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.notMasterClick();
            }
        });
    }

    @Override
    public void unbind() {
        WrongTopicsActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.llWrongTopicsRoot = null;
        activity.tvNotMasterCount = null;
        activity.tvHasMasterCount = null;
        activity.eplvWrongTopics = null;

        // Removing the listeners cuts the reference from each row back to the activity.
        llHasMasterView.setOnClickListener(null);
        llHasMasterView = null;
        llNotMasterView.setOnClickListener(null);
        llNotMasterView = null;
    }
}
