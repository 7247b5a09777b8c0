/*
 * Builds a bottom-anchored confirmation dialog from the popupwindow_logout layout, with a title, a
 * logout button and a cancel button. The constructor fills in the texts and wires one shared click
 * listener. show() then stretches the window to the display width, pins it to the bottom edge and
 * applies the dialog animation. The context must be an Activity, because show() casts it to get
 * the window manager.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting.logout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.listener.DebouncedClickListener;
import com.daldaro.statusbar.DimenUtil;

public class LogoutDialog extends Dialog {
    /**
     * Used to inflate the layout and, in show(), cast to Activity for its window manager.
     */
    private Context context;
    private Window window = null;
    /**
     * 退出按钮
     */
    private TextView logoutButton;
    /**
     * 取消按钮
     */
    private TextView cancelButton;
    /**
     * 标题
     */
    private TextView titleText;
    /**
     * 可以点击取消Dialog的布局
     */
    private RelativeLayout rootLayout;


    public LogoutDialog(Context context, int themeResId,
                        String title, String logout, String cancel, View.OnClickListener clickListener) {
        super(context, themeResId);
        this.context = context;
        //初始化一些属性
        setupContent(title,logout,cancel,clickListener);
    }

    /**
     * Runs from the constructor, so every view exists before show(). The caller's listener
     * receives clicks on the title and both buttons and must tell them apart itself, e.g. by view
     * id. Nothing here dismisses the dialog on a button click.
     */
    public void setupContent(String title, String logout, String cancel, View.OnClickListener clickListener) {
        View logoutView = LayoutInflater.from(context).inflate(R.layout.popupwindow_logout, null);
        cancelButton = logoutView.findViewById(R.id.btn_cancel);
        logoutButton = logoutView.findViewById(R.id.btn_logout);
        titleText = logoutView.findViewById(R.id.title);
        rootLayout = logoutView.findViewById(R.id.rl_all);
        titleText.setText(title);
        logoutButton.setText(logout);
        cancelButton.setText(cancel);
        this.setCanceledOnTouchOutside(true);
        if (clickListener != null) {
            titleText.setOnClickListener(clickListener);
            cancelButton.setOnClickListener(clickListener);
            logoutButton.setOnClickListener(clickListener);
            // Tapping the root layout closes the dialog, but like the other handlers this is set
            // only when a listener is passed. With null, no view reacts to clicks and only a touch
            // outside cancels the dialog.
            rootLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    //关闭dialog
                    LogoutDialog.this.dismiss();
                }
            });
        }
        setContentView(logoutView);

    }

    @Override
    public void show() {
        super.show();
        WindowManager windowManager = ((Activity)context).getWindowManager();
        window = getWindow();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Uses the full display width, so the sheet spans the screen whatever width the theme
        // gives a dialog.
        layoutParams.width = display.getWidth();
        int value = DimenUtil.getNavigationBarHeight(context);
        // With BOTTOM gravity, y is measured from the bottom edge, so a 48 px navigation bar gives
        // y = -48 and moves the window down by the bar's height.
        layoutParams.y = -value;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.dialogWindowAnim);
    }

}
