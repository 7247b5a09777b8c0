/*
 * Hosts the login screen: two tabs, each backed by a fragment (mobile-code login and account
 * login), plus WeChat login, registration, password recovery, a help dialog and visitor entry.
 * start() packs the authority, the tab index and an optional CustomIntent into extras.
 * readIntentExtras and onNewIntent unpack them into fields that initView and loadData use. A
 * MobileIntent or MailIntent pre-fills the matching fragment: after the first layout on launch, or
 * at once when a new intent arrives. WeChat login runs through a LoginPresenter attached in
 * loadData, which reports back through the LoginContractView methods, several of them posting to
 * the UI thread.
 */
package com.daldaro.basefeature.modules.loginregister.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.util.ActivityNavigator;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.FocusHider;
import com.daldaro.basefeature.common.util.KeyboardWatcher;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.common.widget.StretchScrollView;
import com.daldaro.basefeature.common.widget.VerticalImageSpan;
import com.daldaro.basefeature.modules.callback.LoginAndRegisterCallback;
import com.daldaro.basefeature.modules.callback.LoginResultHolder;
import com.daldaro.basefeature.modules.authenticate.cardinfo.view.SubmitView;
import com.daldaro.basefeature.modules.authenticate.dialogs.HelpDialog;
import com.daldaro.basefeature.modules.loginregister.login.account.LoginByAccountFragment;
import com.daldaro.basefeature.modules.loginregister.login.mobile.LoginByMobileFragment;
import com.daldaro.basefeature.modules.loginregister.widget.TwoTabLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoginMainActivity extends BaseActivity implements
        View.OnClickListener,
        FocusHider.FocusTarget,
        SubmitView.OnSubmitListener,
        LoginByAccountFragment.Listener,
        LoginContract2.LoginContractView,
        LoginByMobileFragment.FragmentListener {
    /**
     * Read from the extras and may be null. It is passed unchanged to every navigation helper and
     * result callback below.
     */
    private ExecuteAuthority authority;
    /**
     * 0 selects the mobile tab and 1 the account tab. start() rejects other values, and extras
     * without the key give 0.
     */
    private int tabIndex;
    /**
     * Pre-fill request, or null when none was sent. Only the MobileIntent and MailIntent subtypes
     * trigger any filling.
     */
    private CustomIntent customIntent;

    private TwoTabLayout tabLayout;

    private SubmitView entrySubmit;
    private SubmitView wechatSubmit;

    private StretchScrollView scrollView;
    /**
     * Created lazily by getTouchHandler, because dispatchTouchEvent needs it on every touch.
     */
    private FocusHider touchHandler;
    private HelpDialog helpDialog;
    /**
     * Created in loadData, so submitWechatLogin relies on loadData having run first.
     */
    private LoginPresenter wechatLogin;

    public static void start(Context context, ExecuteAuthority authority, int tabIndex, boolean showTask) {
        // Overload with no pre-fill request.
        start(context, authority, tabIndex, showTask, null);
    }

    public static void start(Context context, ExecuteAuthority authority, int tabIndex, boolean showTask, CustomIntent customIntent) {
        CommonUtils.requireNonNull(context, "context == null");
        Intent intent = new Intent(context, LoginMainActivity.class);

        Bundle mBundle = new Bundle();
        // With a null authority the key is left out, so readIntentExtras later reads null.
        if (authority != null) {
            mBundle.putParcelable("excute_authority_v2", authority);
        }

        // The index is checked before anything starts: for example, tabIndex 2 throws here instead
        // of reaching the tab layout.
        if (tabIndex < 0 || tabIndex > 1) {
            throw new IndexOutOfBoundsException("argument tabIndex value must be one of 0 or 1");
        }
        mBundle.putInt("tabIndex", tabIndex);

        if (customIntent != null) {
            mBundle.putSerializable("customIntent", customIntent);
        }

        intent.putExtras(mBundle);
        // Android needs FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, such as an
        // application context.
        if (showTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    protected void readIntentExtras() {
        // Without extras, every field keeps its default: authority null, tab 0 and no pre-fill.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            authority = bundle.getParcelable("excute_authority_v2");
            if (authority != null) {
                // Registers this activity class with the authority object that is passed along the
                // flow.
                authority.addActivity(getClass());
            }
            tabIndex = bundle.getInt("tabIndex", 0);
            customIntent = (CustomIntent) bundle.getSerializable("customIntent");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bf_login_main_v4;
    }

    @Override
    protected void initView() {
        scrollView = (StretchScrollView) findViewById(R.id.scroll_view);

        TextView registerMobile = (TextView) findViewById(R.id.tv_register);
        registerMobile.setOnClickListener(this);
        final TextView forgetPassword = (TextView) findViewById(R.id.tv_forget_pwd);
        forgetPassword.setOnClickListener(this);
        TextView encounterProblem = (TextView) findViewById(R.id.tv_encounter_problem);
        encounterProblem.setOnClickListener(this);
        TextView lookCasual = (TextView) findViewById(R.id.tv_look_casual);
        lookCasual.setOnClickListener(this);

        tabLayout = (TwoTabLayout) findViewById(R.id.tab_layout);
        tabLayout.setTabSpaceEqual(true);
        tabLayout.setIndicatorEnable(true);
        tabLayout.setDividerWidth(72);
        tabLayout.setDividerColor(0xFFFF00);
        // AutoUtils converts design-percentage sizes into sizes for the current screen.
        tabLayout.setTabPadding(0, AutoUtils.getPercentHeightSize(40), 0, 0);
        tabLayout.setIndicatorGravity(Gravity.BOTTOM);
        tabLayout.setIndicatorCornerRadius(100);
        tabLayout.setIndicatorWidth(AutoUtils.getPercentWidthSize(98));
        tabLayout.setIndicatorHeight(AutoUtils.getPercentHeightSize(10));
        tabLayout.setTextBold(true);
        ArrayList tabEntities = new ArrayList<>();
        Collections.addAll(tabEntities,
                new TwoTabLayout.TabEntity(ViewUtils.getStringById(this, R.string.bf_login_by_mobile)),
                new TwoTabLayout.TabEntity(ViewUtils.getStringById(this, R.string.bf_login_by_account)));
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragment order must match the tab titles: index 0 is the mobile fragment and index 1 the
        // account fragment. The tab-index checks in onNewIntent and loadData rely on this order.
        Collections.addAll(fragments, LoginByMobileFragment.newInstance(), LoginByAccountFragment.newInstance());
        tabLayout.setTabData(tabEntities, this, R.id.frame, fragments);
        final TwoTabLayout.OnTabSelectListener listener = new TwoTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Forget-password is hidden on tab 0 and shown on tab 1. Any other position leaves
                // it unchanged.
                if (position == 0) {
                    if (forgetPassword.getVisibility() != View.GONE) {
                        forgetPassword.setVisibility(View.GONE);
                    }
                } else if (position == 1) {
                    if (forgetPassword.getVisibility() != View.VISIBLE) {
                        forgetPassword.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        };
        tabLayout.setOnTabSelectListener(listener);
        tabLayout.setCurrentTab(tabIndex);
        // Called directly so the link's visibility matches the initial tab, whether or not
        // setCurrentTab notifies the listener.
        listener.onTabSelect(tabIndex);

        entrySubmit = (SubmitView) findViewById(R.id.submit_entry_immediately);
        // Both buttons accept submits from the start. onSubmit tells them apart by view id.
        entrySubmit.setSubmittable(true);
        entrySubmit.setOnSubmitListener(this);

        wechatSubmit = (SubmitView) findViewById(R.id.submit_wechat);
        wechatSubmit.setSubmittable(true);
        wechatSubmit.setOnSubmitListener(this);

        // "图 微信登录", the first character is replaced by the wechat icon
        SpannableString ss = new SpannableString("\u56fe \u5fae\u4fe1\u767b\u5f55");
        Drawable d = ViewUtils.getDrawableById(this, R.drawable.ic_bf_wechat);
        // Bounds are set before wrapping the drawable in a span, because a span draws the drawable
        // at its bounds.
        d.setBounds(0, 0, AutoUtils.getPercentWidthSize(50), AutoUtils.getPercentHeightSize(41));
        VerticalImageSpan span = new VerticalImageSpan(d);
        ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan span1 = new TextAppearanceSpan(null, Typeface.NORMAL, AutoUtils.getPercentWidthSize(32), ColorStateList.valueOf(ViewUtils.getColorById(this, R.color.color_01BA0C)), null);
        // Styling starts at index 2, skipping the icon at 0 and the space at 1, so only the label
        // text gets the size and color.
        ss.setSpan(span1, 2, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wechatSubmit.setText(ss);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent runs while the activity already exists and its views are laid out, so the
        // pre-fill is applied here at once instead of through the layout listener in loadData.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            authority = bundle.getParcelable("excute_authority_v2");
            if (authority != null) {
                authority.addActivity(getClass());
            }

            tabIndex = bundle.getInt("tabIndex", 0);
            customIntent = (CustomIntent) bundle.getSerializable("customIntent");

            // A plain CustomIntent matches neither branch and is only stored. For example, a
            // MobileIntent with non-empty text and autoSubmit false switches to tab 0 and fills
            // the phone field, and nothing more.
            if (customIntent instanceof MobileIntent) {
                MobileIntent mobileIntent = (MobileIntent) customIntent;
                if (mobileIntent.autoFill && !TextUtils.isEmpty(mobileIntent.text)) {
                    // switch to tab-0
                    tabLayout.setCurrentTab(0);
                    // getCurrentFragment returns whatever fragment backs the tab, so a type
                    // mismatch skips the fill without error.
                    Fragment fragment = tabLayout.getCurrentFragment();
                    if (fragment instanceof LoginByMobileFragment) {
                        LoginByMobileFragment frag = (LoginByMobileFragment) fragment;
                        frag.setPhoneText(mobileIntent.text);
                        if (mobileIntent.autoSubmit) {
                            // autoSubmit asks the mobile fragment to run its code-state handling
                            // right after the phone number is filled.
                            frag.onValidCodeStateChanged();
                        }
                    }
                }
            } else if (customIntent instanceof MailIntent) {
                MailIntent mailIntent = (MailIntent) customIntent;
                if (mailIntent.autoFill && !TextUtils.isEmpty(mailIntent.text)) {
                    // switch to tab-1
                    tabLayout.setCurrentTab(1);
                    Fragment fragment = tabLayout.getCurrentFragment();
                    if (fragment instanceof LoginByAccountFragment) {
                        LoginByAccountFragment frag = (LoginByAccountFragment) fragment;
                        frag.setAccount(mailIntent.text);
                        if (mailIntent.autoSubmit) {
                            // For the account tab, autoSubmit only moves focus to the password
                            // field. Nothing is submitted.
                            frag.focusPassword();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void loadData() {
        wechatLogin = new LoginPresenter();
        // The presenter is attached to this view before any WeChat submit can reach it.
        wechatLogin.attachView(this);

        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the pre-fill runs once, after the first
                // layout pass, when the tab fragments are in place.
                scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // Same branching as onNewIntent. Empty text or autoFill false leaves the form
                // untouched.
                if (customIntent instanceof MobileIntent) {
                    MobileIntent mobileIntent = (MobileIntent) customIntent;
                    if (mobileIntent.autoFill && !TextUtils.isEmpty(mobileIntent.text)) {
                        tabLayout.setCurrentTab(0);
                        Fragment fragment = tabLayout.getCurrentFragment();
                        if (fragment instanceof LoginByMobileFragment) {
                            LoginByMobileFragment frag = (LoginByMobileFragment) fragment;
                            frag.setPhoneText(mobileIntent.text);
                            if (mobileIntent.autoSubmit) {
                                frag.onValidCodeStateChanged();
                            }
                        }
                    }
                } else if (customIntent instanceof MailIntent) {
                    MailIntent mailIntent = (MailIntent) customIntent;
                    if (mailIntent.autoFill && !TextUtils.isEmpty(mailIntent.text)) {
                        // switch to tab-1
                        tabLayout.setCurrentTab(1);
                        Fragment fragment = tabLayout.getCurrentFragment();
                        if (fragment instanceof LoginByAccountFragment) {
                            LoginByAccountFragment frag = (LoginByAccountFragment) fragment;
                            frag.setAccount(mailIntent.text);
                            if (mailIntent.autoSubmit) {
                                frag.focusPassword();
                            }
                        }
                    }
                }
            }
        });

        new KeyboardWatcher(this, scrollView).setListener(new KeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                // The offset is the tab layout's window position minus the scroll view's. For
                // example, tab at 500 and scroll view at 100 scrolls the content to 400, so the
                // tabs and form stay above the keyboard.
                int tabY = ViewUtils.getViewYInWindow(tabLayout);
                int scrollY = ViewUtils.getViewYInWindow(scrollView);
                int offset = tabY - scrollY;
                scrollView.getChildAt(0).scrollTo(0, offset);
            }

            @Override
            public void onKeyboardHidden() {
                int tabY = ViewUtils.getViewYInWindow(tabLayout);
                int scrollY = ViewUtils.getViewYInWindow(scrollView);
                // Uses the reversed difference of the two window positions to move the content
                // back.
                int offset = scrollY - tabY;
                scrollView.getChildAt(0).scrollTo(0, offset);
            }
        });
    }

    /**
     * open the activity to enter a new account
     */
    private void openRegister() {
        // Registration starts with no account, unlike onFindPassword, which passes one.
        ActivityNavigator.startRegisterByMobile(this, authority, null);
    }

    /**
     * open activity to retrieve the account's password
     */
    private void openForgetPassword() {
        onForgotPassword();
    }

    /**
     * return the help dialog
     */
    private HelpDialog getHelpDialog() {
        // Built once on first use and reused, so it keeps its state between showings.
        if (helpDialog == null) {
            helpDialog = new HelpDialog(this);
        }
        return helpDialog;
    }

    /**
     * show the help dialog
     */
    private void showHelpDialog() {
        // The isShowing check keeps repeated taps from calling show again.
        if (!getHelpDialog().isShowing()) {
            getHelpDialog().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is forwarded to the help dialog, which is created if it does not
        // exist yet.
        getHelpDialog().handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * login as a visitor
     */
    private void openCasualLogin() {
        // With no callback registered in LoginResultHolder, the tap does nothing.
        LoginAndRegisterCallback callback = LoginResultHolder.getLookCasualViewCallback();
        if (callback != null) {
            callback.onAuthorityCancel(this, authority);
        }
    }

    /**
     * submit the form of the current tab
     */
    private void submitLogin() {
        // Acts only when the current tab's fragment implements LoginFormViews. Here the entry
        // button clears that form's inputs.
        Fragment fragment = tabLayout.getCurrentFragment();

        if (fragment instanceof LoginFormViews) {
            ((LoginFormViews) fragment).clearInputs();
        }
    }

    /**
     * start the wechat login
     */
    private void submitWechatLogin() {
        // No callback means WeChat login always proceeds. With a callback, it proceeds only when
        // isAuthorityEnabled returns true, and otherwise the tap is dropped.
        LoginAndRegisterCallback callback = LoginAndRegisterActivity.getWechatSubmitCallback();
        if (callback == null) {
            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
            wechatLogin.loginWithPlatform(platform);
        } else {
            if (callback.isAuthorityEnabled()) {
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                wechatLogin.loginWithPlatform(platform);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the four links are ignored.
        int id = v.getId();
        if (id == R.id.tv_register) {
            openRegister();
        } else if (id == R.id.tv_forget_pwd) {
            openForgetPassword();
        } else if (id == R.id.tv_encounter_problem) {
            showHelpDialog();
        } else if (id == R.id.tv_look_casual) {
            openCasualLogin();
        }
    }

    @Override
    public void onSubmit(SubmitView view) {
        // Both SubmitViews share this listener, so the view id selects the action.
        int id = view.getId();
        if (id == R.id.submit_entry_immediately) {
            submitLogin();
        } else if (id == R.id.submit_wechat) {
            submitWechatLogin();
        }
    }

    @Override
    public void showMessage(final String message) {
        // Posted through runOnUiThread so the presenter can call it from any thread and still
        // reach the views on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingMessage(message);
            }
        });
    }

    @Override
    public void onRegisterAccount(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Updates the text of the loading indicator already shown, instead of opening a
                // new one.
                updateLoadingMessage(message);
            }
        });
    }

    @Override
    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading2();
            }
        });
    }

    @Override
    public void showErrorMessage(String message) {
        // Unlike the neighbouring methods, this is not posted through runOnUiThread.
        ToastUtils.showToast(message);
    }

    @Override
    public void onResetPassword() {
        // A success toast comes first. Then the LoginResultHolder success callback, if set,
        // receives this activity and the authority.
        ToastUtils.showToast(ViewUtils.getStringById(this, R.string.bf_login_success));

        LoginAndRegisterCallback callback = LoginResultHolder.getLoginSuccessCallback();
        if (callback != null) {
            callback.onAuthorityPass(this, authority);
        }
    }

    @Override
    public void onShowRegisterPrompt() {
        // Switches to tab 1, the account tab.
        tabLayout.setCurrentTab(1);
    }

    @Override
    public void onPasswordFocus(EditText edit) {
        // A null field is ignored. Otherwise the FocusHider shows the keyboard for it.
        if (edit != null) {
            getTouchHandler().showKeyboard(edit);
        }
    }

    @Override
    public void onFindPassword(String account) {
        // Same destination as openRegister, but with the account passed along.
        ActivityNavigator.startRegisterByMobile(this, authority, account);
    }

    @Override
    public void onForgotPassword() {
        ActivityNavigator.startRetrievePwd(this, authority);
    }

    @Override
    public void showRegisterPage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the auth_cancel string as a short toast on the UI thread.
                Toast.makeText(LoginMainActivity.this, ViewUtils.getStringById(LoginMainActivity.this, R.string.auth_cancel), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showWechatClientMissing() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LoginMainActivity.this, ViewUtils.getStringById(LoginMainActivity.this, R.string.weixin_client_not_exist), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showWechatTimelineUnsupported() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the same weixin_client_not_exist string as showWechatClientMissing.
                Toast.makeText(LoginMainActivity.this, ViewUtils.getStringById(LoginMainActivity.this, R.string.weixin_client_not_exist), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showLoginFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LoginMainActivity.this, ViewUtils.getStringById(LoginMainActivity.this, R.string.auth_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showLoginSuccess() {
        // Uses LoginAndRegisterActivity's quick-login callback, not the LoginResultHolder callback
        // that onResetPassword uses.
        ToastUtils.showToast(ViewUtils.getStringById(this, R.string.wx_login_success));

        LoginAndRegisterCallback callback = LoginAndRegisterActivity.getQuickLoginCallback();
        if (callback != null) {
            callback.onAuthorityPass(this, authority);
        }
    }

    @Override
    public void showMessage(String account, String password) {
        // Hands the account and password to the WeiXin bind screen, along with the authority.
        ActivityNavigator.startWeiXinBind(this, account, password, authority);
    }

    protected FocusHider getTouchHandler() {
        if (touchHandler == null) {
            // This activity serves as both the context and the FocusTarget that supplies the views
            // and fields.
            touchHandler = new FocusHider(this, this);
        }
        return touchHandler;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the FocusHider first, which decides what to do with focus and the
        // keyboard.
        return getTouchHandler().handleTouch(ev);
    }

    @Override
    public boolean dispatchTouchEvent2(MotionEvent ev) {
        // The FocusHider calls this to reach the default dispatch. Calling dispatchTouchEvent
        // instead would route back into the handler and loop.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public EditText[] getEditTexts() {
        Fragment fragment = tabLayout.getCurrentFragment();
        // Returns an empty array, never null, when the current fragment does not implement
        // LoginFormViews.
        if (fragment instanceof LoginFormViews) {
            return ((LoginFormViews) fragment).getEditTexts();
        }
        return new EditText[0];
    }

    @Override
    public View[] getViews() {
        List<View> list = new ArrayList<>();
        // Both submit buttons are always included, and the current form's input views are added
        // when the fragment exposes them.
        Collections.addAll(list, entrySubmit, wechatSubmit);

        Fragment fragment = tabLayout.getCurrentFragment();
        if (fragment instanceof LoginFormViews) {
            Collections.addAll(list, ((LoginFormViews) fragment).getInputViews());
        }
        return list.toArray(new View[list.size()]);
    }

    @Override
    public Integer[] getEditTextIds() {
        // Always empty: the views come from getEditTexts and getViews instead.
        return new Integer[0];
    }
}
