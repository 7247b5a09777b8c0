package com.daldaro.basefeature.modules.loginregister.register.mobile;

import com.daldaro.basefeature.common.base.BasePresenter;
import com.daldaro.basefeature.common.base.BaseView;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;

import java.util.Map;

/**
 * Description: 手机号注册契约
 */
interface RegisterByMobileContract {

    /**
     * Presenter-to-screen callbacks for one registration attempt: sending the code, checking it,
     * and the registration result.
     */
    interface RegisterByMobileView extends BaseView {

        /**
         * 发送验证码
         *
         * @param mobile        手机号
         * @param timeoutLength 发送超时时长
         * @param validCodeId   验证码id
         */
        void onValidCodeSent(String mobile, int timeoutLength, String validCodeId);

        /**
         * 发送验证码失败
         *
         * @param tips 失败提示
         */
        void onValidCodeError(String tips);

        /**
         * 验证码错误
         */
        void onValidCodeWrong();

        /**
         * 获取验证码过期
         */
        void onValidCodeExpired();

        /**
         * 账号已注册
         */
        void showMobileRegistered();

        /**
         * Replaces the text of a loading message that is already showing, instead of showing a
         * toast.
         */
        void showErrorMessage4(final String message);

        /**
         * 注册成功
         */
        void onRegisterSuccess();

        /**
         * 注册失败
         */
        void onRegisterFailure();

        /**
         * 显示手机号注册提示
         */
        void showRegisteredPrompt();
    }

    /**
     * Network side of the contract. Subclasses must call super.prepareRequest so the cached user
     * is updated from the request params.
     */
    abstract class RegisterByMobileModel extends LoginRegisterPresenter {

        void prepareRequest(Map<String, Object> params, String systemCode) {
            updateCachedUser(params);
        }


        /**
         * 请求发送验证码
         *
         * @param account  手机号
         * @param callback 回调接口
         */
        abstract void sendValidCode(String account, RequestCallback<String> callback);

        /**
         * 验证验证码
         *
         * @param account     手机号
         * @param validCodeId 验证码id
         * @param validCodeNo 验证码
         * @param callback    回调接口
         */
        abstract void verifyValidCode(String account, String validCodeId, String validCodeNo, RequestCallback<String> callback);

    }

    /**
     * Every presenter is built with a RegisterByMobileRemoteModel, so subclasses cannot choose a
     * different model.
     */
    abstract class RegisterByMobilePresenter extends BasePresenter<RegisterByMobileModel, RegisterByMobileView> {

        protected RegisterByMobilePresenter() {
            super(new RegisterByMobileRemoteModel());
        }

        /**
         * 获取验证码
         *
         * @param mobile 手机号
         */
        abstract void requestValidCode(String mobile);

        /**
         * 注册
         *
         * @param mobile        手机号
         * @param validCodeId   验证码id
         * @param validCodeNo   验证码
         * @param loginPassword 登录密码
         */
        abstract void registerAccount(String mobile, String validCodeId, String validCodeNo, String loginPassword);
    }
}
