/*
 * Runs account checks for the login and register screens. Each public method first passes the raw
 * input to the model's local validation, and only starts a server request through the same model
 * when that validation reports a usable value. Validation outcomes and server replies become calls
 * on the view, which is fetched through getView() in every callback and skipped when it returns
 * null. A request shows a loading message when it starts and clears it when a response or request
 * error arrives. The parsed reply then decides which view method to call.
 */
package com.daldaro.basefeature.modules.loginregister.commenter;

import com.daldaro.common.AccountValidator;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;
import com.daldaro.basefeature.modules.loginregister.commenter.AccountCheckContract.AccountCheckModel;
import com.daldaro.basefeature.modules.loginregister.commenter.AccountCheckContract.BaseAccountPresenter;

import java.util.HashMap;

/**
 * 账号查询
 */
public class AccountCheckPresenter extends BaseAccountPresenter {

    /**
     * 校验手机号码
     *
     * @param mobile 手机号码
     */
    public void verifyMobile(String mobile) {
        // Checks a phone number in two stages. checkMobileRegistration sorts out no network,
        // empty, mail-style and malformed input. A valid number then goes to checkAccountExists,
        // and the reply decides between the registered and not-registered prompts.
        CommonUtils.requireNonNull(mobile, "mobile == null");
        checkModel.checkMobileRegistration(mobile, new AccountCheckModel.MobileCheckCallback() {
            @Override
            public void onMobileValid(String validMobile) {
                // The nested request starts only after local validation has passed, so validMobile
                // is the value the model approved, and that value is what the view later receives.
                checkModel.checkAccountExists(validMobile, new LoginRegisterPresenter.AccountExistCallback() {
                    @Override
                    public void onRequestSuccess(String response) {
                        // This callback only ends the loading state; the registration outcome is
                        // read in onExistsResponse.
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onExistsResponse(String requester, String response) {
                        // The reply's data is cast to a HashMap; a null or empty map means no
                        // account record came back, and the server's message is shown instead.
                        BaseResponseObject baseResponseObject = RequestUtil.parseResponse(response);
                        HashMap<String, Object> data = (HashMap<String, Object>) baseResponseObject.getResponseData();
                        if (data != null && !data.isEmpty()) {
                            HashMap<String, Object> customerUnite = (HashMap<String, Object>) data.get("customerUnite");
                            // isCheckMobile arrives as text inside the customerUnite map and is
                            // parsed to an int; customerId is read from the same map and passed to
                            // the view.
                            int isCheckMobile = Integer.parseInt(TextFormatUtils.getMapText(customerUnite, "isCheckMobile"));
                            String customerId = TextFormatUtils.getMapText(customerUnite, "customerId");
                            // Only 0 counts as not registered; any other value, for example 1,
                            // leads to showMobileRegistered(validMobile, customerId).
                            if (isCheckMobile == 0) {
                                //mobile not registered
                                if (getView() != null) {
                                    getView().showMobileNotRegistered();
                                }
                            } else {
                                if (getView() != null) {
                                    getView().showMobileRegistered(validMobile, customerId);
                                }
                            }
                        } else {
                            //response data is null or empty
                            if (getView() != null) {
                                getView().showResponseMessage(baseResponseObject.getResponseMessage());
                            }
                        }
                    }

                    @Override
                    public void onUsernameTaken(String requester) {
                        // Both username callbacks give the same failed-request message; the
                        // registration answer itself comes through onExistsResponse.
                        if (getView() != null) {
                            getView().showRequestFailed();
                        }
                    }

                    @Override
                    public void onUsernameUnused(String requester) {
                        if (getView() != null) {
                            getView().showRequestFailed();
                        }
                    }

                    @Override
                    public void onExistsError(String requester, String errorMessage) {
                        // A server-side error shows the message supplied with it.
                        if (getView() != null) {
                            getView().showErrorMessage(errorMessage);
                        }
                    }

                    @Override
                    public void onRequestStart() {
                        if (getView() != null) {
                            // Loading appears as soon as the model reports that the request has
                            // started.
                            getView().showLoading("正在获取用户信息...");
                        }
                    }

                    @Override
                    public void onRequestError(Exception e) {
                        // A transport error both clears the loading state and shows the
                        // exception's message.
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showErrorMessage(e.getMessage());
                        }
                    }

                    // Nothing is left to do here, because the success and error callbacks already
                    // clear loading.
                    @Override
                    public void onRequestComplete() {
                    }
                });
            }

            @Override
            public void onMailInstead() {
                // Mail-style input in the phone field gets its own prompt here, whereas
                // verifyAccount reports the same input as a format error.
                if (getView() != null) {
                    getView().showMailInsteadOfMobile();
                }
            }

            @Override
            public void onMobileFormatError() {
                if (getView() != null) {
                    getView().showInvalidFormat();
                }
            }

            @Override
            public void onMobileEmpty() {
                if (getView() != null) {
                    getView().showEmptyMobile();
                }
            }

            @Override
            public void onNoNetwork() {
                if (getView() != null) {
                    getView().showNoNetwork();
                }
            }
        });
    }

