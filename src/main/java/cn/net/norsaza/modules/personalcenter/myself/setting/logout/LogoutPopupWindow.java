/*
 * Shows the same logout layout as a full-width popup at the bottom of the screen while dimming the
 * host activity. The constructor inflates the views, sets their texts and popup behaviour, and
 * registers a dismiss listener that restores full opacity. showAtBottom then applies colours and
 * click handling and toggles the popup. The context must be an Activity, since the dimming and the
 * navigation bar checks go through it.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting.logout;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.config.DeviceInfo;
import cn.net.norsaza.utils.DeviceUtil;
import com.daldaro.statusbar.DimenUtil;

/**
 * 个人中心-设置-退出登录
 */
public class LogoutPopupWindow extends PopupWindow {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stays null when the context is not an Activity.
     */
    private Activity activity;

    private TextView logoutButton;
    private TextView cancelButton;
    private TextView titleText;

    public LogoutPopupWindow(Context context,String title, String logout, String cancel) {
        super();
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View logoutView = inflater.inflate(R.layout.popupwindow_logout, null);
        DeviceUtil.getDeviceSystemInfo();
        cancelButton = logoutView.findViewById(R.id.btn_cancel);
        logoutButton = logoutView.findViewById(R.id.btn_logout);
        titleText = logoutView.findViewById(R.id.title);
        titleText.setText(title);
        logoutButton.setText(logout);
        cancelButton.setText(cancel);
        this.setContentView(logoutView);
        setWidth(DimenUtil.getScreenWidth(context));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.popwin_anim_style);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A fully transparent background, so only the layout's own drawing is visible.
        setBackgroundDrawable(new ColorDrawable(0x0));
        // Every dismissal, whether by an outside tap, the back key or the toggle in showAtBottom,
        // resets the activity window to opaque.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    public void showAtBottom(View v, int titleColor, int logoutColor, int cancelColor,View.OnClickListener clickListener) {
        // Dimming happens before the showing check. On a call made while the popup is already
        // visible, alpha drops to 0.4, then dismiss() fires the listener that sets it back to 1.
        setWindowAlpha(0.4f);
        titleText.setTextColor(titleColor);
        logoutButton.setTextColor(logoutColor);
        cancelButton.setTextColor(cancelColor);
        //判断是否存在虚拟键
        boolean isEmuiSoft = DimenUtil.hasNavigationBar(activity);
        // The offset stays 0 unless a navigation bar exists and the device model is none of the
        // three excluded ones. For those models the popup sits at the very bottom.
        int navigationBarHeight = 0;
        if (isEmuiSoft){
            boolean navBarHeight = DimenUtil.hasNavigationBar(activity);
            boolean mx4Pro = "MX4 Pro".equals(DeviceInfo.deviceModel);
            boolean vivoX6D = "vivo X6D".equals(DeviceInfo.deviceModel);
            boolean v3m = "vivo V3M A".equals(DeviceInfo.deviceModel);
            if (!mx4Pro && !vivoX6D && navBarHeight && !v3m){
                navigationBarHeight = DimenUtil.getNavigationBarHeight(activity);
            }
        }
        // One listener handles title, logout and cancel clicks. With null, any earlier listeners
        // stay in place, and the popup never dismisses itself on a button tap.
        if(clickListener != null){
            titleText.setOnClickListener(clickListener);
            cancelButton.setOnClickListener(clickListener);
            logoutButton.setOnClickListener(clickListener);
        }
        if (!isShowing()) {
            // Gravity BOTTOM makes y an offset from the bottom edge, so a nonzero navigation bar
            // height raises the popup above the bar.
            showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, 0, navigationBarHeight);
        } else {
            dismiss();
        }
    }

    /**
     * 设置窗口的透明度
     *
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window, not just the popup, and needs the
        // constructor's context to be an Activity.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

}
