/*
 * Wraps click handling so a subclass's onDebouncedClick runs only when more than 380 ms have
 * passed since the last accepted click on this instance; quicker repeats are only logged.
 */
package cn.net.norsaza.comm.listener;

import android.view.View;

import com.daldaro.common.log.Logger;

import java.util.Calendar;

/**
 * 防止快速点击
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private long lastClickTime = 0; //上次点击的时间

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 380) {
            lastClickTime = currentTime;
            onDebouncedClick(v);
        } else {
            Logger.debug("OnClickListener", "点击了两次");
        }
    }

    public abstract void onDebouncedClick(View v);

}
