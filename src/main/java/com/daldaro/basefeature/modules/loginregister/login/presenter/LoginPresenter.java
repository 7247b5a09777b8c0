/*
 * Validates login input, hands the network work to a LoginRepository, and forwards success results
 * to static callbacks held by the login activities. The three credential flows (password,
 * loginWithCaos, account) check in the same order: network state, a non-empty username, a
 * non-empty password, a username that is a phone number or email, and a password length of 6 to
 * 20. The first failure goes to one listener method and the flow stops. The password and account
 * flows then run an inherited account-existence check and reach the repository from its callbacks.
 * The WeChat flow authorizes through a ShareSDK Platform and passes the token fields to the
 * repository inside the callback's data map.
 */
package com.daldaro.basefeature.modules.loginregister.login.presenter;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

import com.daldaro.common.AccountValidator;
import com.daldaro.common.network.NetworkState;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.modules.callback.LoginAndRegisterCallback;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;
import com.daldaro.basefeature.modules.loginregister.login.LoginAndRegisterActivity;
import com.daldaro.basefeature.modules.loginregister.login.callback.AuthorizationListener;
import com.daldaro.basefeature.modules.loginregister.login.callback.Completable;
import com.daldaro.basefeature.modules.loginregister.login.callback.LoginListener;
import com.daldaro.basefeature.modules.loginregister.login.callback.ThirdPartyAuthCallback;
import com.daldaro.basefeature.modules.loginregister.login.callback.ThirdPartyLoginListener;
import com.daldaro.basefeature.modules.loginregister.login.caos.CAOSLoginActivity;
import com.daldaro.basefeature.modules.loginregister.login.LoginContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：登录Presenter
 */
public class LoginPresenter extends LoginContract.LoginCallback {

    /**
     * Performs every server request for this presenter; set once in the constructor and shared by
     * all flows.
     */
    private final LoginRepository repository;

    /**
     * Builds its own LoginRepository and routes through the checked constructor, so both
     * constructors end with a non-null repository.
     */
    public LoginPresenter() {
        this(new LoginRepository());
    }

    public LoginPresenter(LoginRepository repository) {
        // A null repository is rejected here, which is why the flows below call it without a null
        // check.
        this.repository = CommonUtils.requireNonNull(repository, "real == null");
    }

    /**
     * Reads username and password from param by casting to String, so a value of another type
     * there throws ClassCastException. A null param is rejected, while a null listener is allowed
     * and only silences every callback.
     */
    @Override
    public void loginWithPassword(final Map<String, Object> param, final LoginListener listener) {
        CommonUtils.requireNonNull(param, "param == null");

        final String username = (String) param.get("username");
        String password = (String) param.get("password");

        // Without a connection nothing is validated, and the only callback is
        // onNetworkUnavailable.
        if (NetworkState.isConnected()) {
            // Loading is shown before validation, so each validation failure below reaches the
            // listener after showLoading.
            if (null != listener)
                listener.showLoading();

            if (!TextUtils.isEmpty(username)) {
                if (!TextUtils.isEmpty(password)) {
                    // A username that AccountValidator accepts as neither a phone number nor an
                    // email ends in onUsernameInvalid, even when the password is fine.
                    if (AccountValidator.isPhone(username) || AccountValidator.isEmail(username)) {
                        // The bounds are inclusive: passwords of 6 and 20 characters pass, while 5
                        // or 21 characters end in onPasswordInvalid.
                        if (password.length() < 6 || password.length() > 20) {
                            if (null != listener)
                                listener.onPasswordInvalid();

                        } else {
                            // The existence check runs before any login request. Only its
                            // onExistsResponse callback starts the password login; the other
                            // callbacks relay state to the listener.
                            checkAccountExists(username, new LoginRegisterPresenter.AccountExistCallback() {
                                // In this flow, an unused or a taken username only shows loading
                                // again; neither path calls the repository.
                                @Override
                                public void onUsernameUnused(String result) {
                                    if (null != listener)
                                        listener.showLoading();
                                }

                                @Override
                                public void onExistsError(String result, String error) {
                                    if (null != listener)
                                        listener.onFieldError(result, error);
                                }

                                @Override
                                public void onExistsResponse(String result, String resultOfExists) {
                                    // The whole param map is passed on, and the repository reads
                                    // username and password from it again.
                                    repository.loginWithPassword(param, listener);
                                }

                                // Request lifecycle events of the existence check are relayed to
                                // the listener unchanged.
                                @Override
                                public void onRequestStart() {
                                    if (null != listener)
                                        listener.onRequestStart();
                                }

                                @Override
                                public void onUsernameTaken(String result) {
                                    if (null != listener)
                                        listener.showLoading();
                                }

                                @Override
                                public void onRequestSuccess(String error) {
                                    if (null != listener)
                                        listener.onRequestSuccess(error);
                                }

                                @Override
                                public void onRequestComplete() {
                                    if (null != listener)
                                        listener.onRequestComplete();
                                }

                                @Override
                                public void onRequestError(Exception e) {
                                    if (null != listener)
                                        listener.onRequestError(e);
                                }
                            });
                        }

                    } else {
                        if (null != listener)
                            listener.onUsernameInvalid();
                    }

                } else {
                    if (null != listener)
                        listener.onPasswordEmpty();
                }

            } else {
                if (null != listener)
                    listener.onUsernameEmpty();
            }

        } else {
            if (null != listener)
                listener.onNetworkUnavailable();
        }
    }

