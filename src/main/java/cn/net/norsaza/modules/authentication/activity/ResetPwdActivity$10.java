package cn.net.norsaza.modules.authentication.activity;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.config.Event;

import cn.net.norsaza.comm.dialog.ConfirmDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

// 重置成功对话框的按钮监听
class ResetPwdActivity$10 extends ConfirmDialog.ConfirmDialogListener {
    private static JoinPoint.StaticPart positivePointcut = null;
    private static Annotation positiveAnnotation;
    private static JoinPoint.StaticPart negativePointcut = null;
    private static Annotation negativeAnnotation;
    final ResetPwdActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ResetPwdActivity.java", ResetPwdActivity$10.class);
        positivePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPositiveButton", "cn.net.norsaza.modules.authentication.activity.ResetPwdActivity$10", "", "", "", "void"), 470);

        negativePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNegativeButton", "cn.net.norsaza.modules.authentication.activity.ResetPwdActivity$10", "", "", "", "void"), 483);
    }

    ResetPwdActivity$10(ResetPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Body run by the click aspect for "try it": it sends the reset with needLogin false.
     */
    static final void onPositiveButtonBody(ResetPwdActivity$10 listener, JoinPoint joinPoint) {
        ResetPwdActivity.startResetPassword(listener.activity, false);
    }

    //埋点事件 点击去试试
    @ClickTrack(actionId = "1319", triggerType = Event.CLICK,
            locationId = "6000003", desc = "重置成功对话框推荐绑定手机号点击去试试")
    @Override
    public void onPositiveButton() {
        try {
            JoinPoint joinPoint = Factory.makeJP(positivePointcut, this, this);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The body runs only if the aspect's checkClick lets the closure proceed; the
            // ClickTrack annotation is handed to it as tracking data.
            ProceedingJoinPoint proceedingJoinPoint = new PositiveButtonClosure(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = positiveAnnotation;
            if (annotation == null) {
                // The annotation is looked up by reflection once and then cached in a static field
                // for later clicks.
                annotation = ResetPwdActivity$10.class.getDeclaredMethod("onPositiveButton").getAnnotation(ClickTrack.class);
                positiveAnnotation = annotation;
            }
            aspect.checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Body for "rather not": it sends the reset with needLogin true.
     */
    static final void onNegativeButtonBody(ResetPwdActivity$10 listener, JoinPoint joinPoint) {
        ResetPwdActivity.startResetPassword(listener.activity, true);
    }

    //埋点事件 点击宁愿麻烦
    @ClickTrack(actionId = "1403", triggerType = Event.CLICK,
            locationId = "6000003", desc = "重置成功对话框推荐绑定手机号点击宁愿麻烦")
    @Override
    public void onNegativeButton() {
        try {
            JoinPoint joinPoint = Factory.makeJP(negativePointcut, this, this);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new NegativeButtonClosure(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = negativeAnnotation;
            if (annotation == null) {
                annotation = ResetPwdActivity$10.class.getDeclaredMethod("onNegativeButton").getAnnotation(ClickTrack.class);
                negativeAnnotation = annotation;
            }
            aspect.checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable, checked ones included, pass through a method that
        // declares none. The return type only allows the call sites to write throw.
        throw (T) thrown;
    }
}
