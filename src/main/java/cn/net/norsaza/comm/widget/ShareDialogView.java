/*
 * Share dialog: the constructor inflates dialog_share, binds its views and click handlers with
 * ButterKnife, and builds one ShareHelper from the caller's two maps and a network callback.
 * show() stretches the window to the display width and moves it up by the status-bar height. Each
 * click handler stores a channel code in resultCode, cancels the dialog, passes the code to
 * ShareHelper.shareByChannel and, for most options, reports the same code to the ValueCallback.
 * The message and email handlers first pass through the AspectJ click aspect, which is given a
 * join point and the method's ClickTrack annotation.
 */
package cn.net.norsaza.comm.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.listener.ValueCallback;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.ShareHelper;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.FieldTrack;
import com.daldaro.common.log.Logger;
import com.daldaro.statusbar.DimenUtil;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.lang.annotation.Annotation;
import java.util.HashMap;

import okhttp3.Request;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @info 聚合SNS分享列表UI实现
 */

public class ShareDialogView extends Dialog {
    /**
     * ClickTrack annotations of shareMessage and shareEmial, looked up by reflection on the first
     * click of each and cached here for later clicks.
     */
    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;
    /**
     * Static join point parts for the executions of shareMessage and shareEmial; the static
     * initializer fills them, so they are set before any instance exists.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    /**
     * Each static part describes a public, no-argument, void method of this class, and the
     * per-click join points reuse these descriptions instead of building them again.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ShareDialogView.java", ShareDialogView.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "shareMessage",
                "cn.net.norsaza.comm.widget.ShareDialogView", "", "", "", "void"), 160);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "shareEmial",
                "cn.net.norsaza.comm.widget.ShareDialogView", "", "", "", "void"), 171);
    }

    /**
     * Set by show() from getWindow(); null until the dialog has been shown once.
     */
    private Window window = null;
    /**
     * Guards shareStation; it starts true, and while it is false that handler does nothing.
     */
    private boolean enabled = true;

    /**
     * Channel code of the last tapped option, 0 for both cancel paths; every handler writes it
     * before calling shareByChannel, and the finish methods read it back from the dialog.
     */
    int resultCode = 0;
    private Context context;
    private ShareHelper requester;
    private ResultCallback callback;
    private ValueCallback listener;
    @BindView(R.id.ll_share1)
    LinearLayout ll_share1;
    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;
    @BindView(R.id.ll_friend_circle)
    LinearLayout LL_friendCircle;
    @BindView(R.id.ll_qqzone)
    LinearLayout ll_qzone;
    @BindView(R.id.iv_station_dynamics)
    ImageView ivStationDynamics;
    @BindView(R.id.tv_station_dynamics)
    TextView tvStationDynamics;
    /**
     * Tracking values set through the setters below; nothing else in this class reads them.
     */
    @FieldTrack(fieldName = "refId")
    private String refId;
    @FieldTrack(fieldName = "classpath")
    private String classpath;
    @FieldTrack(fieldName = "refType")
    private String refType;


