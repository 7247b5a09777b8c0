/*
 * Lets the user edit either an address or a personal introduction in one text field and send it to
 * the server. loadData reads the mode from the "fromTag" extra. The mode picks the title, the
 * hint, the length cap and the request keys that submitContent uses later. A text watcher keeps
 * the trimmed text in content and drives the save button and the remaining-count view. Saving
 * sends content through PersonalInfoPresenter and, on success, returns it to the caller as the
 * "content" extra.
 */
package com.daldaro.basefeature.modules.personalinfo.editbackground;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.daldaro.common.StringUtils;
import com.daldaro.common.utils.NumberUtils;
import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.sitetheme.SiteThemeResources;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.modules.personalinfo.PersonalInfoPresenter;
import com.daldaro.widget.ContainsEmojiEditText;

import java.util.Map;

public class EditPersonalIntroduceActivity extends BaseActivity implements View.OnClickListener {

    private ContainsEmojiEditText introduceInput;
    private TextView remainingNumView;
    private String content;
    private String fromTag = "";
    private Button saveButton;
    /**
     * The caps depend on fromTag: 100 for "address", and 1000 for the introduction. In
     * afterTextChanged, 1000 also applies to any tag other than "address".
     */
    private int maxIntroLength =1000;
    private int maxAddressLength =100;
    private PersonalInfoPresenter personalInfoModel;
    /**
     * Id of an existing address, taken from the "contentId" extra; submitContent sends it only
     * when it is a non-zero number.
     */
    String  contentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_personal_introduce_base;
    }

    @Override
    protected void initView() {
        introduceInput = findViewById(R.id.et_personal_introduce);
        remainingNumView = findViewById(R.id.tv_remaining_num);
        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        saveButton.setBackgroundColor(ContextCompat.getColor(this, SiteThemeResources.getDefaultTextColor()));
    }

    @Override
    protected void loadData() {
        fromTag = getIntent().getStringExtra("fromTag");
        String contentSrc = getIntent().getStringExtra("contentString");
        contentId = getIntent().getStringExtra("contentId");
        personalInfoModel = new PersonalInfoPresenter();
        // With a fromTag other than these two, no length filter is set, the title and hint stay as
        // the layout has them, and submitContent sends neither addressFull nor summary.
        if ("address".equals(fromTag)) {
            setTitle(getString(R.string.personal_address_base_feature));
            introduceInput.setHint(getString(R.string.hint_address_base_feature));
            introduceInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxAddressLength)});
        } else if ("personal_introduction".equals(fromTag)) {
            setTitle(getString(R.string.personal_introduction_base_feature));
            introduceInput.setHint(getString(R.string.personal_introduction_input_base_feature));
            introduceInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxIntroLength)});
        }
        // The initial text is set before the watcher is added below, so it does not run
        // afterTextChanged: content stays null, and the button state and counter are not updated
        // until the user edits.
        if (StringUtils.isNonEmpty(contentSrc))
            introduceInput.setText(contentSrc);
        introduceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // content is trimmed, so text made only of spaces disables the save button.
                content = s.toString().trim();
                if (StringUtils.isNonEmpty(content)) {
                    saveButton.setEnabled(true);
                } else {
                    saveButton.setEnabled(false);
                }
                int maxNum = maxIntroLength;
                if ("address".equals(fromTag)) {
                    maxNum = maxAddressLength;
                }
                // The count uses the untrimmed length, which is what the length filter counts. For
                // example, 60 address characters give 100 - 60 = 40, which is shown. 900
                // introduction characters give 100, which is hidden, while 960 give 40, which is
                // shown.
                int num = maxNum - s.toString().length();
                if (num < 50) {
                    remainingNumView.setText(String.valueOf(num));
                    remainingNumView.setVisibility(View.VISIBLE);
                } else {
                    remainingNumView.setVisibility(View.GONE);
                }
            }
        });
    }

    public void save() {
            submitContent();
    }

    /**
     * Builds the request from the shared base params plus the current user id, then adds
     * mode-specific keys chosen by fromTag, with content as the value.
     */
    private void submitContent() {
        Map<String, Object> map = RequestUtil.buildRequestParams();
        AbstractUserControl abstractUserControl=new AbstractUserControl();
        String customerId =abstractUserControl.getUserId();
        map.put("customerId", customerId);
        if ("address".equals(fromTag)) {
            map.put("addressFull", content);
            // addressId is added only for a non-empty id whose NumberUtils.parseInt result, with
            // fallback 0, is not 0. For "0" the address is sent without an id.
            if (StringUtils.isNonEmpty(contentId)&&( NumberUtils.parseInt(contentId, 0)!=0 )){
                map.put("addressId", contentId);
            }
        } else if ("personal_introduction".equals(fromTag)) {
            map.put("summary", content);
        }
        personalInfoModel.updateBaseInfo(map, new PersonalInfoPresenter.UpdateInfoCallback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess() {
                // On success the trimmed text goes back as the "content" extra with RESULT_OK and
                // the screen closes. On failure it stays open with a toast, so the user can save
                // again.
                dismissLoading2();
                Intent intent = new Intent();
                intent.putExtra("content", content);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(int error) {
                dismissLoading2();
                ToastUtils.showToast(R.string.save_fail_base_feature);
            }
        });
    }

    @Override
    public void onBackward(View view) {
        // Hides the soft keyboard from the focused view before the base back handling runs; this
        // is skipped when no view has focus.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager)
                    introduceInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.onBackward(view);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            save();
        }
    }
}
