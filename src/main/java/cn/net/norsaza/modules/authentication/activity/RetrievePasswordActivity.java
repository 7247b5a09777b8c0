/*
 * Screen where the user enters a phone number or email to start password retrieval, phone quick
 * login or binding a phone to an email account, chosen by the "flag" intent extra. initData reads
 * an optional ExecuteAuthority from the extras and sets up the views for the flag, and initView
 * wires listeners that toggle the submit button and refill the email suggestion dropdown as the
 * user types. On submit, local checks run first, then one of two server lookups. Their responses
 * either show an error in the prompt area, ask the user in a dialog, or start VertifaPhoneActivity
 * with extras describing the mode. The inputAccount, loginFlag and authority fields are shared
 * across these callbacks, and authority is forwarded to every started verification screen whenever
 * it is non-null.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.AuthorityManager;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.comm.dialog.ConfirmDialog;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.authentication.adapter.EmailSuggestAdapter;
import cn.net.norsaza.modules.authentication.api.AccountCheckApi;
import cn.net.norsaza.modules.entity.rep.CaosLoginBase;
import cn.net.norsaza.modules.entity.rep.LoginUserExistBase;
import cn.net.norsaza.utils.NetworkUtils;
import com.daldaro.common.AccountValidator;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.common.log.Logger;
import com.daldaro.aspectlibrary.annotation.BrowseTrack;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.aspectlibrary.config.Event;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

public class RetrievePasswordActivity extends BaseActivity {

    /**
     * The annotated fields below are filled by ButterKnife view binding from the ids in the layout
     * returned by getLayoutId.
     */
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.ll_bind_phone_back)
    LinearLayout ll_bind_phone_back;
    @BindView(R.id.iv_phone_clear)
    ImageView iv_phone_clear;
    @BindView(R.id.tv_error_message)
    TextView tv_error_message;
    /**
     * An AutoCompleteTextView so it can show the email completions held in suggestAdapter.
     */
    @BindView(R.id.edt_phone)
    AutoCompleteTextView edt_phone;
    @BindView(R.id.iv_phone_logo)
    ImageView iv_phone_logo;
    @BindView(R.id.tv_phone_hint)
    TextView tv_phone_hint;
    /**
     * The submit button starts disabled in setupViewForFlag and is enabled only while the input
     * has text.
     */
    @BindView(R.id.btn_new_into)
    Button btn_new_into;
    /**
     * Error area that is shown together with a tv_error_message text and hidden again after every
     * edit of the input.
     */
    @BindView(R.id.ll_login_fail_prompted)
    LinearLayout ll_login_fail_prompted;

    /**
     * Used only by showPhoneConfirmDialog.
     */
    private ConfirmDialog commonDialog;
    private EmailSuggestAdapter suggestAdapter;

    /**
     * Created in initData and released in onDestroy; both server lookups go through it.
     */
    private AccountCheckApi authRepository;

    /**
     * Domains appended to the part before "@" by updateEmailSuggestions, in this order.
     */
    private  final String[] emailSuffixes = new String[]{
            "@163.com", "@qq.com", "@126.com", "@sina.com", "@yahoo.com", "@sohu.com", "@hotmail.com",
            "@gmail.com", "@tom.com", "@139.com"};

    /**
     * Read from the "flag" extra; the code compares it with "PASSWOAR", "PHONE", "PHONELOGIN" and
     * "EMAILBINDPHONE", and any other value, including null, keeps the layout's default texts.
     */
    private String loginFlag;
    private String inputAccount = "";//输入的手机号或邮箱
    /**
     * Taken from the account lookup response and written into the AuthorityManager user as its id.
     */
    private String customerId = "";
    /**
     * Phone number returned by the email lookup and shown masked in the confirm dialog.
     */
    private String mobileNumber = "";//邮箱账号对应的手机号码

    /**
     * Optional object passed in under "excute_authority_v2"; the same key is used when forwarding
     * it to VertifaPhoneActivity.
     */
    private ExecuteAuthority authority;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();

        commonDialog = new ConfirmDialog(this);
        authRepository = new AccountCheckApi();

        // Extras may be absent, so the authority stays null unless both the bundle and the entry
        // exist.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            authority = (ExecuteAuthority) bundle.get("excute_authority_v2");
            // Passes this class to authority.addActivity only when an authority was supplied.
            if(authority!=null)
            authority.addActivity(getClass());
        }

        setupViewForFlag();
    }

    @Override
    protected void initView() {
        setListeners();
    }

    /**
     * Disables submit until text is typed, then picks title, icon and hint per flag; the phone
     * flags also restrict the keyboard to digits, and EMAILBINDPHONE relabels the button as
     * confirm.
     */
    public void setupViewForFlag() {
        btn_new_into.setClickable(false);
        btn_new_into.setEnabled(false);
        loginFlag = getIntent().getStringExtra("flag");
        if ("PASSWOAR".equals(loginFlag)) {
            tv_back.setText(getResources().getText(R.string.retrieve_password));
            iv_phone_logo.setImageResource(R.drawable.tabbar_personal_def);
            tv_phone_hint.setText(getResources().getText(R.string.phone_or_email_quick_hint));
        } else if ("PHONE".equals(loginFlag) || "PHONELOGIN".equals(loginFlag)) {
            tv_back.setText(getResources().getText(R.string.phone_quick_login));
            iv_phone_logo.setImageResource(R.drawable.telephone_caos_gray_2x);
            tv_phone_hint.setText(getResources().getText(R.string.phone_quick_hint));
            edt_phone.setHint(getResources().getString(R.string.login_user_hint));
            edt_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("EMAILBINDPHONE".equals(loginFlag)) {
            tv_back.setText(getResources().getText(R.string.bindphone));
            iv_phone_logo.setImageResource(R.drawable.telephone_caos_gray_2x);
            tv_phone_hint.setText(getResources().getText(R.string.caos_login_hint));
            edt_phone.setHint(getResources().getString(R.string.login_user_hint));
            btn_new_into.setText(getResources().getString(R.string.confirm));
            edt_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        suggestAdapter = new EmailSuggestAdapter(this);
        edt_phone.setAdapter(suggestAdapter);
        // Threshold 1 lets the dropdown appear after a single typed character.
        edt_phone.setThreshold(1);
    }


    private void setListeners() {
        edt_phone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onSuggestionSelected();
            }
        });
        // On focus, switches the icon to its selected variant for the current flag and shows the
        // clear icon only when text is already present.
        edt_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if ("PASSWOAR".equals(loginFlag)) {
                        iv_phone_logo.setImageResource(R.drawable.tabbar_personal_sel);
                    } else if ("PHONE".equals(loginFlag) || "EMAILBINDPHONE".equals(loginFlag)||"PHONELOGIN".equals(loginFlag)) {
                        iv_phone_logo.setImageResource(R.drawable.telephone_blue_2x);
                    }
                    if (!TextUtils.isEmpty(inputAccount)) iv_phone_clear.setVisibility(View.VISIBLE);
                }
            }
        });
        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // onTextChanged enables the button for non-empty text and afterTextChanged disables it
            // for empty text, so together the button is enabled exactly while the input is
            // non-empty.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    iv_phone_clear.setVisibility(View.VISIBLE);
                    btn_new_into.setTextColor(getResources().getColor(R.color.color_white));
                    btn_new_into.setClickable(true);
                    btn_new_into.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps inputAccount in step with the field so the focus listener can see whether
                // text exists.
                inputAccount = edt_phone.getText().toString();
                if (s.length() == 0) {
                    iv_phone_clear.setVisibility(View.GONE);
                    btn_new_into.setTextColor(getResources().getColor(R.color.login_button_default_color));
                    btn_new_into.setClickable(false);
                    btn_new_into.setEnabled(false);
                }
                ll_login_fail_prompted.setVisibility(View.GONE);

                // Suggestions are rebuilt from scratch on every edit: the list is cleared,
                // refilled from the new text, the adapter is notified and the dropdown is shown
                // again.
                String input = s.toString();
                suggestAdapter.items.clear();
                updateEmailSuggestions(input);
                suggestAdapter.notifyDataSetChanged();
                edt_phone.showDropDown();
            }
        });
    }

    private void onSuggestionSelected() {

    }

    /**
     * ButterKnife routes clicks on these three views here, and the switch picks the action by view
     * id.
     */
    @OnClick({R.id.ll_bind_phone_back, R.id.btn_new_into, R.id.iv_phone_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bind_phone_back:
                closeActivity();
                break;
            case R.id.btn_new_into:
                validateAndSubmit();
                break;
            case R.id.iv_phone_clear:
                clearPhoneInput();
                break;
        }
    }

    /**
     * Setting empty text fires the TextWatcher, which hides the clear icon, disables submit, hides
     * the error and empties the suggestions.
     */
    private void clearPhoneInput() {
        edt_phone.setText("");
    }

    /**
     * Checks run in a fixed order and the first failing one shows its message and stops; only
     * input that passes all of them and has network access reaches a server lookup.
     */
    private void validateAndSubmit() {
        inputAccount = edt_phone.getText().toString();
        // In phone login an email is rejected before the empty check, with the login hint as the
        // message.
        if ("PHONELOGIN".equals(loginFlag) && AccountValidator.isEmail(inputAccount)) {
            ll_login_fail_prompted.setVisibility(View.VISIBLE);
            tv_error_message.setText(R.string.login_user_hint);
            return;
        }
        if (TextUtils.isEmpty(inputAccount)) {
            ll_login_fail_prompted.setVisibility(View.VISIBLE);
            tv_error_message.setText(R.string.username_null);
            return;
        }
        // Only PHONELOGIN and EMAILBINDPHONE require a phone number here; PASSWOAR and PHONE also
        // accept an email.
        if (("PHONELOGIN".equals(loginFlag) || "EMAILBINDPHONE".equals(loginFlag)) && !AccountValidator.isPhone(inputAccount)) {
            ll_login_fail_prompted.setVisibility(View.VISIBLE);
            tv_error_message.setText(R.string.login_please_phone_or_email);
            return;
        }
        if (!AccountValidator.isPhone(inputAccount) && !AccountValidator.isEmail(inputAccount)) {
            ll_login_fail_prompted.setVisibility(View.VISIBLE);
            tv_error_message.setText(R.string.login_please_input_email_or_phone);
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            ll_login_fail_prompted.setVisibility(View.VISIBLE);
            tv_error_message.setText(R.string.internet_error);
        } else {
            // Binding a phone checks whether that number is already taken, while every other flag
            // looks up the account itself.
            if ("EMAILBINDPHONE".equals(loginFlag)) {
                checkPhoneBinding();
            } else {
                checkAccountExists();
            }
        }
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Looks up the typed account under the "account" key; loading is shown here and hidden in both
     * the success and error paths.
     */
    public void checkAccountExists() {
        HashMap<String, Object> hashMap = RequestParams.createParams();
        hashMap.put("account", inputAccount);
        showLoading();
        authRepository.queryUser(hashMap, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {

                // The callback delivers an untyped object that is cast to the response type this
                // query is expected to return.
                BaseResponse<LoginUserExistBase> mloginUserResponse = ( BaseResponse<LoginUserExistBase>) o;
                handleLoginResponse(mloginUserResponse);
            }

            public void handleLoginResponse( BaseResponse<LoginUserExistBase> loginUserResponse) {
                hideLoading();
                String respMsg = loginUserResponse.getResponseMessage(); // 服务器探测是否存在手机/邮箱用户，提示
                boolean respStatus = loginUserResponse.getResponseStatus();
                String respCode = loginUserResponse.getResponseCode();
                // A false status shows the not_this_num message, while a true status without data
                // shows the server's own message.
                if (respStatus) {
                    if (loginUserResponse.getResponseData() != null) {
                        Integer.parseInt(loginUserResponse.getResponseData().getCustomerUnite().getIsCheckEmail());
                        String isPhone = loginUserResponse.getResponseData().getCustomerUnite().getIsCheckMobile();
                        // The mobile verification flag is parsed as an integer; 0 leads to the
                        // "not verified" message shown below.
                        int isPhone2 = Integer.parseInt(isPhone);
                        customerId = loginUserResponse.getResponseData().getCustomerUnite().getCustomerId();
                        AuthorityManager authorityManager = AuthorityManager.getInstance();
                        User user = authorityManager.getUser();
                        // If no user is stored yet, a new one is created so the customer id can be
                        // saved.
                        if(user==null)
                             user = new User();

                        user.setUserId(customerId);
                        // A failure while storing the user is only printed, so the response
                        // handling continues.
                        try {
                            authorityManager.setUser(user,true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Code "0B0005" marks an email account and goes on to the email lookup
                        // only when the input is an email; "0B0006" marks a phone account; any
                        // other code ends after the user id is saved.
                        if ("0B0005".equals(respCode)) { // 查询为邮箱用户
                            if (AccountValidator.isEmail(inputAccount)) {
                                checkEmailAccount();
                            }
                        } else if ("0B0006".equals(respCode)) { // 查询为手机用户
                            if (isPhone2 == 0) {
                                tv_error_message.setText("该手机号没有验证");
                                ll_login_fail_prompted.setVisibility(View.VISIBLE);
                            } else {
                                // Phone login sends isphone "3" with mode "PHONELOGIN", and other
                                // flags send isphone "2" with mode "PHONE"; both pass the typed
                                // number as username.
                                if ("PHONELOGIN".equals(loginFlag)) {
                                    Intent intent = new Intent(RetrievePasswordActivity.this, VertifaPhoneActivity.class);
                                    intent.putExtra("username", inputAccount);
                                    intent.putExtra("isphone", "3");
                                    intent.putExtra("registerorverify", "PHONELOGIN");
                                    intent.putExtra("operateType", "OP0A001");
                                    Bundle bundle = new Bundle();
                                    if (authority != null) {
                                        bundle.putParcelable("excute_authority_v2", authority);
                                        intent.putExtras(bundle);
                                    }
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(RetrievePasswordActivity.this, VertifaPhoneActivity.class);
                                    intent.putExtra("username", inputAccount);
                                    intent.putExtra("isphone", "2");
                                    intent.putExtra("registerorverify", "PHONE");
                                    intent.putExtra("operateType", "OP0A001");
                                    Bundle bundle = new Bundle();
                                    if (authority != null) {
                                        bundle.putParcelable("excute_authority_v2", authority);
                                        intent.putExtras(bundle);
                                    }
                                    startActivity(intent);
                                }
                            }
                        }
                    } else {
                        tv_error_message.setText(respMsg);
                        ll_login_fail_prompted.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_login_fail_prompted.setVisibility(View.VISIBLE);
                    tv_error_message.setText(R.string.not_this_num);
                }
            }

            // A failed request is only logged and the loading indicator hidden, so no message
            // appears on screen.
            @Override
            public void onError(Throwable e) {
                Logger.e("RetrievePasswordActivity","网络请求失败，请检查网络设置!");
                hideLoading();
            }
        });
    }

    private void updateEmailSuggestions(String input) {
        if (input.length() > 0) {
            if (input.indexOf("@") > 0) {
                for (int i = 0; i < emailSuffixes.length; i++) {
                    if (input.contains("@")) {
                        String filter = input.substring(input.indexOf("@") + 1, input.length());
                        System.out.println("filter-->" + filter);
                        if (emailSuffixes[i].contains(filter)) {
                            String theVlue = input.substring(0, input.indexOf("@")) + emailSuffixes[i];
                            suggestAdapter.items.add(theVlue);
                        }
                    } else {
                        String theVlue = input + emailSuffixes[i];
                        suggestAdapter.items.add(theVlue);
                    }
                }
            }
        }
    }

    /**
     * Runs after an account lookup that reported an email account, sending "email" and "isValid" =
     * "1"; it shows no loading indicator of its own.
     */
    public void checkEmailAccount() {
        Map<String, Object> hashMap = RequestParams.createParams();
        hashMap.put("email", inputAccount);
        hashMap.put("isValid", "1");
        authRepository.queryUser(hashMap, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                BaseResponse<CaosLoginBase> emailCheckResponse = (BaseResponse<CaosLoginBase>) o;
                handleEmailResponse(emailCheckResponse);
            }

            public void handleEmailResponse( BaseResponse<CaosLoginBase> emailCheckResponse) {
                String emailMessage = emailCheckResponse.getResponseMessage();
                boolean emailStatus = emailCheckResponse.getResponseStatus();
                // A true status means a phone is tied to the email, and the user is asked whether
                // to continue with that phone.
                if (emailStatus) {
                    mobileNumber = emailCheckResponse.getResponseData().getCustomerUnite().getMobile();
                    showPhoneConfirmDialog(mobileNumber);
                } else {
                    // Otherwise verification goes straight to email mode with isphone "1" and
                    // isbind true.
                    Intent intent = new Intent(RetrievePasswordActivity.this, VertifaPhoneActivity.class);
                    intent.putExtra("username", inputAccount);
                    intent.putExtra("isphone", "1");
                    intent.putExtra("registerorverify", "EMAIL");
                    intent.putExtra("operateType", "OP0A001");
                    intent.putExtra("isbind", true);
                    Bundle bundle = new Bundle();
                    if (authority != null) {
                        bundle.putParcelable("excute_authority_v2", authority);
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                }
            }

            // Unlike the account lookup, a failure here shows a network message in the error area.
            @Override
            public void onError(Throwable e) {
                ll_login_fail_prompted.setVisibility(View.VISIBLE);
                tv_error_message.setText("请检查网络设置!");
            }
        });
    }

    /**
     * Masks the number as its first three characters, "****" and the characters at indices 9 and
     * 10, so "13812345678" is shown as "138****78"; the input must have at least 11 characters or
     * substring throws. One intent is shared by both buttons: agree continues with the bound phone
     * in phone mode, and disagree continues with the typed email in email mode.
     */
    public void showPhoneConfirmDialog(String phone) {
        final Intent intent = new Intent(RetrievePasswordActivity.this, VertifaPhoneActivity.class);
        String phone_pre3 = phone.substring(0, 3);
        String phone_sur2 = phone.substring(9, 11);
        final String message1 = getString(R.string.remind_find_for_phone1);
        final String message2 = getString(R.string.remind_find_for_phone2);
        commonDialog.show(getString(R.string.common_dialog_titleHint),
                message1 + phone_pre3 + "****" + phone_sur2 + message2,
                getString(R.string.agree),
                getString(R.string.disagree),
                false,
                new ConfirmDialog.ConfirmDialogListener() {

                    @Override
                    public void onPositiveButton() {
                        intent.putExtra("username", phone);
                        intent.putExtra("isphone", "2");
                        intent.putExtra("registerorverify", "PHONE");
                        intent.putExtra("operateType", "OP0A001");
                        Bundle bundle = new Bundle();
                        if (authority != null) {
                            bundle.putParcelable("excute_authority_v2", authority);
                            intent.putExtras(bundle);
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onNegativeButton() {
                        intent.putExtra("username", inputAccount);
                        intent.putExtra("isphone", "1");
                        intent.putExtra("registerorverify", "EMAIL");
                        intent.putExtra("operateType", "OP0A001");
                        Bundle bundle = new Bundle();
                        if (authority != null) {
                            bundle.putParcelable("excute_authority_v2", authority);
                            intent.putExtras(bundle);
                        }
                        startActivity(intent);
                    }
                });
    }

    /**
     * Sends the typed number as "mobile" with "isCheckMobile" = "1" to queryMobile, for the
     * EMAILBINDPHONE flow.
     */
    private void checkPhoneBinding() {
        Map<String, Object> hashMap = RequestParams.createParams();
        hashMap.put("mobile", inputAccount);
        hashMap.put("isCheckMobile", "1");
        showLoading();
        authRepository.queryMobile(hashMap, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                BaseResponse<CaosLoginBase> bindPhoneResponse = (BaseResponse<CaosLoginBase>) o;
                handleBindResponse(bindPhoneResponse);
            }

            public void handleBindResponse( BaseResponse<CaosLoginBase> bindPhoneResponse) {
                hideLoading();
                boolean bindPhoneStatus = bindPhoneResponse.getResponseStatus();
                // A true status with a customer record means the number is already bound and an
                // error is shown; with no record, phone verification starts in EMAILBINDPHONE
                // mode. A false status only hides the loading indicator.
                if (bindPhoneStatus) {
                    if (bindPhoneResponse.getResponseData().getCustomerUnite() != null) {
                        ll_login_fail_prompted.setVisibility(View.VISIBLE);
                        tv_error_message.setText(R.string.phone_has_bind);
                    } else {
                        Intent intent = new Intent(RetrievePasswordActivity.this, VertifaPhoneActivity.class);
                        intent.putExtra("username", inputAccount);
                        intent.putExtra("isphone", "2");
                        intent.putExtra("registerorverify", "EMAILBINDPHONE");
                        intent.putExtra("operateType", "OP0A001");
                        Bundle bundle = new Bundle();
                        if (authority != null) {
                            bundle.putParcelable("excute_authority_v2", authority);
                            intent.putExtras(bundle);
                        }
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }
        });
    }

    /**
     * These lifecycle overrides only call super, so what they add is their tracking annotations.
     */
    @Override
    @BrowseTrack(desc = "打开找回密码页面")
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the API helper created in initData.
        authRepository.onDestroy();
    }

    @Override
    @BrowseTrack(actionId = "1001", desc = "关闭找回密码页面", triggerType = Event.BROWSE_END)
    protected void onStop() {
        super.onStop();
    }

    @Override
    @ClickTrack(actionId = "1406", desc = "关闭找回密码页面", locationId = "6000006")
    public void onBackPressed() {
        super.onBackPressed();
    }

}
