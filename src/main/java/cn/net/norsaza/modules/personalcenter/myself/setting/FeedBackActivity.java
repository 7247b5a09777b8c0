/*
 * Sends the user's feedback text. submit trims the input and answers an empty one with a toast and
 * no request. It then disables the button until the reply arrives. On a true status it toasts
 * success and closes the screen. A false status or a network error toasts a failure and leaves the
 * screen open.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.personalcenter.api.PersonalCenterApi;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;

/**
 * 意见反馈: sends the typed suggestion through PersonalCenterApi.submitFeedback. An empty text is
 * not sent.
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    private PersonalCenterApi feedbackApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.feedback));
        setRightButton(0, 0, false);
        feedbackApi = new PersonalCenterApi();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // Trimming first means text made only of spaces counts as empty.
        String suggestion = et_feedback.getText().toString().trim();
        if (suggestion.length() == 0) {
            ToastUtils.showToast(getString(R.string.feedback_empty));
            return;
        }
        // The button stays disabled until a callback runs. Both callback paths enable it again, so
        // a failed send can be retried.
        btn_submit.setEnabled(false);
        feedbackApi.submitFeedback(UserControl.getInstance().getUserId(), suggestion, null, this,
                new HttpCallback<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        btn_submit.setEnabled(true);
                        if (response.getResponseStatus()) {
                            ToastUtils.showToast(getString(R.string.feedback_success));
                            // The screen closes only on a true status. A false one keeps the typed
                            // text so it can be sent again.
                            finish();
                        } else {
                            ToastUtils.showToast(getString(R.string.feedback_fail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        btn_submit.setEnabled(true);
                        ToastUtils.showToast(getString(R.string.common_network_error));
                    }
                });
    }
}
