/*
 * Connects a LoginActivity to its inflated views. The constructor looks up each required view by
 * id under the source view and writes typed references into the activity's fields. It also
 * attaches debouncing click listeners that forward taps to activity methods. Every clickable view
 * is also kept in a private field of this object, so that unbind can detach its listener later.
 * unbind is meant to run once after construction: it clears the activity's fields and all fifteen
 * listeners, and a second call throws.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

/**
 * 登录页面
 */

public class LoginActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind; a null value is the marker that bindings were already
     * cleared, and unbind checks it first.
     */
    private LoginActivity target;
    /**
     * These private views exist only so unbind can remove their listeners. Five of them (new
     * login, phone, allin, wechat, rl) have no matching field on the activity, so this object
     * holds the only extra reference to them.
     */
    private View newLoginView;
    private View phoneLoginView;
    private View allinLoginView;
    private View wechatLoginView;
    private View nameAskView;
    private View nameClearView;
    private View experienceView;
    private View closeView;
    private View weiyiPassportView;
    private View passwardClearView;
    private View passwardShowView;
    private View rlView;
    private View forgotPasswordView;
    private View registerView;
    private View intoView;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn. The view is looked up once, optionally cast into
        // the activity field, stored in the matching private field, and then given its listener,
        // so the cast and the listener always refer to the same view.
        View view;
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.lastTimeLogin = Utils.findRequiredViewAsType(source, R.id.last_time_login, "field 'lastTimeLogin'", TextView.class);
        // The description names both the field and the method, so the failure message for a
        // missing id lists everything that depends on it.
        view = Utils.findRequiredView(source, R.id.tv_experience, "field 'tvExperience' and method 'goExperience'");
        target.tvExperience = Utils.castView(view, R.id.tv_experience, "field 'tvExperience'", TextView.class);
        experienceView = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a
        // double tap runs goExperience once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goExperience();
            }
        });
        // view_close is kept as a plain View with no cast, so any widget type at that id satisfies
        // the binding.
        view = Utils.findRequiredView(source, R.id.view_close, "field 'viewClose' and method 'close'");
        target.viewClose = view;
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        // The name field is an AutoCompleteTextView; a different widget type at this id fails the
        // typed lookup.
        target.edtLoginName = Utils.findRequiredViewAsType(source, R.id.edt_login_name, "field 'edtLoginName'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_name_clear, "field 'ivNameClear' and method 'clearName'");
        target.ivNameClear = Utils.castView(view, R.id.iv_name_clear, "field 'ivNameClear'", ImageView.class);
        nameClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearName();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_name_ask, "field 'ivNameAsk' and method 'showWeiyiPassport'");
        target.ivNameAsk = Utils.castView(view, R.id.iv_name_ask, "field 'ivNameAsk'", ImageView.class);
        nameAskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showWeiyiPassport();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weiyi_passport, "field 'tvWeiyiPassport' and method 'goWeiyiPassport'");
        target.tvWeiyiPassport = Utils.castView(view, R.id.tv_weiyi_passport, "field 'tvWeiyiPassport'", TextView.class);
        weiyiPassportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goWeiyiPassport();
            }
        });
        // loginLine is bound as a plain View with no listener, so it is only available to the
        // activity for display changes.
        target.loginLine = Utils.findRequiredView(source, R.id.login_line, "field 'loginLine'");
        target.edtLoginPassward = Utils.findRequiredViewAsType(source, R.id.edt_login_passward, "field 'edtLoginPassward'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_passward_clear, "field 'ivPasswardClear' and method 'clearPwd'");
        target.ivPasswardClear = Utils.castView(view, R.id.iv_passward_clear, "field 'ivPasswardClear'", ImageView.class);
        passwardClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_passward_show, "field 'ivPasswardShow' and method 'showPwd'");
        target.ivPasswardShow = Utils.castView(view, R.id.iv_passward_show, "field 'ivPasswardShow'", ImageView.class);
        passwardShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPwd();
            }
        });
        target.loginLine2 = Utils.findRequiredView(source, R.id.login_line2, "field 'loginLine2'");
        // The login button follows the same lookup, cast, store and listen order as the views
        // above; loginInto runs only through this debounced listener.
        view = Utils.findRequiredView(source, R.id.btn_into, "field 'btnInto' and method 'loginInto'");
        target.btnInto = Utils.castView(view, R.id.btn_into, "field 'btnInto'", Button.class);
        intoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginInto();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tvForgotPassword' and method 'forgotPassword'");
        target.tvForgotPassword = Utils.castView(view, R.id.tv_forgot_password, "field 'tvForgotPassword'", TextView.class);
        forgotPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgotPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'goRegister'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goRegister();
            }
        });
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
        target.llLoginFailPrompted = Utils.findRequiredViewAsType(source, R.id.ll_login_fail_prompted, "field 'llLoginFailPrompted'", LinearLayout.class);
        target.phoneLoginPoint = Utils.findRequiredViewAsType(source, R.id.phone_login_point, "field 'phoneLoginPoint'", ImageView.class);
        // From here on, views are bound for clicks only: the description names just a method, and
        // no activity field receives the view.
        view = Utils.findRequiredView(source, R.id.tv_phone_login, "method 'phoneLogin'");
        phoneLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.phoneLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_for_allin, "method 'allinLogin'");
        allinLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.allinLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_for_wechat, "method 'wechatLogin'");
        wechatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.wechatLogin();
            }
        });
        // rl_view forwards taps to onView; the binding does not inspect which child was touched.
        view = Utils.findRequiredView(source, R.id.rl_view, "method 'onView'");
        rlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onView();
            }
        });

        // tv_new_login is the last required lookup, so a layout missing only this id still fails
        // the whole constructor after the earlier listeners were attached.
        view = Utils.findRequiredView(source, R.id.tv_new_login, "method 'goNewLogin'");
        newLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goNewLogin();
            }
        });

    }

    @Override
    public void unbind() {
        // The field is copied to a local and nulled before any other clearing, so a repeated call
        // finds null and throws instead of clearing twice.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree; any later access to
        // these fields in the activity yields null.
        target.scrollView = null;
        target.lastTimeLogin = null;
        target.tvExperience = null;
        target.viewClose = null;
        target.edtLoginName = null;
        target.ivNameClear = null;
        target.ivNameAsk = null;
        target.tvWeiyiPassport = null;
        target.loginLine = null;
        target.edtLoginPassward = null;
        target.ivPasswardClear = null;
        target.ivPasswardShow = null;
        target.loginLine2 = null;
        target.btnInto = null;
        target.tvForgotPassword = null;
        target.tvRegister = null;
        target.tvErrorMessage = null;
        target.llLoginFailPrompted = null;
        target.phoneLoginPoint = null;

        // Each anonymous listener captured the activity, so removing the listener breaks the link
        // from the view back to the activity. The listener must be removed before its private
        // field is nulled, because that field is the only handle to the view.
        experienceView.setOnClickListener(null);
        experienceView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        nameClearView.setOnClickListener(null);
        nameClearView = null;
        nameAskView.setOnClickListener(null);
        nameAskView = null;
        weiyiPassportView.setOnClickListener(null);
        weiyiPassportView = null;
        passwardClearView.setOnClickListener(null);
        passwardClearView = null;
        passwardShowView.setOnClickListener(null);
        passwardShowView = null;
        intoView.setOnClickListener(null);
        intoView = null;
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        phoneLoginView.setOnClickListener(null);
        phoneLoginView = null;
        allinLoginView.setOnClickListener(null);
        allinLoginView = null;
        wechatLoginView.setOnClickListener(null);
        wechatLoginView = null;
        rlView.setOnClickListener(null);
        rlView = null;
        newLoginView.setOnClickListener(null);
        newLoginView = null;
    }
}
