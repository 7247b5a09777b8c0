/*
 * Shows the signed-in user's profile: a name line, company or workplace, medical title and a flow
 * of expertise labels, plus auth-dependent sections whose visibility follows UserControl's auth
 * state. onResume redraws at once from the cached user through registerEventBus, then onQuit sends
 * a request through LoginPresenter.logout. Its callback sets applyUpdating and redraws again. The
 * applyUpdating field is the state shared between that callback, the redraw and the User stored
 * back into UserControl. Clicks on request changes, auth info and other info open other
 * activities.
 */
package cn.net.norsaza.modules.personalcenter.mycenter;

import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.authentication.presenter.LoginPresenter;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.basefeature.common.widget.FlowLayout;
import com.daldaro.common.CollectionUtils;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.cfg.certification.CertificationUtils;
import com.daldaro.aspectlibrary.authority.cfg.roles.MedplusRoles;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.authenticate.baseinfo.AuthBaseInfoActivity;
import com.daldaro.basefeature.modules.authenticate.baseinfo.validation.MedicalTitleValidator;
import com.daldaro.basefeature.modules.authenticate.cardinfo.config.AllinCredentialVisibilityOptions;
import com.daldaro.basefeature.modules.authenticate.dialogs.BeforeApplyUpdatePromptDialog;
import com.daldaro.basefeature.modules.authenticate.dialogs.ViewPredicate;
import com.daldaro.basefeature.modules.personalinfo.credentialinfo.CredentialInfoActivity;
import com.daldaro.basefeature.modules.personalinfo.personalcenter.EditResumeActivity;
import com.daldaro.common.StringUtils;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.util.List;
import java.util.Map;

/**
 * @功能描述 :我的  模块
 *
 */
public class PersonCenterActivity extends BaseActivity {

