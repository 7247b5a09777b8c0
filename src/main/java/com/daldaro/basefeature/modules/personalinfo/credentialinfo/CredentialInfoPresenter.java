/*
 * Drives the credential-info screen. It loads the customer's stored attachments into Credential
 * objects, uploads credential files under a caller-chosen key, and saves the edited list. Each
 * step goes through the model and reports back to the view through callbacks, and each callback
 * checks getView() for null so that a response arriving after the view is gone is dropped. Saving
 * takes two steps: after the save request succeeds, the customer map is fetched again and handed
 * to the model before the view receives onSaveSuccess.
 */
package com.daldaro.basefeature.modules.personalinfo.credentialinfo;

import android.util.Log;

import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.authenticate.cardinfo.callback.UploadCallback;
import com.daldaro.basefeature.modules.authenticate.cardinfo.util.CredentialUtils;
import com.daldaro.basefeature.modules.entity.Credential;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;
import com.daldaro.common.CollectionUtils;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class CredentialInfoPresenter extends CredentialInfoContract.BasePresenter {

  /**
   * Requests the attachment list with the arguments 0 and 200. An UnsupportedEncodingException
   * thrown while the request is built is caught below and shown as an error message.
   */
  public void loadCredentials(String customerId) {
    try {
      model.getAttachmentList(customerId, 0L, 200L, new RequestCallback<String>() {
        @Override
        public void onRequestStart() {
          if (getView() != null) getView().showMessage("正在初始化证件信息列表...");
        }

        @Override
        public void onRequestSuccess(String result) {
          // A false status, or a missing or empty data_list, ends with showCredentials receiving
          // an empty list, so the view is still refreshed.
          BaseResponseObject response = RequestUtil.parseResponse(result);
          LinkedList<Credential> credentials = new LinkedList<>();
          if (response.getResponseStatus()) {
            List<Map<String, Object>> dataList = (List<Map<String, Object>>) response.getResponseData().get("data_list");
            if (!CollectionUtils.isEmpty(dataList)) {
              for (Map<String, Object> data : dataList) {
                String id = TextFormatUtils.getMapText(data, "id");
                String attPath = TextFormatUtils.getMapText(data, "attPath");
                TextFormatUtils.getMapText(data, "customerId");
                String attCode = TextFormatUtils.getMapText(data, "attCode");
                String attPositionType = TextFormatUtils.getMapText(data, "attPositionType");
                TextFormatUtils.getMapText(data, "sortId");
                String attType = TextFormatUtils.getMapText(data, "attType");
                TextFormatUtils.getMapText(data, "isValid");
                Credential credential = new Credential();
                credential.setId(id);
                credential.setAttPath(attPath);
                credential.setAttCode(attCode);
                // Integer.valueOf throws NumberFormatException for text that is not a plain
                // integer, which would leave the loop before any list is shown.
                credential.setAttPositionType(Integer.valueOf(attPositionType));
                credential.setAttType(Integer.valueOf(attType));
                credentials.add(credential);

              }
              // Only a non-empty parsed list goes through
              // CredentialUtils.selectStandardCredentials before it is displayed.
              if (getView() != null)
                getView().showCredentials(CredentialUtils.selectStandardCredentials(credentials));
            } else {
              if (getView() != null) getView().showCredentials(credentials);
            }

          } else {
            if (getView() != null) getView().showCredentials(credentials);
          }
        }

        @Override
        public void onRequestError(Exception e) {
          if (getView() != null)
            getView().showErrorMessage(e.getMessage());
        }

        @Override
        public void onRequestComplete() {
          // Loading is dismissed only in this callback, not in the success or error handlers.
          if (getView() != null)
            getView().dismissLoading();
        }
      });
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      if (getView() != null) getView().showErrorMessage(e.getMessage());
    }
  }


  /**
   * The key is passed back with every view callback so the view can match progress and results to
   * the upload that produced them. It is also the subscription key that onAttachmentReceived later
   * removes.
   */
  public void uploadCredential(String key, String extName, String fileContent) {
    model.uploadAttachment(key, extName, fileContent, new UploadCallback() {
      @Override
      public void onStart() {
        Log.i("CredentialInfoPresenter", "onStart: ");
        if (getView() != null) getView().onUploadStart(key);
      }

      @Override
      public void onError(Exception e) {
        Log.i("CredentialInfoPresenter", "onError: " + e.getMessage());
        if (getView() != null) getView().onUploadError(e, key);
      }

      @Override
      public void onProgress(float progress) {
        Log.i("CredentialInfoPresenter", "onProgress: progress : " + progress);
        // Progress arrives as a fraction, for example 0.5 for half done, because the model divides
        // the percent by 100.
        if (getView() != null) getView().onUploadProgress(progress, key);
      }

      @Override
      public void onSuccess(String result) {
        if (getView() != null) getView().onUploadSuccess(result, key);
      }
    });
  }

  public void saveCredentials(List<Credential> credentials, String customerId) {
    model.saveCredentials(credentials, customerId, new RequestCallback<String>() {

      @Override
      public void onRequestStart() {
        if (getView() != null) getView().showMessage("正在保存证件信息...");
      }

      @Override
      public void onRequestSuccess(String result) {
        BaseResponseObject response = RequestUtil.parseResponse(result);
        if (response.getResponseStatus()) {
          // The customer map is fetched again only after a successful save, and on this path the
          // inner onRequestComplete is what dismisses loading.
          model.fetchCustomerMap(customerId, new LoginRegisterPresenter.CustomerMapCallback() {

            @Override
            public void onRequestSuccess(String result) {
              handleResult(result);
            }

            @Override
            public void onSuccess(Map<String, Object> responseData, String customerId) {
              // A null map is replaced by an empty one before the model caches it and notifies the
              // navigator; only after that is the view told that the save succeeded.
              model.onCredentialSaved(CommonUtils.nullToEmptyMap(responseData), customerId);
              if (getView() != null) getView().onSaveSuccess();
            }

            @Override
            public void onFailure(String message) {
              if (getView() != null) getView().showErrorMessage(message);
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestError(Exception error) {
              if (getView() != null)
                getView().showErrorMessage(error.getMessage());
            }

            public void handleResult(String result) {

            }

            @Override
            public void onRequestComplete() {
              if (getView() != null)
                getView().dismissLoading();
            }
          });
        } else {
          // When the status is false, loading is dismissed here because the save request's own
          // onRequestComplete does nothing.
          if (getView() != null) {
            getView().dismissLoading();
            // showSaveError receives the server's response message rather than a fixed text.
            getView().showSaveError(response.getResponseMessage());
          }
        }
      }

      @Override
      public void onRequestError(Exception e) {
        // Loading is dismissed here for the same reason, since the outer onRequestComplete is empty.
        if (getView() != null) {
          getView().showErrorMessage(e.getMessage());
          getView().dismissLoading();
        }
      }

      @Override
      public void onRequestComplete() {
      }
    });
  }

  /**
   * Drops the upload subscription registered under this key, which is the same key that was passed
   * to uploadCredential.
   */
  public void onAttachmentReceived(String attachment) {
    model.removeSubscription(attachment);
  }
}
