/*
 * Runs a screen where the user enters a four-digit verification code. It reads the account,
 * password and verify type from the launching intent, asks the server to send a code, and echoes
 * each typed digit into one of four display boxes. When the fourth digit arrives, the verify type
 * picks what comes next: check the code and then register, bind or log in, or check a reset code
 * and open ResetPwdActivity. Fields such as codeId, codeNumber, validCode and customerId carry
 * server results from one callback to the next, and codeId must come from a send response before a
 * check request can use it. A 60-second ResendCountDownTimer controls the resend button, and
 * onDestroy cancels it.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.AuthorityManager;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.modules.authentication.api.AccountCheckApi;
import cn.net.norsaza.modules.entity.CreatUserBean;
import cn.net.norsaza.modules.entity.rep.MyInformationBase;
import cn.net.norsaza.modules.entity.rep.PhoneCodeBase;
import cn.net.norsaza.modules.entity.rep.WechatLinkLoginBase;
import cn.net.norsaza.modules.main.event.LoginSuccessEvent;
import cn.net.norsaza.modules.personalcenter.mycenter.data.MyCenterPresenter;
import cn.net.norsaza.utils.ActivityUtils;
import com.daldaro.common.AccountValidator;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.aspectlibrary.annotation.BrowseTrack;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.cfg.Settings;
import com.daldaro.aspectlibrary.authority.cfg.roles.NorsazaRoles;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.aspectlibrary.authority.core.ExecuteDelegate;
import com.daldaro.aspectlibrary.config.Event;
import com.daldaro.basefeature.modules.loginregister.login.LoginAndRegisterActivity;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.StringUtils;
import com.daldaro.common.app.ActivityTracker;
import com.daldaro.common.prefs.PreferenceStore;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证手机页面
 */
public class VertifaPhoneActivity extends BaseActivity {

	@BindView(R.id.et_input_phone_code)
	EditText et_input_phone_code;
	@BindView(R.id.tv_error_message)
	TextView tv_error_message;
	@BindView(R.id.tv_code_one)
	TextView tv_code_one;
	@BindView(R.id.tv_code_two)
	TextView tv_code_two;
	@BindView(R.id.tv_code_three)
	TextView tv_code_three;
	@BindView(R.id.tv_code_four)
	TextView tv_code_four;
	@BindView(R.id.tv_phone_hint)
	TextView tv_phone_hint;
	@BindView(R.id.tv_code_num)
	TextView tv_code_num;
	@BindView(R.id.tv_back_title)
	TextView tv_back_title;
	@BindView(R.id.tv_again_send)
	TextView tv_again_send;
	@BindView(R.id.ll_login_fail_prompted)
	LinearLayout ll_login_fail_prompted;
	@BindView(R.id.ll_back)
	LinearLayout ll_back;

