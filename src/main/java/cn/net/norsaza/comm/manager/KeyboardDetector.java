/*
 * Detects whether the on-screen keyboard is open by comparing the root view's bottom edge with the
 * window's visible display frame on every global layout pass of the activity's content view.
 * Changes are reported to the registered listener. The constructor registers the layout listener
 * at once, so a listener set later only hears about changes that happen after it is set.
 */
package cn.net.norsaza.comm.manager;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 *监测键盘弹出
 */
public class KeyboardDetector {
    private View view;
    private View contentView;
    private View rootView;
    private Activity activity;
    private KeyboardListener listener;
    /**
     * Last reported state; it only changes while a listener is set, so each callback fires once
     * per transition.
     */
    private boolean keyboardShown;
    public interface KeyboardListener{
        public void onKeyboardShown();
        public void onKeyboardHidden();
    }
    public KeyboardDetector(Activity activity,View view) {
        this.view = view;
        this.rootView = view.getRootView();
        this.activity = activity;
        if (activity instanceof Activity){
            this.contentView = activity.findViewById(android.R.id.content);
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }
    public void setKeyboardListener(KeyboardListener listener){
        this.listener = listener;
    }
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if(isKeyboardShown()){
                if(listener != null && true != keyboardShown){
                    listener.onKeyboardShown();
                    keyboardShown = true;
                }
            }else{
                if(listener != null && false != keyboardShown){
                    listener.onKeyboardHidden();
                    keyboardShown = false;
                }
            }
        }
    };
    public boolean isKeyboardShown(){
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        // The threshold is 100 dp converted to pixels; at density 3.0, a gap of more than 300 px
        // counts as the keyboard being shown.
        boolean isKeyboardShown = heightDiff > 100 * metrics.density;
        return isKeyboardShown;
    }
}
