/*
 * Centered dialog with a title, a subtitle and up to three buttons, whose mode hides some of them.
 * Each button click goes through onClick to a ClickTrack-annotated method. That method wraps the
 * dialog and a join point in an invoker closure and passes it to AbsoluteAspect.checkClick. The
 * listener callback and cancel run only if the aspect proceeds the closure, which calls the
 * matching static perform method. Static join point parts are built once at class load, and the
 * annotations are looked up reflectively once and then cached. Builder creates the dialog at once
 * and configures it before show2.
 */
package com.daldaro.basefeature.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.widget.dialog.ButtonClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

/**
 * @category 两个按钮的对话框
 */
public class TwoButtonDialog extends Dialog implements View.OnClickListener {


    static {
        // Runs at class load so the static parts exist before any click; the fields declared below
        // have no initializers, so the values set here are not overwritten.
        initJoinPoints();
    }

    private Window window;

    private Context context;
    private View contentView;

    private TextView titleView;
    private TextView subtitleView;

    private TextView leftButton;
    private TextView leftLine;
    private TextView centerButton;
    private TextView rightLine;
    private TextView rightButton;

    /**
     * May stay null; the perform methods then only cancel the dialog.
     */
    private ButtonClickListener listener;


    private TwoButtonDialog(Context context) {
        // The style is applied through the Dialog constructor and cannot be changed after
        // creation.
        super(context, R.style.Dialog_base_feature);
        this.context = context;
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_twobutton, null);
        setContentView(contentView);
        initViews();
        // Outside touches only cancel while the dialog is cancelable, so
        // Builder.setCancelable(false) also turns this off.
        setCanceledOnTouchOutside(true);
    }

    private void initViews() {
        titleView=(TextView)contentView.findViewById(R.id.tv_title1);
        subtitleView=(TextView) contentView.findViewById(R.id.tv_title2);

        leftButton= (TextView) contentView.findViewById(R.id.tv_left);
        leftLine=  (TextView) contentView.findViewById(R.id.tv_left_line);
        centerButton=(TextView) contentView.findViewById(R.id.tv_center);
        rightLine=(TextView)contentView.findViewById(R.id.tv_right_line);
        rightButton= (TextView)contentView.findViewById(R.id.tv_right);

        // All three buttons share onClick, which dispatches by view id.
        leftButton.setOnClickListener(this);
        centerButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * 显示不同的按钮态
     *
     * @param mode
     */
    public void setButtonMode(int mode) {
        // Mode 1 leaves title, left and right buttons; 2 also keeps the subtitle; 3 leaves only
        // the center button with the subtitle; 4 leaves only the center button without it. Other
        // values change nothing, and views hidden here stay hidden.
        switch (mode){
            case 1:
                leftLine.setVisibility(View.GONE);
                centerButton.setVisibility(View.GONE);
                subtitleView.setVisibility(View.GONE);
                break;
            case 2:
                leftLine.setVisibility(View.GONE);
                centerButton.setVisibility(View.GONE);
            break;
            case 3:
                leftLine.setVisibility(View.GONE);
                rightLine.setVisibility(View.GONE);
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                break;
            case 4:
                leftLine.setVisibility(View.GONE);
                rightLine.setVisibility(View.GONE);
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                subtitleView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void setLeftText(String l){
        // Null becomes an empty string, so the button keeps its place but shows no text.
        leftButton.setText(l==null?"":l);
    }
    public void setRightText(String r){
        rightButton.setText(r==null?"":r);
    }
    public void setTitleText(String t){
        titleView.setText(t==null?"":t);
    }


    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        window = getWindow();//拿到Dialog的Window, 修改Window的属性
        // Attributes are set after super.show, so each show resets the window to centered and
        // wrap-content height.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;//居中
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width comes from AutoUtils scaling rather than from the layout.
        lp.width = com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(540);
        window.setAttributes(lp);

    }


    @ClickTrack
    public void clickLeft(){
        try {
            // 交给点击埋点切面处理
            JoinPoint joinPoint = Factory.makeJP(leftClickStaticPart, this, this);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            // Order matters: LeftClickInvoker reads index 0 as the dialog and index 1 as the join
            // point.
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new LeftClickInvoker(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = leftClickAnnotation;
            // The first click looks the annotation up by the literal method name, so renaming
            // clickLeft also requires changing that string and the signature built in
            // initJoinPoints.
            if (annotation == null) {
                annotation = TwoButtonDialog.class.getDeclaredMethod("clickLeft").getAnnotation(ClickTrack.class);
                leftClickAnnotation = annotation;
            }
            // performLeftClick, and so the listener and cancel, run only if checkClick proceeds
            // the join point.
            aspect.checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            // Checked throwables, including a failed reflective lookup, propagate unwrapped.
            throw rethrowUnchecked(throwable);
        }
    }

    @ClickTrack
    public void ClickCenter(){
        try {
            JoinPoint joinPoint = Factory.makeJP(centerClickStaticPart, this, this);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new CenterClickInvoker(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = centerClickAnnotation;
            if (annotation == null) {
                annotation = TwoButtonDialog.class.getDeclaredMethod("ClickCenter").getAnnotation(ClickTrack.class);
                centerClickAnnotation = annotation;
            }
            aspect.checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @ClickTrack
    public void clickRight(){
        try {
            JoinPoint joinPoint = Factory.makeJP(rightClickStaticPart, this, this);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new RightClickInvoker(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = rightClickAnnotation;
            if (annotation == null) {
                annotation = TwoButtonDialog.class.getDeclaredMethod("clickRight").getAnnotation(ClickTrack.class);
                rightClickAnnotation = annotation;
            }
            aspect.checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }


    @Override
    public void onClick(View v) {
        // Clicks from views other than the three buttons are ignored.
        if(v.getId()==R.id.tv_left){//左边按钮。
           clickLeft();
        }else if(v.getId()==R.id.tv_center){//中间按钮
           ClickCenter();
        }else if(v.getId()==R.id.tv_right){//右边按钮
           clickRight();
        }
    }


    /**
     * Built once by initJoinPoints and shared by all dialogs.
     */
    private static JoinPoint.StaticPart leftClickStaticPart;
    private static JoinPoint.StaticPart centerClickStaticPart;
    private static JoinPoint.StaticPart rightClickStaticPart;

    /**
     * Null until the first click of each button fills it.
     */
    private static Annotation leftClickAnnotation;
    private static Annotation centerClickAnnotation;
    private static Annotation rightClickAnnotation;

    private static void initJoinPoints() {
        // Each static part describes the public no-argument void method of the same name; the
        // names must stay in step with the methods.
        Factory factory = new Factory("TwoButtonDialog.java", TwoButtonDialog.class);

        leftClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clickLeft", "com.daldaro.basefeature.common.widget.dialog.TwoButtonDialog", "", "", "", "void"), 140);
        centerClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "ClickCenter", "com.daldaro.basefeature.common.widget.dialog.TwoButtonDialog", "", "", "", "void"), 151);
        rightClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clickRight", "com.daldaro.basefeature.common.widget.dialog.TwoButtonDialog", "", "", "", "void"), 162);
    }
    /**
     * The listener runs before cancel, so it sees the dialog still showing; cancel happens even
     * without a listener.
     */
    static final void performLeftClick(TwoButtonDialog th, JoinPoint joinPoint) {
        if (th.listener != null) {
            th.listener.onLeftClick();
        }
        th.cancel();
    }
    static final void performCenterClick(TwoButtonDialog th, JoinPoint joinPoint) {
        if (th.listener != null) {
            th.listener.onCenterClick();
        }
        th.cancel();
    }

    static final void performRightClick(TwoButtonDialog th, JoinPoint joinPoint) {
        if (th.listener != null) {
            th.listener.onRightClick();
        }
        th.cancel();
    }

    /**
     * T is erased, so the cast is unchecked and the original throwable is rethrown as is; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * 构造者模式
     */
    public static class Builder {
        /**
         * Created in the Builder constructor, so every setter acts on the real dialog at once and
         * show2 shows that same instance.
         */
        private TwoButtonDialog dialog;

        public Builder(Context context) {
            dialog = new TwoButtonDialog(context);
        }

        public Builder setTitle(String title) {
            dialog.setTitleText(title);
            return this;
        }

        /**
         * 设置回调
         *
         * @param listener
         * @return
         */
        public Builder setListener(ButtonClickListener listener) {
            dialog.setListener(listener);
            return this;
        }

        public Builder setCancelable(boolean flag) {
            dialog.setCancelable(flag);
            return this;
        }

        /**
         * 设置模式
         *
         * @param mode
         * @return
         */
        public Builder setMode(int mode) {
            dialog.setButtonMode(mode);
            return this;
        }
        public void show2() {
            dialog.show();
        }
        public Builder setLeftText(String leftText) {
            dialog.setLeftText(leftText);
            return this;
        }
        public Builder setRightText(String rightText) {
            dialog.setRightText(rightText);
            return this;
        }


    }

}
