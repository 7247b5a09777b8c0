/*
 * Builds a help dialog that shows a support phone number and a WeChat id chosen by site id, with
 * buttons to close, call and copy. The constructor inflates the layout, fills both texts and wires
 * the buttons, then creates the AlertDialog that the listeners refer to. The call and copy clicks
 * go through onTelViewClick and onCopyViewClick. Each builds a join point and passes it, with that
 * method's ClickTrack annotation, to AbsoluteAspect's checkClick. The call and copy themselves
 * live in the static callPhoneAfterPermission and copyWeChatNumber. Calling needs CALL_PHONE;
 * without it the flow goes through requestPermissions and later handlePermissionResult.
 */
package com.daldaro.basefeature.modules.authenticate.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.config.Event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.util.ViewUtils;

public class HelpDialog {

    private Activity activity;
    /**
     * Assigned last in the constructor; the listeners read it only when clicked, and by then it is
     * set.
     */
    private AlertDialog alertDialog;

    public HelpDialog(Activity activity) {
        this.activity = (Activity) CommonUtils.requireNonNull(activity, "activity == null");

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Inflated with no parent, so the layout's root layout params are not applied; the
        // AlertDialog hosts the view instead.
        View dialogView = layoutInflater.inflate(R.layout.dialog_auth_base_help, null);

        TextView tvTel = dialogView.findViewById(R.id.tv_tel);
        TextView tvWx = dialogView.findViewById(R.id.tv_wx);
        tvTel.setText(getTelNumber());
        tvWx.setText(getWeChatNumber());

        View closeView = dialogView.findViewById(R.id.iv_dialog_help_close);
        View telView = dialogView.findViewById(R.id.iv_dialog_help_tel);
        View copyView = dialogView.findViewById(R.id.iv_dialog_help_copy);

        // Each button view is optional, and a layout without one simply gets no listener for it.
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The isShowing check makes a close click on an already dismissed dialog do
                    // nothing.
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            });
        }

        if (telView != null) {
            telView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the dialog first, then starts the call flow, which may open the
                    // permission prompt or the dialer.
                    alertDialog.dismiss();
                    onTelViewClick();
                }
            });
        }

        if (copyView != null) {
            copyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    onCopyViewClick();
                }
            });
        }

        // Cancelable, so the back key closes it as well as the close icon.
        alertDialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .setCancelable(true)
                .create();
    }

    /**
     * Static descriptors for the execution of the two click methods; they are built once in the
     * static block and reused on every click.
     */
    private static JoinPoint.StaticPart onTelViewClickJoinPoint;
    private static JoinPoint.StaticPart onCopyViewClickJoinPoint;
    /**
     * Caches of each method's ClickTrack annotation, filled on first use and shared by all
     * instances.
     */
    private static Annotation telClickTrack;
    private static Annotation copyClickTrack;

    static {
        Factory factory = new Factory("HelpDialog.java", HelpDialog.class);
        // The signature strings name this class and the no-argument void click methods, so
        // renaming either method also means changing these strings.
        onTelViewClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onTelViewClick", "com.daldaro.basefeature.modules.authenticate.dialogs.HelpDialog", "", "", "", "void"), 101);
        onCopyViewClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onCopyViewClick", "com.daldaro.basefeature.modules.authenticate.dialogs.HelpDialog", "", "", "", "void"), 145);
    }

    @ClickTrack(actionId = "2515", desc = "认证-帮助电话呼叫", triggerType = Event.CLICK)
    private void onTelViewClick() {
        // Binds the static descriptor to this instance, passed as both this and the target.
        JoinPoint joinPoint = Factory.makeJP(onTelViewClickJoinPoint, this, this);
        // The state order must match what HelpDialogInvokerA.run reads: dialog, join point.
        ProceedingJoinPoint proceedingJoinPoint = new HelpDialogInvokerA(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
        Annotation annotation = telClickTrack;
        // The first call looks the annotation up by reflection and caches it, and later calls
        // reuse the cached value.
        if (annotation == null) {
            annotation = findClickTrack("onTelViewClick");
            telClickTrack = annotation;
        }
        try {
            // Any Throwable from checkClick, checked or unchecked, is rethrown unchanged through
            // sneakyThrow rather than wrapped.
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw HelpDialog.<RuntimeException>sneakyThrow(throwable);
        }
    }

    /**
     * Runs when the click aspect proceeds. ACTION_CALL dials straight away and needs CALL_PHONE;
     * without it, permission is requested with code 10 and the call continues in
     * handlePermissionResult.
     */
    static final void callPhoneAfterPermission(HelpDialog dialog, JoinPoint joinPoint) {
        if (ContextCompat.checkSelfPermission(dialog.activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            dialog.dialPhone(dialog.getTelNumber());
        } else {
            ActivityCompat.requestPermissions(dialog.activity, new String[]{Manifest.permission.CALL_PHONE}, 10);
        }
    }

    /** Rethrows any Throwable unchanged, checked ones included. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * getDeclaredMethod with no parameter types matches only no-argument methods, so a renamed or
     * re-parameterised click method fails here with IllegalStateException.
     */
    private static Annotation findClickTrack(String methodName) {
        try {
            return HelpDialog.class.getDeclaredMethod(methodName).getAnnotation(ClickTrack.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    private String getTelNumber() {
        // Site id 19 gets its own phone string, and every other id, unknown ones included, gets
        // the other, so unlike the sibling dialogs this lookup never throws.
        return AspectLibApp.getmVisitSiteId() == 19
                ? ViewUtils.getStringById(activity, R.string.phone_010_59007006)
                : ViewUtils.getStringById(activity, R.string.phone_010_59007122);
    }

    private String getWeChatNumber() {
        return AspectLibApp.getmVisitSiteId() == 19
                ? ViewUtils.getStringById(activity, R.string.weiyi635)
                : ViewUtils.getStringById(activity, R.string.allinmd2014);
    }

    private void dialPhone(String numberStr) {
        // A null or empty number dials nothing.
        if (TextUtils.isEmpty(numberStr)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + numberStr));
            activity.startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
            ToastUtils.show(e.getMessage());
        }
    }

    /**
     * Dials only if the hosting activity forwards its permission result here, and a denied or
     * empty result does nothing. The number is read again from the current site id.
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // 10 is the request code used for the CALL_PHONE permission in onTelViewClick()
        if (requestCode == 10 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            dialPhone(getTelNumber());
        }
    }

    @ClickTrack(actionId = "2516", desc = "认证-帮助微信复制", triggerType = Event.CLICK)
    private void onCopyViewClick() {
        // Same flow as onTelViewClick, but with the copy descriptor and its own annotation cache.
        JoinPoint joinPoint = Factory.makeJP(onCopyViewClickJoinPoint, this, this);
        ProceedingJoinPoint proceedingJoinPoint = new HelpDialogInvokerB(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
        Annotation annotation = copyClickTrack;
        if (annotation == null) {
            annotation = findClickTrack("onCopyViewClick");
            copyClickTrack = annotation;
        }
        try {
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw HelpDialog.<RuntimeException>sneakyThrow(throwable);
        }
    }

    static final void copyWeChatNumber(HelpDialog dialog, JoinPoint joinPoint) {
        // Copies the site's WeChat id to the clipboard, then confirms with a toast.
        CommonUtils.copyToClipboard(dialog.activity, dialog.getWeChatNumber());
        ToastUtils.show(ViewUtils.getStringById(dialog.activity, R.string.clip_success_wx));
    }

    public boolean isShowing() {
        // alertDialog is set in the constructor, so neither method sees null.
        return alertDialog.isShowing();
    }

    public void show() {
        alertDialog.show();
    }

}
