/*
 * Shows an authentication-failed screen with an again_auth button and a not_auth button. launch
 * stores the passive-jump flag in the intent extras, and initData reads it back into passiveJump.
 * againAuth sends its body through AbsoluteAspect.checkClick as an AuthFailInvoker closure, which
 * calls handleAuthFail once the aspect lets the click proceed. handleAuthFail then branches on
 * that flag. The static join-point fields must be filled by the static initializer before launch
 * or againAuth runs.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.GlobalAspect;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.basefeature.modules.authenticate.baseinfo.AuthBaseInfoActivity;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class AuthFailActivity extends BaseActivity {

    /**
     * Defaults to false, and stays false when the activity starts without extras; only initData
     * sets it.
     */
    private boolean passiveJump;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AuthFailActivity.java", AuthFailActivity.class);
        // launch is recorded under the signature name startActivity with a Context and a boolean
        // parameter; againAuth is recorded with no parameters.
        startActivityJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "startActivity", "cn.net.norsaza.modules.authentication.activity.AuthFailActivity",
                "android.content.Context:boolean", "context:isPassive", "", "void"), 38);
        againAuthJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "againAuth", "cn.net.norsaza.modules.authentication.activity.AuthFailActivity", "", "", "",
                "void"), 65);
    }


    public static void launch(Context context, boolean passiveJump) {
        // The aspect's startJump sees the call before the intent is built; passiveJump is boxed so
        // it can sit in the join point's argument array.
        JoinPoint joinPoint = Factory.makeJP(startActivityJoinPoint, null, null, context, Conversions.booleanObject(passiveJump));
        GlobalAspect.aspectOf().startJump(joinPoint);
        Intent intent = new Intent(context, AuthFailActivity.class);
        Bundle bundle = new Bundle();
        // This key must match the one read in initData, or the flag silently reads as false.
        bundle.putBoolean("PassiveJumpTag", passiveJump);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_fail;
    }

    protected void initExtras() {
    }

    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    /**
     * againAuth 的原方法体，由点击切面放行后执行
     */
    static final void handleAuthFail(AuthFailActivity authFailActivity, JoinPoint joinPoint) {
        // On a passive jump, listeners get a local broadcast with tip value 0 and this screen
        // closes. Otherwise the base-info screen opens and this one stays on the stack.
        if (authFailActivity.passiveJump) {
            Intent intent = new Intent("ACTION_AUTHREJECT_TIP");
            intent.putExtra("KEY_AUTHREJECT_TIP", 0);
            LocalBroadcastManager.getInstance(authFailActivity).sendBroadcast(intent);
            authFailActivity.finish();
        } else {
            AuthBaseInfoActivity.start(authFailActivity, 0, null);
        }
    }

    @ClickTrack(actionId = "27", desc = "重新认证")
    @OnClick(R.id.again_auth)
    public void againAuth() {
        // Any throwable from the aspect or the closure is rethrown unchanged through rethrow, so
        // checked exceptions escape without being wrapped.
        try {
            JoinPoint joinPoint = Factory.makeJP(againAuthJoinPoint, this, this);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            // AuthFailInvoker.run casts this array back by index, so the order must stay activity
            // first, then join point.
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new AuthFailInvoker(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = againAuthAnnotation;
            // The ClickTrack annotation is read by reflection only on the first click and is then
            // cached in the static field.
            if (annotation == null) {
                annotation = AuthFailActivity.class.getDeclaredMethod("againAuth").getAnnotation(ClickTrack.class);
                againAuthAnnotation = annotation;
            }
            aspect.checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * These fields have no initializers, so the values set by the static block earlier in the
     * class survive. Adding an initializer here would run after the block and overwrite them.
     */
    private static JoinPoint.StaticPart againAuthJoinPoint;
    private static Annotation againAuthAnnotation;
    private static JoinPoint.StaticPart startActivityJoinPoint;

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            passiveJump = bundle.getBoolean("PassiveJumpTag");
        }
    }

    @OnClick(R.id.not_auth)
    public void notAuth() {
        finish();
    }

    /**
     * The cast to the type parameter is unchecked, so the original throwable is thrown as it is.
     * The declared RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
