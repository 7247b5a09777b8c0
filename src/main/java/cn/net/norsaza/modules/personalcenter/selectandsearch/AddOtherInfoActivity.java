/*
 * Screen where the user types a name and hands it back to the launching screen as an activity
 * result. initData reads fromType and an optional searchKey from the intent extras. It prefills
 * the field and picks the title and hint for one of five known fromType values; any other value
 * leaves both unchanged. A TextWatcher enables the commit button only while the field holds text.
 * On commit, the soft keyboard is hidden and the text is returned with RESULT_OK before the screen
 * finishes.
 */
package cn.net.norsaza.modules.personalcenter.selectandsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseAutoActivity;
import cn.net.norsaza.utils.StringUtils;

import com.daldaro.aspectlibrary.annotation.ClickTrack;

public class AddOtherInfoActivity extends BaseAutoActivity {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    private String fromType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_hospital;
    }

    @Override
    protected void initData() {
        // The watcher is attached before the prefill below, so setting the search key fires
        // afterTextChanged and enables the commit button at once.
        et_name.addTextChangedListener(searchTextWatcher);
        setRightButton(0, 0, false);
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            fromType = mBundle.getString("fromType");
            String searchKey = mBundle.getString("searchKey");
            if (StringUtils.isNotEmpty(searchKey)) {
                et_name.setText(searchKey);
                // Puts the cursor after the prefilled text so typing continues at its end.
                et_name.setSelection(searchKey.length());
            }
            if (StringUtils.isNotEmpty(fromType)){
                switch (fromType){
                    case "SelectHospital":
                        setTitleText("添加医院");
                        et_name.setHint("请输入您任职的医院");
                        break;
                    case "SelectDepartment":
                        setTitleText("添加科室");
                        et_name.setHint("请输入您任职的科室");
                        break;
                    case "SelectAddress":
                        setTitleText("添加地点");
                        et_name.setHint("请输入您任职的地点");
                        break;
                    case "SelectSchool":
                        setTitleText("添加学校");
                        et_name.setHint("请输入您所在的学校");
                        break;
                    case "SelectCultivateBaseActivity":
                        setTitleText("添加培训基地");
                        et_name.setHint("请输入您的培训基地");
                        break;
                }
            }
        }
    }
    TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field itself rather than s; both are the same content, and an empty field
            // turns the button grey and disables it.
            if (TextUtils.isEmpty(et_name.getText())) {
                btn_commit.setTextColor(getResources().getColor(R.color.login_button_default_color));
                btn_commit.setEnabled(false);
            } else {
                btn_commit.setTextColor(getResources().getColor(R.color.color_white));
                btn_commit.setEnabled(true);

            }
        }
    };
    @OnClick(R.id.btn_commit)
    public void btnCommit(){
        // Only the hospital flow goes through the annotated saveHospital; every other fromType,
        // including null, returns the result directly.
        if ("SelectHospital".equals(fromType)){
            saveHospital();
        }else {
            returnResultAndFinish();
        }
    }

    @ClickTrack(actionId = "26", desc = "医院保存")
    private void saveHospital() {
        returnResultAndFinish();
    }
    private void returnResultAndFinish() {
        // The keyboard is hidden before finishing so it does not stay open over the previous
        // screen.
        hideSoftKeyboard(this);

        // The text goes back under "name" for every fromType, and the caller reads it in
        // onActivityResult.
        String allHospitalName = et_name.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("name", allHospitalName);
        setResult(RESULT_OK, intent);
        finish();
    }
    @Override
    public void onBackward(View backward) {
        // Uses the field's window token to close the keyboard before the base class handles the
        // back action.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_name.getWindowToken(),0);
        super.onBackward(backward);
    }
    @Override
    protected void onPause() {
        // The browse type is set on the inherited browseLog only in the hospital flow, and before
        // super.onPause runs.
        if ("SelectHospital".equals(fromType)){
            browseLog.setBrowseType("22");
        }
        super.onPause();
    }
}
