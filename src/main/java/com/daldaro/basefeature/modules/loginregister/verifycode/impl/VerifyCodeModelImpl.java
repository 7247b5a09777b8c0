/*
 * Calls the customer API for the verification-code flow. sendCode posts a request to create a
 * code, and verifyCode sends the entered code for checking, with password-reset types routed
 * through the private register method. Each request builds its parameter map with
 * RequestUtil.buildRequestParams and posts it as JSON against the AllinCustomerApiBaseUrl base. It
 * runs on the io scheduler, delivers results on the Android main thread, and is added to
 * getSubscriptions(). The callback gets onRequestStart, then onRequestSuccess with the raw trimmed
 * body, then one outcome call chosen by the parsed status and code, then onRequestComplete.
 * handleResult and handleError run the superclass logic and then forward to static callbacks held
 * by VerificationCodeActivity.
 */
package com.daldaro.basefeature.modules.loginregister.verifycode.impl;

import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.callback.LoginAndRegisterCallback;
import com.daldaro.basefeature.modules.loginregister.verifycode.VerificationCodeActivity;
import com.daldaro.basefeature.modules.loginregister.verifycode.VerifyCodeContract;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class VerifyCodeModelImpl extends VerifyCodeContract.Model {
  @Override
  public void sendCode(String verifyCodeType, String account, String typeId, String customerId, final SendCallback callback) {
    CommonUtils.requireNonNull(verifyCodeType, "verifyCodeType == null");
    CommonUtils.requireNonNull(account, "account == null");
    CommonUtils.requireNonNull(typeId, "typeId == null");
    // The common base parameters come first; isNew and codeLength are added for every type before
    // the type-specific fields.
    Map<String, Object> params = RequestUtil.buildRequestParams();
    params.put("account", account);
    params.put("typeId", typeId);
    params.put("isNew", "1");
    params.put("codeLength", "4");
    String apiPath;
    // verifyCodeType picks both the endpoint and the extra fields. Password retrieval by mobile or
    // mail uses the reset-password create path with resetSite; quick login, mail binding,
    // RegisterByMobile and bindWeiXinByMobile share the verification create path with siteId.
    if ("retrievePwdByMobile".equals(verifyCodeType) || "retrievePwdByMail".equals(verifyCodeType)) {
      params.put("resetSite", 6);
      apiPath = "customer/resetpassword/create";
    } else if ("quickLoginByMobile".equals(verifyCodeType)) {
      // customerId is only sent for quick login and may be null here, because the presenter does
      // not require it.
      params.put("customerId", customerId);
      params.put("siteId", 6);
      apiPath = "customer/verification/create";
    } else if ("mailBindMobile".equals(verifyCodeType)) {
      params.put("operateType", "1");
      params.put("siteId", 6);
      // Mail binding takes the customer id from the logged-in user, not from the customerId
      // argument.
      params.put("customerId", (new AbstractUserControl()).getUserId());
      apiPath = "customer/verification/create";
    } else if ("RegisterByMobile".equals(verifyCodeType) || "bindWeiXinByMobile".equals(verifyCodeType)) {
      params.put("siteId", 6);
      apiPath = "customer/verification/create";
    } else {
      // Any other value fails here synchronously, before any request or subscription exists;
      // because equals is case-sensitive, registerByMobile would also land here.
      throw new IllegalArgumentException("暂不支持其他校验类型" + verifyCodeType);
    }
    // doOnSubscribe fires onRequestStart on the thread that calls subscribe, so the callback sees
    // it before any response.
    getSubscriptions().add(
        getApiService().postBodyWithBaseUrl(apiPath, RequestHelper.createJsonBody(params), "AllinCustomerApiBaseUrl")
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe(new rx.functions.Action0() {
              @Override
              public void call() {
                if (callback != null) {
                  callback.onRequestStart();
                }
              }
            }).subscribe(new ResponseSubscriber() {
          @Override
          public void onNext(Object o) {
            // Each emitted item is cast to ResponseBody, so the API call must emit raw response
            // bodies.
            handleResponse((ResponseBody) o);
          }

          @Override
          public void onCompleted() {
            if (callback != null) {
              callback.onRequestComplete();
            }
          }

          @Override
          public void onError(Throwable e) {
            // RxJava ends a stream with either onError or onCompleted, never both, so
            // onRequestComplete is also called here to keep it firing once per request.
            if (callback != null) {
              callback.onRequestError(new Exception(e));
              callback.onRequestComplete();
            }
          }

          public void handleResponse(ResponseBody response) {
            String result;
            try {
              // Reading the body can throw IOException; in that case onRequestSuccess is skipped
              // and only onRequestError is called.
              result = response.string().trim();
              if (callback != null) {
                // This is called before parsing, so the presenter can dismiss loading whatever the
                // outcome turns out to be.
                callback.onRequestSuccess(result);
              }
              BaseResponseObject baseResponseObject = RequestUtil.parseResponse(result);
              boolean status = baseResponseObject.getResponseStatus();
              // On a true status, the code text is read from the data's codeNum entry and the id
              // is the response pk converted with toString().
              if (status) {
                Map data = baseResponseObject.getResponseData();
                String codeNum = TextFormatUtils.getMapText(data, "codeNum");
                String pk = baseResponseObject.getResponsePk().toString();
                if (callback != null) {
                  callback.onCodeSent(codeNum, pk);
                }
              } else if (callback != null) {
                callback.onSendFailed();
              }
            } catch (IOException e) {
              e.printStackTrace();
              if (callback != null) {
                callback.onRequestError(e);
              }
            }
          }
        })
    );
  }

  @Override
  public void verifyCode(String verifyCodeType, String inputVerifyCode, String verifyCodeId, String account, String typeId, final ResultCallback2 callback) {
    CommonUtils.requireNonNull(verifyCodeType, "verifyCodeType == null");
    CommonUtils.requireNonNull(account, "account == null");
    CommonUtils.requireNonNull(typeId, "typeId == null");
    CommonUtils.requireNonNull(inputVerifyCode, "inputVerifyCode == null");
    CommonUtils.requireNonNull(verifyCodeId, "verifyCodeId == null");
    if ("retrievePwdByMobile".equals(verifyCodeType) || "retrievePwdByMail".equals(verifyCodeType)) {
      // 找回密码类型走重置密码的校验接口
      register(inputVerifyCode, verifyCodeId, callback);
    } else {
      // mailBindMobile sends a fixed myTypeId of 2, plus the mobile number and binding flags, and
      // ignores typeId; every other non-reset type sends the caller's typeId with the code and its
      // id.
      Map<String, Object> params = RequestUtil.buildRequestParams();
      if ("mailBindMobile".equals(verifyCodeType)) {
        params.put("isNew", "1");
        params.put("codeLength", "4");
        params.put("myTypeId", "2");
        params.put("siteId", 6);
        params.put("validCode", inputVerifyCode);
        params.put("id", verifyCodeId);
        params.put("operateType", "1");
        params.put("mobile", account);
        params.put("uniteTimeMobile", "1");
      } else {
        params.put("myTypeId", typeId);
        params.put("siteId", 6);
        params.put("validCode", inputVerifyCode);
        params.put("id", verifyCodeId);
      }
      // The check is a PUT to the verification update path, using the same base URL, schedulers
      // and subscription handling as sendCode.
      getSubscriptions().add(
          getApiService().putBodyWithBaseUrl("customer/verification/update/",
              RequestHelper.createJsonBody(params), "AllinCustomerApiBaseUrl")
              .subscribeOn(rx.schedulers.Schedulers.io())
              .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
              .doOnSubscribe(new rx.functions.Action0() {
                @Override
                public void call() {
                  if (callback != null) {
                    callback.onRequestStart();
                  }
                }
              })
              .subscribe(new ResponseSubscriber() {
                @Override
                public void onNext(Object o) {
                  handleResponse((ResponseBody) o);
                }

                @Override
                public void onCompleted() {
                  if (callback != null) {
                    callback.onRequestComplete();
                  }
                }

                @Override
                public void onError(Throwable e) {
                  if (callback != null) {
                    callback.onRequestError(new Exception(e));
                    callback.onRequestComplete();
                  }
                }

                public void handleResponse(ResponseBody response) {
                  String result;
                  try {
                    result = response.string().trim();
                    if (callback != null) {
                      callback.onRequestSuccess(result);
                    }
                    BaseResponseObject responseObject = RequestUtil.parseResponse(result);
                    String respCode = responseObject.getResponseCode();
                    boolean status = responseObject.getResponseStatus();
                    // Here a true status always means success. respCode is only looked at when
                    // status is false: 1A0001 goes to onCancelled, and 1A0002 or any other code
                    // goes to onFailed.
                    if (status) {
                      if (callback != null) {
                        callback.onResult(responseObject.getResponseData());
                      }
                    } else if ("1A0002".equals(respCode)) {
                      if (callback != null) {
                        callback.onFailed();
                      }
                    } else if ("1A0001".equals(respCode)) {
                      if (callback != null) {
                        callback.onCancelled();
                      }
                    } else if (callback != null) {
                      callback.onFailed();
                    }

                  } catch (IOException e) {
                    e.printStackTrace();
                    if (callback != null) {
                      callback.onRequestError(e);
                    }
                  }
                }
              })
      );
    }
  }

  /**
   * Checks a password-reset code on the reset-password update path, sending only validCode and id;
   * the account, typeId and type are not part of this request.
   */
  private void register(String inputVerifyCode, String verifyCodeId, final ResultCallback2 callback) {
    CommonUtils.requireNonNull(inputVerifyCode, "inputVerifyCode == null");
    CommonUtils.requireNonNull(verifyCodeId, "verifyCodeId == null");
    Map<String, Object> params = RequestUtil.buildRequestParams();
    params.put("validCode", inputVerifyCode);
    params.put("id", verifyCodeId);
    getSubscriptions().add(getApiService()
        .putBodyWithBaseUrl("customer/resetpassword/update/", RequestHelper.createJsonBody(params), "AllinCustomerApiBaseUrl")
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .doOnSubscribe(new rx.functions.Action0() {
          @Override
          public void call() {
            if (callback != null) {
              callback.onRequestStart();
            }
          }
        })
        .subscribe(new ResponseSubscriber() {
          @Override
          public void onNext(Object o) {
            handleResponse((ResponseBody) o);
          }

          @Override
          public void onCompleted() {
            if (callback != null) {
              callback.onRequestComplete();
            }
          }

          @Override
          public void onError(Throwable e) {
            if (callback != null) {
              callback.onRequestError(new Exception(e));
              callback.onRequestComplete();
            }
          }

          public void handleResponse(ResponseBody response) {
            String result;
            try {
              result = response.string().trim();
              if (callback != null) {
                callback.onRequestSuccess(result);
              }
              BaseResponseObject responseObject = RequestUtil.parseResponse(result);
              String respCode = responseObject.getResponseCode();
              boolean status = responseObject.getResponseStatus();
              // Unlike verifyCode, the code is checked even when status is true: 1A0002 gives
              // onFailed, 1A0001 gives onCancelled, and only other codes reach onResult. A false
              // status always gives onFailed, so status true with code 1A0001 yields onCancelled
              // here but onResult in verifyCode.
              if (status) {
                if ("1A0002".equals(respCode)) {
                  if (callback != null) {
                    callback.onFailed();
                  }
                } else if ("1A0001".equals(respCode)) {
                  if (callback != null) {
                    callback.onCancelled();
                  }
                } else if (callback != null) {
                  callback.onResult(responseObject.getResponseData());
                }
              } else if (callback != null) {
                callback.onFailed();
              }
            } catch (IOException e) {
              e.printStackTrace();
              if (callback != null) {
                callback.onRequestError(e);
              }
            }
          }
        })
    );
  }

  @Override
  public void handleResult(Map<String, Object> customer, String originPwd) {
    // The base handling runs first. Then, if the static quick-login callback is set, it gets the
    // customer map through onParamsReady and originPwd through onMessage; otherwise nothing more
    // happens.
    super.handleResult(customer, originPwd);
    LoginAndRegisterCallback callback = VerificationCodeActivity.getQuickLoginCallback();
    if (callback != null) {
      callback.onParamsReady(customer);
      callback.onMessage(originPwd);
    }
  }

  @Override
  public void handleError(Map<String, Object> customer, String errorMsg) {
    // Same order for binding: the superclass runs first, then the activity's bind callback gets
    // the map and the message; when no callback is set, only the superclass handling takes place.
    super.handleError(customer, errorMsg);
    LoginAndRegisterCallback bindCallback = VerificationCodeActivity.getBindCallback();
    if (bindCallback != null) {
      bindCallback.onParamsReady(customer);
      bindCallback.onMessage(errorMsg);
    }
  }
}