    /**
     * Same validation order as loginWithPassword, but it shows a dialog instead of loading. It
     * calls the repository directly, with no existence check.
     */
    @Override
    public void loginWithCaos(Map<String, Object> param, final AuthorizationListener listener) {
        CommonUtils.requireNonNull(param, "param == null");

        final String username = (String) param.get("username");
        String password = (String) param.get("password");

        if (NetworkState.isConnected()) {
            if (null != listener)
                listener.showDialog();

            if (!TextUtils.isEmpty(username)) {
                if (!TextUtils.isEmpty(password)) {
                    if (AccountValidator.isPhone(username) || AccountValidator.isEmail(username)) {
                        // Inclusive 6 to 20 length rule, as in the other credential flows.
                        if (password.length() < 6 || password.length() > 20) {
                            if (null != listener)
                                listener.onPasswordInvalid();

                        } else {
                            // The repository reports start, response, data, failure and completion
                            // through this same listener.
                            repository.loginWithCaos(param, listener);
                        }

                    } else {
                        if (null != listener)
                            listener.onUsernameInvalid();
                    }

                } else {
                    if (null != listener)
                        listener.onPasswordEmpty();
                }

            } else {
                if (null != listener)
                    listener.onUsernameEmpty();
            }

        } else {
            if (null != listener)
                listener.onNetworkUnavailable();
        }
    }

    /**
     * Unlike the credential flows, both arguments are mandatory here, and the callback is used
     * without null checks. The action listener is installed before authorize() so that the
     * authorization result reaches it.
     */
    @Override
    public void loginWithWeChat(final Platform wxPlatform, final ThirdPartyAuthCallback callback) {
        CommonUtils.requireNonNull(wxPlatform, "wxPlatform == null");
        CommonUtils.requireNonNull(callback, "callback == null");

        wxPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int progress, HashMap<String, Object> data) {
                // After a successful authorization the platform's local store holds the union id,
                // open id and token that the server login needs.
                PlatformDb db = platform.getDb();
                String unionId = db.get("unionid");
                String openId = db.get("openid");
                String accessToken = db.getToken();

                // These keys must match the ones LoginRepository.loginWithWeChat reads back
                // through callback.getData().
                Map<String, Object> map = new HashMap<>();
                map.put("platformName", platform.getName());
                map.put("unionid", unionId);
                map.put("openid", openId);
                map.put("accessToken", accessToken);

                // The callback learns of the successful authorization before the server login
                // starts.
                callback.onWeiXinAuthSuccess(map);
                // Must come before the repository call, because the repository takes its input
                // from callback.getData() and not from the platform.
                callback.setData(map);
                repository.loginWithWeChat(wxPlatform, callback);
            }

            // Authorization errors and cancellations end the flow without any server request.
            @Override
            public void onError(Platform platform, int progress, Throwable throwable) {
                callback.onAuthError(throwable);
            }

