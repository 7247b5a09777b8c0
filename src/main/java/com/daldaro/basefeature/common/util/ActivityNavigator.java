/*
 * Static helpers that open the login, registration, verification and profile-editing screens. Most
 * of them pack their arguments into a Bundle under fixed string keys and go through launch or
 * launchForResult, which both build the Intent in createIntent. An ExecuteAuthority, when
 * non-null, is stored as a parcelable under "excute_authority_v2"; when null, the extra is simply
 * absent. A few methods build the Intent themselves or call the target activity's own static start
 * method.
 */
package com.daldaro.basefeature.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.basefeature.common.constants.PlatformConstants;
import com.daldaro.basefeature.modules.entity.CustomerInfoEntity;
import com.daldaro.basefeature.modules.entity.DiseaseEntity;
import com.daldaro.basefeature.modules.loginregister.commenter.MobileOrMailEnterActivity;
import com.daldaro.basefeature.modules.loginregister.login.LoginAndRegisterActivity;
import com.daldaro.basefeature.modules.loginregister.login.LoginMainActivity;
import com.daldaro.basefeature.modules.loginregister.login.caos.CAOSLoginActivity;
import com.daldaro.basefeature.modules.loginregister.login.caos.VerifyPwdOnBindCAOSActivity;
import com.daldaro.basefeature.modules.loginregister.login.weixin.WeiXinBindActivity;
import com.daldaro.basefeature.modules.loginregister.privacyterms.PrivacyTermsActivity;
import com.daldaro.basefeature.modules.loginregister.privacyterms.PrivacyTermsH5Activity;
import com.daldaro.basefeature.modules.loginregister.register.mail.RegisterByMailActivity;
import com.daldaro.basefeature.modules.loginregister.register.mobile.RegisterByMobileActivity;
import com.daldaro.basefeature.modules.loginregister.resetpwd.ResetPasswordActivity;
import com.daldaro.basefeature.modules.loginregister.verifycode.VerificationCodeActivity;
import com.daldaro.basefeature.modules.personalinfo.editbackground.EditPersonalIntroduceActivity;
import com.daldaro.basefeature.modules.personalinfo.personalcenter.PersonalHeadActivity;
import com.daldaro.basefeature.modules.personalinfo.selectsurgery.GoodAtDiseaseActivity;
import com.daldaro.basefeature.modules.personalinfo.selectsurgery.SelectEducationMajorActivity;
import com.daldaro.basefeature.modules.personalinfo.selectsurgery.SelectSurgeryActivity;
import com.daldaro.basefeature.modules.selectandsearch.SelectHospitalActivity;
import cn.net.norsaza.modules.personalcenter.selectandsearch.SelectJobTitleActivity;
import com.daldaro.basefeature.modules.selectandsearch.SelectMajorActivity;

import java.util.ArrayList;

public class ActivityNavigator {

    /**
     * Only the optional authority is passed to the CAOS login screen.
     */
    public static void startCaosLogin(Context context, ExecuteAuthority authority) {
        Bundle bundle = new Bundle();
        if (authority != null) {
            bundle.putParcelable("excute_authority_v2", authority);
        }
        launch(context, CAOSLoginActivity.class, bundle);
    }

    /**
     * Shares MobileOrMailEnterActivity with quick login; the two differ only in the processType
     * string.
     */
    public static void startRetrievePwd(Context context, ExecuteAuthority authority) {
        startMobileOrMailEnter(context, authority, "retrievePwdCommon");
    }

    public static void startQuickLoginByMobile(Context context, ExecuteAuthority authority) {
        startMobileOrMailEnter(context, authority, "quickLoginByMobile");
    }

