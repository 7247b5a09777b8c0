/*
 * Builds a dialog from the dialog_company_school_list layout with the Dialog_base_feature theme
 * and AnimBottom animation, and turns a tap on one of its three rows into an integer code for an
 * OnTypeSelectedListener. onDialogReady gives the two option labels the site theme's default text
 * colour and makes this object the click listener of all three rows. onClick then maps the tapped
 * row's id to 0, 1 or 2. The listener field is read only at click time, so it may be set before or
 * after the dialog is shown.
 */
package com.daldaro.basefeature.modules.authenticate.baseinfo.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.sitetheme.SiteThemeResources;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.common.widget.BaseDialog;

/**
 * 选择医院、学校或取消的底部弹出菜单
 */
public class CompanyAndSchoolListDialog extends BaseDialog implements View.OnClickListener {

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
        // lytSchool and type2 hold the hospital row and its label, while lytCompany and type1 hold
        // the school row and its label, so go by the ids when editing this wiring.
        View lytSchool = dialog.findViewById(R.id.flayout_company_school_dialog_hospital);
        TextView type2 = ((TextView) lytSchool.findViewById(R.id.tv_company_school_dialog_hospital));
        type2.setTextColor(ViewUtils.getColorById(dialog.getContext(), SiteThemeResources.getDefaultTextColor()));
        View lytCompany = dialog.findViewById(R.id.flayout_company_school_dialog_school);
        TextView type1 = ((TextView) lytCompany.findViewById(R.id.tv_company_school_dialog_school));
        type1.setTextColor(ViewUtils.getColorById(dialog.getContext(), SiteThemeResources.getDefaultTextColor()));
        View lytCancel = dialog.findViewById(R.id.flayout_company_school_dialog_cancel);
        lytCompany.setOnClickListener(this);
        lytSchool.setOnClickListener(this);
        lytCancel.setOnClickListener(this);
    }
    //选择医院或者学校的回调方法
    OnTypeSelectedListener listener;

    @Override
    public void onClick(View v) {
        int type;
        int vId = v.getId();

        // The mapping is hospital 0, school 1, cancel 2; for example, a tap on the school row
        // sends 1. Any other id throws, which can only happen if this listener is attached to some
        // other view.
        if (vId == R.id.flayout_company_school_dialog_hospital) {
            type = 0;

        } else if (vId == R.id.flayout_company_school_dialog_school) {
            type = 1;

        } else if (vId == R.id.flayout_company_school_dialog_cancel) {
            type = 2;
        } else {
            throw new IllegalStateException();
        }
        if (listener != null) {
            listener.onTypeSelected(type);
        }
    }

    /**
     * 设置选择医院或者学校的回调的监听
     */
    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(int type);
    }
}
