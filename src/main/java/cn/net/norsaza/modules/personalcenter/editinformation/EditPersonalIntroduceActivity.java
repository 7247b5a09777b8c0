/*
 * Lets the user edit their personal summary and return it to the calling screen. initView adds a
 * text watcher that enables save only while the trimmed text is non-empty, and shows a remaining
 * count when fewer than 50 of 1000 characters are left. initData reads the user id and puts the
 * "introduceString" extra into the editor; that extra must be non-null because its length is read.
 * clickSave sends customerId and summary through MyCenterPresenter. On success it finishes with
 * RESULT_OK and the trimmed text under "introduce"; on either failure callback it shows a
 * network-error toast and stays open.
 */
package cn.net.norsaza.modules.personalcenter.editinformation;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.AuthorityManager;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.personalcenter.mycenter.data.MyCenterPresenter;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.StringUtils;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.widget.ContainsEmojiEditText;

import java.util.HashMap;

/**
 * @Description 个人简介
 */

public class EditPersonalIntroduceActivity extends BaseActivity {

    @BindView(R.id.et_personal_introduce)
    ContainsEmojiEditText mEtPersonalIntroduce;
    @BindView(R.id.tv_remaining_num)
    TextView mTvRemainingNum;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    String userId;
    /**
     * Trimmed editor text, refreshed on every edit and sent as the summary when saving.
     */
    private String introduceText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_personal_introduce;
    }

    @Override
    protected void initView() {
        setTitleText("个人简介");
        setRightButton(0, 0, false);
        // Save starts disabled, so clickSave can only run after the watcher has stored a non-empty
        // introduceText.
        mBtnSave.setEnabled(false);
        mBtnSave.setTextColor(ContextCompat.getColor(this, R.color.login_button_default_color));
        mEtPersonalIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means text made only of spaces keeps save disabled.
                introduceText=s.toString().trim();
                if (StringUtils.isNotEmpty(introduceText)) {
                    mBtnSave.setEnabled(true);
                    mBtnSave.setTextColor(ContextCompat.getColor(EditPersonalIntroduceActivity.this, R.color.color_white));
                } else {
                    mBtnSave.setEnabled(false);
                    mBtnSave.setTextColor(ContextCompat.getColor(EditPersonalIntroduceActivity.this, R.color.login_button_default_color));
                }

                // The count uses the untrimmed length. With 960 characters it shows 40; with 950,
                // num is 50 and the label is hidden.
                int num=1000-s.toString().length();

                if (num < 50){
                    mTvRemainingNum.setText(String.valueOf(num));
                    mTvRemainingNum.setVisibility(View.VISIBLE);
                } else {
                    mTvRemainingNum.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        userId = AuthorityManager.getInstance().getUserId();
        String introduceString = getIntent().getStringExtra("introduceString");
        mEtPersonalIntroduce.setText(introduceString);
        // Moves the cursor to the end of the prefilled text.
        mEtPersonalIntroduce.setSelection(introduceString.length());
    }

    @Override
    public void onBackward(View backward) {
        // The keyboard is hidden before leaving so it does not stay over the previous screen.
        hideSoftKeyboard(this);
        onBackPressed();
    }

    @OnClick(R.id.btn_save)
    public void clickSave() {
        showLoadingDialog();
        HashMap<String, Object> map = RequestParams.create();
        map.put("customerId", userId);
        map.put("summary", introduceText);
       // The loading dialog shown above is dismissed in every callback path.
       new MyCenterPresenter().updateCustomerInfo(map, new HttpCallback() {
           @Override
           public void onSuccess(Object o) {
                handleSaveResponse((BaseResponse<Object>)o);
           }
           // The response body is not inspected; any call that reaches onSuccess returns the
           // edited text to the caller and closes the screen.
           public void handleSaveResponse(BaseResponse<Object> response){
               dismissLoadingDialog();
               Intent intent = new Intent();
               intent.putExtra("introduce", introduceText);
               setResult(RESULT_OK, intent);
               finish();
           }

           @Override
           public void onError(Throwable e) {
                dismissLoadingDialog();
               ToastUtils.showToast(getResources().getString(R.string.internet_error));
           }

           // A status-false reply is handled like a network error: the screen stays open with the
           // text intact, so the user can retry.
           @Override
           public void onStatusFalse() {
                dismissLoadingDialog();
               ToastUtils.showToast(getResources().getString(R.string.internet_error));
           }
       });
    }
}