    /**
     * 验证账号是否存在
     *
     * @param account 账号
     */
    public void verifyAccount(String account) {
        // Uses the same local validation as verifyMobile. A valid number goes to
        // queryCustomerByMobile, which answers only found or not found, and mail-style input is
        // shown as an invalid format.
        CommonUtils.requireNonNull(account, "mobile == null");
        checkModel.checkMobileRegistration(account, new AccountCheckModel.MobileCheckCallback() {
            @Override
            public void onMobileValid(String validMobile) {
                checkModel.queryCustomerByMobile(validMobile, new AccountCheckModel.AccountQueryCallback() {
                    @Override
                    public void onResponse(String response) {
                        // The model calls onResponse with the raw body before deciding found or
                        // not found, so loading is cleared before either prompt appears.
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onAccountFound() {
                        if (getView() != null) {
                            getView().showAccountRegistered();
                        }
                    }

                    @Override
                    public void onAccountNotFound(String account) {
                        if (getView() != null) {
                            // account is the mobile that was queried, handed back by the model.
                            getView().showAccountNotFound(account);
                        }
                    }

                    @Override
                    public void onRequestStart() {
                        if (getView() != null) {
                            getView().showLoading("正在检查账号...");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (getView() != null) {
                            // Errors clear loading first so the message is not shown under a
                            // spinner.
                            getView().hideLoading();
                            getView().showErrorMessage(e.getMessage());
                        }
                    }

                    // Completion needs no action; loading has already been cleared by onResponse
                    // or onError.
                    @Override
                    public void onComplete() {
                    }
                });
            }

            @Override
            public void onMailInstead() {
                if (getView() != null) {
                    getView().showInvalidFormat();
                }
            }

            @Override
            public void onMobileFormatError() {
                if (getView() != null) {
                    getView().showInvalidFormat();
                }
            }

            @Override
            public void onMobileEmpty() {
                if (getView() != null) {
                    getView().showEmptyMobile();
                }
            }

            @Override
            public void onNoNetwork() {
                if (getView() != null) {
                    getView().showNoNetwork();
                }
            }
        });
    }

    /**
     * 验证手机或者邮箱
     *
     * @param mobileOrMail 手机或者邮箱
     */
    public void verifyMobileOrMail(String mobileOrMail) {
        // Accepts either a phone number or a mail address. checkMailRegistration lets both formats
        // through, and the reply is then read according to which kind was entered.
        CommonUtils.requireNonNull(mobileOrMail, "mobileOrMail == null");
        checkModel.checkMailRegistration(mobileOrMail, new AccountCheckModel.MailCheckCallback() {
            @Override
            public void onMailValid(String validAccount) {
                checkModel.checkAccountExists(validAccount, new LoginRegisterPresenter.AccountExistCallback() {
                    @Override
                    public void onRequestSuccess(String response) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onExistsResponse(String requester, String response) {
                        BaseResponseObject baseResponseObject = RequestUtil.parseResponse(response);
                        // The message is read before the data check so it is ready for the
                        // empty-data branch.
                        String message = baseResponseObject.getResponseMessage();
                        HashMap<String, Object> data = (HashMap<String, Object>) baseResponseObject.getResponseData();
                        if (data != null && !data.isEmpty()) {
                            HashMap<String, Object> customerUnite = (HashMap<String, Object>) data.get("customerUnite");
                            // isCheckMobile, mobile and customerId are all read before branching,
                            // although the phone branch uses only customerId.
                            int isCheckMobile = Integer.parseInt(TextFormatUtils.getMapText(customerUnite, "isCheckMobile"));
                            String mobile = TextFormatUtils.getMapText(customerUnite, "mobile");
                            String customerId = TextFormatUtils.getMapText(customerUnite, "customerId");
                            // The entered value is tested again as a mail address to pick the
                            // branch. Anything that is not a mail here is a valid phone number,
                            // because checkMailRegistration passes on only those two formats.
                            if (AccountValidator.isValidMail(validAccount)) {
                                // For a mail account, 1 means a phone is also bound, so the bound
                                // mobile from the reply is shown with the mail; any other value
                                // shows the mail alone.
                                if (isCheckMobile == 1) {
                                    //如果邮箱已注册，且对应绑定手机号
                                    if (getView() != null) {
                                        getView().showMailAndMobileRegistered(mobile, validAccount, customerId);
                                    }
                                } else {
                                    if (getView() != null) {
                                        getView().showMailRegistered(validAccount, customerId);
                                    }
                                }
                            } else {
                                //如果手机已被注册
                                if (getView() != null) {
                                    // For phone input, isCheckMobile is not consulted; only the
                                    // customerId goes to the view.
                                    getView().showMobileAccountRegistered(validAccount, customerId);
                                }
                            }
                        } else {
                            //response data is null or empty
                            if (getView() != null) {
                                getView().showResponseMessage(message);
                            }
                        }
                    }

                    @Override
                    public void onUsernameTaken(String requester) {
                        if (getView() != null) {
                            getView().showRequestFailed();
                        }
                    }

                    @Override
                    public void onUsernameUnused(String requester) {
                        if (getView() != null) {
                            getView().showRequestFailed();
                        }
                    }

                    @Override
                    public void onExistsError(String requester, String errorMessage) {
                        if (getView() != null) {
                            getView().showErrorMessage(errorMessage);
                        }
                    }

                    @Override
                    public void onRequestStart() {
                        if (getView() != null) {
                            // Loading starts with the request and is cleared in onRequestSuccess
                            // or onRequestError.
                            getView().showLoading("正在检查账户...");
                        }
                    }

                    @Override
                    public void onRequestError(Exception e) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showErrorMessage(e.getMessage());
                        }
                    }

                    @Override
                    public void onRequestComplete() {
                    }
                });

            }

            @Override
            public void onMailFormatError() {
                if (getView() != null) {
                    // Format and empty errors here use the account-level prompts rather than the
                    // phone-specific ones used by the other two methods.
                    getView().showInvalidAccountFormat();
                }
            }

            @Override
            public void onMailEmpty() {
                if (getView() != null) {
                    getView().showEmptyAccount();
                }
            }

            @Override
            public void onNoNetwork() {
                if (getView() != null) {
                    // Offline is reported before any format check, because the model tests the
                    // network first.
                    getView().showNoNetwork();
                }
            }
        });
    }
}
