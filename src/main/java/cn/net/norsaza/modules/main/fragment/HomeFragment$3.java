package cn.net.norsaza.modules.main.fragment;

import android.view.View;

import cn.net.norsaza.modules.main.activity.ClassFineMoreActivity;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.annotation.ClickTrack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

/**
 * Click listener of the home list's "more fine courses" footer, in its woven form: the click runs
 * through AbsoluteAspect.checkClick, whose closure (HomeFragment3ClickAdvice) calls
 * openFineMoreAdvice.
 */
class HomeFragment$3 implements View.OnClickListener {

    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // The join point's static part is built once, when the class loads, before any click
        // happens.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeFragment.java", HomeFragment$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "cn.net.norsaza.modules.main.fragment.HomeFragment$3", "android.view.View", "v", "", "void"), 264);
    }

    final HomeFragment this$0;

    HomeFragment$3(HomeFragment fragment) {
        this.this$0 = fragment;
    }

    @ClickTrack(actionId = "186", desc = "更多精品课程")
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            // The closure carries this listener, the view and the join point. checkClick receives
            // it and reaches openFineMoreAdvice through it.
            ProceedingJoinPoint proceedingJoinPoint = new HomeFragment3ClickAdvice(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The annotation is looked up by reflection on the first click only, then cached in
            // ajc$anno$0.
            if (annotation == null) {
                annotation = HomeFragment$3.class.getDeclaredMethod("onClick", View.class).getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void openFineMoreAdvice(HomeFragment$3 listener, View v, JoinPoint joinPoint) {
        listener.this$0.openActivity(ClassFineMoreActivity.class, null);
    }

    /**
     * The unchecked cast lets any Throwable, checked or not, leave onClick unwrapped even though
     * onClick declares none. The return type exists only so the call site can use throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
