/*
 * Runs WeChat platform login against the LoginContract2 view, passing the platform to the
 * inherited model's loginWithWeChat. On auth data, a per-site customer id is resolved from the
 * user info, and model.fetchCustomerMap is called with it. When that fetch succeeds, the result
 * map goes to onThirdPartyLoginSucceeded before showLoginSuccess is called. Cancelling
 * authorization sends the user to the register page, and WeChat client or timeline errors are told
 * apart by exception class name.
 */
package com.daldaro.basefeature.modules.loginregister.login;

import cn.sharesdk.framework.Platform;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;
import com.daldaro.basefeature.modules.loginregister.login.callback.ThirdPartyAuthCallback;

import java.util.Map;

class LoginPresenter extends LoginContract2.BaseLoginPresenter {

    public void loginWithPlatform(Platform platform) {
        model.loginWithWeChat(platform, new ThirdPartyAuthCallback() {
            @Override
            public void onAuthData(Map<String, Object> userInfo) {
                // An empty id, from null or empty user info or an unlisted site, is still sent to
                // fetchCustomerMap.
                String customerId = resolveCustomerId(userInfo);
                model.fetchCustomerMap(customerId, new LoginRegisterPresenter.CustomerMapCallback() {
                    @Override
                    public void onRequestStart() {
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
                    public void onRequestError(Exception e) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().showErrorMessage(e.getMessage());;
                        }
                    }

                    @Override
                    public void onSuccess(Map<String, Object> map, String message) {
                        // Model update runs regardless of whether a view is attached. Only the
                        // success notice depends on it.
                        model.onThirdPartyLoginSucceeded(CommonUtils.nullToEmptyMap(map), message);
                        if (getView() != null) {
                            getView().showLoginSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (getView() != null) {
                            // A fixed "failed to fetch user info" text replaces the error string
                            // passed in.
                            getView().showErrorMessage("获取用户信息失败");
                        }
                    }

                    @Override
                    public void onRequestComplete() {}
                });
            }

            @Override
            public void onAuthCancel() {
                if (getView() != null) {
                    // A cancelled authorization opens the register page rather than showing an
                    // error.
                    getView().showRegisterPage();
                }
            }

            @Override
            public void onAuthError(Throwable throwable) {
                LoginContract2.LoginContractView view = getView();
                if (view == null) {
                    return;
                }
                // Matching uses the exception's simple class name, so a subclass or other type, or
                // a null throwable, falls through to showLoginFailure.
                if (throwable != null && "WechatClientNotExistException".equals(throwable.getClass().getSimpleName())) {
                    view.showWechatClientMissing();
                } else if (throwable != null && "WechatTimelineNotSupportedException".equals(throwable.getClass().getSimpleName())) {
                    view.showWechatTimelineUnsupported();
                } else {
                    view.showLoginFailure();
                }
            }

            @Override
            public void onRequestStart() {
                if (getView() != null) {
                    getView().showMessage("正在登录...");
                }
            }

            @Override
            public void onRequestError(Exception e) {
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
            public void onAuthFailure(String fieldName, String errorMessage) {
                if (getView() != null) {
                    // The field name is used as the title and the error text as the message of the
                    // two-argument showMessage.
                    getView().showMessage(fieldName, errorMessage);
                }
            }

            @Override
            public void onRequestComplete() {

            }

            /**
             * 解析微信授权返回的用户信息, 获取客户关联 ID。
             * 不同站点下, 客户身份信息可能存放在不同字段中, 这里统一进行兜底处理。
             */
            private String resolveCustomerId(Map<String, Object> userInfo) {
                if (userInfo == null || userInfo.isEmpty()) {
                    return "";
                }
                // Sites 6, 15 and 19 read "customerId" from "data_list", site 9 from
                // "medCustomerUnite", and any other site gets "".
                switch (AspectLibApp.getmVisitSiteId()) {
                    case 6:
                        return TextFormatUtils.getMapText((Map) userInfo.get("data_list"), "customerId");
                    case 9:
                        return TextFormatUtils.getMapText((Map) userInfo.get("medCustomerUnite"), "customerId");
                    case 15:
                    case 19:
                        return TextFormatUtils.getMapText((Map) userInfo.get("data_list"), "customerId");
                    default:
                        return "";
                }
            }
        });
    }
}
