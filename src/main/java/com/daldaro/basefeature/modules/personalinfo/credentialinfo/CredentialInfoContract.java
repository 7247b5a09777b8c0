/*
 * Declares the credential-info screen's MVP pieces. They are the view callbacks the presenter
 * reports to, the abstract model that uploads attachments and saves credentials, and a presenter
 * base that builds its model as CredentialInfoModelImpl. Upload callbacks carry a tag so the view
 * can tell separate uploads apart.
 */
package com.daldaro.basefeature.modules.personalinfo.credentialinfo;

import com.daldaro.basefeature.common.base.BaseView;
import com.daldaro.basefeature.modules.authenticate.AttachmentApi;
import com.daldaro.basefeature.modules.authenticate.cardinfo.callback.UploadCallback;
import com.daldaro.basefeature.modules.entity.Credential;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;
import com.daldaro.basefeature.modules.personalinfo.credentialinfo.model.CredentialInfoModelImpl;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public interface CredentialInfoContract {

  interface View2 extends BaseView {

    @Override
    void showMessage(String message);

    void onUploadStart(String tag);

    void onUploadError(Exception e, String tag);

    void onUploadProgress(float progress, String tag);

    void onUploadSuccess(String result, String tag);

    void onSaveSuccess();

    void showSaveError(String message);

    void showCredentials(LinkedList<Credential> credentials);
  }

  abstract class Model extends AttachmentApi {

    public abstract void uploadAttachment(String key, String extName, String fileContent, UploadCallback callback);

    public abstract void saveCredentials(List<Credential> credentials, String customerId, RequestCallback<String> callback);

    /**
     * By default this refreshes the cached user from the fetched map; CredentialInfoModelImpl's
     * override calls super first so this still happens.
     */
    public void onCredentialSaved(Map<String, Object> responseData, String authInfoId) {
      updateCachedUser(responseData);
    }
  }

  abstract class BasePresenter extends com.daldaro.basefeature.common.base.BasePresenter<Model, View2> {
    /**
     * The model is fixed here, so every presenter built on this base talks to a
     * CredentialInfoModelImpl.
     */
    protected BasePresenter() {
      super(new CredentialInfoModelImpl());
    }
  }
}
