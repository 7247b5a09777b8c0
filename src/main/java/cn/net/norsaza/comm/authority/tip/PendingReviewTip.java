/*
 * Tells the user that their authentication is still under review, in a one-button dialog whose
 * button calls quit. Unlike the other prompts, it keeps no Activity and hands the Context it
 * receives straight to DialogHelper.
 */
package cn.net.norsaza.comm.authority.tip;

import android.content.Context;

import cn.net.norsaza.comm.dialog.DialogHelper;

import com.daldaro.aspectlibrary.authority.prompts.AbstractPendingReviewPrompt;

public class PendingReviewTip extends AbstractPendingReviewPrompt {

    private DialogHelper dialog;

    @Override
    protected void build(Context context) {
        dialog = new DialogHelper(context);
    }

    @Override
    public void show() {
        String tipText = "很抱歉我们正在加紧审核您的\n认证信息，请耐心等待...";
        dialog.showAlertView(tipText, "好的", true, new DialogHelper.ButtonCallback() {
            @Override
            public void onConfirm() {
                // The single button is the only path to quit; no cancel callback is overridden.
                quit();
            }
        });
    }

    @Override
    public void dismiss() {
        dialog.dismissDialog();
    }
}
