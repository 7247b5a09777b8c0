/*
 * Screen where a logged-in user fills in doctor-authentication details: name, hospital, training
 * base, medical title and areas of expertise. On start it fetches the user's stored authentication
 * record and pre-fills the form. The hospital, base, title and expertise values come back from
 * picker activities through onActivityResult, keyed by request codes 1 to 4. Each change re-checks
 * whether all five values are present and enables the next button accordingly. The submit and next
 * clicks go through AbsoluteAspect.checkClick with their ClickTrack annotation. Their bodies,
 * showGiveUpDialog and submitAuth, either show a give-up confirmation or validate and post the
 * form, and AuthSubmitCallback handles the reply.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.AuthorityManager;
import cn.net.norsaza.comm.dialog.ConfirmDialog;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.authentication.api.AccountCheckApi;
import cn.net.norsaza.modules.authentication.api.AuthenticationApi;
import cn.net.norsaza.modules.entity.AuthStatus;
import cn.net.norsaza.modules.entity.rep.AuthOneStepBase;
import cn.net.norsaza.modules.entity.rep.AuthStatusBase;
import cn.net.norsaza.modules.personalcenter.selectandsearch.SelectHospitalActivity;
import cn.net.norsaza.modules.personalcenter.selectandsearch.SelectJobTitleActivity;
import cn.net.norsaza.modules.personalcenter.selectandsearch.SelectMajorActivity;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.app.ActivityTracker;
import com.daldaro.common.prefs.PreferenceStore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;
import java.util.Map;

public class DoctorAuthenticateActivity extends BaseActivity {
    /**
     * Static join-point descriptors are built once in the static initializer. The annotation
     * fields start null and are filled by reflection on the first click.
     */
    private static JoinPoint.StaticPart submitJoinPoint = null;
    private static Annotation submitClickTrackAnnotation;
    private static JoinPoint.StaticPart btnNextJoinPoint = null;
    private static Annotation btnNextClickTrackAnnotation;
    /**
     * Form state. The ...Name fields hold display text and the ...Id fields hold the ids sent with
     * them; hospitalId and baseId become "0" when a picker returns an empty id.
     */
    private String areasExpertise;
    private String baseId;
    private String baseName;
    @BindView(R.id.btn_next)
    Button btnNext;
    private ConfirmDialog authDialog;
    /**
     * Filled in initView from AuthorityManager and stays an empty string until then.
     * loadAuthStatus and the submit request both send it.
     */
    private String customerId = "";
    @BindView(R.id.edt_address)
    TextView edtAddress;
    @BindView(R.id.edt_hospital)
    TextView edtHospital;
    @BindView(R.id.edt_position)
    TextView edtPosition;
    @BindView(R.id.edt_special)
    TextView edtSpecial;
    @BindView(R.id.edt_username)
    EditText edtUsername;
    /**
     * Created in the constructor, so it already exists when initView attaches it to edtUsername.
     */
    private TextWatcher editUsernameWatcher;
    /**
     * Read from the intent extra "excute_authority_v2". It stays null when the extra is absent;
     * later uses check for null, and a successful submit forwards it to CardInfoActivity.
     */
    ExecuteAuthority authority;
    private String fullName;
    private String hospitalId;
    private String hospitalName;
    @BindView(R.id.rl_left)
    RelativeLayout left;
    @BindView(R.id.ll_login_fail_prompted)
    LinearLayout llLoginFailPrompted;
    private String medicalTitle;
    @BindView(R.id.tv_doc_name)
    TextView title;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @OnClick({2131624123})
    public void back() {
        finish();
    }

    @Override
    protected void initView() {
        this.left.setVisibility(View.GONE);
        this.title.setText(getString(R.string.authentic_doctor));
        this.tvRight.setText(R.string.authentic_not);
        this.customerId = AuthorityManager.getInstance().getUserId();
        this.edtUsername.addTextChangedListener(this.editUsernameWatcher);
        authDialog = new ConfirmDialog(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The extra is read with the untyped Bundle.get and cast. addActivity is called only
            // when the cast value is non-null.
            authority = (ExecuteAuthority) extras.get("excute_authority_v2");
            if (authority != null) {
                authority.addActivity(getClass());
            }
        }
        StringUtils.initEditText(this.edtUsername);
    }

    @Override
    protected void initData() {
        super.initData();
        // The status request is asynchronous, so this refreshSubmitButton call runs before the
        // response and normally sees the fields still empty, which disables the button. The
        // response later refreshes it through the name watcher.
        loadAuthStatus();
        refreshSubmitButton();
    }

    /**
     * Requests the user's authentication record with "isValid" set to "1" and copies the
     * customerAuth of the first returned entry into the form fields and views.
     */
    private void loadAuthStatus() {
        Map params = RequestParams.create();
        params.put("customerId", this.customerId);
        params.put("isValid", "1");
        new AccountCheckApi().queryAuthStatus(params, new HttpCallback<BaseResponse<AuthStatusBase>>() {
            @Override
            public void onSuccess(BaseResponse<AuthStatusBase> authStatusResp) {
                // Only the first entry of data_list is read.
                AuthStatus status = ((AuthStatusBase.DataListBean) authStatusResp.getResponseData().getData_list().get(0)).getCustomerAuth();
                DoctorAuthenticateActivity.this.fullName = status.getFullName();
                DoctorAuthenticateActivity.this.areasExpertise = status.getAreasExpertise();
                DoctorAuthenticateActivity.this.medicalTitle = status.getMedicalTitle();
                DoctorAuthenticateActivity.this.hospitalName = status.getCompany();
                DoctorAuthenticateActivity.this.baseName = status.getBaseName();
                DoctorAuthenticateActivity.this.hospitalId = status.getCompanyId();
                DoctorAuthenticateActivity.this.baseId = status.getBaseId();
                DoctorAuthenticateActivity.this.showTags(DoctorAuthenticateActivity.this.areasExpertise, DoctorAuthenticateActivity.this.edtSpecial);
                DoctorAuthenticateActivity.this.showTags(DoctorAuthenticateActivity.this.medicalTitle, DoctorAuthenticateActivity.this.edtPosition);
                // Setting the name fires editUsernameWatcher, which copies the text into fullName
                // and calls refreshSubmitButton. The other fields are assigned before this line,
                // so that refresh sees them all.
                DoctorAuthenticateActivity.this.edtUsername.setText(DoctorAuthenticateActivity.this.fullName);
                DoctorAuthenticateActivity.this.edtHospital.setText(DoctorAuthenticateActivity.this.hospitalName);
                DoctorAuthenticateActivity.this.edtAddress.setText(DoctorAuthenticateActivity.this.baseName);
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
            }
        });
    }

    // Shows the names of comma-separated "id_name" entries, joined by '、'.
    private void showTags(String tagString, TextView tv) {
        // Example: "3_Cardiology,9_Surgery" builds "Cardiology、Surgery、", and the last character
        // is cut to give "Cardiology、Surgery". Only the first '_' splits, so "1_a_b" shows "a_b".
        // An entry with no '_' is skipped, and if no entry has one the TextView keeps its old
        // text.
        if (!TextUtils.isEmpty(tagString)) {
            String[] tags = tagString.split(",");
            StringBuilder tagsString = new StringBuilder();
            for (String tag : tags) {
                int index = tag.indexOf("_");
                if (index != -1) {
                    tagsString.append(tag.substring(index + 1) + "、");
                }
            }
            if (com.daldaro.common.StringUtils.isNotEmpty(tagsString.toString())) {
                tv.setText(tagsString.substring(0, tagsString.length() - 1));
            }
        }
    }

    /**
     * Passes the current comma-separated expertise value to the picker; the reply arrives as
     * request code 3.
     */
    @OnClick({2131624246})
    public void edtSpcial() {
        Bundle bundle = new Bundle();
        bundle.putString("areasExpertise", this.areasExpertise);
        openActivityForResult(SelectMajorActivity.class, bundle, 3);
    }

    /**
     * Passes the current title value; the reply arrives as request code 2.
     */
    @OnClick({2131624249})
    public void edtPosition() {
        Bundle bundle = new Bundle();
        bundle.putString("medicalTitle", this.medicalTitle);
        openActivityForResult(SelectJobTitleActivity.class, bundle, 2);
    }

    /**
     * Opens the shared picker in hospital mode; the reply arrives as request code 1.
     */
    @OnClick({2131624243})
    public void edtHospital() {
        Bundle bundle = new Bundle();
        bundle.putString("fromType", "SelectHospital");
        bundle.putString("selectHint", "SelectHospitalFromaAuth");
        bundle.putBoolean("isAuth", true);
        openActivityForResult(SelectHospitalActivity.class, bundle, 1);
    }

    /**
     * Opens the same picker class as the hospital field but with a different fromType; the reply
     * arrives as request code 4.
     */
    @OnClick({2131624254})
    public void edtAddress() {
        Bundle bundle = new Bundle();
        bundle.putString("fromType", "SelectCultivateBaseActivity");
        bundle.putBoolean("isAuth", true);
        openActivityForResult(SelectHospitalActivity.class, bundle, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. A cancelled pick or a missing intent leaves all form state
        // unchanged and skips the button refresh.
        if (data == null || resultCode != -1) {
            return;
        }
        Bundle extras;
        switch (requestCode) {
            case 1:
                // Only the hospital pick takes focus from the name field and hides the soft
                // keyboard.
                this.edtUsername.clearFocus();
                ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(this.edtUsername.getWindowToken(), 0);
                extras = data.getExtras();
                this.hospitalName = extras.getString("hospitalName");
                // An empty or missing id is stored as "0"; for example, an empty "hospitalId"
                // gives hospitalId "0" while the name is still shown.
                this.hospitalId = StringUtils.defaultIfEmpty(data.getExtras().getString("hospitalId"), "0");
                this.edtHospital.setText(this.hospitalName);
                break;
            case 2:
                this.medicalTitle = data.getExtras().getString("medicalTitle");
                this.edtPosition.setText(StringUtils.formatDisplayText(this.medicalTitle));
                break;
            case 3:
                extras = data.getExtras();
                // The picker returns two forms: showSelectMajor is only displayed, while
                // commitSelectMajor is stored in areasExpertise and later submitted.
                String showSelectMajor = extras.getString("showSelectMajor");
                this.areasExpertise = data.getExtras().getString("commitSelectMajor");
                this.edtSpecial.setText(showSelectMajor);
                break;
            case 4:
                extras = data.getExtras();
                this.baseName = extras.getString("adressName");
                this.baseId = StringUtils.defaultIfEmpty(data.getExtras().getString("adressId"), "0");
                this.edtAddress.setText(this.baseName);
                break;
            default:
                break;
        }
        // Runs for every accepted result, including an unknown request code.
        refreshSubmitButton();
    }

    /**
     * The button is enabled only when all five display values are non-empty; the ids are not
     * checked. This runs on load, after each accepted picker result and after every edit of the
     * name.
     */
    public void refreshSubmitButton() {
        if (StringUtils.isNotEmpty(this.fullName) && StringUtils.isNotEmpty(this.hospitalName) && StringUtils.isNotEmpty(this.baseName) && StringUtils.isNotEmpty(this.medicalTitle) && StringUtils.isNotEmpty(this.areasExpertise)) {
            this.btnNext.setEnabled(true);
            this.btnNext.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            return;
        }
        this.btnNext.setEnabled(false);
        this.btnNext.setTextColor(ContextCompat.getColor(this, R.color.login_button_default_color));
    }

    /**
     * Shows the error panel with the login_error animation and hides it again when the animation
     * ends, so the text in tvErrorMessage is visible only while the animation plays.
     */
    final void showLoginFailPrompt() {
        this.llLoginFailPrompted.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.login_error);
        this.llLoginFailPrompted.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DoctorAuthenticateActivity.this.llLoginFailPrompted.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authenticate_doctor;
    }

    /**
     * The watcher mirrors every edit of the name field into fullName and re-checks the button, so
     * fullName always follows the field's text.
     */
    public DoctorAuthenticateActivity() {
        this.editUsernameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                DoctorAuthenticateActivity.this.fullName = DoctorAuthenticateActivity.this.edtUsername.getText().toString();
                DoctorAuthenticateActivity.this.refreshSubmitButton();
            }
        };
    }

    static {
        // The join points must exist before the first submit() or btnNext() call, because those
        // methods pass them to Factory.makeJP.
        initAspectJoinPoints();
    }

    private static void initAspectJoinPoints() {
        Factory factory = new Factory("DoctorAuthenticateActivity.java", DoctorAuthenticateActivity.class);
        // Each static part describes a public, no-argument void method of this class by name,
        // matching submit and btnNext.
        submitJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "submit", "cn.net.norsaza.modules.authentication.activity.DoctorAuthenticateActivity", "", "", "", "void"), 329);
        btnNextJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "btnNext", "cn.net.norsaza.modules.authentication.activity.DoctorAuthenticateActivity", "", "", "", "void"), 387);
    }

    // Body of submit(), run through the click-tracking aspect.
    static final void showGiveUpDialog(DoctorAuthenticateActivity activity, JoinPoint joinPoint) {
        hideSoftKeyboard(activity);
        // The give-up dialog's button handlers are in GiveUpDialogListener; only its negative
        // button acts.
        activity.authDialog.showConfirm(activity.getString(R.string.give_up_auth_title), activity.getString(R.string.give_up_auth_content), activity.getString(R.string.login_give_up), activity.getString(R.string.continuance_auth), true, new GiveUpDialogListener(activity));
    }

    // Passes the click to AbsoluteAspect, which decides whether the body runs.
    @ClickTrack(actionId = "16", desc = "暂不认证")
    @OnClick({2131624118})
    public void submit() {
        try {
            // The join point records this activity as both this and target. args hands the
            // activity and the join point to the closure, which checkClick may proceed through.
            JoinPoint joinPoint = Factory.makeJP(submitJoinPoint, this, this);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new DoctorAuthSubmitClosure(args).linkClosureAndJoinPoint(69648);
            // The ClickTrack annotation is looked up by reflection once and cached in a static
            // field. Concurrent first calls would only repeat the lookup.
            Annotation annotation = submitClickTrackAnnotation;
            if (annotation == null) {
                annotation = DoctorAuthenticateActivity.class.getDeclaredMethod("submit").getAnnotation(ClickTrack.class);
                submitClickTrackAnnotation = annotation;
            }
            aspect.checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Body of btnNext(), run through the click-tracking aspect.
    static final void submitAuth(DoctorAuthenticateActivity activity, JoinPoint joinPoint) {
        // The checks run in a fixed order and stop at the first failure: hospital, then base, then
        // network. The loading view is shown and the request sent only when all three pass.
        if (!StringUtils.isValid(activity.hospitalName)) {
            activity.tvErrorMessage.setText(R.string.auth_hospital_iszhoren);
            activity.showLoginFailPrompt();
        } else if (!StringUtils.isValid(activity.baseName)) {
            activity.tvErrorMessage.setText(R.string.auth_adress_iszhoren);
            activity.showLoginFailPrompt();
        } else if (!NetworkUtils.isConnected(activity)) {
            // A network failure is reported as a delayed toast, not through the error panel.
            ToastUtils.showToastDelayed(activity.getResources().getString(R.string.common_network_error), 2000);
        } else {
            activity.showLoading();
            Map params = RequestParams.create();
            params.put("customerId", activity.customerId);
            // fullName is trimmed only in the request; the stored field keeps its spaces.
            params.put("fullName", activity.fullName.trim());
            params.put("areasExpertise", activity.areasExpertise);
            params.put("medicalTitle", activity.medicalTitle);
            params.put("companyId", activity.hospitalId);
            params.put("company", activity.hospitalName);
            params.put("baseId", activity.baseId);
            params.put("baseName", activity.baseName);
            // "state" and "opflag" are set to "1" on every submit.
            params.put("state", "1");
            params.put("opflag", "1");
            new AuthenticationApi().submitAuthentication(params, new AuthSubmitCallback(activity));
        }
    }

    // Passes the click to AbsoluteAspect, which decides whether the body runs.
    @ClickTrack(actionId = "17", desc = "认证第一步提交")
    @OnClick({2131624256})
    public void btnNext() {
        try {
            JoinPoint joinPoint = Factory.makeJP(btnNextJoinPoint, this, this);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new DoctorAuthBtnNextClosure(args).linkClosureAndJoinPoint(69648);
            // Same one-time reflective lookup and cache as in submit().
            Annotation annotation = btnNextClickTrackAnnotation;
            if (annotation == null) {
                annotation = DoctorAuthenticateActivity.class.getDeclaredMethod("btnNext").getAnnotation(ClickTrack.class);
                btnNextClickTrackAnnotation = annotation;
            }
            aspect.checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked exception passes
        // without a throws clause. The RuntimeException return type only lets callers write "throw
        // rethrow(th)" so the catch block ends in a throw.
        throw (T) thrown;
    }

    /**
     * Holds a strong reference to the activity for as long as the dialog keeps this listener.
     */
    static class GiveUpDialogListener extends ConfirmDialog.ConfirmDialogListener {
        final DoctorAuthenticateActivity activity;

        GiveUpDialogListener(DoctorAuthenticateActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPositiveButton() {
        }

        @Override
        public void onNegativeButton() {
            if (activity.authority != null) {
            }
            // Finishes the phone-entry, verification and login screens through ActivityTracker,
            // then this screen.
            ActivityTracker.getInstance().finishActivity(InputPhoneActivity.class);
            ActivityTracker.getInstance().finishActivity(VerifacationActivity.class);
            ActivityTracker.getInstance().finishActivity(LoginActivity.class);
            activity.finish();
        }
    }

    /**
     * Handles the submit reply. Each of its handlers first hides the loading view that submitAuth
     * showed.
     */
    static class AuthSubmitCallback extends HttpCallback<BaseResponse<AuthOneStepBase>> {
        final DoctorAuthenticateActivity activity;

        AuthSubmitCallback(DoctorAuthenticateActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(BaseResponse<AuthOneStepBase> authOneStepRegistRepBaseBaseResponse) {
            activity.hideLoading();
            // Stores true under "needMySelfFragmentRefresh" in PreferenceStore for whichever code
            // reads that key.
            PreferenceStore.put("needMySelfFragmentRefresh", true);
            Bundle bundle = new Bundle();
            if (activity.authority != null) {
                bundle.putParcelable("excute_authority_v2", activity.authority);
            }
            // Sets the user info to the value just read from the same manager.
            AuthorityManager.getInstance().setUserInfo(AuthorityManager.getInstance().getUserInfo());
            // When registType and state are both "1", the screen only closes. Any other
            // combination opens CardInfoActivity, with the authority in the bundle when present.
            if (authOneStepRegistRepBaseBaseResponse.getResponseData().getRegistType().equals("1") && authOneStepRegistRepBaseBaseResponse.getResponseData().getState().equals("1")) {
                activity.finish();
            } else {
                activity.openActivity(CardInfoActivity.class, bundle);
            }
        }

        @Override
        public void onStatusFalse(String code) {
            activity.hideLoading();
            // Three known codes get fixed messages, and any other code shows the generic
            // network-error text. Every case ends by showing the animated error panel.
            if ("0B0102".equals(code)) {
                activity.tvErrorMessage.setText("不能重复提交认证");
            } else if ("9X0003".equals(code)) {
                activity.tvErrorMessage.setText("会员id为空");
            } else if ("0B0103".equals(code)) {
                activity.tvErrorMessage.setText("该账号已提交过认证！");
            } else {
                activity.tvErrorMessage.setText(R.string.common_network_error);
            }
            activity.showLoginFailPrompt();
        }

        @Override
        public void onError(Throwable t) {
            // Transport errors are shown as a delayed toast rather than the error panel.
            activity.hideLoading();
            ToastUtils.showToastDelayed(activity.getResources().getString(R.string.common_network_error), 2000);
        }
    }
}
