// Stand-in for pickerview's BasePickerView (com.bigkoo:pickerview is not served): a bottom panel with cancel/confirm laid over the activity's content.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.net.norsaza.R;

public class BasePickerView {

    protected final Context context;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    /** Holds the wheels, under the button bar. */
    protected final LinearLayout wheelsContainer;
    protected final TextView btnCancel;
    protected final TextView btnSubmit;
    protected final TextView tvTitle;
    private boolean cancelable = true;

    public BasePickerView(Context context) {
        this.context = context;
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        btnCancel = barText(bar, context.getString(R.string.pickerview_cancel), Gravity.START | Gravity.CENTER_VERTICAL);
        tvTitle = barText(bar, "", Gravity.CENTER);
        btnSubmit = barText(bar, context.getString(R.string.pickerview_submit), Gravity.END | Gravity.CENTER_VERTICAL);
        btnCancel.setTextColor(0xFF057DFF);
        btnSubmit.setTextColor(0xFF057DFF);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        wheelsContainer = new LinearLayout(context);
        wheelsContainer.setOrientation(LinearLayout.HORIZONTAL);
        wheelsContainer.setGravity(Gravity.CENTER);
        panel.addView(wheelsContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView barText(FrameLayout bar, String text, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), 0, dp(16), 0);
        bar.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return tv;
    }

    /** Adds a wheel to the right of the others, shown or GONE. */
    protected NumberPicker addWheel(boolean shown) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        wheelsContainer.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    protected int dp(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Called when the confirm button is tapped. */
    protected void onSubmit() {
        dismiss();
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // pickerview slides the panel in from the bottom; this stub adds it without any animation.
        decorView.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            // pickerview animates the panel out and removes it only when that animation ends; this
            // stub removes it at once, so isShowing turns false immediately.
            decorView.removeView(rootView);
        }
    }

    /** Whether a tap outside the panel closes the picker. */
    public BasePickerView setCancelable(boolean isCancelable) {
        cancelable = isCancelable;
        return this;
    }
}
