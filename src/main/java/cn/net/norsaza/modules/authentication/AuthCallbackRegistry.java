/*
 * Installs the app's static callbacks into the login, registration, verification-code,
 * WeChat-bind, password-reset, credential, resume and browse-log screens, and registerAllCallbacks
 * sets them all in one call. Data callbacks (onParamsReady, onParamsLoaded) pass the server's
 * login payload to saveUserFromResponse. A source code decides whether that also runs the
 * registration steps (1), the login-success steps (0 or 1), or only saves the user (-1).
 * Navigation callbacks either resume a pending ExecuteAuthority through ExecuteDelegate or open
 * MainActivity or AuthFailActivity, finishing the calling activity. Everything is static, so the
 * registry keeps no per-screen state apart from the last browse-log uploader.
 */
package cn.net.norsaza.modules.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.net.norsaza.base.ApplicationHolder;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.commbll.model.AppDataModel;
import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.modules.authentication.activity.AuthFailActivity;
import cn.net.norsaza.modules.authentication.presenter.ThirdPartyLoginPresenter;
import cn.net.norsaza.modules.main.event.LoginSuccessEvent;
import cn.net.norsaza.utils.MessagePushHelper;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;

import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.cfg.Settings;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.aspectlibrary.authority.core.ExecuteDelegate;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.entity.BrowseLog;
import com.daldaro.basefeature.modules.authenticate.baseinfo.AuthBaseInfoActivity;
import com.daldaro.basefeature.modules.authenticate.cardinfo.AuthCardInfoActivity;
import com.daldaro.basefeature.modules.callback.BrowseLogger;
import com.daldaro.basefeature.modules.callback.CredentialNavigator;
import com.daldaro.basefeature.modules.callback.EditResumeCallback;
import com.daldaro.basefeature.modules.callback.LoginAndRegisterCallback;
import com.daldaro.basefeature.modules.callback.LoginResultHolder;
import com.daldaro.basefeature.modules.loginregister.login.LoginAndRegisterActivity;
import com.daldaro.basefeature.modules.loginregister.login.caos.CAOSLoginActivity;
import com.daldaro.basefeature.modules.loginregister.login.weixin.WeiXinBindActivity;
import com.daldaro.basefeature.modules.loginregister.resetpwd.ResetPasswordActivity;
import com.daldaro.basefeature.modules.loginregister.verifycode.VerificationCodeActivity;
import com.daldaro.basefeature.modules.personalinfo.credentialinfo.CredentialInfoActivity;
import com.daldaro.basefeature.modules.personalinfo.personalcenter.EditResumeActivity;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.CollectionUtils;
import com.daldaro.common.app.ActivityTracker;
import com.daldaro.common.prefs.PreferenceStore;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthCallbackRegistry {

    /**
     * Replaced with a new AppDataModel on every browse-log event, so it only ever refers to the
     * most recent upload.
     */
    private static AppDataModel browseLogUploader;

    /**
     * Each call passes a new anonymous callback to a static setter on LoginResultHolder,
     * EditResumeActivity or a library activity class.
     */
    public static void registerAllCallbacks() {
        registerMainCallbacks();
        registerRecordCallbacks();
        registerPassiveCallbacks();
        registerLoginCallbacks();
        registerLoginAuthCallbacks();
        registerCaosCallbacks();
        registerRegisterCallbacks();
        registerWeiXinCallbacks();
        registerVerifyCodeCallbacks();
        registerVerifyCodeBroadcastCallbacks();
        registerLoginFailCallbacks();
        registerBrowseLogCallbacks();
        registerResetPasswordCallbacks();
        registerAuthCardCallbacks();
        registerCredentialCallbacks();
        registerBaseInfoCallbacks();
        registerEditResumeCallbacks();
    }

    /**
     * Plain login path: after success, checkAuthAndProceed may send the user to AuthFailActivity,
     * and the payload is saved with source 0.
     */
    private static void registerMainCallbacks() {
        LoginResultHolder.setLoginSuccessCallback(new LoginAndRegisterCallback() {
            @Override
            public void onAuthorityPass(Context context, ExecuteAuthority authority) {
                checkAuthAndProceed(context, authority);
            }

            @Override
            public void onParamsReady(Map<String, Object> loginResponse) {
                saveUserFromResponse(loginResponse, 0);
            }
        });
    }

    /**
     * Registration path: it uses proceedIfAuthorized, which never opens AuthFailActivity, and
     * source 1 adds the registration bookkeeping to the save.
     */
    private static void registerRecordCallbacks() {
        LoginResultHolder.setRegisterSuccessCallback(new LoginAndRegisterCallback() {
            @Override
            public void onAuthorityPass(Context context, ExecuteAuthority authority) {
                proceedIfAuthorized(context, authority);
            }

            @Override
            public void onParamsReady(Map<String, Object> loginResponse) {
                saveUserFromResponse(loginResponse, 1);
            }
        });
    }

    /**
     * Only overrides cancel. With a pending authority, the guarded action is reported as failed
     * with flag true; with none, the user goes to MainActivity.
     */
    private static void registerPassiveCallbacks() {
        LoginResultHolder.setLookCasualViewCallback(new LoginAndRegisterCallback() {
            @Override
            public void onAuthorityCancel(Context context, ExecuteAuthority authority) {
                if (authority != null) {
                    ExecuteDelegate.getCallback().onFailure(authority, true);
                } else {
                    openMainActivity(context);
                }
            }
        });
    }

    // ===== 编辑简历 =====

    private static void registerEditResumeCallbacks() {
        // After the resume is saved, the three authentication screens are closed. A non-empty
        // string argument is then stored as the current user's logo URL and applied, and any
        // exception from applyUser is only printed.
        EditResumeActivity.setCallback(new EditResumeCallback() {
            @Override
            public void onResumeSaved(String userID) {
                ActivityTracker.getInstance().finishActivity(AuthBaseInfoActivity.class);
                ActivityTracker.getInstance().finishActivity(AuthCardInfoActivity.class);
                ActivityTracker.getInstance().finishActivity(CredentialInfoActivity.class);
                if (com.daldaro.common.StringUtils.isNotEmpty(userID)) {
                    User user = UserControl.getInstance().getCurrentUser();
                    user.setLogoUrl(userID);
                    try {
                        UserControl.getInstance().applyUser(user);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // ===== 资质认证（AuthCardInfoActivity） =====

    private static void registerAuthCardCallbacks() {
        AuthCardInfoActivity.setNavigator(new CredentialNavigator() {
            @Override
            public void onModuleClose(Context context, ExecuteAuthority authority, String entryType, int navEvent) {
                // Events 0 and 1 behave alike: resume the pending authority as successful, or go
                // to MainActivity if there is none. Event 2 always opens MainActivity, and any
                // other value does nothing.
                switch (navEvent) {
                    case 0:
                        if (authority != null) {
                            ExecuteDelegate.getCallback().onSuccess(authority);
                        } else {
                            openMainActivity(context);
                        }
                        break;
                    case 1:
                        if (authority != null) {
                            ExecuteDelegate.getCallback().onSuccess(authority);
                        } else {
                            openMainActivity(context);
                        }
                        break;
                    case 2:
                        openMainActivity(context);
                        break;
                }
            }

            @Override
            public void onParamsLoaded(Map<String, Object> responseData) {
                saveUserFromResponse(responseData, -1);
            }
        });
    }

    // ===== 凭证信息（CredentialInfoActivity） =====

    private static void registerCredentialCallbacks() {
        // This navigator's onParamsLoaded calls super first and then saves, whereas the
        // AuthCardInfo one skips super.
        CredentialInfoActivity.setNavigator(new CredentialNavigator() {
            @Override
            public void onModuleClose(Context context, ExecuteAuthority authority, String entryType, int navEvent) {
                // Only navEvent 3 leads anywhere, resuming the authority or opening MainActivity;
                // every other value, including 4, does nothing.
                if (navEvent != 4 && navEvent == 3) {
                    if (authority != null) {
                        ExecuteDelegate.getCallback().onSuccess(authority);
                    } else {
                        openMainActivity(context);
                    }
                }
            }

            @Override
            public void onParamsLoaded(Map<String, Object> responseData) {
                // Source -1 only updates and applies the user; no push registration or login event
                // follows.
                super.onParamsLoaded(responseData);
                saveUserFromResponse(responseData, -1);
            }
        });
    }

    // ===== 基础信息（AuthBaseInfoActivity） =====

    private static void registerBaseInfoCallbacks() {
        // When opened with a pending authority, it reports that authority as failed and continues
        // the normal open flow.
        AuthBaseInfoActivity.setNavigator(new CredentialNavigator() {
            @Override
            public void onActivityOpen(Activity activity, ExecuteAuthority authority, String entryType) {
                if (authority != null) {
                    ExecuteDelegate.getCallback().onFailure(authority, true);
                } else {
                    // These four entry types come from personal-center flows, so the screen simply
                    // finishes and returns to its caller. Any other entry type replaces it with
                    // MainActivity.
                    if ("FR0M_PERSONAL_APPLY_FOR_UPDATE".equals(entryType) ||
                            "FR0M_PERSONAL_AUTH_AGAIN".equals(entryType) ||
                            "FR0M_PERSONAL_AUTH_NONE".equals(entryType) ||
                            "FR0M_PERSONAL_CERTIDENTIAL_INFO".equals(entryType)) {
                        activity.finish();
                    } else {
                        openMainActivity(activity);
                    }
                }
            }
        });
    }

    // ===== 登录（LoginAndRegisterActivity） =====

    private static void registerLoginCallbacks() {
        // Matches registerMainCallbacks, but installs the callback on LoginAndRegisterActivity
        // directly rather than through LoginResultHolder.
        LoginAndRegisterActivity.setLoginCallback(new LoginAndRegisterCallback() {
            @Override
            public void onAuthorityPass(Context context, ExecuteAuthority authority) {
                checkAuthAndProceed(context, authority);
            }

            @Override
            public void onParamsReady(Map<String, Object> loginResponse) {
                saveUserFromResponse(loginResponse, 0);
            }
        });
    }

    private static void registerLoginAuthCallbacks() {
        // The register callback goes through handleLoginResponse with source 1, which is the same
        // as calling saveUserFromResponse(response, 1).
        LoginAndRegisterActivity.setRegisterCallback(new LoginAndRegisterCallback() {
            @Override
            public void onAuthorityPass(Context context, ExecuteAuthority authority) {
                proceedIfAuthorized(context, authority);
            }

            @Override
            public void onParamsReady(Map<String, Object> loginResponse) {
                // Source 1 marks the registration, uploads the statistic, registers push and posts
                // LoginSuccessEvent.
                handleLoginResponse(loginResponse, 1);
            }
        });
    }

    // ===== CAOS登录 =====

    private static void registerCaosCallbacks() {
        // The CAOS login follows the plain login path: checkAuthAndProceed for navigation and
        // source 0 for the payload.
        CAOSLoginActivity.setLoginCallback(new LoginAndRegisterCallback() {
            @Override
            public void onAuthorityPass(Context context, ExecuteAuthority authority) {
                checkAuthAndProceed(context, authority);
            }

            @Override
            public void onParamsReady(Map<String, Object> loginResponse) {
                saveUserFromResponse(loginResponse, 0);
            }
        });
    }

    private static void registerRegisterCallbacks() {
        // Quick login on LoginAndRegisterActivity also follows the plain login path.
        LoginAndRegisterActivity.setQuickLoginCallback(new LoginAndRegisterCallback() {
            @Override
            public void onAuthorityPass(Context context, ExecuteAuthority authority) {
                checkAuthAndProceed(context, authority);
            }

            @Override
            public void onParamsReady(Map<String, Object> loginResponse) {
                saveUserFromResponse(loginResponse, 0);
            }
        });
    }

    // ===== 微信绑定 =====

    private static void registerWeiXinCallbacks() {
        // A WeChat bind saves with source -1, so the user is updated but no LoginSuccessEvent is
        // posted from here, while navigation still uses the login rules.
        WeiXinBindActivity.setBindCallback(new LoginAndRegisterCallback() {
            @Override
            public void onAuthorityPass(Context context, ExecuteAuthority authority) {
                checkAuthAndProceed(context, authority);
            }

            @Override
            public void onParamsReady(Map<String, Object> loginResponse) {
                saveUserFromResponse(loginResponse, -1);
            }
        });
    }

    // ===== 验证码登录注册 =====

    private static void registerVerifyCodeCallbacks() {
        // Verification-code quick login counts as a login: source 0 posts the event and registers
        // push.
        VerificationCodeActivity.setQuickLoginCallback(new LoginAndRegisterCallback() {
            @Override
            public void onAuthorityPass(Context context, ExecuteAuthority authority) {
                checkAuthAndProceed(context, authority);
            }

            @Override
            public void onParamsReady(Map<String, Object> loginResponse) {
                saveUserFromResponse(loginResponse, 0);
            }
        });
    }

    private static void registerVerifyCodeBroadcastCallbacks() {
        // The bind variant of the verification-code screen only saves the user (source -1) and
        // navigates by the login rules.
        VerificationCodeActivity.setBindCallback(new LoginAndRegisterCallback() {
            @Override
            public void onParamsReady(Map<String, Object> loginResponse) {
                saveUserFromResponse(loginResponse, -1);
            }

            @Override
            public void onAuthorityPass(Context context, ExecuteAuthority authority) {
                checkAuthAndProceed(context, authority);
            }
        });
    }

    private static void registerLoginFailCallbacks() {
        // Cancel handling on the login screen matches registerPassiveCallbacks: fail the pending
        // authority, or open MainActivity.
        LoginAndRegisterActivity.setCancelCallback(new LoginAndRegisterCallback() {
            @Override
            public void onAuthorityCancel(Context context, ExecuteAuthority authority) {
                if (authority != null) {
                    ExecuteDelegate.getCallback().onFailure(authority, true);
                } else {
                    openMainActivity(context);
                }
            }
        });
    }

    // ===== 重置密码 =====

    private static void registerResetPasswordCallbacks() {
        // After a password reset the returned login payload is saved without the login event, and
        // navigation follows checkAuthAndProceed.
        ResetPasswordActivity.setLoginCallback(new LoginAndRegisterCallback() {
            @Override
            public void onParamsReady(Map<String, Object> loginResponse) {
                saveUserFromResponse(loginResponse, -1);
            }

            @Override
            public void onAuthorityPass(Context context, ExecuteAuthority authority) {
                checkAuthAndProceed(context, authority);
            }
        });
    }

    // ===== 浏览日志 =====

    private static void registerBrowseLogCallbacks() {
        // Copies the type, URL, description and open time into a fresh BrowseLog, so only those
        // four fields are uploaded. The application-wide context from ApplicationHolder is used,
        // not the reporting activity.
        BaseActivity.setBrowseLogger(new BrowseLogger() {
            @Override
            public void onBrowseLog(BrowseLog browseLog) {
                BrowseLog log = new BrowseLog();
                log.setBrowseType(browseLog.getBrowseType());
                log.setBrowseUrl(browseLog.getBrowseUrl());
                log.setOpDesc(browseLog.getOpDesc());
                log.setOpenTime(browseLog.getOpenTime());
                browseLogUploader = new AppDataModel();
                browseLogUploader.uploadBrowseLog(log, ApplicationHolder.application);
            }
        });
    }

    // ===== 工具方法 =====

    /**
     * 从登录返回数据中提取用户信息并保存到 UserControl。
     * source 为 1 时标记注册成功并上报统计；为 0 或 1 时发送登录成功事件。
     */
    private static void saveUserFromResponse(Map<String, Object> response, int source) {
        // A null or empty data_list returns at once, leaving the stored user untouched and posting
        // no event.
        List dataList = (List) response.get("data_list");
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }

        // Only the first element of data_list is read, and the payload's sections are nested maps:
        // customer_unite, customer_auth, customer_att and customer_baseinfo.
        Map data = (Map) dataList.get(0);
        Map consumer = (Map) data.get("customer_unite");
        String email = StringUtils.getMapText(consumer, "email");
        String mobile = StringUtils.getMapText(consumer, "mobile");
        String userId = StringUtils.getMapText(consumer, "customerId");

        Map customer_auth = (Map) data.get("customer_auth");
        String firstName = StringUtils.getMapText(customer_auth, "firstName");
        String lastName = StringUtils.getMapText(customer_auth, "lastName");
        // Last name comes first with no separator: lastName "A" and firstName "B" give trueName
        // "AB".
        String trueName = lastName.concat(firstName);

        String medicalTitle = StringUtils.getMapText(customer_auth, "medicalTitle");
        StringUtils.getMapText(customer_auth, "clinicalYear");
        String workplace = StringUtils.getMapText(customer_auth, "workplace");
        String company = StringUtils.getMapText(customer_auth, "company");
        StringUtils.getMapText(customer_auth, "platformId");
        String workplaceType = StringUtils.getMapText(customer_auth, "workplaceType");

        Map customer_att = (Map) data.get("customer_att");
        String logoUrl = StringUtils.getMapText(customer_att, "logoUrl");
        String isLogoUrl = StringUtils.getMapText(customer_att, "isLogoUrl");

        Map customer_baseinfo = (Map) data.get("customer_baseinfo");
        String userSex = StringUtils.getMapText(customer_baseinfo, "sex");
        String fundTitle = StringUtils.getMapText(customer_baseinfo, "nickname");
        String birthday = StringUtils.getMapText(customer_baseinfo, "birthday");
        String areasExpertise = StringUtils.getMapText(customer_baseinfo, "areasExpertise");
        String authFlag = StringUtils.getMapText(data, "authFlag");
        User user = UserControl.getInstance().getCurrentUser();

        if (user == null) {
            user = new User();
        }

        user.setUserId(userId);
        user.setTrueName(trueName);
        user.setMobile(mobile);
        user.setEmail(email);

        // Boolean.valueOf is true only for "true" in any letter case, so "TRUE" sets the logo,
        // while "1" or "yes" keeps the user's previous logo URL.
        if (StringUtils.isValid(isLogoUrl) && Boolean.valueOf(isLogoUrl)) {
            user.setLogoUrl(logoUrl);
        }

        user.setUserSex(userSex);
        user.setNickname(fundTitle);
        user.setBirthday(birthday);
        user.setAreasExpertise(areasExpertise);
        user.setMedicalTitle(medicalTitle);
        user.setWorkplace(workplace);
        user.setCompany(company);
        // workplaceType must be a decimal integer string; otherwise Integer.valueOf throws
        // NumberFormatException, which is not caught here, so applyUser and the steps below are
        // skipped.
        user.setWorkplaceType(Integer.valueOf(workplaceType));
        user.setAuthFlag(authFlag);

        // A failure in applyUser is only printed, so the source-based steps below still run.
        try {
            UserControl.getInstance().applyUser(user);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These changes are made after applyUser has already run; the registsuccess flag and the
        // statistic upload happen on every source-1 save.
        if (source == 1) {
            user.setAuthState(-1);
            user.setLevel(Level.CUSTOMER);
            PreferenceStore.put("registsuccess", true);
            uploadStatistic(userId);
        }

        // Source -1 (binds, password reset, credential screens) stops here, so only logins and
        // registrations register push and post LoginSuccessEvent with the user id now held by
        // UserControl.
        if (source == 0 || source == 1) {
            MessagePushHelper.registerMessagePush();
            EventBus.getDefault().post(new LoginSuccessEvent(UserControl.getInstance().getUserId()));
        }
    }

    /**
     * Adds nothing beyond saveUserFromResponse, and the source is passed through unchanged.
     */
    private static void handleLoginResponse(Map<String, Object> response, int source) {
        saveUserFromResponse(response, source);
    }

    /**
     * 统计上报。
     */
    private static void uploadStatistic(String userID) {
        // Sends the user id as customerId through ThirdPartyLoginPresenter.requestThirdPartyBind.
        // The result is only recorded as the createStatistic flag.
        ThirdPartyLoginPresenter loginPresenter = new ThirdPartyLoginPresenter();
        HashMap<String, Object> hashMap = RequestParams.create();
        hashMap.put("customerId", userID);
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                BaseResponse<Object> baseResponse = (BaseResponse<Object>) object;
                handleResponse(baseResponse);
            }

            public void handleResponse(BaseResponse<Object> baseResponse) {
                // The flag is stored only when the response status is true; a false status or an
                // error leaves it unset, and errors go to the base onError.
                if (baseResponse.getResponseStatus()) {
                    PreferenceStore.put("createStatistic", true);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        };
        loginPresenter.requestThirdPartyBind(hashMap, callback);
    }

    /**
     * Starts MainActivity and, if the caller is an Activity, finishes it so that back does not
     * return to the login or auth screen.
     */
    private static void openMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).finish();
        }
    }

    /**
     * Launches AuthFailActivity with false and finishes the calling activity in the same way as
     * openMainActivity.
     */
    private static void openAuthFail(Context context) {
        AuthFailActivity.launch(context, false);
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).finish();
        }
    }

    /**
     * With a pending authority: if the auth state is -1, the prompt before passive auth is turned
     * off, then the guarded action resumes. Without one: auth state 3 opens AuthFailActivity, and
     * any other state opens MainActivity.
     */
    private static void checkAuthAndProceed(Context context, ExecuteAuthority authority) {
        if (authority != null) {
            if (UserControl.getInstance().getAuthState() == -1) {
                Settings.Current.setTipBeforePassiveAuth(false);
            }
            ExecuteDelegate.getCallback().onSuccess(authority);
        } else {
            if (UserControl.getInstance().getAuthState() == 3) {
                openAuthFail(context);
            } else {
                openMainActivity(context);
            }
        }
    }

    /**
     * Same as checkAuthAndProceed except that, without an authority, it always opens MainActivity,
     * whatever the auth state.
     */
    private static void proceedIfAuthorized(Context context, ExecuteAuthority authority) {
        if (authority != null) {
            if (UserControl.getInstance().getAuthState() == -1) {
                Settings.Current.setTipBeforePassiveAuth(false);
            }
            ExecuteDelegate.getCallback().onSuccess(authority);
        } else {
            openMainActivity(context);
        }
    }
}
