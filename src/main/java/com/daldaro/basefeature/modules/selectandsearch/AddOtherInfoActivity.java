/*
 * Lets the user type a name for a new entry and hands it back to the calling screen. `initView`
 * reads the `fromTag` and `searchKey` extras, pre-fills the input with the key, and picks the
 * title and hint from the tag. `textWatcher` enables the commit button only while the input holds
 * something other than spaces and newlines. A tap on the button calls `returnResult`, which puts
 * the text in the "name" extra with `RESULT_OK` and closes the screen.
 */
package com.daldaro.basefeature.modules.selectandsearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.sitetheme.SiteThemeResources;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.common.listener.ViewClickListener;

public class AddOtherInfoActivity extends BaseActivity {
    private EditText nameInput;
    private Button commitButton;
    private String fromTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_hospital_base_feature;
    }

    @Override
    protected void initView() {
        nameInput = (EditText) findViewById(R.id.et_name);
        commitButton = (Button) findViewById(R.id.btn_commit_base_feature);

        commitButton.setBackgroundColor(ViewUtils.getColorById(this, SiteThemeResources.getTextColor()));
        // The watcher is attached before the text is pre-filled below, so `afterTextChanged` runs
        // for the pre-filled key and sets the button state to match it.
        nameInput.addTextChangedListener(textWatcher);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromTag = bundle.getString("fromTag");
            String keyword = bundle.getString("searchKey");

            if (TextFormatUtils.isNonEmptyValue(keyword)) {
                nameInput.setText(keyword);
                // Places the cursor after the last character, so the user can keep typing onto the
                // passed-in key.
                nameInput.setSelection(keyword.length());
            }

            // Unknown tags, and a missing tag, keep the layout's default title and hint.
            if (TextFormatUtils.isNonEmptyValue(fromTag)){
                switch (fromTag) {
                    case "SelectHospital":
                        setTitle("添加单位");
                        nameInput.setHint("请输入您任职的单位");
                        break;
                    case "SelectSchool":

                        setTitle("添加学校");
                        nameInput.setHint("请输入您所在的学校");
                        break;
                    case "SelectDepartment":

                        setTitle("添加科室");
                        nameInput.setHint("请输入您任职的科室");
                        break;

                    case "SelectAddress":

                        setTitle("添加地点");
                        nameInput.setHint("请输入您任职的地点");
                        break;

                    case "SelectNorsazaAddress":

                        setTitle("添加培训基地");
                        nameInput.setHint("请输入您所在的培训基地");
                        break;
                }
            }
        }
        initListeners();
    }

    @Override
    protected void loadData() {

    }

    private void initListeners(){
        commitButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                returnResult();
            }
        });
    }

    /**
     * Returns the raw text, not trimmed; for example, " abc " comes back as " abc ". Only the
     * "name" extra is set, and the caller maps it to its own key.
     */
    public void returnResult(){
        String name = nameInput.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("name", name);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only spaces and newlines are stripped before the emptiness test. " \n " becomes ""
            // and disables the button, while " a " becomes "a" and enables it. A tab-only input
            // counts as non-empty.
            if (TextUtils.isEmpty(nameInput.getText().toString().replace("\n", "").replace(" ", ""))) {
                commitButton.setEnabled(false);
            } else {
                commitButton.setEnabled(true);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Only the hospital and school tags report a page name through `updateClasspath`. The
        // school tag adds a "_p1" suffix so the two uses of this screen are told apart.
        switch (fromTag) {
            case "SelectHospital":
                updateClasspath(getClass().getName());
                break;
            case "SelectSchool":
                updateClasspath(getClass().getName()+"_p1");
                break;
        }
    }
}
