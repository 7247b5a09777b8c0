package cn.net.norsaza.modules.authentication.activity;

import android.os.Bundle;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.authority.AuthorityManager;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.entity.rep.AuthOneStepBase;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.prefs.PreferenceStore;

/**
 * Handles the reply to the authentication submit.
 */
class DoctorAuthenticateActivity$4 extends HttpCallback<BaseResponse<AuthOneStepBase>> {
    final DoctorAuthenticateActivity activity;

    DoctorAuthenticateActivity$4(DoctorAuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<AuthOneStepBase> authOneStepRegistRepBaseBaseResponse) {
        activity.hideLoading();
        // Set so the personal center screen refreshes the next time it is shown.
        PreferenceStore.put("needMySelfFragmentRefresh", Boolean.valueOf(true));
        Bundle bundle = new Bundle();
        if (activity.authority != null) {
            bundle.putParcelable("excute_authority_v2", activity.authority);
        }
        AuthorityManager.getInstance().setUserInfo(AuthorityManager.getInstance().getUserInfo());
        // Throws if either the registration type or the state is null; only "1"/"1" closes the
        // form, otherwise the user goes on to the card screen.
        if (authOneStepRegistRepBaseBaseResponse.getResponseData().getRegistType().equals("1") && authOneStepRegistRepBaseBaseResponse.getResponseData().getState().equals("1")) {
            activity.finish();
        } else {
            activity.openActivity(CardInfoActivity.class, bundle);
        }
    }

    @Override
    public void onStatusFalse(String code) {
        activity.hideLoading();
        // Known error codes get a specific message; any other code shows the network error text.
        if ("0B0102".equals(code)) {
            activity.tvErrorMessage.setText("不能重复提交认证");
        } else if ("9X0003".equals(code)) {
            activity.tvErrorMessage.setText("会员id为空");
        } else if ("0B0103".equals(code)) {
            activity.tvErrorMessage.setText("该账号已提交过认证！");
        } else {
            activity.tvErrorMessage.setText(R.string.common_network_error);
        }
        activity.showLoginFailPrompt();
    }

    @Override
    public void onError(Throwable t) {
        activity.hideLoading();
        ToastUtils.showToastDelayed(activity.getResources().getString(R.string.common_network_error), 2000);
    }
}
