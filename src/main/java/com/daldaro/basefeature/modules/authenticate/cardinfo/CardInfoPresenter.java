/*
 * Drives the credential screen: each public method starts one repository request and turns its
 * callbacks into CardInfoView calls, with every view call guarded by a null check on getView().
 * Submitting and revising take two steps. A response whose parsed status is true leads to
 * fetchCustomerMap, and the refreshed customer map goes to the repository's notify hook before the
 * view hears the result. Loading the list, fetching the reject reason and uploading report
 * straight to the view. releaseRequest hands the customer id to the model's removeSubscription.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo;

import android.util.Log;

import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.authenticate.cardinfo.callback.UploadCallback;
import com.daldaro.basefeature.modules.authenticate.cardinfo.util.CredentialUtils;
import com.daldaro.basefeature.modules.entity.Credential;
import com.daldaro.basefeature.modules.entity.UpdateCredentialBean;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;
import com.daldaro.common.CollectionUtils;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class CardInfoPresenter extends AuthCardInfoContract.AuthCardInfoBasePresenter {

    /**
     * 提交证件信息
     */
    public void submitCredentials(List<Credential> objList, final String customerId, String delAttAtion) {
        // The loading indicator shown in onStart is dismissed by the error path, the
        // rejected-response path, or the follow-up customer fetch. This request's onRequestComplete does
        // nothing, because a success still has that fetch to run.
        model.createAuth(objList, customerId, delAttAtion, new RequestCallback<String>() {

            @Override
            public void onRequestStart() {
                if(getView() != null) {
                    getView().showMessage("\u6b63\u5728\u63d0\u4ea4\u8bc1\u4ef6\u4fe1\u606f...");

                }
            }

            @Override
            public void onRequestError(Exception e) {
                // CardInfoRepositoryImpl.createAuth follows this with onRequestComplete, which is
                // empty here, so loading must be dismissed in this method.
                if(getView() != null) {
                    getView().dismissLoading();
                    getView().showErrorMessage(e.getMessage());

                }
            }

            @Override
            public void onRequestSuccess(String s) {
                BaseResponseObject object = RequestUtil.parseResponse(s);
                // A body that parses with a false status closes the loading and shows its
                // responseMessage through showErrorMessage2, and no customer fetch is made.
                if (object.getResponseStatus() == true) {


                    // The customer is refreshed only on a true status. From here on, this inner
                    // callback, not the outer one, dismisses the loading, and it does so in its
                    // onRequestComplete.
                    model.fetchCustomerMap(customerId, new LoginRegisterPresenter.CustomerMapCallback() {
                        @Override
                        public void onFailure(String msg) {
                            if(getView() != null) {
                                getView().showErrorMessage(msg);
                            }
                        }

                        @Override
                        public void onRequestStart() {

                        }

                        @Override
                        public void onRequestError(Exception e) {
                            if(getView() != null) {
                                getView().showErrorMessage(e.getMessage());

                            }
                        }

                        @Override
                        public void onSuccess(Map<String, Object> map, String customerId) {
                            // The auth state is read after notifyCardInfoSaved updates the stored
                            // user info, so the view gets the value from the refresh.
                            model.notifyCardInfoSaved(CommonUtils.nullToEmptyMap(map), customerId);
                            int authState = new AbstractUserControl().getAuthState();

                            if(getView() != null) {
                                getView().showAuthState(authState);

                            }
                        }

                        @Override
                        public void onRequestSuccess(String s) {

                        }

                        @Override
                        public void onRequestComplete() {
                            if(getView() != null) {
                                getView().dismissLoading();

                            }
                        }
                    });
                } else {
                    if(getView() != null) {
                        getView().dismissLoading();
                        getView().showErrorMessage2(object.getResponseMessage());
                    }

                }
            }

            @Override
            public void onRequestComplete() {

            }
        });
    }

    /**
     * Requests the customer's attachment list with the arguments 0 and 200 as given. On a parsed
     * response it always calls showCredentialList: with the selected credentials, or with an empty
     * list when data_list has no items or the status is false.
     */
    public void loadCredentialList(String customerId) {
        // The catch covers UnsupportedEncodingException thrown by the getAttachmentList call
        // itself; it is printed and then shown as an error.
        try {

            model.getAttachmentList(customerId, 0l, 200l, new RequestCallback<String>() {
                @Override
                public void onRequestStart() {
                    if(getView() != null) {
                        getView().showMessage("\u6b63\u5728\u66f4\u65b0\u8bc1\u4ef6\u4fe1\u606f\u5217\u8868...");
                    }
                }

                @Override
                public void onRequestError(Exception e) {
                    // Errors here do not dismiss loading; that is left to onRequestComplete.
                    if(getView() != null) {
                        getView().showErrorMessage(e.getMessage());

                    }
                }

                @Override
                public void onRequestSuccess(String s) {
                    BaseResponseObject object = RequestUtil.parseResponse(s);
                    if (object.getResponseStatus() == true) {
                        Map data = object.getResponseData();
                        List list = (List) data.get("data_list");
                        if(!CollectionUtils.isEmpty(list)){
                            LinkedList<Credential> credentials = new LinkedList<>();
                            Map map;
                            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                                map = (Map) iterator.next();
                                String id = TextFormatUtils.getMapText(map, "id");
                                String attPath = TextFormatUtils.getMapText(map, "attPath");
                                String customerId = TextFormatUtils.getMapText(map, "customerId");
                                String attCode = TextFormatUtils.getMapText(map, "attCode");
                                String attPositionType = TextFormatUtils.getMapText(map, "attPositionType");
                                // 排序号
                                String sortId = TextFormatUtils.getMapText(map, "sortId");
                                // 证件类型
                                String attType = TextFormatUtils.getMapText(map, "attType");
                                String isValid = TextFormatUtils.getMapText(map, "isValid");

                                Credential credential = new Credential();
                                credential.setId(id);
                                credential.setAttPath(attPath);
                                credential.setAttCode(attCode);
                                // Integer.valueOf throws NumberFormatException when
                                // attPositionType or attType is not a decimal integer, and nothing
                                // in this callback catches it.
                                credential.setAttPositionType(Integer.valueOf(attPositionType));
                                credential.setAttType(Integer.valueOf(attType));
                                credentials.add(credential);
                            }
                            if(getView() != null) {
                                getView().showCredentialList(CredentialUtils.selectStandardCredentials(credentials));
                            }
                        }else{
                            if(getView() != null) {
                                // An empty or failed result still calls showCredentialList, with
                                // an empty list, rather than leaving the view untouched.
                                getView().showCredentialList(new LinkedList<Credential>());
                            }
                        }
                    } else {

                        if(getView() != null) {
                            getView().showCredentialList(new LinkedList<Credential>());
                        }
                    }
                }

                @Override
                public void onRequestComplete() {
                    if(getView() != null) {
                        getView().dismissLoading();

                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if(getView() != null) {
                getView().showErrorMessage(e.getMessage());
            }
        }
    }

    /**
     * Forwards a file upload and reports each stage to the view, tagged with the customerId it was
     * started for. The repository sends s as extName and body as fileContent.
     */
    public void uploadImage(final String customerId, String s, String body) {
        model.uploadAttachment(customerId, s, body, new UploadCallback() {
            @Override
            public void onStart() {
                // Logging happens before the view check, so every stage is logged even when no
                // view is attached.
                Log.i("AuthCardInfoPresenter", "onStart: ");
                if(getView() != null) {
                    getView().showUploadStarted(customerId);
                }
            }

            @Override
            public void onError(Exception e) {
                Log.i("AuthCardInfoPresenter", "onError: " + e.getMessage());
                if(getView() != null) {
                    getView().showUploadError(e, customerId);
                }
            }

            @Override
            public void onProgress(float p) {
                // p is a fraction, because the repository divides the percent by 100; for example,
                // 30 percent arrives as 0.3.
                Log.i("AuthCardInfoPresenter", "onProgress: progress : " + p);
                if(getView() != null) {
                    getView().showUploadProgress(p, customerId);
                }
            }

            @Override
            public void onSuccess(String s) {
                if(getView() != null) {
                    getView().showUploadResult(s, customerId);
                }
            }
        });
    }

    /**
     * 提交编辑证件信息
     */
    public void submitRevision(String outReapplyId, final String customerId, List<UpdateCredentialBean> objList) {
        // Same two-step shape as submitCredentials, but the refreshed map goes through
        // notifyCardInfoUpdated and the view gets onSaveSuccess instead of an auth state.
        model.reviseCredentials(outReapplyId, customerId, objList, new RequestCallback<String>() {
            @Override
            public void onRequestStart() {
                if(getView()!=null) {
                    getView().showMessage("\u6b63\u5728\u63d0\u4ea4\u7533\u8bf7\u53d8\u66f4\u8bc1\u4ef6\u4fe1\u606f...");

                }
            }

            @Override
            public void onRequestError(Exception e) {

                // The message is shown before loading is dismissed. The repository then calls
                // onRequestComplete, which is empty here.
                if(getView()!=null) {
                    getView().showErrorMessage(e.getMessage());
                    getView().dismissLoading();

                }
            }

            @Override
            public void onRequestSuccess(String s) {
                BaseResponseObject  object = RequestUtil.parseResponse(s);
                if (object.getResponseStatus()) {
                   model.fetchCustomerMap(customerId, new LoginRegisterPresenter.CustomerMapCallback() {
                        @Override
                        public void onFailure(String msg) {
                            if(getView() != null) {
                                getView().showErrorMessage(msg);

                            }
                        }

                        @Override
                        public void onRequestStart() {

                        }

                        @Override
                        public void onRequestError(Exception e) {
                            if(getView() != null) {
                                getView().showErrorMessage(e.getMessage());

                            }
                        }

                        @Override
                        public void onSuccess(Map<String, Object> map, String customerId) {
                            model.notifyCardInfoUpdated(CommonUtils.nullToEmptyMap(map), customerId);

                            if(getView() != null) {
                                getView().onSaveSuccess();

                            }
                        }

                        @Override
                        public void onRequestSuccess(String s) {

                        }

                        @Override
                        public void onRequestComplete() {
                            if(getView() != null) {
                                getView().dismissLoading();

                            }
                        }
                    });
                } else {
                    // A false status ends loading and calls showReviseFailed; responseMessage is
                    // not passed to the view.
                    if(getView()!=null) {
                        getView().dismissLoading();
                        getView().showReviseFailed();
                    }
                }



            }

            // Empty for the same reason as in submitCredentials: loading is closed by the error
            // path, by the false-status branch or by the customer fetch.
            @Override
            public void onRequestComplete() {

            }
        });
    }

    /**
     * Asks for the process list of this customer and attachment position, passing 3, 0 and 1 as
     * given. It shows the supplement text of the first entry, or calls showEmptyReason when the
     * list is empty or the status is false.
     */
    public void fetchRejectReason(String customerId, int attPositionType) {
        try {

            model.getProcessList(customerId, attPositionType, 3, 0l, 1l, new RequestCallback<String>() {

                @Override
                public void onRequestStart() {
                    if(getView()!=null) {
                        getView().showMessage("\u6b63\u5728\u83b7\u53d6\u8ba4\u8bc1\u62d2\u7edd\u539f\u56e0...");
                    }
                }

                @Override
                public void onRequestError(Exception e) {
                    if(getView()!=null) {
                        getView().showErrorMessage(e.getMessage());

                    }
                }

                @Override
                public void onRequestSuccess(String s) {
                    BaseResponseObject object = RequestUtil.parseResponse(s);
                    if (object.getResponseStatus() == true) {
                        Map data = object.getResponseData();
                        List list = (List) data.get("data_list");
                        if(!CollectionUtils.isEmpty(list)){
                            // Only the first entry is read; with two entries, for example, the
                            // second one's supplement is never shown.
                            Map map = (Map) list.get(0);
                            String text = TextFormatUtils.getMapText(map, "supplement");
                            if(getView()!=null) {
                                getView().showSupplement(text);
                            }
                        }else{
                            if(getView()!=null) {
                                getView().showEmptyReason();

                            }
                        }
                    } else {
                        if(getView()!=null) {
                            getView().showEmptyReason();
                        }
                    }
                }

                @Override
                public void onRequestComplete() {
                    if(getView()!=null) {
                        getView().dismissLoading();

                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if(getView()!=null) {
                getView().showErrorMessage(e.getMessage());

            }
        }
    }

    /**
     * Passes customerId to removeSubscription. Of the requests in CardInfoRepositoryImpl, only
     * uploadAttachment is added under that key; createAuth and reviseCredentials go into
     * getSubscriptions() without one.
     */
    public void releaseRequest(String customerId) {
        model.removeSubscription(customerId);
    }
}
