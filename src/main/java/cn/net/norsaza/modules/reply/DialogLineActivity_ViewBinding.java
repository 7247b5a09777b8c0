/*
 * Connects DialogLineActivity's layout to its fields and click handlers. The constructor finds
 * each required view in source, stores rl_titlebar, rl_more, ll_delete, iv_guide and lv_discuss on
 * the target, and wires debounced clicks on rl_more, ll_delete and ll_back to more, delete and
 * goback. The three clicked views are kept here so unbind can detach their listeners after
 * clearing the target's fields.
 */
package cn.net.norsaza.modules.reply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public class DialogLineActivity_ViewBinding implements Unbinder {
    private DialogLineActivity target;

    /**
     * Views that received click listeners; ll_back has no field on the activity, so view2131689697
     * is the only reference to it.
     */
    private View view2131689954;
    private View view2131689957;
    private View view2131689697;

    public DialogLineActivity_ViewBinding(final DialogLineActivity target, View source) {
        this.target = target;

        View view;
        target.rl_titlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rl_titlebar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'more'");
        target.rl_more = Utils.castView(view, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
        view2131689954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.more();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete, "field 'll_delete' and method 'delete'");
        target.ll_delete = Utils.castView(view, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
        view2131689957 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delete();
            }
        });
        target.iv_guide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'iv_guide'", ImageView.class);
        target.lv_discuss = Utils.findRequiredViewAsType(source, R.id.lv_discuss, "field 'lv_discuss'", RecyclerViewFinal.class);
        // ll_back is looked up only for its click, so nothing is assigned on the target.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'goback'");
        view2131689697 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goback();
            }
        });
    }

    @Override
    public void unbind() {
        DialogLineActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_titlebar = null;
        target.rl_more = null;
        target.ll_delete = null;
        target.iv_guide = null;
        target.lv_discuss = null;

        view2131689954.setOnClickListener(null);
        view2131689954 = null;
        view2131689957.setOnClickListener(null);
        view2131689957 = null;
        view2131689697.setOnClickListener(null);
        view2131689697 = null;
    }
}