    /**
     * processType is required and stored under the key "MobileOrMailEnterActivity"; authority is
     * optional.
     */
    public static void startMobileOrMailEnter(Context context, ExecuteAuthority authority, String processType) {
        CommonUtils.requireNonNull(processType, "processType == null");
        Bundle bundle = new Bundle();
        if (authority != null) {
            bundle.putParcelable("excute_authority_v2", authority);
        }
        bundle.putString("MobileOrMailEnterActivity", processType);
        launch(context, MobileOrMailEnterActivity.class, bundle);
    }

    public static void startVerificationCodeFrom(Context context, ExecuteAuthority authority, String verifyType, String account, String customerId) {
        // Fixes "from" to LoginAndRegisterActivity's class name, so the verification screen
        // receives that caller name.
        startVerificationCode(context, authority, verifyType, account, LoginAndRegisterActivity.class.getName(), customerId);
    }

    /**
     * verifyType and account are required. customerId and from are not checked and are stored as
     * given, even when null.
     */
    public static void startVerificationCode(Context context, ExecuteAuthority authority, String verifyType, String account, String from, String customerId) {
        CommonUtils.requireNonNull(verifyType, "verifyType == null");
        CommonUtils.requireNonNull(account, "account == null");
        Bundle bundle = new Bundle();
        if (authority != null) {
            bundle.putParcelable("excute_authority_v2", authority);
        }
        bundle.putString("verificationType", verifyType);
        bundle.putString("VerificationAccount", account);
        bundle.putString("VerificationCustomerId", customerId);
        bundle.putString("VerificationFrom", from);
        launch(context, VerificationCodeActivity.class, bundle);
    }

    /**
     * This for-result variant passes neither customerId nor from; the result returns to the
     * activity with requestCode.
     */
    public static void startVerificationCodeForResult(Activity activity, ExecuteAuthority authority, String verifyType, String account, int requestCode) {
        CommonUtils.requireNonNull(activity, "activity == null");
        CommonUtils.requireNonNull(verifyType, "verifyType == null");
        CommonUtils.requireNonNull(account, "account == null");
        Bundle bundle = new Bundle();
        if (authority != null) {
            bundle.putParcelable("excute_authority_v2", authority);
        }
        bundle.putString("verificationType", verifyType);
        bundle.putString("VerificationAccount", account);
        launchForResult(activity, VerificationCodeActivity.class, bundle, requestCode);
    }

    public static void startResetPassword(Context context, ExecuteAuthority authority, String verifyCodeId, String verifyCode,
                                          String account, String customerId) {
        // No arguments are checked here; each string, null or not, goes into the bundle as given.
        Bundle bundle = new Bundle();
        if (authority != null) {
            bundle.putParcelable("excute_authority_v2", authority);
        }
        bundle.putString("verifyCodeId", verifyCodeId);
        bundle.putString("verifyCode", verifyCode);
        bundle.putString("account", account);
        bundle.putString("VerificationCustomerId", customerId);
        launch(context, ResetPasswordActivity.class, bundle);
    }

