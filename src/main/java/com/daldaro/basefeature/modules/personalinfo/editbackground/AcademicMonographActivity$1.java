package com.daldaro.basefeature.modules.personalinfo.editbackground;

import android.content.Intent;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.widget.dialog.ButtonClickListener;
import com.daldaro.basefeature.common.widget.dialog.DialogUtils;

import java.util.Map;

/**
 * Confirm handler for the delete dialog. It deletes the record by monographId and returns the
 * original map with state "delete".
 */
class AcademicMonographActivity$1 extends ButtonClickListener {
    final AcademicMonographActivity activity;

    AcademicMonographActivity$1(AcademicMonographActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        Map<String, Object> params = RequestUtil.buildRequestParams();
        // Only edit mode sets monographId, and the delete action is only added in edit mode.
        params.put("id", this.activity.monographId);

        this.activity.showLoading();
        this.activity.monographService.deleteOpus(params, new PersonalBackgroundRepository.ResultCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onFailure(int statusCode) {
                AcademicMonographActivity$1.this.activity.dismissLoading2();
                ToastUtils.show(R.string.delete_fail_base_feature);
            }

            @Override
            public void onResult(String response) {
                AcademicMonographActivity$1.this.activity.dismissLoading2();
                if(RequestUtil.parseResponse(response).getResponseStatus()) {
                    ToastUtils.show(R.string.delete_success_base_feature);
                    Intent intent = new Intent();
                    intent.putExtra("state", "delete");
                    intent.putExtra("map", AcademicMonographActivity$1.this.activity.originalMap);
                    // -1 equals Activity.RESULT_OK, which the create and update paths also use.
                    AcademicMonographActivity$1.this.activity.setResult(-1, intent);
                    AcademicMonographActivity$1.this.activity.finish();
                }
                else {
                    ToastUtils.show(R.string.delete_fail_base_feature);
                }
            }
        });
    }
}
