/*
 * Defines the verify-code screen's MVP contract. View2 lists the results the screen must show,
 * Model declares the send and verify requests with their callback types, and Presenter fixes the
 * model to VerifyCodeModelImpl.
 */
package com.daldaro.basefeature.modules.loginregister.verifycode;

import com.daldaro.basefeature.common.base.BasePresenter;
import com.daldaro.basefeature.common.base.BaseView;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;
import com.daldaro.basefeature.modules.loginregister.verifycode.impl.VerifyCodeModelImpl;

import java.util.Map;

public interface VerifyCodeContract {

	interface View2 extends BaseView {

		void showLoginError();

		void showResendFailed();

		void onCodeSent(String validCodeTime, String validCodeId);

		void showCodeError();

		void showPhoneCodeError();

		void onVerifyPassed();

		void onBindSucceeded();

		void onQuickLoginSucceeded();
	}

	abstract class Model extends LoginRegisterPresenter {

		public abstract void sendCode(String token, String phone, String sendType, String customerId, SendCallback callback);

		public abstract void verifyCode(String token, String phone, String sendType, String verifyCode, String validCodeId, ResultCallback2 callback2);

		/**
		 * Both handleResult and handleError only pass data to updateCachedUser; the type and
		 * message arguments are ignored.
		 */
		public void handleResult(Map<String, Object> data, String type) {
			updateCachedUser(data);
		}

		public void handleError(Map<String, Object> data, String message) {
			updateCachedUser(data);
		}


		public interface SendCallback extends RequestCallback<String> {

			void onCodeSent(String validCodeTime, String validCodeId);

			void onSendFailed();
		}
		/**
		 * Splits a verify outcome into data, failure and cancellation, on top of the reports
		 * inherited from RequestCallback.
		 */
		public interface ResultCallback2 extends RequestCallback<String>{
			void onResult(Map<String, Object> data);
			void onFailed();
			void onCancelled();
		}
	}

	abstract class Presenter extends BasePresenter<VerifyCodeContract.Model,VerifyCodeContract.View2> {
		protected Presenter() {
			// Every Presenter subclass gets a new VerifyCodeModelImpl through this constructor, so
			// no other model can be supplied through it.
			super(new VerifyCodeModelImpl());
		}

		public abstract void sendVerifyCode(String verifyCodeType, String account, String typeId, String customerId);

		public abstract void submitVerifyCode(String verifyCodeType, String account, String typeId, String inputVerifyCode, String verifyCodeId, String customerId);
	}
}
