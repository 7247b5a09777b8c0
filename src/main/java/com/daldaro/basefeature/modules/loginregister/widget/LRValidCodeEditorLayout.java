/*
 * Editor with a trailing text button for requesting a verification code. The button alternates
 * between a get-code state and a per-second countdown. It only reports clicks: it passes the
 * current state code and enabled flag to the registered listener, and the caller decides whether
 * to start the countdown with startCountdown. A java.util.Timer ticks on its own thread and posts
 * each display update, through runOnUiThread, to the thread that built the view. When the count
 * runs out, the button returns to the get-code state, enabled only if retryCount is above zero.
 * Each display method updates the state pair in current, and getCurrent exposes it.
 */
package com.daldaro.basefeature.modules.loginregister.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>带获取验证码的输入框
 */
public class LRValidCodeEditorLayout extends LREditorLayout {

    private TextView validCodeTextView;
    private OnGetValidCodeViewClickListener listener;
    private final Handler handler = new Handler();
    private Timer timer;
    /**
     * Thread that ran the constructor. runOnUiThread compares against it, and handler is bound to
     * that same thread's looper.
     */
    private final Thread uiThread;
    /**
     * first is the state code, 0 for get-code and 2 for countdown; second tells whether a click
     * should count as enabled.
     */
    private Pair<Integer, Boolean> current;
    /**
     * Read only when the button is restored; it changes through setRetryCount and resetRetryCount.
     */
    private int retryCount;

    public interface OnGetValidCodeViewClickListener {

        void onValidCodeClick(View view, int state, boolean enabled);
    }

    public LRValidCodeEditorLayout(Context context) {
        this(context, null);
    }

    public LRValidCodeEditorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRValidCodeEditorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        current = Pair.create(0, false);
        this.uiThread = Thread.currentThread();
        this.retryCount = 3;
        addValidCodeView();
        // retryCount was just set to 3, so the button starts enabled.
        if (retryCount > 0) {
            showGetCodeButton(true);
        } else {
            showGetCodeButton(false);
        }
        validCodeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    assert current != null;
                    // Clicks are forwarded in every state, so the listener must check the state
                    // code and flag itself.
                    listener.onValidCodeClick(v, current.first, current.second);
                }
            }
        });
    }

    /**
     * 添加获取获取验证码按钮
     */
    private void addValidCodeView() {
        validCodeTextView = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = AutoUtils.getPercentWidthSize(30);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(validCodeTextView, layoutParams);
    }

    /**
     * 显示获取验证码按钮
     *
     * @param enabled 是否可点击
     */
    public void showGetCodeButton(boolean enabled) {
        // Cancels a running countdown first, so an outside call aborts the timer before the text
        // is reset.
        stopTimer();
        validCodeTextView.setText("获取验证码");
        validCodeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(34));
        validCodeTextView.setTextColor(ViewUtils.getColorById(getContext(), getButtonTextColor(enabled)));
        current = Pair.create(0, enabled);
    }


    /**
     * 显示倒计时按钮
     *
     * @param timeSecond 时间 单位s
     */
    private void showCountdown(long timeSecond) {
        validCodeTextView.setText(CommonUtils.format2("%ds", timeSecond));
        // Countdown digits use a larger size (40) than the prompt (34).
        validCodeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(40));
        validCodeTextView.setTextColor(ViewUtils.getColorById(getContext(), getButtonTextColor(false)));
        current = Pair.create(2, false);
    }

    /**
     * 开始倒计时
     */
    private void startTimer() {
        long period = 1000;//每隔一秒回调一次
        scheduleTimer(period);
    }

    private void scheduleTimer(long period) {
        timer = new Timer();
        timer.schedule(new TimerTask() {

            // The posted runnables read counter when they run. Ticks come every second from 0s:
            // the first turns 60 into 59 and shows 59s, and the sixtieth shows 0s. The
            // sixty-first, about 60s after start, finds 0, restores the button and stops the
            // timer.
            int counter = 60;

            @Override
            public void run() {
                if (counter-- == 0) {
                    counter = 60;
                    //还有重试的机会
                    if (retryCount > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showGetCodeButton(true);
                            }
                        });
                    } else {
                        //没有重试机会了
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showGetCodeButton(false);
                            }
                        });
                    }
                    // Runs on the timer thread right after posting, so the timer is already
                    // cancelled when showGetCodeButton's own stopTimer runs later on the UI
                    // thread.
                    stopTimer();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showCountdown(counter);
                        }
                    });
                }
            }
        }, 0, period);
    }

    /**
     * Synchronized because both the UI thread and the timer thread call it. cancel stops further
     * ticks, and clearing the field lets startTimer create a fresh Timer.
     */
    private synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * 重新开始倒计时
     */
    public void startCountdown() {
        // Stopping first means repeated calls restart the countdown from 60 instead of running two
        // timers at once.
        stopTimer();
        startTimer();
    }

    /**
     * 在主线程中运行
     *
     * @param runnable runnable code
     */
    final void runOnUiThread(Runnable runnable) {
        final Thread thread = Thread.currentThread();
        // Off the constructor thread, the work is queued on handler; on that thread it runs at
        // once.
        if (thread != uiThread) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * 返回当前状态
     *
     * @return Pair<Integer, Boolean>
     * Integer:
     * 0 获取验证码
     * 2 倒计时中
     * Boolean true 当前可点击/false 不可点击/已经是倒计时了
     */
    public Pair<Integer, Boolean> getCurrent() {
        return current;
    }

    /**
     * 获取验证码次数
     *
     * @param count 可获取多少次验证码
     */
    public void setRetryCount(int count) {
        this.retryCount = count;
    }


    /**
     * 将获取验证码次数重置为3
     */
    public void resetRetryCount() {
        setRetryCount(3);
    }

    /**
     * @param enabled true 可点击颜色 false不可点击颜色
     */
    private int getButtonTextColor(boolean enabled) {
        // Returns a color resource id, which the caller resolves through ViewUtils.getColorById.
        return enabled ? R.color.color_2899E6 : R.color.color_777777;
    }

    /**
     * @return TextView 当前状态text
     */
    public TextView getValidCodeStateTextView() {
        return validCodeTextView;
    }

    /**
     * @param listener OnGetValidCodeViewClickListener
     */
    public void setOnGetValidCodeViewClickListener(OnGetValidCodeViewClickListener listener) {
        this.listener = listener;
    }
}
