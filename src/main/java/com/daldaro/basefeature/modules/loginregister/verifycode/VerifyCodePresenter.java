/*
 * Drives the verification-code screen. sendVerifyCode asks the model to send a code, and
 * submitVerifyCode asks it to check the code the user typed; both turn the model's asynchronous
 * callbacks into calls on the view. Every callback checks getView() first and skips UI work when
 * it is null. After a passed check, quickLoginByMobile fetches a customer map and hands it to the
 * model's handleResult, while mailBindMobile fetches one and hands it to handleError. Other types
 * only get onVerifyPassed.
 */
package com.daldaro.basefeature.modules.loginregister.verifycode;

import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;

import java.util.Map;

/**
 * 描述：验证码处理中心
 */

public class VerifyCodePresenter extends VerifyCodeContract.Presenter {
  @Override
  public void sendVerifyCode(final String verifyCodeType, final String account, final String typeId, final String customerId) {
    // Only the type, account and typeId are required here; customerId may be null because the
    // model only reads it for quickLoginByMobile.
    CommonUtils.requireNonNull(verifyCodeType, "verifyCodeType == null");
    CommonUtils.requireNonNull(account, "account == null");
    CommonUtils.requireNonNull(typeId, "typeId == null");
    // The model throws IllegalArgumentException for an unsupported verifyCodeType before any
    // request is made, so that exception reaches this caller directly.
    model.sendCode(verifyCodeType, account, typeId, customerId, new VerifyCodeContract.Model.SendCallback() {
      @Override
      public void onRequestStart() {
        if (getView() != null) {
          getView().showMessage("正在获取验证码...");
        }
      }

      @Override
      public void onRequestComplete() {

      }

      @Override
      public void onRequestError(Exception e) {
        // On this path onRequestSuccess never ran, so loading has to be dismissed here before the
        // error is shown.
        if (getView() != null) {
          getView().dismissLoading();
          getView().showLoginError();
        }
      }

      @Override
      public void onRequestSuccess(String s) {
        // The model calls this with the raw body before parsing it, so loading is dismissed
        // whether onCodeSent or onSendFailed follows.
        if (getView() != null) {
          getView().dismissLoading();
        }
      }

      @Override
      public void onCodeSent(String codeNum, String pk) {
        // codeNum comes from the response data and pk from the response primary key; both are
        // passed through unchanged.
        if (getView() != null) {
          getView().onCodeSent(codeNum, pk);
        }
      }

      @Override
      public void onSendFailed() {
        // Reached when the server answered and the body was parsed, but its status flag was false.
        if (getView() != null) {
          getView().showResendFailed();
        }
      }
    });
  }

  /**
   * @param inputVerifyCode 用户输入的验证码
   * @param verifyCodeId    验证码ID
   */
  @Override
  public void submitVerifyCode(final String verifyCodeType, final String account, String typeId, String inputVerifyCode, String verifyCodeId, final String customerId) {
    // Unlike sending, customerId is not checked here; it is only used by the quickLoginByMobile
    // branch.
    CommonUtils.requireNonNull(verifyCodeType, "verifyCodeType == null");
    CommonUtils.requireNonNull(account, "account == null");
    CommonUtils.requireNonNull(typeId, "typeId == null");
    CommonUtils.requireNonNull(inputVerifyCode, "inputVerifyCode == null");
    CommonUtils.requireNonNull(verifyCodeId, "verifyCodeId == null");
    model.verifyCode(verifyCodeType, inputVerifyCode, verifyCodeId, account, typeId, new VerifyCodeContract.Model.ResultCallback2() {
      @Override
      public void onResult(Map<String, Object> customer) {
        // For quick login, a passed check is followed by fetching the customer map for the given
        // customerId. The result then goes to the model's handleResult, which also notifies the
        // activity's quick-login callback.
        if ("quickLoginByMobile".equals(verifyCodeType)) {
          ((VerifyCodeContract.Model) model).fetchCustomerMap(customerId, new LoginRegisterPresenter.CustomerMapCallback() {
            @Override
            public void onRequestStart() {
              if (getView() != null) {
                getView().showMessage("正在获取用户信息...");
              }
            }

            @Override
            public void onRequestError(Exception e) {
              if (getView() != null) {
                getView().dismissLoading();
                getView().showErrorMessage("获取用户信息失败");
              }
            }

            // The customer map goes through nullToEmptyMap before it reaches the model, and
            // originPwd is passed along as the second argument.
            @Override
            public void onSuccess(Map<String, Object> customer, String originPwd) {
              ((VerifyCodeContract.Model) model).handleResult(CommonUtils.nullToEmptyMap(customer), originPwd);
              if (getView() != null) {
                getView().onQuickLoginSucceeded();
              }
            }

            @Override
            public void onFailure(String errorMsg) {
              if (getView() != null) {
                getView().showErrorMessage("获取用户信息失败");
              }
            }

            @Override
            public void onRequestComplete() {

            }

            @Override
            public void onRequestSuccess(String customerId) {
              if (getView() != null) {
                getView().dismissLoading();
              }
            }
          });
        } else if ("mailBindMobile".equals(verifyCodeType)) {
          ((VerifyCodeContract.Model) model).fetchCustomerMap(new AbstractUserControl().getUserId(), new LoginRegisterPresenter.CustomerMapCallback() {
            @Override
            public void onRequestStart() {
              if (getView() != null) {
                getView().showMessage("正在获取用户信息...");
              }
            }

            @Override
            public void onRequestError(Exception e) {
              if (getView() != null) {
                getView().dismissLoading();
                // Unlike the quick-login branch, this shows the exception's own message rather
                // than a fixed text.
                getView().showErrorMessage(e.getMessage());
              }
            }

            // For mail binding, the map is fetched for the logged-in user id taken from
            // AbstractUserControl. It is given to the model's handleError, which forwards it to
            // the activity's bind callback before the view hears onBindSucceeded.
            @Override
            public void onSuccess(Map<String, Object> customer, String originPwd) {
              ((VerifyCodeContract.Model) model).handleError(CommonUtils.nullToEmptyMap(customer), originPwd);
              if (getView() != null) {
                getView().onBindSucceeded();
              }
            }

            @Override
            public void onFailure(String errorMsg) {
              if (getView() != null) {
                getView().showErrorMessage(errorMsg);
              }
            }

            @Override
            public void onRequestComplete() {

            }

            @Override
            public void onRequestSuccess(String customerId) {
              if (getView() != null) {
                getView().dismissLoading();
              }
            }

          });
        }
        // This runs as soon as any follow-up fetch has been started, not after it finishes. For
        // types other than the two above, it is the only success signal.
        if (getView() != null) {
          getView().onVerifyPassed();
        }
      }

      @Override
      public void onRequestStart() {
        if (getView() != null) {
          getView().showMessage("正在校验验证码...");
        }
      }

      @Override
      public void onRequestComplete() {

      }

      @Override
      public void onRequestError(Exception e) {
        if (getView() != null) {
          getView().dismissLoading();
          // When the model wrapped an Rx error with new Exception(e), this message is the cause's
          // toString().
          getView().showErrorMessage(e.getMessage());
        }
      }

      @Override
      public void onRequestSuccess(String s) {
        if (getView() != null) {
          getView().dismissLoading();
        }
      }

      @Override
      public void onFailed() {
        if (getView() != null) {
          // Whether onFailed or onCancelled fires depends on the response code, and the model maps
          // codes differently for password reset than for other types.
          getView().showCodeError();
        }
      }

      @Override
      public void onCancelled() {
        if (getView() != null) {
          getView().showPhoneCodeError();
        }
      }
    });
  }
}
