/*
 * Presenter logic for four authentication flows: password login, phone login, WeChat platform
 * login and registration. Each flow hands its request to the inherited model together with an
 * anonymous callback. Callbacks forward events to the attached view, checking getView() for null
 * before each call. When a flow yields auth data, the callback extracts a customer id and starts a
 * second request, model.fetchCustomerMap. That request's success reports the result map to a
 * flow-specific model method first and only then notifies the view. Progress messages, loading
 * dismissal and error text therefore come from two request stages in sequence.
 */
package com.daldaro.basefeature.modules.loginregister.login;

import android.util.Log;

import cn.sharesdk.framework.Platform;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;
import com.daldaro.basefeature.modules.loginregister.login.callback.AuthorizationListener;
import com.daldaro.basefeature.modules.loginregister.login.callback.Completable;
import com.daldaro.basefeature.modules.loginregister.login.callback.LoginListener;
import com.daldaro.basefeature.modules.loginregister.login.callback.ThirdPartyAuthCallback;
import com.daldaro.basefeature.modules.loginregister.login.callback.ThirdPartyLoginListener;
import com.daldaro.common.log.Logger;

import java.util.Map;

public class LoginModulePresenter extends LoginContract.LoginBasePresenter {

    /**
     * Sends commitParam through model.loginWithCaos. Validation events (empty phone, account,
     * password or code) map one-to-one onto view prompts. Auth data triggers the customer fetch,
     * whose success is recorded with onCaosLoginSucceeded and shown as showAuthSuccess.
     */
    public void loginByPassword(Map<String,Object> commitParam) {
        model.loginWithCaos(commitParam, new AuthorizationListener() {
            @Override
            public void onRequestSuccess(String message) {
                Logger.log("TAG", "请求成功" + message);
                // Each callback looks the view up again and skips the UI call when getView()
                // returns null, so a late result never calls into a missing view.
                if (getView() != null) {
                    getView().dismissLoading();
                }
            }

            @Override
            public void onPhoneEmpty() {
                if (getView() != null) {
                    getView().showPhoneEmpty();
                }
            }

            @Override
            public void onAccountEmpty() {
                if (getView() != null) {
                    getView().showAccountEmpty();
                }
            }

            @Override
            public void onPasswordEmpty() {
                if (getView() != null) {
                    getView().showPasswordEmpty();
                }
            }

            @Override
            public void onCodeEmpty() {
                if (getView() != null) {
                    getView().showCodeEmpty();
                }
            }

            @Override
            public void onFieldError(String fieldName, String errorMessage) {}

            @Override
            public void onNetworkError() {
                if (getView() != null) {
                    getView().showNetworkError();
                }
            }

            @Override
            public void onInputValid() {}

            @Override
            public void onAuthError(String error) {
                // The error string from the model is shown verbatim. This callback does not call
                // dismissLoading, unlike onError2.
                if (getView() != null) {
                    getView().showErrorMessage(error);
                }
            }

            @Override
            public void onAccountNotRegistered() {
                if (getView() != null) {
                    getView().showAccountNotRegistered();
                }
            }

            @Override
            public void onAuthData(Map<String, Object> data) {
                // Expects data to be non-null and its "customerUnite" entry to be a Map. The entry
                // is cast, and TextFormatUtils.getMapText reads its "customerId" text, which
                // becomes the argument of the second request.
                Map customerUnite = (Map) data.get("customerUnite");
                String customerId = TextFormatUtils.getMapText(customerUnite, "customerId");
                // Second request stage. Its onLoginStart, onRequestSuccess and onError2 drive the
                // same loading UI as the outer login, so the view sees a login message followed by
                // a user-info message.
                model.fetchCustomerMap(customerId, new LoginRegisterPresenter.CustomerMapCallback() {
                    @Override
                    public void onLoginStart() {
                        if (getView() != null) {
                            getView().showMessage("正在获取用户信息...");
                        }
                    }

                    @Override
                    public void onRequestSuccess(String message) {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                    }

                    @Override
                    public void onError2(Exception e) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().showErrorMessage(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Map<String, Object> map, String message) {
                        // The model is updated outside the null check, so the login result is
                        // recorded even when no view is attached. The view is told afterwards.
                        model.onCaosLoginSucceeded(CommonUtils.nullToEmptyMap(map), message);
                        if (getView() != null) {
                            getView().showAuthSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (getView() != null) {
                            getView().showErrorMessage(error);
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
            }

            @Override
            public void onAccountDisabled() {
                if (getView() != null) {
                    getView().showAccountDisabled();
                }
            }

            @Override
            public void onFinished() {}

            @Override
            public void onLoginStart() {
                if (getView() != null) {
                    // Progress text for the first stage ("logging in"). The nested fetch later
                    // shows its own "fetching user info" text.
                    getView().showMessage("正在登录...");
                }
            }

            @Override
            public void onError2(Exception e) {
                // Loading is dismissed before the error is shown. The exception's getMessage()
                // result is passed through as is, including when it is null.
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showErrorMessage(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends commitParam through model.loginWithPassword. Unlike loginByPassword, onFinished maps
     * to showLoggedIn and auth failures carry a code. After the customer fetch succeeds, the
     * result is stored with model.onLoginSucceeded and the view is shown showCustomerInfoLoaded.
     */
    public void loginByPhone(Map<String,Object> commitParam) {
        model.loginWithPassword(commitParam,new LoginListener() {
            @Override
            public void onFinished() {
                if (getView() != null) {
                    getView().showLoggedIn();
                }
            }

            @Override
            public void onAuthFailure(String code, String message) {
                if (getView() != null) {
                    // The failure code and message are forwarded unchanged as a pair, so the view
                    // decides how to present each code.
                    getView().showAuthFailure(code, message);
                }
            }

            @Override
            public void onPhoneEmpty() {
                if (getView() != null) {
                    getView().showPhoneEmpty();
                }
            }

            @Override
            public void onPasswordEmpty() {
                if (getView() != null) {
                    getView().showPasswordEmpty();
                }
            }

            @Override
            public void onAccountEmpty() {
                if (getView() != null) {
                    getView().showAccountEmpty();
                }
            }

            @Override
            public void onCodeEmpty() {
                if (getView() != null) {
                    getView().showCodeEmpty();
                }
            }


            @Override
            public void onComplete() {

            }

            @Override
            public void onLoginStart() {
                if (getView() != null) {
                    getView().showMessage("正在登录...");
                }
            }

            @Override
            public void onError2(Exception e) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showErrorMessage(e.getMessage());
                }
            }

            @Override
            public void onRequestSuccess(String message) {
                if (getView() != null) {
                    getView().dismissLoading();
                }
            }

            @Override
            public void onNetworkError() {
                if (getView() != null) {
                    getView().showNetworkError();
                }
            }

            @Override
            public void onAuthData(Map<String, Object> data) {
                // Same extraction as in loginByPassword: data must be non-null and "customerUnite"
                // must be a Map holding "customerId".
                Map customerUnite = (Map) data.get("customerUnite");
                String customerId = TextFormatUtils.getMapText(customerUnite, "customerId");
                model.fetchCustomerMap(customerId, new LoginRegisterPresenter.CustomerMapCallback() {
                    @Override
                    public void onLoginStart() {
                        if (getView() != null) {
                            getView().showMessage("正在获取用户信息...");
                        }
                    }

                    @Override
                    public void onRequestSuccess(String message) {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                    }

                    @Override
                    public void onError2(Exception e) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().showErrorMessage(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Map<String, Object> map, String message) {
                        // Model first, view second. Because the model call sits outside the null
                        // check, the stored login state does not depend on a view being attached.
                        model.onLoginSucceeded(CommonUtils.nullToEmptyMap(map), message);
                        if (getView() != null) {
                            getView().showCustomerInfoLoaded();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (getView() != null) {
                            getView().showErrorMessage(error);
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
            }

            @Override
            public void onFieldError(String fieldName, String errorMessage) {}

            @Override
            public void onInputValid() {}

        });
    }

    /**
     * Starts WeChat authorization through model.loginWithWeChat with the given platform. On
     * success the customer id is resolved per site from the returned user info and the customer
     * fetch follows. Cancellation, client or version errors and field errors each map to their own
     * view method.
     */
    public void loginWithPlatform(Platform platform) {
        model.loginWithWeChat(platform, new ThirdPartyAuthCallback() {
            @Override
            public void onWeiXinAuthSuccess(Map<String, Object> userInfo) {
                // The id may come back empty, for null or empty user info or an unlisted site.
                // fetchCustomerMap is still called with that empty string.
                String customerId = resolveCustomerId(userInfo);
                model.fetchCustomerMap(customerId, new LoginRegisterPresenter.CustomerMapCallback() {
                    @Override
                    public void onLoginStart() {
                        if (getView() != null) {
                            getView().showMessage("正在获取用户信息...");
                        }
                    }

                    @Override
                    public void onRequestSuccess(String message) {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                    }

                    @Override
                    public void onError2(Exception e) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().showErrorMessage(e.getMessage());;
                        }
                    }

                    @Override
                    public void onSuccess(Map<String, Object> map, String message) {
                        // The result map is recorded through the third-party variant of the
                        // model's success handler, then the view shows the WeChat-specific success
                        // state.
                        model.onThirdPartyLoginSucceeded(CommonUtils.nullToEmptyMap(map), message);
                        if (getView() != null) {
                            getView().showWechatLoginSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (getView() != null) {
                            // A fixed "failed to fetch user info" text is shown in place of the
                            // error string passed in.
                            getView().showErrorMessage("获取用户信息失败");
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
            }

            @Override
            public void onWechatCancelled() {
                if (getView() != null) {
                    getView().showWechatCancelled();
                }
            }

            @Override
            public void onWechatError(Throwable throwable) {
                // The view is read once into a local, so all branches below act on the same
                // reference and return early when none is attached.
                LoginContract.LoginView view = getView();
                if (view == null) {
                    return;
                }
                // Errors are matched by simple class name only. A subclass with a different name,
                // or any other exception type, reaches the generic failure branch, and a null
                // throwable does too.
                if (throwable != null && "WechatClientNotExistException".equals(throwable.getClass().getSimpleName())) {
                    view.showWechatClientMissing();
                } else if (throwable != null && "WechatTimelineNotSupportedException".equals(throwable.getClass().getSimpleName())) {
                    view.showWechatTimelineUnsupported();
                } else {
                    view.showWechatLoginFailure();
                }
            }

            @Override
            public void onLoginStart() {
                if (getView() != null) {
                    getView().showMessage("正在登录...");
                }
            }

            @Override
            public void onError2(Exception e) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showErrorMessage(e.getMessage());
                }
            }

            @Override
            public void onRequestSuccess(String message) {
                if (getView() != null) {
                    getView().dismissLoading();
                }
            }

            @Override
            public void onFieldError(String fieldName, String errorMessage) {
                // In this flow field errors are forwarded to the view, whereas the password and
                // phone flows ignore them.
                if (getView() != null) {
                    getView().showFieldError(fieldName, errorMessage);
                }
            }

            @Override
            public void onComplete() {

            }

            /**
             * 解析微信授权返回的用户信息, 获取客户关联 ID。
             * 不同站点下, 客户身份信息可能存放在不同字段中, 这里统一进行兜底处理。
             */
            private String resolveCustomerId(Map<String, Object> userInfo) {
                // Null or empty user info short-circuits to "" before the site id is consulted.
                if (userInfo == null || userInfo.isEmpty()) {
                    return "";
                }
                // The site id from AspectLibApp.getmVisitSiteId() picks the nested map. For site
                // 9, userInfo {"medCustomerUnite": {"customerId": "x"}} yields "x". Sites 6, 15
                // and 19 read "customerId" from "data_list" instead.
                switch (AspectLibApp.getmVisitSiteId()) {
                    case 6:
                        return TextFormatUtils.getMapText((Map) userInfo.get("data_list"), "customerId");
                    case 9:
                        return TextFormatUtils.getMapText((Map) userInfo.get("medCustomerUnite"), "customerId");
                    case 15:
                    case 19:
                        return TextFormatUtils.getMapText((Map) userInfo.get("data_list"), "customerId");
                    default:
                        // Any other site id yields "", which the caller passes straight on to
                        // fetchCustomerMap.
                        return "";
                }
            }
        });
    }

    /**
     * Sends registerParams through model.loginWithAccount. Besides the usual validation and
     * auth-data handling, this listener can ask the view to show a pending third-party state and
     * to open a third-party authorization with a URL, account id and Completable. A finished event
     * maps to showRegistrationComplete.
     */
    public void register(Map<String,Object> registerParams) {
        model.loginWithAccount(registerParams, new ThirdPartyLoginListener() {
            @Override
            public void onFieldError(String field, String message) {

            }

            @Override
            public void onInputValid() {

            }

            @Override
            public void onAccountEmpty() {
                if (getView() != null) {
                    getView().showAccountEmpty();
                }
            }

            @Override
            public void onPhoneEmpty() {
                if (getView() != null) {
                    getView().showPhoneEmpty();
                }
            }

            @Override
            public void onPasswordEmpty() {
                if (getView() != null) {
                    getView().showPasswordEmpty();
                }
            }

            @Override
            public void onCodeEmpty() {
                if (getView() != null) {
                    getView().showCodeEmpty();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onLoginStart() {
                if (getView() != null) {
                    // Progress text for this flow reads "registering" rather than "logging in".
                    getView().showMessage("正在注册...");
                }
            }

            @Override
            public void onNetworkError() {
                if (getView() != null) {
                    getView().showNetworkError();
                }
            }

            @Override
            public void onError2(Exception e) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showErrorMessage(e.getMessage());
                }
            }
            @Override
            public void onRequestSuccess(String data) {
                // The raw response data is written to the Android log before the loading indicator
                // is dismissed.
                Log.i("TAG", "onRequestSuccess: " + data);
                if (getView() != null) {
                    getView().dismissLoading();
                }
            }


            @Override
            public void onAuthData(Map<String, Object> data,String type) {
                // The extra type argument is not used. The customer id is taken from
                // "customerUnite" exactly as in the login flows, so data must be non-null with a
                // Map under that key.
                Map customerUnite = (Map) data.get("customerUnite");
                String customerId = TextFormatUtils.getMapText(customerUnite, "customerId");
                model.fetchCustomerMap(customerId, new LoginRegisterPresenter.CustomerMapCallback() {
                    @Override
                    public void onLoginStart() {
                        if (getView() != null) {
                            getView().showMessage("正在获取用户信息...");
                        }
                    }

                    @Override
                    public void onRequestSuccess(String message) {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                    }

                    @Override
                    public void onError2(Exception e) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().showErrorMessage(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Map<String, Object> map, String message) {
                        // Registration success is recorded through model.onRegisterSucceeded
                        // before the view shows the third-party success state.
                        model.onRegisterSucceeded(CommonUtils.nullToEmptyMap(map), message);
                        if (getView() != null) {
                            getView().showThirdPartySuccess();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (getView() != null) {
                            getView().showErrorMessage(error);
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
            }

            @Override
            public void onAuthError(String error) {
                if (getView() != null) {
                    getView().showErrorMessage(error);
                }
            }

            @Override
            public void showThirdPartyLoading() {
                if (getView() != null) {
                    // The pending state is shown before the loading overlay, both on the same view
                    // reference.
                    getView().showThirdPartyPending();
                    getView().showLoadingOverlay();
                }
            }

            @Override
            public void loginWithThirdParty(String url, String accountId, Completable operations) {
                if (getView() != null) {
                    // The URL, account id and Completable are passed to the view untouched.
                    // Completing the operations is left to the view side.
                    getView().showThirdPartyAuth(url, accountId, operations);
                }
            }

            @Override
            public void onFinished() {
                if (getView() != null) {
                    // Fires after the model's flow ends and shows the registration-complete state,
                    // independent of the customer fetch result.
                    getView().showRegistrationComplete();
                }
            }
        });
    }
}
