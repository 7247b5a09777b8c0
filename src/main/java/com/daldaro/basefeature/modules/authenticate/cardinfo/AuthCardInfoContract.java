/*
 * Declares the view, the repository and the base presenter of the credential screen. Presenters
 * that extend AuthCardInfoBasePresenter get a new CardInfoRepositoryImpl as their model and report
 * to a CardInfoView. The repository adds credential submit, revise and upload calls on top of
 * AttachmentApi, plus two hooks that pass refreshed user data to updateCachedUser.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo;

import com.daldaro.basefeature.common.base.BasePresenter;
import com.daldaro.basefeature.common.base.BaseView;
import com.daldaro.basefeature.modules.authenticate.AttachmentApi;
import com.daldaro.basefeature.modules.authenticate.cardinfo.callback.UploadCallback;
import com.daldaro.basefeature.modules.entity.Credential;
import com.daldaro.basefeature.modules.entity.UpdateCredentialBean;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

interface AuthCardInfoContract {

    interface CardInfoView extends BaseView {
        void onSaveSuccess();
        void showAuthState(int authState);
        void showReviseFailed();
        /**
         * Each upload callback carries the customerId the upload was started with.
         * showUploadProgress receives a fraction, for example 0.45 for 45 percent.
         */
        void showUploadStarted(String customerId);
        void showUploadResult(String result,String customerId);
        void showUploadError(Exception e,String customerId);
        void showUploadProgress(float progress,String customerId);
        void showCredentialList(LinkedList<Credential> credentials);
        void showSupplement(String supplyment);
        void showEmptyReason();
        void showErrorMessage2(String msg);
        @Override
        void showMessage(String msg);
    }

    abstract class CardInfoRepository extends AttachmentApi {
        /**
         * 提交证件数据
         * @param delCredentialIds 被删除的证件的Id
         */
        public abstract void createAuth(List<Credential> credentials,
                                        String customerId, String delCredentialIds, RequestCallback<String> callback);
        /**
         * 编辑证件数据接口
         */
        public abstract void reviseCredentials(String reviseId, String customerId, List<UpdateCredentialBean> credentials, RequestCallback<String> callback);

        /**
         * 上传图片
         */
        public abstract void uploadAttachment(String customerId, String extName, String fileContent, UploadCallback callback);

        /**
         * Both hooks pass the map straight to updateCachedUser and leave mapId unused;
         * CardInfoRepositoryImpl overrides them to add a navigator call after this.
         */
        public void notifyCardInfoSaved(Map<String, Object> map, String mapId) {
            updateCachedUser(map);
        }

        public void notifyCardInfoUpdated(Map<String, Object> nullToEmptyMap, String mapId) {
            updateCachedUser(nullToEmptyMap);
        }
    }

    abstract class AuthCardInfoBasePresenter extends BasePresenter<CardInfoRepository, CardInfoView> {
        /**
         * Each presenter instance gets its own new CardInfoRepositoryImpl as its model.
         */
        protected AuthCardInfoBasePresenter() {
            super(new CardInfoRepositoryImpl());
        }
    }
}