            @Override
            public void onCancel(Platform platform, int progress) {
                callback.onAuthCancel();
            }

        });
        wxPlatform.authorize();
    }

    /**
     * Validates like loginWithPassword but signals with showThirdPartyLoading. It then routes on
     * the existence check: an unused username goes straight to the repository. A taken one is
     * first handed to the listener's loginWithThirdParty together with a Completable whose run()
     * makes the repository call.
     */
    @Override
    public void loginWithAccount(final Map<String, Object> param, final ThirdPartyLoginListener listener) {
        CommonUtils.requireNonNull(param, "param == null");

        final String username = (String) param.get("username");
        // Declared final because the taken-username callback captures it and passes it to
        // loginWithThirdParty.
        final String password = (String) param.get("password");

        if (NetworkState.isConnected()) {
            if (null != listener)
                listener.showThirdPartyLoading();

            if (!TextUtils.isEmpty(username)) {
                if (!TextUtils.isEmpty(password)) {
                    if (AccountValidator.isPhone(username) || AccountValidator.isEmail(username)) {
                        if (password.length() < 6 || password.length() > 20) {
                            if (null != listener)
                                listener.onPasswordInvalid();

                        } else {
                            checkAccountExists(username, new LoginRegisterPresenter.AccountExistCallback() {
                                @Override
                                public void onUsernameTaken(String result) {
                                    // With a null listener a taken username leads to no request at
                                    // all, since the repository call lives inside the Completable
                                    // that only the listener can run.
                                    if (null != listener) {
                                        listener.loginWithThirdParty(result, password, new Completable() {
                                            @Override
                                            public void run() {
                                                repository.loginWithAccount(param, listener);
                                            }
                                        });
                                    }
                                }

                                // An unused username skips the listener step and goes directly to
                                // the repository with the original param map.
                                @Override
                                public void onUsernameUnused(String result) {
                                    repository.loginWithAccount(param, listener);
                                }

                                // Existence errors are reported as a field error with the error text.
                                @Override
                                public void onExistsError(String result, String error) {
                                    if (null != listener)
                                        listener.onFieldError(result, error);
                                }

                                // Here the existence response only shows loading again; the next
                                // step comes from onUsernameTaken or onUsernameUnused.
                                @Override
                                public void onExistsResponse(String result, String resultOfExists) {
                                    if (null != listener)
                                        listener.showThirdPartyLoading();
                                }

                                @Override
                                public void onRequestSuccess(String error) {
                                    if (null != listener)
                                        listener.onRequestSuccess(error);
                                }

                                // The existence request's lifecycle events are relayed unchanged.
                                @Override
                                public void onRequestStart() {
                                    if (null != listener)
                                        listener.onRequestStart();
                                }

                                @Override
                                public void onRequestComplete() {
                                    if (null != listener)
                                        listener.onRequestComplete();
                                }

                                @Override
                                public void onRequestError(Exception e) {
                                    if (null != listener)
                                        listener.onRequestError(e);
                                }

                            });
                        }

                    } else {
                        if (null != listener)
                            listener.onUsernameInvalid();
                    }

                } else {
                    if (null != listener)
                        listener.onPasswordEmpty();
                }

            } else {
                if (null != listener)
                    listener.onUsernameEmpty();
            }

        } else {
            if (null != listener)
                listener.onNetworkUnavailable();
        }
    }

    /**
     * Runs the inherited handling first, then gives data and responseText to the login callback
     * stored on LoginAndRegisterActivity. Nothing is forwarded when no callback is set.
     */
    @Override
    public void onLoginSucceeded(Map<String, Object> data, String responseText) {
        super.onLoginSucceeded(data, responseText);
        LoginAndRegisterCallback loginCallback = LoginAndRegisterActivity.getLoginCallback();
        if (null != loginCallback) {
            loginCallback.onParamsReady(data);
            loginCallback.onMessage(responseText);
        }
    }

    /**
     * Same pattern for registration, using the activity's register callback.
     */
    @Override
    public void onRegisterSucceeded(Map<String, Object> data, String responseText) {
        super.onRegisterSucceeded(data, responseText);
        LoginAndRegisterCallback registerCallback = LoginAndRegisterActivity.getRegisterCallback();
        if (null != registerCallback) {
            registerCallback.onParamsReady(data);
            registerCallback.onMessage(responseText);
        }
    }

    /**
     * Third-party login success goes to the quick-login callback of LoginAndRegisterActivity.
     */
    @Override
    public void onThirdPartyLoginSucceeded(Map<String, Object> data, String responseText) {
        super.onThirdPartyLoginSucceeded(data, responseText);
        LoginAndRegisterCallback thirdPartyCallback = LoginAndRegisterActivity.getQuickLoginCallback();
        if (null != thirdPartyCallback) {
            thirdPartyCallback.onParamsReady(data);
            thirdPartyCallback.onMessage(responseText);
        }
    }

    /**
     * This result goes to the callback held by CAOSLoginActivity rather than
     * LoginAndRegisterActivity.
     */
    @Override
    public void onCaosLoginSucceeded(Map<String, Object> data, String responseText) {
        super.onCaosLoginSucceeded(data, responseText);
        LoginAndRegisterCallback caosCallback = CAOSLoginActivity.getLoginCallback();
        if (null != caosCallback) {
            caosCallback.onParamsReady(data);
            caosCallback.onMessage(responseText);
        }
    }

}
