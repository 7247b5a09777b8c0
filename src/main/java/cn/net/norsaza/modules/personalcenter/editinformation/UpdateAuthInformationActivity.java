/*
 * Lets a signed-in user edit their verification details: name, area of expertise, medical title,
 * hospital and training base. initData copies the current user's profile into private fields and
 * shows it. The name is typed in place, while the other four are chosen in picker screens opened
 * for a result, and onActivityResult writes each pick back into a field and its view. After each
 * change, updateSaveButtonState allows saving only when all five display values are filled. save
 * posts the fields, not the views, and once the user confirms the success dialog it returns
 * isCommit=true to the caller and closes.
 */
package cn.net.norsaza.modules.personalcenter.editinformation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.AuthorityManager;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.comm.dialog.ConfirmDialog;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.personalcenter.editinformation.api.AuthInformationApi;
import cn.net.norsaza.modules.personalcenter.selectandsearch.SelectHospitalActivity;
import cn.net.norsaza.modules.personalcenter.selectandsearch.SelectJobTitleActivity;
import cn.net.norsaza.modules.personalcenter.selectandsearch.SelectMajorActivity;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.util.HashMap;

/**
 * 编辑认证信息
 */
public class UpdateAuthInformationActivity extends BaseActivity {

    /**
     * The name is the only value edited in place; the four TextViews below act as buttons that
     * open pickers.
     */
    @BindView(R.id.edt_username)
    EditText edtUsername;
    @BindView(R.id.edt_special)
    TextView edtSpecial;
    @BindView(R.id.edt_position)
    TextView edtPosition;
    @BindView(R.id.edt_hospital)
    TextView edtHospital;
    @BindView(R.id.edt_address)
    TextView edtAddress;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    /**
     * Working copy of the profile: filled from the user in initData, changed by the watcher and by
     * picker results, and read by updateSaveButtonState and save.
     */
    private String trueName; //用户姓名
    private String baseName; //培养基地
    private String baseId; //基地ID
    private String companyName; //所在医院
    private String companyId; //医院ID
    private String medicalTitle; //职称
    private String areasExpertise; //擅长领域
    /**
     * Replaced with the signed-in user's id in initView and sent as customerId by save.
     */
    private String customerId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_auth;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.authentic_information);//认证信息
        setRightButton(0, 0, false);
        customerId = AuthorityManager.getInstance().getUserId();
    }

    @Override
    protected void initData() {
        User user = AuthorityManager.getInstance().getUser();
        trueName = user.getTrueName();
        baseName = user.getBaseName();
        baseId = user.getBaseId();
        companyName = user.getCompany();
        companyId = user.getCompanyId();
        medicalTitle = user.getMedicalTitle();
        areasExpertise = user.getAreasExpertise();

        edtUsername.setText(trueName);
        // Expertise and title go through formatDisplayText for display, while the raw values stay
        // in the fields for the request; name, hospital and base are shown as stored.
        edtSpecial.setText(StringUtils.formatDisplayText(areasExpertise));
        edtPosition.setText(StringUtils.formatDisplayText(medicalTitle));
        edtHospital.setText(companyName);
        edtAddress.setText(baseName);

        // Saving starts disabled even when the profile is complete, so the button turns on only
        // after an edit or a picker result runs updateSaveButtonState.
        mBtnSave.setEnabled(false);
        mBtnSave.setTextColor(ContextCompat.getColor(this, R.color.login_button_default_color));
        // The watcher is added after the initial setText, so loading the stored name does not
        // trigger a state check.
        edtUsername.addTextChangedListener(usernameWatcher);
    }

    private TextWatcher usernameWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Each text change copies the whole name into trueName and re-checks the button, so
            // clearing the name disables saving at once.
            trueName = edtUsername.getText().toString();
            updateSaveButtonState();
        }
    };

    public void updateSaveButtonState() {
        // Checks the five display values only; baseId and companyId are not required. Example:
        // with a hospital and base picked but the name deleted, the button stays disabled and
        // greyed.
        if (StringUtils.isNotEmpty(trueName) && StringUtils.isNotEmpty(companyName) && StringUtils.isNotEmpty(baseName)
                && StringUtils.isNotEmpty(medicalTitle) && StringUtils.isNotEmpty(areasExpertise)) {
            mBtnSave.setEnabled(true);
            mBtnSave.setTextColor(ContextCompat.getColor(UpdateAuthInformationActivity.this, R.color.color_white));
        } else {
            mBtnSave.setEnabled(false);
            mBtnSave.setTextColor(ContextCompat.getColor(UpdateAuthInformationActivity.this, R.color.login_button_default_color));
        }
    }

    /**
     * Sends the current server value of expertise to the picker; its result comes back under
     * request code 3.
     */
    @OnClick({R.id.edt_special})
    public void edtSpcial() {
        Bundle bundle = new Bundle();
        bundle.putString("areasExpertise", areasExpertise); //擅长领域
        openActivityForResult(SelectMajorActivity.class, bundle, 3);
    }

    @OnClick({R.id.edt_position})
    public void edtPosition() {
        Bundle bundle = new Bundle();
        bundle.putString("medicalTitle", medicalTitle); //职称
        // Request codes tie each picker to a branch of onActivityResult: 1 hospital, 2 title, 3
        // expertise, 4 base.
        openActivityForResult(SelectJobTitleActivity.class, bundle, 2);
    }

    /**
     * Hospital and training base both open SelectHospitalActivity; the fromType extra tells the
     * two uses apart, and request codes 1 and 4 keep their results separate here.
     */
    @OnClick({R.id.edt_hospital})
    public void edtHospital() {
        Bundle bundle = new Bundle();
        bundle.putString("fromType", "SelectHospital");
        bundle.putString("selectHint", "SelectHospitalFromaAuth");
        bundle.putBoolean("isAuth", true);
        openActivityForResult(SelectHospitalActivity.class, bundle, 1);
    }

    @OnClick({R.id.edt_address})
    public void edtAddress() {
        Bundle bundle = new Bundle();
        bundle.putString("fromType", "SelectCultivateBaseActivity");
        bundle.putBoolean("isAuth", true);
        openActivityForResult(SelectHospitalActivity.class, bundle, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, or a result with no Intent, leaves every field unchanged and skips
        // the button check.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case 1: { //获取选择的医院信息
                        // Only the hospital result also clears focus from the name box and hides
                        // the soft keyboard for its window.
                        edtUsername.clearFocus();
                        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        mInputMethodManager.hideSoftInputFromWindow(edtUsername.getWindowToken(), 0);
                        companyName = data.getExtras().getString("hospitalName");
                        // The returned hospital id goes through defaultIfEmpty with "0", and that
                        // value is what save later sends as updateCompanyId.
                        companyId = StringUtils.defaultIfEmpty(data.getExtras().getString("hospitalId"), "0");
                        edtHospital.setText(companyName);
                        break;
                    }
                    case 2: { //选择职称回调
                        medicalTitle = data.getExtras().getString("medicalTitle");
                        edtPosition.setText(StringUtils.formatDisplayText(medicalTitle));
                        break;
                    }
                    case 3: { //选择擅长领域
                        // The picker returns two forms, a label for the screen and a value for the
                        // server; only the server value is kept in areasExpertise, and the label
                        // is shown without formatDisplayText.
                        String showSelectMajor = data.getExtras().getString("showSelectMajor"); //显示的标签
                        areasExpertise = data.getExtras().getString("commitSelectMajor"); //传到服务器的参数

                        edtSpecial.setText(showSelectMajor);
                        break;
                    }
                    case 4: { //选择培养基地
                        // The keys adressName and adressId must match the ones the picker puts in
                        // its result.
                        baseName = data.getExtras().getString("adressName");
                        baseId = StringUtils.defaultIfEmpty(data.getExtras().getString("adressId"), "0");
                        edtAddress.setText(baseName);
                        break;
                    }
                }
                // Runs after any accepted result, including an unknown request code, so the button
                // reflects the latest fields.
                updateSaveButtonState();
            }
        }
    }


    @OnClick(R.id.btn_save)
    public void save() {
        // The request is built from the private fields, so text that appears in the views but was
        // never copied into them is not sent.
        final HashMap<String, Object> params = RequestParams.create();
        params.put("customerId", customerId);//会员ID
        // Leading and trailing spaces are removed from the name that is sent; the field itself
        // keeps them.
        params.put("updateFullName", trueName.trim());
        params.put("updateAreasExpertise", areasExpertise);
        params.put("updateMedicalTitle", medicalTitle);
        // Ids are sent beside the names; after a pick they hold the defaultIfEmpty result, and
        // with no pick they hold what the profile had.
        params.put("updateBaseId", baseId);
        params.put("updateBaseName", baseName);
        params.put("updateCompany", companyName);
        params.put("updateCompanyId", companyId);
        // Every callback path below calls hideLoading, so the indicator clears on success, on
        // error and on a false status.
        showLoading();

        new AuthInformationApi().updateAuthInformation(params, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                showUpdateResult((BaseResponse) data);
            }

            public void showUpdateResult(BaseResponse<Object> response) {
                hideLoading();
                // The result is shown in a confirm dialog built from fixed string resources; the
                // screen closes only from its positive button.
                final ConfirmDialog dialog = new ConfirmDialog(UpdateAuthInformationActivity.this);
                dialog.showDialog(getResources().getString(R.string.auth_information_update), getResources().getString(R.string.auth_information_update_content),
                        getResources().getString(R.string.known), false, new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onPositiveButton() {
                                dialog.dismissDialog();
                                Intent intent = new Intent();
                                intent.putExtra("isCommit", true);
                                // The caller gets isCommit=true, and only after the user closes
                                // the dialog.
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
            }

            @Override
            public void onError(Throwable e) {
                // On failure the screen stays open with the edited values and the save button
                // still enabled, so the user can press save again.
                hideLoading();
            }

            @Override
            public void onStatusFalse() {
                // A false status is handled like an error: the loading view is hidden and nothing
                // else changes.
                hideLoading();
            }

        });
    }
}
