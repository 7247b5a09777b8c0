/*
 * Shows a bottom-animated option dialog that reuses the company/school list layout, relabelling
 * the hospital row as retrieve password and the school row as phone quick login. Each click
 * becomes an option index: 0 for the hospital row, 1 for the school row and 2 for cancel. The
 * index is handed to the OptionListener set through setListener.
 */
package com.daldaro.basefeature.modules.loginregister.login.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.common.widget.BaseDialog;

/**
 * 登录选项对话框：找回密码、手机快捷登录、取消
 */
public class LoginOptionListDialog extends BaseDialog
        implements
        View.OnClickListener {
    
    /**
     * Null until setListener is called; clicks before that are mapped to an index but not
     * reported.
     */
    LoginOptionListDialog.OptionListener listener;
    
    @Override
    protected int getDialogTheme() {
        return R.style.Dialog_base_feature;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_company_school_list;
    }
    
    @Override
    protected int getAnimationStyle() {
        return R.style.AnimBottom;
    }
    
    @Override
    protected void onDialogReady(Dialog dialog) {
        // The rows keep their layout ids and only their text changes, so onClick still matches the
        // hospital and school ids.
        View flayoutHospital = dialog.findViewById(R.id.flayout_company_school_dialog_hospital);
        TextView tvHospital = (TextView) flayoutHospital.findViewById(R.id.tv_company_school_dialog_hospital);
        tvHospital.setText(ViewUtils.getStringById(dialog.getContext(), R.string.retrieve_password));
        
        View flayoutSchool = dialog.findViewById(R.id.flayout_company_school_dialog_school);
        TextView tvSchool = (TextView) flayoutSchool.findViewById(R.id.tv_company_school_dialog_school);
        tvSchool.setText(ViewUtils.getStringById(dialog.getContext(), R.string.phone_quick_login));
        
        View flayoutCancel = dialog.findViewById(R.id.flayout_company_school_dialog_cancel);
        
        flayoutSchool.setOnClickListener(this);
        flayoutHospital.setOnClickListener(this);
        flayoutCancel.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View view) {
        int id = view.getId();
        int option;
        if (id == R.id.flayout_company_school_dialog_hospital) {
            option = 0;
        } else if (id == R.id.flayout_company_school_dialog_school) {
            option = 1;
        } else {
            // A click from any view other than the three rows wired in onDialogReady throws
            // IllegalStateException.
            if (id != R.id.flayout_company_school_dialog_cancel) {
                throw new IllegalStateException();
            }
            option = 2;
        }
        if (listener != null) {
            listener.onOptionSelected(option);
        }
    }
    
    public void setListener(OptionListener listener) {
        this.listener = listener;
    }
    
    public interface OptionListener {
        void onOptionSelected(int option);
    }
}