    /**
     * paramlists and ShareContents go unchanged to ShareHelper and are not read by the dialog
     * itself; listener may be null, because every handler checks it before use.
     */
    public ShareDialogView(Context context, int theme, ValueCallback listener, HashMap paramlists, HashMap ShareContents) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_share, null);
        // Binds fields and click handlers from the inflated view through
        // ShareDialogView_ViewBinding; an id missing from dialog_share makes this throw.
        ButterKnife.bind(this, view);
        setContentView(view);
        setCanceledOnTouchOutside(true);

        // Callback handed to ShareHelper for its network requests; a successful response must be a
        // String, or the cast in onResponse throws.
        callback = new ResultCallback() {
            @Override
            public void onResponse(Object response,int id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, int tag) {
            }

            @Override
            public void onError(Request request, Exception e, int i) {
                // On failure it logs a fixed network-error message, prints the stack trace and
                // lets NetworkUtils handle the failed request.
                Logger.log("ShareDialogView", "请求失败,请检查网络设置!");
                e.printStackTrace();
                NetworkUtils.onRequestFailed();
            }
        };
        requester = new ShareHelper(context, paramlists, ShareContents, callback);
    }

    @Override
    public void show() {
        super.show();
        // The context given to the constructor must be an Activity; any other Context makes this
        // cast throw ClassCastException.
        Activity a = (Activity) context;
        WindowManager wm = a.getWindowManager();
        window = getWindow();
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams wl = this.getWindow().getAttributes();
        // Width becomes the full display width and y the negative status-bar height; for a
        // 1080-pixel display and a 72-pixel status bar, width is 1080 and y is -72.
        wl.width = display.getWidth();
        wl.y = -DimenUtil.getStatusBarHeight(context);
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.dialogWindowAnim);
    }

    @ClickTrack(actionId = "99", desc = "取消分享")
    @OnClick(R.id.rl_all)
    public void all() {
        resultCode = 0;
        cancel();
        requester.shareByChannel(resultCode);
    }

    @ClickTrack(actionId = "102", desc = "QQ分享")
    @OnClick(R.id.ll_share_qq)
    public void shareqq() {
        // cancel() runs first, so the dialog is already dismissed when ShareHelper receives 12 and
        // when the listener is told 12.
        resultCode = 12;
        cancel();
        requester.shareByChannel(resultCode);
        if (listener != null) {
            listener.onResult(12);
        }
    }

    @ClickTrack(actionId = "104", desc = "微博分享")
    @OnClick(R.id.ll_share_sina)
    public void shareSina() {
        resultCode = 18;
        cancel();
        requester.shareByChannel(resultCode);
        if (listener != null) {
            listener.onResult(18);
        }
    }

    @ClickTrack(actionId = "107", desc = "短信分享")
    @OnClick(R.id.ll_share_message)
    public void shareMessage() {
        // Woven form: the click aspect tracks the click and runs finishMessageShare through the closure.
        try {
            // Join point for this execution, with this dialog as both the executing object and the
            // target.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new ShareDialogMessageInvoker(new Object[]{this, joinPoint})
                    .linkClosureAndJoinPoint(69648);
            // On the first click, reflection finds this method's ClickTrack annotation and stores
            // it in ajc$anno$0; later clicks skip the lookup.
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = ShareDialogView.class.getDeclaredMethod("shareMessage").getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            // The aspect receives the proceeding join point together with this method's ClickTrack
            // annotation, whose actionId is "107".
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught Throwable itself, so checked exceptions leave this method
            // unwrapped; the throw in front of the call is never reached in effect, because
            // rethrow$ never returns.
            throw ShareDialogView.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Message share body, run on the dialog passed in as view: code 17 is stored, the dialog is
     * cancelled, ShareHelper receives 17 and a non-null listener is told 17; the joinPoint
     * argument is not read.
     */
    static final void finishMessageShare(ShareDialogView view, JoinPoint joinPoint) {
        view.resultCode = 17;
        view.cancel();
        view.requester.shareByChannel(view.resultCode);
        if (view.listener != null) {
            view.listener.onResult(17);
        }
    }

    @ClickTrack(actionId = "106", desc = "邮箱分享")
    @OnClick(R.id.ll_share_email)
    public void shareEmial() {
        // Woven form: the click aspect tracks the click and runs finishEmailShare through the closure.
        try {
            // Same pattern as shareMessage, using ajc$tjp_1 and the ajc$anno$1 cache.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new ShareDialogEmailInvoker(new Object[]{this, joinPoint})
                    .linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = ShareDialogView.class.getDeclaredMethod("shareEmial").getAnnotation(ClickTrack.class);
                ajc$anno$1 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw ShareDialogView.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Email share body: code 16 follows the same store, cancel, share and notify order as
     * finishMessageShare.
     */
    static final void finishEmailShare(ShareDialogView view, JoinPoint joinPoint) {
        view.resultCode = 16;
        view.cancel();
        view.requester.shareByChannel(view.resultCode);
        if (view.listener != null) {
            view.listener.onResult(16);
        }
    }

    @ClickTrack(actionId = "105", desc = "链接分享")
    @OnClick(R.id.ll_station_dynamics)
    public void shareStation() {
        // When enabled is false the click is ignored entirely, and in either case no listener is
        // notified.
        if (enabled) {
            resultCode = 14;
            cancel();
            requester.shareByChannel(resultCode);
        }
    }

    @ClickTrack(actionId = "100", desc = "微信分享")
    @OnClick(R.id.ll_wechat)
    public void shareWechat() {
        resultCode = 11;
        cancel();
        requester.shareByChannel(resultCode);
        if (listener != null) {
            listener.onResult(11);
        }
    }

    @ClickTrack(actionId = "101", desc = "朋友圈分享")
    @OnClick(R.id.ll_friend_circle)
    public void shareFriendCircle() {
        resultCode = 15;
        cancel();
        requester.shareByChannel(resultCode);
        if (listener != null) {
            listener.onResult(15);
        }
    }

    @ClickTrack(actionId = "103", desc = "QQ空间分享")
    @OnClick(R.id.ll_qqzone)
    public void shareQzone() {
        resultCode = 13;
        cancel();
        requester.shareByChannel(resultCode);
        if (listener != null) {
            listener.onResult(13);
        }
    }


    /**
     * Tapping tv_cancle sends 0 both to ShareHelper and to the listener, the latter read back from
     * resultCode right after it was set.
     */
    @ClickTrack(actionId = "99", desc = "取消分享")
    @OnClick(R.id.tv_cancle)
    public void cancle() {
        resultCode = 0;
        cancel();
        requester.shareByChannel(resultCode);
        if (listener != null) {
            listener.onResult(resultCode);
        }
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setClasspath(String classpath) {
        this.classpath = classpath;
    }

    public void setRefType(String refType) {
        this.refType = refType;
    }

    /**
     * Throws thrown unchanged: T is erased, so the cast performs no check and checked exceptions
     * pass without being declared, while the RuntimeException return type lets callers write throw
     * in front of the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
