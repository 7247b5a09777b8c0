/*
 * Lets the user edit two surgery counts, one for the previous year and one for the year before,
 * and saves them to the profile. initView fills the fields from the int extras ONE_NUM and
 * TWO_NUM. loadData then attaches watchers that activate the save button after the first edit, and
 * onForward sends both values through PersonalInfoPresenter.updateBaseInfo. On success the entered
 * text goes back to the caller as the result and the page closes; on failure a toast appears and
 * the page stays open.
 */
package com.daldaro.basefeature.modules.personalinfo.editbackground;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.daldaro.basefeature.common.util.DateUtils;
import com.daldaro.common.StringUtils;
import com.daldaro.common.utils.NumberUtils;
import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.modules.personalinfo.PersonalInfoPresenter;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.Map;

import rx.functions.Action1;

/**
 * 手术例数编辑页
 */
public class SurgeryNumActivity extends BaseActivity {

    private EditText oneNumEdit;
    private EditText twoNumEdit;
    private TextView twoTitleView;
    private TextView oneTitleView;
    /**
     * Text of the two counts. These start from the intent extras and are overwritten with the
     * field contents at save time, so the result always reflects what was typed.
     */
    private String oneNum,twoNum;
    /**
     * Set on the first edit and never reset. It gates both the active save icon and whether
     * onForward saves, so after a failed save another tap retries.
     */
    private boolean modified = false;
    /**
     * Created in loadData. saveSurgeryNums uses it, so it needs loadData to have run first.
     */
    private PersonalInfoPresenter personalInfoSaver;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_surgery_num;
    }

    @Override
    protected void initView() {
        oneNumEdit = (EditText) findViewById(R.id.ev_edit_surgery_one_num);
        twoNumEdit = (EditText) findViewById(R.id.ev_edit_surgery_two_num);
        if (getIntent() !=null ){
            // -1 marks a missing extra: the field stays empty and the string stays null, and a
            // real count of -1 would also be treated as absent.
            if (getIntent().getIntExtra("ONE_NUM",-1) !=-1){
                oneNum=getIntent().getIntExtra("ONE_NUM",-1)+"";
                oneNumEdit.setText(oneNum);
            }
            if (getIntent().getIntExtra("TWO_NUM",-1) !=-1){
                twoNum=getIntent().getIntExtra("TWO_NUM",-1)+"";
                twoNumEdit.setText(twoNum);
            }
        }
        twoTitleView = (TextView)findViewById(R.id.tv_edit_surgery_two_title);
        oneTitleView = (TextView)findViewById(R.id.tv_edit_surgery_one_title);
        setTitle(getString(R.string.surgery_input_title_base_feature));
        setRightButton(R.drawable.save_default_comm,null);
        // Titles are the current year minus 1 and minus 2. If "yyyy" fails to parse, the fallback
        // 0 gives -1 and -2.
        oneTitleView .setText(NumberUtils.parseInt(DateUtils.formatNow("yyyy"), 0) -1+"年");
        twoTitleView .setText(NumberUtils.parseInt(DateUtils.formatNow("yyyy"), 0) -2+"年");
    }

    @Override
    protected void loadData() {
        personalInfoSaver = new PersonalInfoPresenter();
        // oneNum and twoNum were already applied in initView; this repeats that and only acts
        // when the intent carried them.
        if (StringUtils.isNotEmpty(oneNum)){
            oneNumEdit.setText(oneNum);
        }
        if (StringUtils.isNotEmpty(twoNum)){
            twoNumEdit.setText(twoNum);
        }
        watchInput(oneNumEdit);
        watchInput(twoNumEdit);
    }

    /**
     * 监听输入框变化
     *
     * @param editText 标记某个输入框的变化
     */
    public void watchInput(EditText editText) {
        // textChanges emits the current text on subscribe, so skip(1) drops it. Only later changes
        // count as edits, which is why loadData's setText calls come before watchInput.
        RxTextView.textChanges(editText)
                .skip(1)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        if (!modified) {
                            // The icon swap runs once; later keystrokes see modified already true.
                            setRightButton(R.drawable.save_act_allin, "");
                            modified = true;
                        }
                    }
                });
    }

    @Override
    public void onForward(View v) {
        if (modified) {
            saveSurgeryNums();
        }
    }

    private void saveSurgeryNums() {
        // Fields may be empty, and empty strings are sent as-is.
        oneNum = oneNumEdit.getText().toString();
        twoNum = twoNumEdit.getText().toString();

        Map<String, Object> params = RequestUtil.buildRequestParams();
        params.put("customerId", new AbstractUserControl().getUserId());
        // twoNum, shown under the year-minus-2 title, is the preceding year; oneNum is last year.
        params.put("precedingyearOperationNum", twoNum);
        params.put("yesteryearOperationNum", oneNum);
        params.put("customerId", new AbstractUserControl().getUserId());
        personalInfoSaver.updateBaseInfo(params, new PersonalInfoPresenter.UpdateInfoCallback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess() {
                dismissLoading2();
                Intent intent = new Intent();
                // Returned as strings, while the incoming extras are read as ints.
                intent.putExtra("ONE_NUM", oneNum);
                intent.putExtra("TWO_NUM", twoNum);
                setResult(RESULT_OK, intent);
                // The keyboard is hidden before finish() so it does not linger over the previous
                // screen.
                InputMethodManager imm = (InputMethodManager) twoNumEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(twoNumEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
            }

            @Override
            public void onFailure(int code) {
                // Values stay in the fields and modified stays true, so the user can retry.
                dismissLoading2();
                ToastUtils.show(R.string.save_fail_base_feature);
            }
        });
    }

    @Override
    public void onBackward(View v) {
        // The keyboard is hidden first, then the base class handles leaving the page.
        InputMethodManager imm = (InputMethodManager) twoNumEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(twoNumEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        super.onBackward(v);
    }
}