    public static void startPrivacyTerms(Context context) {
        Bundle bundle = new Bundle();
        // Site ids 6 and 15 open the native terms screen and 9 and 19 open the H5 one. Any other
        // id starts nothing.
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
            case 15:
                bundle.putString("from", "articles");
                launch(context, PrivacyTermsActivity.class, bundle);
                break;
            case 9:
            case 19:
                bundle.putString("from", "articles");
                launch(context, PrivacyTermsH5Activity.class, bundle);
                break;
        }
    }

    public static void startPrivateTerms(Context context) {
        Bundle bundle = new Bundle();
        // Same site-id routing as startPrivacyTerms, but with "from" set to "private" instead of
        // "articles".
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
            case 15:
                bundle.putString("from", "private");
                launch(context, PrivacyTermsActivity.class, bundle);
                break;
            case 9:
            case 19:
                bundle.putString("from", "private");
                launch(context, PrivacyTermsH5Activity.class, bundle);
                break;
        }
    }

    public static void startWeiXinBind(Context context, String wxAccessToken, String wxOpenId, ExecuteAuthority authority) {
        // Both the WeChat access token and the open id are required before the bind screen opens.
        CommonUtils.requireNonNull(wxAccessToken, "wxAccessToken == null");
        CommonUtils.requireNonNull(wxOpenId, "wxOpenId == null");
        Bundle bundle = new Bundle();
        if (authority != null) {
            bundle.putParcelable("excute_authority_v2", authority);
        }
        bundle.putString("weixin_openid", wxOpenId);
        bundle.putString("weixin_access_token", wxAccessToken);
        launch(context, WeiXinBindActivity.class, bundle);
    }

    public static void startVerifyPwdOnBindCaos(Context context, String caosCustomerId, String caosUserName, ExecuteAuthority authority) {
        // Checks run on the user name first, then on the customer id.
        CommonUtils.requireNonNull(caosUserName, "caosUsername == null");
        CommonUtils.requireNonNull(caosCustomerId, "caosCustomerId == null");
        Bundle bundle = new Bundle();
        if (authority != null) {
            bundle.putParcelable("excute_authority_v2", authority);
        }
        bundle.putString("caosUserName", caosUserName);
        bundle.putString("caosCustomerId", caosCustomerId);
        launch(context, VerifyPwdOnBindCAOSActivity.class, bundle);
    }

    public static void startSelectHospital(Activity mActivity,int requestCode){
        Bundle bundle = new Bundle();
        // SelectHospitalActivity also serves the school and region pickers, and the "fromTag"
        // value tells these uses apart.
        bundle.putString("fromTag","SelectHospital");
        launchForResult(mActivity, SelectHospitalActivity.class, bundle,requestCode);
    }


    public static void startSelectSchool(Activity mActivity, int school) {
        Bundle bundle = new Bundle();
        bundle.putString("fromTag", "SelectSchool");
        // The parameter named school is used as the request code.
        launchForResult(mActivity, SelectHospitalActivity.class, bundle, school);
    }

    //跳转到选择职称页面
    public static void startSelectJobTitle(Activity mActivity, String medicalTitle, int requestCode) {
        Bundle bundle = new Bundle();
        // medicalTitle is not checked and may be null.
        bundle.putString("medicalTitle", medicalTitle);
        launchForResult(mActivity, SelectJobTitleActivity.class, bundle, requestCode);
    }

    /**
     * 跳转到选择擅长页面
     */
    public static void startSelectMajor(Activity mActivity, String areasExpertise, int platformId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("areasExpertise", areasExpertise);
        // The platform id goes under the shared key from PlatformConstants.
        bundle.putInt(PlatformConstants.platformIdKey, platformId);
        launchForResult(mActivity, SelectMajorActivity.class, bundle, requestCode);
    }

    /**
     * 选择擅长手术页面
     */
    public static void startSelectSurgery(Activity mActivity, ArrayList<CustomerInfoEntity.DataListBean.SurgeryBean> customerInfoResult, int requestCode) {
        Bundle bundle = new Bundle();
        // The list is passed as a parcelable array list under "surgeryList"; a null list is stored
        // as null.
        bundle.putParcelableArrayList("surgeryList", customerInfoResult);
        launchForResult(mActivity, SelectSurgeryActivity.class, bundle, requestCode);
    }

    /**
     * 选择擅长疾病页面
     */
    public static void startGoodAtDisease(Activity mActivity, ArrayList<DiseaseEntity.DataListBean> illList, int requestCode) {
        Bundle bundle = new Bundle();
        // The disease list goes under "illList" as a parcelable array list.
        bundle.putParcelableArrayList("illList", illList);
        launchForResult(mActivity, GoodAtDiseaseActivity.class, bundle, requestCode);
    }

    /**
     * 跳转到头像大图界面
     */
    public static void startPersonalHead(Activity mActivity, String photoPath, int requestCode) {
        Bundle bundle = new Bundle();
        // photoPath is stored as given, without a check.
        bundle.putString("photoPath", photoPath);
        launchForResult(mActivity, PersonalHeadActivity.class, bundle, requestCode);
    }

    /**
     * 跳转到选择医院页面，展示某一地区下的医院列表
     */
    public static void startSelectHospitalByRegion(Activity mActivity, String cityId, String provinceId, String districtIds, String hospitalId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("cityId", cityId);
        bundle.putString("provinceId", provinceId);
        bundle.putString("districtIds", districtIds);
        // Here "fromTag" carries the hospitalId argument rather than a fixed tag like
        // "SelectHospital".
        bundle.putString("fromTag", hospitalId);
        launchForResult(mActivity, SelectHospitalActivity.class, bundle, requestCode);
    }

    /**
     * 教育经历跳转医院列表传递参数
     */
    public static void startSelectHospitalForEducation(int education, Activity mActivity, String cityId, String provinceId, String districtIds, String hospitalId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("cityId", cityId);
        bundle.putString("provinceId", provinceId);
        bundle.putString("districtIds", districtIds);
        // This is the only extra not set by startSelectHospitalByRegion.
        bundle.putInt("education", education);
        bundle.putString("fromTag", hospitalId);
        launchForResult(mActivity, SelectHospitalActivity.class, bundle, requestCode);
    }

    /**
     * 跳转到个人简介编辑页
     */
    public static void startEditPersonalIntroduce(Activity mActivity, String from, String content, String introduceOrPlan, int requestCode) {
        // Builds the Intent directly instead of through createIntent, so its requireNonNull checks
        // do not run.
        Intent intent = new Intent(mActivity, EditPersonalIntroduceActivity.class);
        intent.putExtra("contentString", content);
        intent.putExtra("contentId", introduceOrPlan);
        intent.putExtra("fromTag", from);
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到专业编辑页
     */
    public static void startSelectEducationMajor(Activity mActivity, int fromTag, int requestCode) {
        Intent intent = new Intent(mActivity, SelectEducationMajorActivity.class);
        // Here "fromTag" is an int extra, while the other screens receive "fromTag" as a string.
        intent.putExtra("fromTag", fromTag);
        mActivity.startActivityForResult(intent, requestCode);
    }


    public static void startLoginMain(Context context,
                                      ExecuteAuthority authority,
                                      int hptztLoginOrRegister,
                                      boolean isEndLoginActivity) {
        // No bundle is built here; every argument is forwarded to LoginMainActivity.start.
        LoginMainActivity.start(context, authority, hptztLoginOrRegister, isEndLoginActivity);
    }

    public static void startRegisterByMobile(Context context, ExecuteAuthority authority, String caosLoginMobile) {
        // Delegates to the activity's own start method with the CAOS login mobile number.
        RegisterByMobileActivity.start(context, authority, caosLoginMobile);
    }

    public static void startRegisterByMail(Context context, ExecuteAuthority authority) {
        RegisterByMailActivity.start(context, authority);
    }

    /////////////////////////////////////////Internal Implements///////////////////////////////////

    private static void launch(Context context, Class<? extends Activity> cls, Bundle extras) {
        // Starts the screen from whatever Context is passed, which may be a non-activity Context.
        context.startActivity(createIntent(context, cls, extras));
    }

    private static void launchForResult(Activity context, Class<? extends Activity> cls, Bundle extras, int requestCode) {
        // The result is delivered to this activity's onActivityResult, together with requestCode.
        context.startActivityForResult(createIntent(context, cls, extras), requestCode);
    }

    /**
     * Requires a context and a target class; extras are copied only when the bundle is non-null.
     */
    private static Intent createIntent(Context context, Class<? extends Activity> cls, Bundle extras) {
        CommonUtils.requireNonNull(context, "context == null");
        CommonUtils.requireNonNull(cls, "target activity == null");
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

}
