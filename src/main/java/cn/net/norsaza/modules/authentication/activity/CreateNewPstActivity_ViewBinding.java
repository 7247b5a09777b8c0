/*
 * Connects a CreateNewPstActivity to the views of its inflated layout. The constructor looks up
 * each required view by id, stores it in the activity's fields, and attaches debounced click
 * listeners that call the activity's handler methods. Views that carry a listener are also kept in
 * this object's own fields, so unbind() can detach those listeners later. unbind() may run only
 * once; it clears the activity's view fields and this object's references.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class CreateNewPstActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind() sets this to null, which is how a second unbind()
     * call is detected.
     */
    private CreateNewPstActivity target;
    /**
     * Views holding click listeners, kept only so unbind() can remove them. The rl_left and
     * tv_bind_old_pst views have no matching activity field and live only here.
     */
    private View viewClearName;
    private View viewNameAsk;
    private View viewPwdClear;
    private View viewPwdShow;
    private View viewNext;
    private View viewLeft;
    private View viewBindOldPst;

    /**
     * Every lookup is required: a missing id or a wrong view type throws from Utils, with the
     * quoted description naming the field and method. The layout and the activity must therefore
     * change together.
     */
    public CreateNewPstActivity_ViewBinding(final CreateNewPstActivity target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'title'", TextView.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'right'", TextView.class);
        target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
        // A view that is both a field and a click target is found once and then cast, so a single
        // lookup serves both bindings.
        View view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'ivNameClear' and method 'clearName'");
        target.ivNameClear = Utils.castView(view, R.id.iv_clear_name, "field 'ivNameClear'", ImageView.class);
        this.viewClearName = view;
        // DebouncingOnClickListener ignores further clicks until its pending reset runs on the
        // main thread, so a fast double tap calls clearName() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearName();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bind_name_ask, "field 'ivNameAsk' and method 'goWeiyiPassport'");
        target.ivNameAsk = Utils.castView(view, R.id.iv_bind_name_ask, "field 'ivNameAsk'", ImageView.class);
        this.viewNameAsk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goWeiyiPassport();
            }
        });
        // Plain View fields need no cast, so findRequiredView alone binds them.
        target.registerLine1 = Utils.findRequiredView(source, R.id.register_line1, "field 'registerLine1'");
        target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_bind_passward, "field 'edtPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_pwd_clear, "field 'ivPasswordClear' and method 'clearPwd'");
        target.ivPasswordClear = Utils.castView(view, R.id.iv_pwd_clear, "field 'ivPasswordClear'", ImageView.class);
        this.viewPwdClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pwd_show, "field 'ivPasswardShow' and method 'showPwd'");
        target.ivPasswardShow = Utils.castView(view, R.id.iv_pwd_show, "field 'ivPasswardShow'", ImageView.class);
        this.viewPwdShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPwd();
            }
        });
        target.registerLine2 = Utils.findRequiredView(source, R.id.register_line2, "field 'registerLine2'");
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnInto' and method 'btnNext'");
        target.btnInto = Utils.castView(view, R.id.btn_next, "field 'btnInto'", Button.class);
        this.viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnNext();
            }
        });
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
        target.llLoginFailPrompted = Utils.findRequiredViewAsType(source, R.id.ll_login_fail_prompted, "field 'llLoginFailPrompted'", LinearLayout.class);
        // This view is bound only for its click; the activity gets no field for it.
        this.viewLeft = Utils.findRequiredView(source, R.id.rl_left, "method 'back'");
        this.viewLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        this.viewBindOldPst = Utils.findRequiredView(source, R.id.tv_bind_old_pst, "method 'bindOldPst'");
        this.viewBindOldPst.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindOldPst();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is nulled, so the activity's fields can still be
        // cleared through it.
        CreateNewPstActivity target = this.target;
        // A second unbind() finds target null and fails fast instead of touching the views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Only the fields the constructor assigned are nulled; rl_left and tv_bind_old_pst were
        // never stored on the activity.
        target.title = null;
        target.right = null;
        target.edtUsername = null;
        target.ivNameClear = null;
        target.ivNameAsk = null;
        target.registerLine1 = null;
        target.edtPwd = null;
        target.ivPasswordClear = null;
        target.ivPasswardShow = null;
        target.registerLine2 = null;
        target.btnInto = null;
        target.tvErrorMessage = null;
        target.llLoginFailPrompted = null;
        // Removing each listener drops the anonymous listener, which holds a reference to the
        // activity.
        this.viewClearName.setOnClickListener(null);
        this.viewClearName = null;
        this.viewNameAsk.setOnClickListener(null);
        this.viewNameAsk = null;
        this.viewPwdClear.setOnClickListener(null);
        this.viewPwdClear = null;
        this.viewPwdShow.setOnClickListener(null);
        this.viewPwdShow = null;
        this.viewNext.setOnClickListener(null);
        this.viewNext = null;
        this.viewLeft.setOnClickListener(null);
        this.viewLeft = null;
        this.viewBindOldPst.setOnClickListener(null);
        this.viewBindOldPst = null;
    }
}
