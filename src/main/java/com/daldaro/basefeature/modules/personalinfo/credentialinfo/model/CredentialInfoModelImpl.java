/*
 * Implements the credential model over the shared API service with RxJava. Requests run on the io
 * scheduler and report on the main thread. Uploads are stored under the caller's key so they can
 * be removed later, while saves join the general subscription set. Both methods build params from
 * RequestUtil.buildRequestParams, post a body to a named base URL, and turn subscriber events into
 * the caller's callback, checking the callback for null each time. After a save, onCredentialSaved
 * also forwards the refreshed data to the activity's static navigator.
 */
package com.daldaro.basefeature.modules.personalinfo.credentialinfo.model;

import android.util.Log;

import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.net.body.JsonRequestBody;
import com.daldaro.basefeature.common.net.callback.ProgressSubscriber;
import com.daldaro.basefeature.modules.authenticate.cardinfo.callback.UploadCallback;
import com.daldaro.basefeature.modules.entity.Credential;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;
import com.daldaro.basefeature.modules.callback.CredentialNavigator;
import com.daldaro.basefeature.modules.personalinfo.credentialinfo.CredentialInfoActivity;
import com.daldaro.basefeature.modules.personalinfo.credentialinfo.CredentialInfoContract;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CredentialInfoModelImpl extends CredentialInfoContract.Model {

  @Override
  public void uploadAttachment(String key, String extName, String fileContent, UploadCallback callback) {
    // The customer id comes from the current user control, not from the caller.
    Map<String, Object> params = RequestUtil.buildRequestParams();
    AbstractUserControl userControl = new AbstractUserControl();
    String customerId = userControl.getUserId();
    params.put("customerId", customerId);
    params.put("extName", extName);
    params.put("fileContent", fileContent);
    // The same subscriber is passed both to JsonRequestBody and to subscribe; onProgressPercent
    // receives an integer percent.
    ProgressSubscriber<ResponseBody> progressSubscriber = new ProgressSubscriber<ResponseBody>() {
      @Override
      public void onFailure(Throwable error) {
        if (callback != null) callback.onError(new Exception(error));
      }

      @Override
      public void onSuccess(ResponseBody responseBody) {
        try {
          // The trimmed body text is passed on without parsing, and the presenter forwards it to
          // the view.
          String response = responseBody.string().trim();
          Log.i("AuthCardInfo", "onUploadSuccess: " + response);
          if (callback != null) callback.onSuccess(response);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onProgressPercent(int progress) {
        // The percent becomes a fraction, for example 75 becomes 0.75.
        if (callback != null) callback.onProgress(progress / 100f);
      }
    };
    JsonRequestBody requestBody = new JsonRequestBody(params, progressSubscriber);
    // Registering under the key lets CredentialInfoPresenter.onAttachmentReceived remove this
    // upload's subscription by that same key.
    addSubscription(key, getApiService().postBodyWithBaseUrl("customer/auth/attachment/v1/upload", requestBody, "AllinPictureApiBaseUrl")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(new Action0() {
          @Override
          public void call() {
            // onStart fires when the stream is subscribed.
            if (callback != null) {
              callback.onStart();
            }
          }
        })
        .subscribe(progressSubscriber));
  }

  @Override
  public void onCredentialSaved(Map<String, Object> credentials, String authInfoId) {
    super.onCredentialSaved(credentials, authInfoId);
    // The navigator comes from a static accessor on the activity and may be null, in which case
    // only the cached user is refreshed.
    CredentialNavigator navigator = CredentialInfoActivity.getNavigator();
    if (navigator != null) {
      navigator.onParamsLoaded(credentials);
    }
  }

  @Override
  public void saveCredentials(List<Credential> credentials, String customerId, RequestCallback<String> callback) {
    Map<String, Object> params = RequestUtil.buildRequestParams();
    params.put("customerId", customerId);
    // The credential list travels as a JSON string inside the JSON body, serialized by a new Gson
    // instance.
    params.put("authAttList", new com.google.gson.GsonBuilder().create().toJson(credentials));
    params.put("opflag", 2);
    params.put("isCompleted", "1");
    // This subscription is added to the shared subscription set without a key.
    getSubscriptions().add(getApiService()
        .postBodyWithBaseUrl("customer/auth/v2/createAuth", RequestHelper.createJsonBody(params), "AllinCustomerApiBaseUrl")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(new Action0() {
          @Override
          public void call() {
            if (callback != null) callback.onRequestStart();
          }
        })
        .subscribe(new ResponseSubscriber() {
          @Override
          public void onNext(Object o) {
            // The response is read here, and onRequestComplete follows through onCompleted once the stream
            // ends.
            handleResponse(((ResponseBody) o));
          }

          @Override
          public void onError(Throwable e) {
            if (callback != null) {
              callback.onRequestError(new Exception(e));
              // onRequestComplete is called after onRequestError because onCompleted does not run once the stream
              // has failed.
              callback.onRequestComplete();
            }
          }

          @Override
          public void onCompleted() {
            if (callback != null) {
              callback.onRequestComplete();
            }
          }

          // A failure to read the body is reported through onRequestError; the stream is not
          // failed, so onCompleted still follows and calls onRequestComplete.
          public void handleResponse(ResponseBody responseBody) {
            try {
              String response = responseBody.string().trim();
              if (callback != null) callback.onRequestSuccess(response);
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
