/*
 * Drives the base-info form from the model's callbacks. Each public method sends one request with
 * an anonymous RequestCallback. Its onRequestStart shows a progress message, and onRequestSuccess
 * parses the raw text with RequestUtil.parseResponse and picks a view method by the response
 * status. Its onRequestError shows the exception message, and onRequestComplete dismisses loading.
 * Every view call is guarded by a getView() null check, so a callback that arrives with no view
 * attached does nothing. Only loadBaseInfo turns response data into an AuthBaseInfoData; the other
 * methods report only success or failure.
 */
package com.daldaro.basefeature.modules.authenticate.baseinfo;

import android.text.TextUtils;

import com.daldaro.common.CollectionUtils;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.authenticate.baseinfo.model.AuthBaseInfoData;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

/**
 * 完善信息页面Presenter
 *
 */

class AuthBaseInfoPresenter extends AuthBaseInfoContract.AuthBaseInfoPresenterBase {

    /**
     * Loads the saved base info for userId and fills the form. A false status and an empty
     * data_list both lead to the same init-failure message, and only the first data_list entry is
     * read.
     */
    public void loadBaseInfo(String userId) {
        try {
            model.getAuthBaseInfo(userId, new RequestCallback<String>() {
                @Override
                public void onRequestComplete() {
                    // The model calls this after completion and after an error, so loading is
                    // dismissed on both paths.
                    if (getView() != null) {
                        getView().dismissLoading();
                    }
                }

                @Override
                public void onRequestSuccess(String response) {
                    BaseResponseObject baseResponseObject = RequestUtil.parseResponse(response);
                    if (baseResponseObject.getResponseStatus()) {
                        // data_list is taken from the parsed response data map; the unchecked cast
                        // assumes it is a list of string-keyed maps.
                        List<Map<String, Object>> responseDataList = (List<Map<String, Object>>) baseResponseObject.getResponseData()
                                .get("data_list");
                        if (!CollectionUtils.isEmpty(responseDataList)) {
                            Map<String, Object> dataInfo = responseDataList.get(0);
                            // The entry holds two nested maps: customerBaseinfo supplies sex and
                            // birthday, and customerAuth supplies name, workplace, title, platform
                            // and expertise, each read by key with getMapText.
                            Map<String, Object> customerBaseinfo = (Map<String, Object>) dataInfo.get("customerBaseinfo");
                            String sexCode = TextFormatUtils.getMapText(customerBaseinfo, "sexId");
                            String sex = TextFormatUtils.getMapText(customerBaseinfo, "sex");
                            String birthday = TextFormatUtils.getMapText(customerBaseinfo, "birthday");

                            Map<String, Object> customerAuth = (Map<String, Object>) dataInfo.get("customerAuth");
                            String firstName = TextFormatUtils.getMapText(customerAuth, "firstName");
                            String lastName = TextFormatUtils.getMapText(customerAuth, "lastName");
                            // The family name comes first with no separator, so lastName "Ab" and
                            // firstName "Cd" give "AbCd".
                            String fullName = lastName + firstName;
                            String workPlace = TextFormatUtils.getMapText(customerAuth, "workplace");
                            String workPlaceId = TextFormatUtils.getMapText(customerAuth, "workplaceId");
                            String workPlaceType = TextFormatUtils.getMapText(customerAuth, "workplaceType");
                            String medicalTitle = TextFormatUtils.getMapText(customerAuth, "medicalTitle");
                            String medicalTitleShow = TextFormatUtils.getMapText(customerAuth, "medicalTitleShow");
                            String platformId = TextFormatUtils.getMapText(customerAuth, "platformId");
                            String areasExpertise = TextFormatUtils.getMapText(customerAuth, "areasExpertise");
                            String areasExpertiseShow = TextFormatUtils.getMapText(customerAuth, "areasExpertiseShow");
                            AuthBaseInfoData baseInfoData = new AuthBaseInfoData();
                            baseInfoData.setFullName(fullName);
                            // If either the sex code or its label is missing, both are replaced by
                            // the male default, so sexId and sex describe the same Gender and
                            // Integer.valueOf below never receives empty text for the sex.
                            if (TextUtils.isEmpty(sexCode) || TextUtils.isEmpty(sex)) {
                                sexCode = String.valueOf(AuthBaseInfoActivity.Gender.GENDER_MALE.getCode());
                                sex = AuthBaseInfoActivity.Gender.GENDER_MALE.getLabel();
                            }
                            baseInfoData.setSexId(Integer.valueOf(sexCode));
                            baseInfoData.setSex(sex);
                            baseInfoData.setBirthday(birthday);
                            baseInfoData.setWorkplace(workPlace);
                            // workplaceId, workplaceType and platformId get no default, so they
                            // must hold numeric text; Long.valueOf and Integer.valueOf throw
                            // NumberFormatException on an empty or non-numeric value.
                            baseInfoData.setWorkplaceId(Long.valueOf(workPlaceId));
                            baseInfoData.setWorkplaceType(Integer.valueOf(workPlaceType));
                            baseInfoData.setMedicalTitle(medicalTitle);
                            baseInfoData.setMedicalTitleShow(medicalTitleShow);
                            baseInfoData.setPlatformId(Integer.valueOf(platformId));
                            baseInfoData.setAreasExpertise(areasExpertise);
                            baseInfoData.setAreasExpertiseShow(areasExpertiseShow);
                            if (getView() != null) {
                                getView().fillBaseInfo(baseInfoData);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showInitFailure("初始化基本信息表单失败,请重试");
                            }
                        }
                    } else {
                        if (getView() != null) {
                            getView().showInitFailure("初始化基本信息表单失败,请重试");
                        }
                    }
                }

                @Override
                public void onRequestError(Exception e) {
                    if (getView() != null) {
                        getView().showErrorMessage(e.getMessage());
                    }
                }

                @Override
                public void onRequestStart() {
                    if (getView() != null) {
                        getView().showMessage("正在初始化基本信息表单...");
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            // This only covers the checked exception that getAuthBaseInfo declares. Errors during
            // the request arrive through onRequestError instead.
            e.printStackTrace();
            if (getView() != null) {
                getView().showErrorMessage(e.getMessage());
            }
        }
    }

    /**
     * Fetches the supplement note for a rejected authentication. The 3, 0L and 1L are passed to
     * getProcessList unchanged, and only the first entry is read.
     */
    public void loadRejectReason(String customerId, int authType) {
        try {
            // getProcessList comes from AttachmentApi and declares UnsupportedEncodingException,
            // which is why this call sits in a try block like loadBaseInfo.
            model.getProcessList(customerId, authType, 3, 0L, 1L, new RequestCallback<String>() {
                @Override
                public void onRequestComplete() {
                    if (getView() != null) {
                        getView().dismissLoading();
                    }
                }

                @Override
                public void onRequestSuccess(String response) {
                    BaseResponseObject baseResponseObject = RequestUtil.parseResponse(response);
                    if (baseResponseObject.getResponseStatus()) {
                        List<Map<String, Object>> responseDataList = (List<Map<String, Object>>) baseResponseObject.getResponseData()
                                .get("data_list");
                        // An empty data_list and a false status both go to
                        // showRejectReasonFailure; showSupplement is only reached with a first
                        // entry, whose supplement text is passed on as read.
                        if (!CollectionUtils.isEmpty(responseDataList)) {
                            Map<String, Object> dataInfo = responseDataList.get(0);
                            String supplement = TextFormatUtils.getMapText(dataInfo, "supplement");
                            if (getView() != null) {
                                getView().showSupplement(supplement);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showRejectReasonFailure();
                            }
                        }
                    } else {
                        if (getView() != null) {
                            getView().showRejectReasonFailure();
                        }
                    }
                }

                @Override
                public void onRequestError(Exception e) {
                    if (getView() != null) {
                        getView().showErrorMessage(e.getMessage());
                    }
                }

                @Override
                public void onRequestStart() {
                    if (getView() != null) {
                        getView().showMessage("正在获取认证拒绝原因...");
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            // The failure is printed and its message shown, matching the handling in loadBaseInfo.
            e.printStackTrace();
            if (getView() != null) {
                getView().showErrorMessage(e.getMessage());
            }
        }
    }

    /**
     * Sends a new authentication built from the entered values. No try block is needed because
     * createAuth declares no checked exception. The outcome depends only on the response status;
     * no data from the response body is read.
     */
    public void submitBaseInfo(String fullName, AuthBaseInfoActivity.Gender sex, String birthday, int companyType, String companyId,
                        String companyName, String medicalTitle, int supportedPlatform, String areasExpertise) {
        model.createAuth(fullName, sex, birthday, companyType, companyId, companyName, medicalTitle
                , supportedPlatform, areasExpertise, new RequestCallback<String>() {
                    @Override
                    public void onRequestComplete() {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                    }

                    @Override
                    public void onRequestSuccess(String response) {
                        BaseResponseObject baseResponseObject = RequestUtil.parseResponse(response);
                        if (baseResponseObject.getResponseStatus()) {
                            if (getView() != null) {
                                getView().onSubmitSuccess();
                            }
                        } else {
                            if (getView() != null) {
                                getView().onSubmitFailure();
                            }
                        }
                    }

                    @Override
                    public void onRequestError(Exception e) {
                        if (getView() != null) {
                            getView().showErrorMessage(e.getMessage());
                        }
                    }

                    @Override
                    public void onRequestStart() {
                        if (getView() != null) {
                            getView().showMessage("正在提交认证这基本信息...");
                        }
                    }
                });
    }

    /**
     * Requests a change to the authentication's base info. On a true status the response primary
     * key from getResponsePk is passed to the view as the auth id; on a false status only
     * onRevisionFailure is called.
     */
    public void reviseBaseInfo(String customerId, String newFullName, int newSexId, String newSex, String newBirthday,
                        int newWorkplaceType, int newWorkplaceId, String newWorkplace, String newMedicalTitle,
                        int newPlatformId, String newAreasExpertise) {
        model.reviseAuth(customerId, newFullName, newSexId, newSex, newBirthday,
                newWorkplaceType, newWorkplaceId, newWorkplace, newMedicalTitle, newPlatformId,
                newAreasExpertise, new RequestCallback<String>() {
                    @Override
                    public void onRequestComplete() {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                    }

                    @Override
                    public void onRequestSuccess(String response) {
                        BaseResponseObject baseResponseObject = RequestUtil.parseResponse(response);
                        if (baseResponseObject.getResponseStatus()) {
                            if (getView() != null) {
                                long authId = baseResponseObject.getResponsePk();
                                getView().onRevisionSuccess(authId);
                            }
                        } else {
                            if (getView() != null) {
                                getView().onRevisionFailure();
                            }
                        }
                    }

                    @Override
                    public void onRequestError(Exception e) {
                        if (getView() != null) {
                            getView().showErrorMessage(e.getMessage());
                        }
                    }

                    @Override
                    public void onRequestStart() {
                        if (getView() != null) {
                            getView().showMessage("正在申请变更认证基本信息...");
                        }
                    }
                });
    }
}