    /**
     * Assigned by the generated PersonCenterActivity_ViewBinding and set back to null by its
     * unbind, as are the other bound view fields below, so none of them may be used after
     * unbinding.
     */
    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_hospital)
    public TextView tvHospital;

    @BindView(R.id.tv_job)
    public TextView tvJob;

    @BindView(R.id.ll_item_personal_info)
    public LinearLayout ll_personal_info;

    @BindView(R.id.ll_no_auth)
    public LinearLayout ll_no_auth;

    @BindView(R.id.iv_not_passed)
    public ImageView iv_not_passed;

    @BindView(R.id.iv_no_auth)
    public ImageView iv_no_auth;

    @BindView(R.id.iv_onchecking)
    public ImageView iv_onchecking;

    @BindView(R.id.ll_error_hint)
    public LinearLayout mErrorHint;

    @BindView(R.id.tv_authstate)
    public TextView mAuthstate;

    @BindView(R.id.iv_info_arrow)
    public ImageView mAuthArrow;

    @BindView(R.id.fl_lable)
    public FlowLayout mFlLable;

    @BindView(R.id.rl_auth_info)
    public RelativeLayout rl_auth_info;

    @BindView(R.id.iv_request_changes)
    public ImageView mRequestChanges;

    /**
     * Holds the expertise text after stripIdPrefixes and is overwritten on every fillUserInfo
     * call.
     */
    private String areasExpertise; //擅长领域

    /**
     * Created on the first request-changes click after V2 auth has passed and reused afterwards,
     * so its two listeners are attached only once.
     */
    private BeforeApplyUpdatePromptDialog updatePromptDialog;

    /**
     * Set in loadData; registerEventBus reads the role through this field rather than its own
     * local user, so the field must be set before the first redraw or that read throws a
     * NullPointerException.
     */
    User currentUser;

    /**
     * User id captured in loadData; onQuit sends its request only when this is non-empty.
     */
    private String userId4;

    /**
     * True when the first returned record's state parses to 0. It stays false until a response
     * arrives and is reset to false on failure or an empty list.
     */
    private boolean applyUpdating;

    //申请修改
    @ClickTrack(actionId = "2518")
    @OnClick(R.id.iv_request_changes)
    public void equestChanges() {

        // Kept in a local so the anonymous continue listener can pass the activity to
        // AuthBaseInfoActivity.start.
        final PersonCenterActivity activity = this;

        // With V2 auth passed, the user first sees a prompt dialog and the edit screen opens only
        // on continue; otherwise it opens directly with the same arguments.
        if (CertificationUtils.isV2AuthPassed()) {

            //1.提示用户
            if (updatePromptDialog == null) {

                //1.1创建提示框
                updatePromptDialog = BeforeApplyUpdatePromptDialog.newInstance(false, true);

                updatePromptDialog.setAbandonListener(new ViewPredicate<View>() {

                    @Override
                    public boolean accept(View view) {
                        return true;
                    }
                });

                //1.2提示框的“继续”事件
                updatePromptDialog.setContinueListener(new ViewPredicate<View>() {

                    @Override
                    public boolean accept(View view) {

                        // Same start call as the else branch below, deferred until the user
                        // chooses to continue.
                        AuthBaseInfoActivity.start(activity, 2, null, "FR0M_PERSONAL_APPLY_FOR_UPDATE");

                        return true;
                    }
                });
            }

            //检查正在显示的弹出框
            if (!updatePromptDialog.isVisible()) {

                updatePromptDialog.show(getSupportFragmentManager(), "BeforeApplyUpdatePromptDialog");
            }

        } else {
            AuthBaseInfoActivity.start(activity, 2, null, "FR0M_PERSONAL_APPLY_FOR_UPDATE");
        }
    }

    // 认证信息
    @OnClick(R.id.rl_auth_info)
    public void authInfo() {

        // Items 11 and 12 are shown in opposite states. If MedicalTitleValidator treats the
        // current medical title as exempt, 11 is hidden and 12 shown; otherwise the reverse. The
        // value 4, the source tag and the stored user's isApplyUpdating flag are passed through
        // unchanged.
        CredentialInfoActivity.start(this,
                AllinCredentialVisibilityOptions.createFrom(
                        Pair.create(11, (MedicalTitleValidator.isExempt(UserControl.getInstance().getCurrentUser().getMedicalTitle()) ?
                                AllinCredentialVisibilityOptions.Visibility.INVISIBLE : AllinCredentialVisibilityOptions.Visibility.VISIBLE)),
                        Pair.create(12, (MedicalTitleValidator.isExempt(UserControl.getInstance().getCurrentUser().getMedicalTitle()) ?
                                AllinCredentialVisibilityOptions.Visibility.VISIBLE : AllinCredentialVisibilityOptions.Visibility.INVISIBLE))),
                4, "FR0M_PERSONAL_CERTIDENTIAL_INFO", UserControl.getInstance().getCurrentUser().isApplyUpdating());

    }

    // 其他个人信息
    @OnClick(R.id.other_person_info)
    public void otherInfo() {
        // Opens the resume editor without extras.
        openActivity(EditResumeActivity.class,null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_center;
    }

    /**
     * Builds one wrap-content chip for the expertise flow layout and stores its text and id as
     * view tags, so a click handler can read them back from the clicked view.
     */
    private TextView createLabelView(String text, String id) {
        TextView tv = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(layoutParams);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(13);
        tv.setTextColor(ContextCompat.getColor(this, R.color.reference_item_author));
        tv.setBackgroundResource(R.drawable.shape_gray);
        tv.setText(text);
        // setPadding takes raw pixels, so the chip's padding does not scale with screen density.
        tv.setPadding(20, 17, 20, 17);
        // Tags are keyed by string resource ids, which keeps them from clashing with other tags on
        // the view.
        tv.setTag(R.string.label_tag_name, text);
        tv.setTag(R.string.label_tag_id, id);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                String category = (String) view.getTag(R.string.label_tag_name);

                String type = (String) view.getTag(R.string.label_tag_id);

                if (type != null) {


                }
            }
        });
        return tv;
    }

    @Override
    public void initView() {
        setTitleText(R.string.person_information);
        setRightButton(0, 0, false);
    }

    @Override
    public void loadData() {

        // Caches the user for registerEventBus's role check; getUserId is called directly, so a
        // null user here would throw.
        currentUser = UserControl.getInstance().getCurrentUser();
        userId4 = currentUser.getUserId();
    }

    /**
     * Redraws the whole screen from UserControl. It pushes applyUpdating into the stored user,
     * fills the profile text, resets every auth view to a baseline and lets the auth-state switch
     * override that baseline. It runs from onResume and from every branch of onQuit's callback,
     * and resetting first makes repeated calls give the same result.
     */
    private void registerEventBus() {

        // This local shadows the field of the same name; only the role check at the end uses the
        // field.
        User currentUser = UserControl.getInstance().getCurrentUser();

        // A missing user is replaced by a new User so that applyUser and the rest of the redraw
        // still run.
        if (currentUser == null) {

            currentUser = new User();
        }

        // Stored before applyUser so the saved user carries the latest flag, which authInfo later
        // reads through isApplyUpdating.
        currentUser.setApplyUpdating(applyUpdating);

        // A failure in applyUser is only printed; the redraw continues with the local object.
        try {
            UserControl.getInstance().applyUser(currentUser);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 1.填充个人资料信息
        fillUserInfo(currentUser);

        // 2. 用户权限变化
        ll_personal_info.setVisibility(View.VISIBLE);
        // Baseline, together with the line above: the profile and auth rows are shown and every
        // badge, the request-changes button and the state text are hidden.
        rl_auth_info.setVisibility(View.VISIBLE);
        ll_no_auth.setVisibility(View.GONE);
        iv_no_auth.setVisibility(View.GONE);
        iv_onchecking.setVisibility(View.GONE);
        iv_not_passed.setVisibility(View.GONE);
        mRequestChanges.setVisibility(View.GONE);
        mAuthstate.setVisibility(View.GONE);

        // Each case changes only what differs from the baseline; unlisted states such as 4, 5 or 6
        // keep the baseline as it is.
        switch (UserControl.getInstance().getAuthState()) {
            // 1.没有认证
            case -1:

                // Without auth, the profile is hidden and the no-auth container shows the no-auth
                // badge, while the auth row stays visible.
                ll_personal_info.setVisibility(View.GONE);
                ll_no_auth.setVisibility(View.VISIBLE);
                iv_no_auth.setVisibility(View.VISIBLE);
                mRequestChanges.setVisibility(View.GONE);
                mAuthstate.setVisibility(View.GONE);

                break;

            // 2.待审核
            case 0:

            // State 0 falls through here, so both 0 and 1 hide the auth row and profile and show
            // the checking badge.
            case 1:

                mRequestChanges.setVisibility(View.GONE);
                mAuthstate.setVisibility(View.GONE);
                rl_auth_info.setVisibility(View.GONE);
                ll_personal_info.setVisibility(View.GONE);
                ll_no_auth.setVisibility(View.VISIBLE);
                iv_onchecking.setVisibility(View.VISIBLE);
                break;

            case 2:

                // States 2, 8 and 9 share this rule: a pending application shows the state text,
                // otherwise the request-changes button. For example, state 2 with applyUpdating
                // false shows mRequestChanges and hides mAuthstate.
                if (applyUpdating) {

                    mRequestChanges.setVisibility(View.GONE);
                    mAuthstate.setVisibility(View.VISIBLE);

                } else {

                    mRequestChanges.setVisibility(View.VISIBLE);
                    mAuthstate.setVisibility(View.GONE);
                }

                break;

            // 4.审核未通过
            case 3:

                // Rejected: same layout as pending, but with the not-passed badge instead of the
                // checking badge.
                mRequestChanges.setVisibility(View.GONE);
                mAuthstate.setVisibility(View.GONE);
                rl_auth_info.setVisibility(View.GONE);
                ll_personal_info.setVisibility(View.GONE);
                ll_no_auth.setVisibility(View.VISIBLE);
                iv_not_passed.setVisibility(View.VISIBLE);

                break;

            case 7:

                // Only the state text is added; the request-changes button stays hidden from the
                // baseline.
                mAuthstate.setVisibility(View.VISIBLE);
                break;

            case 8:

                if (applyUpdating) {

                    mRequestChanges.setVisibility(View.GONE);
                    mAuthstate.setVisibility(View.VISIBLE);

                } else {

                    mRequestChanges.setVisibility(View.VISIBLE);
                    mAuthstate.setVisibility(View.GONE);
                }

                break;

            case 9:

                if (applyUpdating) {

                    mRequestChanges.setVisibility(View.GONE);
                    mAuthstate.setVisibility(View.VISIBLE);

                } else {

                    mRequestChanges.setVisibility(View.VISIBLE);
                    mAuthstate.setVisibility(View.GONE);
                }

                break;
        }

        // Compares role ids through the field set in loadData, so getRole must not return null
        // there.
        if (this.currentUser.getRole().getId() == MedplusRoles.manufacturer.getId()) {

        }
    }

    /**
     * Joins the non-empty parts of name, sex and birthday with two spaces. For example, trueName
     * "A", an empty sex and birthday "B" give "A  B".
     */
    private void fillUserInfo(User currentUser) {

        String trueName = currentUser.getTrueName();
        String userSex = currentUser.getUserSex();
        String birthday = currentUser.getBirthday();
        String name = "";
        if (StringUtils.isNotEmpty(trueName)) {
            name += trueName;
        }
        if (StringUtils.isNotEmpty(userSex)) {
            // The separator is added only when something already precedes, so the text never
            // starts with spaces.
            name += name.length() > 0 ? "  " + userSex : userSex;
        }
        if (StringUtils.isNotEmpty(birthday)) {
            name += name.length() > 0 ? "  " + birthday : birthday;
        }
        // The name view is hidden only when all three parts are empty.
        if (StringUtils.isNotEmpty(name)) {
            tvName.setText(name);
            tvName.setVisibility(View.VISIBLE);
        } else {
            tvName.setVisibility(View.GONE);
        }
        // 公司信息
        String company = currentUser.getCompany();

        // 如果公司名称为空，就填充 workplace 字段
        if (TextFormatUtils.isNullOrEmpty(company)) {

            company = currentUser.getWorkplace();
        }

        // If the workplace fallback is empty too, the hospital view is hidden.
        if (StringUtils.isNotEmpty(company)) {
            tvHospital.setText(company);
            tvHospital.setVisibility(View.VISIBLE);
        } else {
            tvHospital.setVisibility(View.GONE);
        }
        // 单位职称
        String medicalTitle = currentUser.getMedicalTitle();

        // Prefixes are stripped before the emptiness check, so the view is hidden when nothing
        // remains after stripping.
        medicalTitle = TextFormatUtils.stripIdPrefixes(medicalTitle);

        if (StringUtils.isNotEmpty(medicalTitle)) {
            tvJob.setText(medicalTitle);
            tvJob.setVisibility(View.VISIBLE);
        } else {
            tvJob.setVisibility(View.GONE);
        }

        // 擅长领域
        areasExpertise = currentUser.getAreasExpertise();

        areasExpertise = TextFormatUtils.stripIdPrefixes(areasExpertise);

        String[] labels = null;
        if (StringUtils.isNotEmpty(areasExpertise)) {

            // Splits on the enumeration comma "、"; for example "X、Y" yields two labels.
            labels = areasExpertise.split("、");
        }

        // The length check matters because a string made only of separators, such as "、、", splits
        // into zero elements.
        if (null == labels || labels.length == 0) {
            mFlLable.setVisibility(View.GONE);
        } else {
            // Existing chips are removed first because fillUserInfo runs on every redraw;
            // otherwise each resume would duplicate the labels.
            mFlLable.removeAllViews();
            for (int i = 0; i < labels.length; i++) {
                TextView label = createLabelView(labels[i], "");
                mFlLable.addView(label);
            }
            mFlLable.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 查询申请修改的状态并刷新界面
     */
    private void onQuit() {

        // Runs only when the user is online and loadData captured an id. Otherwise applyUpdating
        // keeps its previous value and no second redraw happens.
        if (UserControl.getInstance().isOnline() && !TextFormatUtils.isNullOrEmpty(userId4)) {

            LoginPresenter loginPresenter = new LoginPresenter();
            Map<String, Object> params = RequestParams.create();
            // The customerId sent comes from UserControl at call time, not from userId4.
            params.put("customerId", UserControl.getInstance().getUserId());

            loginPresenter.logout(params, new HttpCallback() {

                @Override
                public void onSuccess(Object o) {

                    handleResponse((BaseResponse) o);
                }

                public void handleResponse(BaseResponse baseResponse) {

                    // A null data map, or one whose toString is "null", ends handling without a
                    // redraw and leaves applyUpdating unchanged.
                    Map data = (Map) baseResponse.getResponseData();

                    String responseMessage = baseResponse.getResponseMessage();
                    if (data == null || "null".equals(data.toString())) {

                        return;
                    }
                    List list = (List) data.get("data_list");

                    if (!CollectionUtils.isEmpty(list)) {

                        // Only the first record's state counts. A value that parses to 0, such as
                        // "0" or "0.0", sets the flag; any other non-empty value clears it.
                        String state = TextFormatUtils.getMapText((Map) list.get(0), "state");

                        if (TextFormatUtils.isNonEmptyValue(state) && 0 == Float.valueOf(state)) {

                            PersonCenterActivity.this.applyUpdating = true;

                        } else {

                            PersonCenterActivity.this.applyUpdating = false;
                        }

                    } else if (("NO DATA".equals(responseMessage)) || CollectionUtils.isEmpty(list)) {

                        // An empty or missing list means no pending application.
                        PersonCenterActivity.this.applyUpdating = false;
                    }

                    // 2.用户权限变化
                    registerEventBus();
                }

                @Override
                public void onStatusFalse() {

                    // A false status clears the flag but still redraws, so a stale true is not
                    // left on screen.
                    PersonCenterActivity.this.applyUpdating = false;

                    // 2.用户权限变化
                    registerEventBus();
                }

                @Override
                public void onError(Throwable throwable) {

                    // Network errors are treated like a false status: the flag is cleared and the
                    // screen is redrawn.
                    PersonCenterActivity.this.applyUpdating = false;

                    // 2.用户权限变化
                    registerEventBus();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from cached state first so the screen is filled before the reply; onQuit then
        // redraws again once the request answers.
        registerEventBus();

        onQuit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