	/**
	 * Account typed on the previous screen, from the "username" extra; it may be a phone number or
	 * an email address, and it is sent as the account or mobile in every request.
	 */
	private String phoneOrEmail = "";
	/**
	 * Password from the "password" extra; it is only used by registerUser and loginWithPassword.
	 */
	private String password = "";
	/**
	 * Mode string from the "registerorverify" extra, such as PHONELOGIN, PHONEREGISTER, PHONEBIND,
	 * EMAILBINDPHONE, EMAIL or PHONE; it picks the title, the send endpoint and the follow-up once
	 * four digits are typed.
	 */
	private String verifyType = "";
	/**
	 * Value of the "isbind" extra, passed on unchanged to ResetPwdActivity.
	 */
	private boolean isBind = false;
	/**
	 * Value of the "isphone" extra; it is sent as typeId when a code is checked, and the value "2"
	 * makes registerUser send a mobile field instead of an email field.
	 */
	private String accountType = "";
	private ResendCountDownTimer resendTimer;
	/**
	 * The four typed digits, copied from the input when its length reaches four and sent as
	 * validCode.
	 */
	private String validCode = "";
	/**
	 * Primary key of the last successful send response; it is sent as "id" in every check and
	 * forwarded as validCodeId to the reset screen.
	 */
	private String codeId = "";
	/**
	 * Count text from the last successful send response, shown in tv_code_num; the value "0" stops
	 * both againSend and the timer's onFinish from allowing another send.
	 */
	private String codeNumber = "";
	/**
	 * Starts as the stored user id; after a successful registration it is replaced with the new
	 * customer id so that the login steps use it.
	 */
	private String customerId = "";
	private int resendCount = 0;
	private AccountCheckApi authRepository;
	private ActivityTracker activityManager;
	/**
	 * Optional object from the "excute_authority_v2" extra; when it is present, finishing a login
	 * is reported through ExecuteDelegate instead of by opening MainActivity.
	 */
	ExecuteAuthority executeAuthority;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_phone_verify;
	}

	@Override
	protected boolean isActionBarStyle() {
		return false;
	}

	@Override
	protected void initData() {
		super.initData();
		activityManager = ActivityTracker.getInstance();
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// The extra is optional; when present, this activity class is recorded on it with
		// addActivity.
		if (intent.hasExtra("excute_authority_v2")) {
			executeAuthority = (ExecuteAuthority) extras.get("excute_authority_v2");
			if (executeAuthority != null) {
				executeAuthority.addActivity(getClass());
			}
		}
	}

	@Override
	protected void initView() {
		initParams();
	}

	/**
	 * Fills fields from intent extras, sets the title and hint for phone or email modes, attaches
	 * the digit watcher, sends the first code and starts the 60-second timer; views and the API
	 * object must exist before the first send.
	 */
	private void initParams() {
		authRepository = new AccountCheckApi();
		customerId = AuthorityManager.getInstance().getUserId();
		phoneOrEmail = getIntent().getStringExtra("username");
		accountType = getIntent().getStringExtra("isphone");
		password = getIntent().getStringExtra("password");
		isBind = getIntent().getBooleanExtra("isbind", false);
		verifyType = getIntent().getStringExtra("registerorverify");

		// 根据类型设置UI内容
		if ("PHONEREGISTER".equals(verifyType) || "PHONE".equals(verifyType) || "EMAILBINDPHONE".equals(verifyType) || "PHONELOGIN".equals(verifyType) || "PHONEBIND".equals(verifyType)) {
			// Phone modes show a hint of verfy_number_send1 + account + verfy_number_send2; email
			// modes use verfy_number_send3 instead and hide the count line.
			tv_back_title.setText(getResources().getString(R.string.phone_verify));
			tv_phone_hint.setText(getResources().getString(R.string.verfy_number_send1) + phoneOrEmail + getResources().getString(R.string.verfy_number_send2));
		} else if ("EMAIL".equals(verifyType) || "EMAILREGISTER".equals(verifyType) || "EMAILBIND".equals(verifyType)) {
			tv_back_title.setText(getResources().getString(R.string.verify_email));
			tv_phone_hint.setText(getResources().getString(R.string.verfy_number_send1) + phoneOrEmail + getResources().getString(R.string.verfy_number_send3));
			tv_code_num.setVisibility(View.GONE);
		}
		//设置文本变化监听器
		et_input_phone_code.addTextChangedListener(codeTextWatcher);
		//创建重新发送验证码倒计时
		resendTimer = new ResendCountDownTimer(60 * 1000, 1000);
		//根据验证类型发送验证码
		if ("PHONELOGIN".equals(verifyType)) {
			// PHONELOGIN sends with type 3 and EMAIL or PHONE use the reset-code endpoint; the
			// other modes pick type 2 or 1 from the account's format, so "EMAILREGISTER" with an
			// address that is not a mobile number sends typeId 1.
			sendCodeByType(3);
		} else if ("EMAIL".equals(verifyType) || "PHONE".equals(verifyType)) {
			sendCodeByAccount();
		} else {
			if (com.daldaro.common.AccountValidator.isMobile(phoneOrEmail)) {
				sendCodeByType(2);
			} else {
				sendCodeByType(1);
			}
		}

		//开启倒计时
		resendTimer.start();
	}

	/**
	 * 发送验证码
	 */
	private void sendCodeByAccount() {
		// Sends a code through the reset endpoint; the request adds visitSiteId and resetSite,
		// which the request from sendCodeByType does not have, and typeId is 1 for an email
		// address and 2 for anything else.
		et_input_phone_code.setEnabled(true);
		HashMap<String, Object> map = cn.net.norsaza.utils.RequestParams.getParams();
		if (com.daldaro.common.AccountValidator.isEmail(phoneOrEmail)) {
			map.put("typeId", 1);
		} else {
			map.put("typeId", 2);
		}
		map.put("siteId", 15);
		map.put("visitSiteId", 15);
		map.put("isNew", "1");
		map.put("resetSite", "2");
		map.put("codeLength", "4");
		map.put("account", phoneOrEmail);

		authRepository.sendResetValidCode(map, new HttpCallback() {
			@Override
			public void onSuccess(Object data) {
				handleCodeResponse((BaseResponse<PhoneCodeBase>) data);
			}

			public void handleCodeResponse(final BaseResponse<PhoneCodeBase> response) {
				if (response.getResponseStatus()) {
					// A successful response records codeId and codeNumber; for example, a count of
					// "3" is shown as code_num_time1 + "3" + code_num_time2.
					codeId = response.getResponsePk() + "";
					resendCount = 0;
					codeNumber = response.getResponseData().getCodeNum();
					tv_code_num.setText(getResources().getString(R.string.code_num_time1) + codeNumber + getResources().getString(R.string.code_num_time2));
				} else {
					// A refused send stops the countdown, locks the input and the resend button,
					// and shows a count of 0; codeNumber itself keeps its previous value.
					cn.net.norsaza.utils.ToastUtils.showToast(getResources().getString(R.string.frequently_code_fail));
					resendTimer.cancel();
					et_input_phone_code.setEnabled(false);
					tv_again_send.setText("重新发送");
					tv_again_send.setEnabled(false);
					tv_again_send.setTextColor(getResources().getColor(R.color.color_gray));
					tv_code_num.setText(getResources().getString(R.string.code_num_time1) + "0" + getResources().getString(R.string.code_num_time2));
				}
			}

			@Override
			public void onError(Throwable e) {
				// A network failure shows the inline error, stops the countdown and restores the
				// resend label in blue.
				ll_login_fail_prompted.setVisibility(View.VISIBLE);
				tv_error_message.setText("登录失败请检查网络设置!");

				resendTimer.cancel();
				tv_again_send.setText("重新发送");
				tv_again_send.setClickable(true);
				tv_again_send.setTextColor(getResources().getColor(R.color.color_blue_forget_pw));
			}
		});
	}

	/**
	 * 发送验证码
	 *
	 * @param type 1邮箱,2手机号, 3手机登录
	 */
	private void sendCodeByType(final int type) {
		// Sends a code through the normal endpoint with the given type; the success and failure
		// handling matches sendCodeByAccount.
		HashMap<String, Object> map = cn.net.norsaza.utils.RequestParams.getParams();
		et_input_phone_code.setEnabled(true);
		map.put("typeId", type);
		map.put("siteId", 15);
		map.put("isNew", "1");
		map.put("codeLength", "4");
		map.put("account", phoneOrEmail);

		authRepository.sendValidCode(map, new HttpCallback() {
			@Override
			public void onSuccess(Object data) {
				handleCodeResponse((BaseResponse<PhoneCodeBase>) data);
			}

			public void handleCodeResponse(final BaseResponse<PhoneCodeBase> response) {
				if (response.getResponseStatus()) {
					codeId = response.getResponsePk() + "";
					resendCount = 0;
					codeNumber = response.getResponseData().getCodeNum();
					tv_code_num.setText(getResources().getString(R.string.code_num_time1) + codeNumber + getResources().getString(R.string.code_num_time2));
				} else {
					cn.net.norsaza.utils.ToastUtils.showToast(getResources().getString(R.string.frequently_code_fail));
					resendTimer.cancel();
					et_input_phone_code.setEnabled(false);
					tv_again_send.setText("重新发送");
					tv_again_send.setEnabled(false);
					tv_again_send.setTextColor(getResources().getColor(R.color.color_gray));
					tv_code_num.setText(getResources().getString(R.string.code_num_time1) + "0" + getResources().getString(R.string.code_num_time2));
				}
			}

			@Override
			public void onError(Throwable e) {
				ll_login_fail_prompted.setVisibility(View.VISIBLE);
				tv_error_message.setText("登录失败请检查网络设置!");

				resendTimer.cancel();
				tv_again_send.setText("重新发送");
				tv_again_send.setClickable(true);
				tv_again_send.setTextColor(getResources().getColor(R.color.color_blue_forget_pw));
			}
		});
	}

	/**
	 * The four boxes only display digits, and typing goes to et_input_phone_code, so tapping a box
	 * moves focus there and asks the input method to show its keyboard.
	 */
	private void showKeyboard() {
		et_input_phone_code.setFocusable(true);
		et_input_phone_code.setFocusableInTouchMode(true);
		et_input_phone_code.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) et_input_phone_code.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(et_input_phone_code, 0);
	}

	/**
	 * The back row finishes the screen, any of the four boxes opens the keyboard, and the resend
	 * text sends a new code.
	 */
	@OnClick({R.id.ll_back, R.id.tv_code_one, R.id.tv_code_two, R.id.tv_code_three, R.id.tv_code_four, R.id.tv_again_send})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_back:
				thisFinish();
				break;
			case R.id.tv_code_one:
				showKeyboard();
				break;
			case R.id.tv_code_two:
				showKeyboard();
				break;
			case R.id.tv_code_three:
				showKeyboard();
				break;
			case R.id.tv_code_four:
				showKeyboard();
				break;
			case R.id.tv_again_send:
				againSend();
				break;
		}
	}
	/**
	 * Clearing the input first triggers the watcher's length-0 case, which empties the boxes and
	 * hides the error; when codeNumber is "0" only a toast is shown and the timer is not
	 * restarted.
	 */
	@ClickTrack(actionId = "1313", locationId = "6000011", desc = "点击重新发送", triggerType = Event.CLICK)
	private void againSend() {
		//清除验证码输入框
		et_input_phone_code.setText("");
		if ("0".equals(codeNumber)) {
			cn.net.norsaza.utils.ToastUtils.showToast(getResources().getString(R.string.frequently_code_fail));
		} else {
			//根据验证类型发送验证码
			if ("PHONELOGIN".equals(verifyType)) {
				// Uses the same routing as initParams so that a resend goes to the same endpoint
				// and type as the first send.
				sendCodeByType(3);
			} else if ("EMAIL".equals(verifyType) || "PHONE".equals(verifyType)) {
				sendCodeByAccount();
			} else {
				if (com.daldaro.common.AccountValidator.isMobile(phoneOrEmail)) {
					sendCodeByType(2);
				} else {
					sendCodeByType(1);
				}
			}
			//发送验证码后开始倒计时
			resendTimer.start();
		}
	}

	/**
	 * Mirrors the input into the four boxes: the first n boxes show the first n characters and the
	 * rest are blank and invisible; a length above four matches no case and leaves the boxes
	 * unchanged.
	 */
	private TextWatcher codeTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Any edit hides the inline error, including the clearing done by the error handlers.
			ll_login_fail_prompted.setVisibility(View.GONE);
			switch (s.length()) {
				case 0:
					tv_code_one.setVisibility(View.INVISIBLE);
					tv_code_one.setText("");
					tv_code_two.setVisibility(View.INVISIBLE);
					tv_code_two.setText("");
					tv_code_three.setVisibility(View.INVISIBLE);
					tv_code_three.setText("");
					tv_code_four.setVisibility(View.INVISIBLE);
					tv_code_four.setText("");
					break;
				case 1:
					tv_code_one.setVisibility(View.VISIBLE);
					tv_code_one.setText(s.charAt(0) + "");
					tv_code_two.setVisibility(View.INVISIBLE);
					tv_code_two.setText("");
					tv_code_three.setVisibility(View.INVISIBLE);
					tv_code_three.setText("");
					tv_code_four.setVisibility(View.INVISIBLE);
					tv_code_four.setText("");
					break;
				case 2:
					tv_code_one.setVisibility(View.VISIBLE);
					tv_code_one.setText(s.charAt(0) + "");
					tv_code_two.setVisibility(View.VISIBLE);
					tv_code_two.setText(s.charAt(1) + "");
					tv_code_three.setVisibility(View.INVISIBLE);
					tv_code_three.setText("");
					tv_code_four.setVisibility(View.INVISIBLE);
					tv_code_four.setText("");
					break;
				case 3:
					tv_code_one.setVisibility(View.VISIBLE);
					tv_code_one.setText(s.charAt(0) + "");
					tv_code_two.setVisibility(View.VISIBLE);
					tv_code_two.setText(s.charAt(1) + "");
					tv_code_three.setVisibility(View.VISIBLE);
					tv_code_three.setText(s.charAt(2) + "");
					tv_code_four.setVisibility(View.INVISIBLE);
					tv_code_four.setText("");
					break;
				case 4:
					tv_code_one.setVisibility(View.VISIBLE);
					tv_code_one.setText(s.charAt(0) + "");
					tv_code_two.setVisibility(View.VISIBLE);
					tv_code_two.setText(s.charAt(1) + "");
					tv_code_three.setVisibility(View.VISIBLE);
					tv_code_three.setText(s.charAt(2) + "");
					tv_code_four.setVisibility(View.VISIBLE);
					tv_code_four.setText(s.charAt(3) + "");
					// At exactly four characters the code is stored and sent; login, register,
					// bind and email-bind-phone modes call verifyCodeAndLogin, and EMAIL or PHONE
					// call verifyCodeAndResetPwd.
					validCode = et_input_phone_code.getText().toString();

					if ("PHONELOGIN".equals(verifyType)) {
						//输入完四位密码就开始请求服务器进行登录
						verifyCodeAndLogin();
					} else if ("PHONEREGISTER".equals(verifyType) || "PHONEBIND".equals(verifyType)) {
						verifyCodeAndLogin();
					} else if ("EMAILBINDPHONE".equals(verifyType)) {
						verifyCodeAndLogin();
					} else if ("EMAIL".equals(verifyType) || "PHONE".equals(verifyType)) {
						verifyCodeAndResetPwd();
					}
					break;
			}
		}
	};

	@ClickTrack(actionId = "1406", locationId = "6000010", desc = "点击返回", triggerType = Event.CLICK)
	private void thisFinish() {
		finish();
	}

	/**
	 * The timer is cancelled first so that no later tick or finish writes to the views of a
	 * destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		resendTimer.cancel();
		super.onDestroy();
		hideLoading();
		authRepository.onDestroy();
	}

	/**
	 * 校验验证码
	 */
	private void verifyCodeAndLogin() {
		// EMAILBINDPHONE sends the account as "mobile" with a fixed typeId "2" and extra bind
		// fields; every other mode sends "account" with accountType as typeId; both forms include
		// validCode and codeId.
		Map map = cn.net.norsaza.utils.RequestParams.getParams();
		if ("EMAILBINDPHONE".equals(verifyType)) {
			map.put("isNew", "1");
			map.put("codeLength", "4");
			map.put("typeId", "2");
			map.put("siteId", 15);
			map.put("validCode", validCode);
			map.put("id", codeId);
			map.put("operateType", "1");
			map.put("mobile", phoneOrEmail);//账号
			map.put("uniteTimeMobile", "1");
		} else {
			map.put("typeId", accountType);
			map.put("isNew", "1");
			map.put("siteId", 15);
			map.put("validCode", validCode);
			map.put("id", codeId);
			map.put("codeLength", "4");
			map.put("account", phoneOrEmail);
		}
		showLoading();

		authRepository.checkValidCode(map, new HttpCallback() {
			@Override
			public void onSuccess(Object data) {
				handleVerifyResponse((BaseResponse) data);
			}

			public void handleVerifyResponse(final BaseResponse response) {
				hideLoading();
				String responseCode = response.getResponseCode();
				// A successful check branches on mode: register or bind modes call registerUser,
				// EMAILBINDPHONE stores the new mobile number on the saved user, and PHONELOGIN
				// logs in with customerId.
				if (response.getResponseStatus()) {
					if ("PHONEREGISTER".equals(verifyType) || "PHONEBIND".equals(verifyType)) {    // 请求注册接口
						registerUser();
					} else if ("EMAILBINDPHONE".equals(verifyType)) {//邮箱绑定手机,保存手机，关闭页面
						// Creates a new User when none is stored, so the mobile number is saved
						// even without a prior login; a save failure is only logged and navigation
						// still continues.
						AuthorityManager authorityManager = AuthorityManager.getInstance();
						User user = authorityManager.getUser();
						if (user == null) {
							user = new User();
						}
						user.setMobile(phoneOrEmail);
						try {
							authorityManager.saveUser(user, false);
						} catch (Exception e) {
							e.printStackTrace();
						}

						thisFinish();
						Intent intent = new Intent(VertifaPhoneActivity.this, MainActivity.class);
						startActivity(intent);
					} else if ("PHONELOGIN".equals(verifyType)) {
						loginByCustomerId(customerId);
					}
				} else {
					// Each failed check clears the input, which also resets the boxes through the
					// watcher; 1A0001 shows phone_code_error and any other code shows code_error.
					if ("1A0002".equals(responseCode)) {
						et_input_phone_code.setText("");
						ll_login_fail_prompted.setVisibility(View.VISIBLE);
						tv_error_message.setText(R.string.code_error);
					} else if ("1A0001".equals(responseCode)) {
						et_input_phone_code.setText("");
						ll_login_fail_prompted.setVisibility(View.VISIBLE);
						tv_error_message.setText(getResources().getString(R.string.phone_code_error));
					} else {
						et_input_phone_code.setText("");
						ll_login_fail_prompted.setVisibility(View.VISIBLE);
						tv_error_message.setText(R.string.code_error);
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				hideLoading();
				cn.net.norsaza.utils.ToastUtils.showToast(getResources().getString(R.string.internet_error));

			}
		});


	}

	//正常登录
	private void loginByCustomerId(final String customerId) {
		// Announces the login on EventBus with the stored user id and calls ActivityUtils.onLogin
		// before the profile request returns; the profile response then fills in state and role.
		EventBus.getDefault().post(new LoginSuccessEvent(AuthorityManager.getInstance().getUserId()));
		ActivityUtils.onLogin();
		Map map = cn.net.norsaza.utils.RequestParams.getParams();
		map.put("customerId", customerId);
		new MyCenterPresenter().getMyInformation(map, new HttpCallback() {
			@Override
			public void onSuccess(Object data) {
				handleInfoResponse((MyInformationBase) data);
			}

			public void handleInfoResponse(final MyInformationBase base) {
				hideLoading();
				try {
					// Takes the first entry of data_list and parses state and roleId as integers;
					// an empty list or non-numeric text throws, the exception is caught and
					// logged, and the screen stays open.
					MyInformationBase.DataListBean data = base.getData_list().get(0);
					int state = Integer.parseInt(data.getState());
					User user = new User();
					user.setUserId(customerId);
					user.setAuthState(state);
					user.setRole(NorsazaRoles.getRole(Integer.parseInt(data.getRoleId())));
					AuthorityManager.getInstance().saveUser(user, false);
					if (executeAuthority != null) {
						// A state of -1 turns off the passive-auth tip and reports success with
						// the extra true flag; any other state reports plain success.
						if (state == -1) {
							Settings.Current.setTipBeforePassiveAuth(false);
							ExecuteDelegate.getCallback().onSuccess(executeAuthority, true);
						} else {
							ExecuteDelegate.getCallback().onSuccess(executeAuthority);
						}
					} else {
						Intent intent = new Intent();
						// When isFromMyCenter is set, the flag is reset and this screen closes
						// without opening MainActivity; either way the password retrieval and
						// login screens are then closed through ActivityTracker.
						if (PreferenceStore.getBoolean("isFromMyCenter", false)) {
							PreferenceStore.put("isFromMyCenter", false);
							VertifaPhoneActivity.this.finish();
						} else {
							intent.setClass(VertifaPhoneActivity.this, MainActivity.class);
							startActivity(intent);
						}

						ActivityTracker.getInstance().finishActivity(RetrievePasswordActivity.class);
						ActivityTracker.getInstance().finishActivity(LoginAndRegisterActivity.class);
						VertifaPhoneActivity.this.finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onStatusFalse() {
				cn.net.norsaza.utils.ToastUtils.showToast(getResources().getString(R.string.common_network_error));
			}

			@Override
			public void onError(Throwable e) {
				cn.net.norsaza.utils.ToastUtils.showToast(getResources().getString(R.string.common_network_error));
			}
		});
	}

	/**
	 * Checks a reset code using only validCode, codeId and siteId; on success it saves the account
	 * as the user name and opens ResetPwdActivity.
	 */
	private void verifyCodeAndResetPwd() {
		Map map = RequestParams.getParams();
		map.put("validCode", validCode);
		map.put("id", codeId);
		map.put("siteId", 15);
		showLoading();

		authRepository.checkResetValidCode(map, new HttpCallback() {
			@Override
			public void onSuccess(Object data) {
				handleResetResponse((BaseResponse) data);
			}

			public void handleResetResponse(final BaseResponse response) {
				hideLoading();
				String responseCode = response.getResponseCode();
				// A response with a true status can still carry 1A0002 or 1A0001, so these codes
				// are tested inside the success branch; only other codes continue to the reset
				// screen.
				if (response.getResponseStatus()) {
					if ("1A0002".equals(responseCode)) {
						et_input_phone_code.setText("");
						ll_login_fail_prompted.setVisibility(View.VISIBLE);
						tv_error_message.setText(R.string.code_error);
					} else if ("1A0001".equals(responseCode)) {
						et_input_phone_code.setText("");
						ll_login_fail_prompted.setVisibility(View.VISIBLE);
						tv_error_message.setText(getResources().getString(R.string.phone_code_error));
					} else {
						// Uses the stored user when there is one, so only the user name changes;
						// otherwise a new User holding just the account name is saved.
						User user = AuthorityManager.getInstance().getUser();
						if (user == null) {
							user = new User();
						}
						user.setUserName(phoneOrEmail);
						try {
							AuthorityManager.getInstance().saveUser(user, false);
						} catch (Exception e) {
							e.printStackTrace();
						}

						Intent intent = new Intent();
						intent.setClass(VertifaPhoneActivity.this, ResetPwdActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("title", "reset_password");
						bundle.putString("customerId", customerId);
						bundle.putString("validCodeId", codeId);
						// The authority object is forwarded so that the reset screen can finish
						// the same pending action.
						if (executeAuthority != null) {
							bundle.putParcelable("excute_authority_v2", executeAuthority);
							intent.putExtras(bundle);
						}
						intent.putExtras(bundle);
						intent.putExtra("title", "reset_password");
						intent.putExtra("validCodeId", codeId);
						intent.putExtra("isbind", isBind);
						startActivity(intent);
						finish();
					}
				} else {
					et_input_phone_code.setText("");
					ll_login_fail_prompted.setVisibility(View.VISIBLE);
					tv_error_message.setText(R.string.code_error);
				}
			}

			@Override
			public void onError(Throwable e) {
				hideLoading();
				ToastUtils.showToast(getResources().getString(R.string.internet_error));
			}
		});
	}

	/**
	 * Registers the account with the stored password; accountType "2" sends the account as mobile
	 * and adds isCheckMobile, and any other value sends it as email.
	 */
	public void registerUser() {
		HashMap<String, Object> map = RequestParams.getParams();
		if ("2".equals(accountType)) {
			map.put("mobile", phoneOrEmail);
			map.put("isCheckMobile", "1");
		} else {
			map.put("email", phoneOrEmail);
		}
		map.put("isNew", "1");
		map.put("passwd", password);

		showLoading();
		authRepository.createUser(map, new HttpCallback() {
			@Override
			public void onSuccess(Object data) {
				handleRegisterResponse((BaseResponse<CreatUserBean>) data);
			}

			public void handleRegisterResponse(final BaseResponse<CreatUserBean> response) {
				if (response.getResponseStatus()) {
					CreatUserBean creatUserBean = response.getResponseData();
					CreatUserBean.CustomerUniteBean customerUnite = creatUserBean.getCustomerUnite();
					// The auth_from_register flag is written whenever creation succeeds, before
					// the mode decides between logging in directly and logging in by password.
					PreferenceStore.put("auth_from_register", "1");

					if ("EMAILREGISTER".equals(verifyType) || "PHONEREGISTER".equals(verifyType)) {
						try {
							// customerId is overwritten with the new id before loginByCustomerId
							// reads it; if any getter throws, the user is not saved and no login
							// follows.
							customerId = customerUnite.getCustomerId() + "";
							String mobile = customerUnite.getMobile();
							String email = customerUnite.getEmail();
							String customerName = customerUnite.getUniteNameCaos();
							User user = new User();
							user.setUserId(customerId);
							user.setMobile(mobile);
							user.setEmail(email);
							user.setUserName(phoneOrEmail);
							user.setUniteNameCaos(customerName);
							AuthorityManager.getInstance().saveUser(user, false);
							PreferenceStore.put("registsuccess", true);
							Intent intent = new Intent();

							// Login needs customerId set and the user saved, which the lines above
							// have done.
							loginByCustomerId(customerId);
							fetchCustomerInfo();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// Modes other than the two register modes, such as PHONEBIND, log in
						// through loginWithPassword after the account is created.
						loginWithPassword();
					}
				} else {
					ToastUtils.showToast("验证失败，请点击重试");
				}
				hideLoading();
			}

			@Override
			public void onError(Throwable e) {
				ToastUtils.showToast(getResources().getString(R.string.network_fill));
				hideLoading();
			}
		});
	}

	/**
	 * Requests customer info for the current customerId through its own AccountCheckApi instance.
	 */
	private void fetchCustomerInfo() {
		AccountCheckApi accountCheckApi = new AccountCheckApi();
		HashMap<String, Object> map = cn.net.norsaza.utils.RequestParams.getParams();
		map.put("customerId", customerId);
		accountCheckApi.fetchCustomerInfo(map, new HttpCallback() {
			@Override
			public void onSuccess(Object data) {
				handleBindResponse((BaseResponse<Object>) data);
			}

			public void handleBindResponse(final BaseResponse<Object> response) {
				response.getResponseStatus();
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		});
	}

	/*
	 * 登录
	 */
	public void loginWithPassword() {
		// Logs in with the account and password, adding the access token and openid stored in
		// PreferenceStore under the weixin_ keys so that the server can link the login.
		AccountCheckApi accountCheckApi = new AccountCheckApi();
		Map map = RequestParams.getParams();
		map.put("account", phoneOrEmail);
		map.put("password", password);

		map.put("access_token", PreferenceStore.getString("weixin_access_token"));
		map.put("openid", PreferenceStore.getString("weixin_openid"));
		accountCheckApi.wechatLinkLogin(map, new HttpCallback() {
			@Override
			public void onSuccess(Object data) {
				handleLoginResponse((BaseResponse<WechatLinkLoginBase>) data);
			}

			public void handleLoginResponse(final BaseResponse<WechatLinkLoginBase> response) {
				final String msg = response.getResponseMessage();
				final boolean result = response.getResponseStatus();
				final String code = response.getResponseCode();
				if (result) {
					try {
						final WechatLinkLoginBase baseResponse = response.getResponseData();
						final String customerId = baseResponse.getData_list().getCustomerId();
						final String customerName = baseResponse.getData_list().getUniteNameCaos();
						User user = new User();
						user.setUserId(customerId);
						final String mobile = baseResponse.getData_list().getMobile();
						user.setMobile(mobile);
						final String email = baseResponse.getData_list().getEmail();
						// The saved user name is the mobile number when one is present and the
						// email otherwise.
						if (StringUtils.isNotEmpty(mobile)) {
							user.setUserName(mobile);
						} else {
							user.setUserName(email);
						}
						user.setUniteNameCaos(customerName);
						AuthorityManager.getInstance().saveUser(user, false);
						PreferenceStore.put("registsuccess", true);

						loginByCustomerId(customerId);
						fetchCustomerInfo();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// 9X0004 shows user_not_exist inline and 0A0003 shows
					// current_password_is_error; any other failure shows a toast and closes this
					// screen and the password retrieval screen.
					if ("9X0004".equals(code)) {
						ll_login_fail_prompted.setVisibility(View.VISIBLE);
						tv_error_message.setText(getResources().getString(R.string.user_not_exist));
					} else if ("0A0003".equals(code)) {
						ll_login_fail_prompted.setVisibility(View.VISIBLE);
						tv_error_message.setText(getResources().getString(R.string.current_password_is_error));
					} else {
						ToastUtils.showToast(getResources().getString(R.string.request_error));
						Intent intent = new Intent(VertifaPhoneActivity.this, LoginAndRegisterActivity.class);
						ActivityTracker.getInstance().finishActivity(VertifaPhoneActivity.class);
						ActivityTracker.getInstance().finishActivity(RetrievePasswordActivity.class);
						finish();
					}
				}
			}
		});
	}

	/**
	 * 自定义倒计时
	 */
	class ResendCountDownTimer extends CountDownTimer {
		/**
		 * Constructed in initParams with a 60000 ms total and 1000 ms ticks.
		 */
		public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * 倒计时结束
		 */
		@Override
		public void onFinish() {
			// At the end of the countdown resend is allowed again, unless the server count is "0",
			// in which case the button stays unclickable and grey.
			tv_again_send.setText("重新发送");
			if ("0".equals(codeNumber)) {
				tv_again_send.setClickable(false);
				tv_again_send.setTextColor(getResources().getColor(R.color.login_name_texthintcolor));
			} else {
				tv_again_send.setClickable(true);
				tv_again_send.setTextColor(getResources().getColor(R.color.color_blue_forget_pw));
			}

		}

		/**
		 * 倒计时间隔
		 *
		 * @param millisUntilFinished 剩余的毫秒数
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick keeps resend blocked and shows whole seconds left; with 59500 ms remaining
			// the text shows 59500 / 1000 = 59.
			tv_again_send.setClickable(false);
			tv_again_send.setText("已发送" + millisUntilFinished / 1000 + "s后重新发送");
			tv_again_send.setTextColor(getResources().getColor(R.color.login_name_texthintcolor));
		}
	}

	/**
	 * The BrowseTrack annotation marks the page as opened.
	 */
	@BrowseTrack(desc = "打开填写验证码页面")
	@Override
	protected void onResume() {
		super.onResume();
		if ("PHONELOGIN".equals(verifyType)) {
		}
	}

	/**
	 * The BrowseTrack annotation with BROWSE_END marks the page as closed.
	 */
	@BrowseTrack(actionId = "1001", desc = "关闭填写验证码页面", triggerType = Event.BROWSE_END)
	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * The ClickTrack annotation records a system back press with the same action and location ids
	 * as the back row.
	 */
	@ClickTrack(actionId = "1406", locationId = "6000010", desc = "点击返回")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
