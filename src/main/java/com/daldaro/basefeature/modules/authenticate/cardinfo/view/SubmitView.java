/*
 * Submit button made of a centred TextView over a rounded GradientDrawable whose colours, corner
 * radius, stroke and text come from styled attributes. A submittable flag, false until
 * setSubmittable is called, selects the background and text colours. Each colour or state setter
 * builds a fresh background drawable. Taps reach the OnSubmitListener only while the view is
 * submittable and ViewUtils.isFastClick reports no rapid repeat.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class SubmitView extends AutoFrameLayout {

    private int clickableBackgroundColor;
    private int notClickableBackgroundColor;
    private int cornerRadius;

    private int strokeWidth;
    private int strokeColor;

    private CharSequence text;
    private int textNormalColor;
    private int textNotClickableColor;
    private float textSize;

    private boolean submittable;

    private TextView textView;
    private OnSubmitListener submitListener;

    //----------------------------------------------------------------------------------------------
    // ---- Constructors, etc
    //----------------------------------------------------------------------------------------------
    public SubmitView(Context context) {
        this(context, null);
    }

    public SubmitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubmitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SubmitView, defStyleAttr, 0);
        clickableBackgroundColor = array.getColor(R.styleable.SubmitView_sv_backgroundColor, 0xB32899E6);
        // Defaults to the clickable colour, so without this attribute both states share one
        // background and only the text colour changes.
        notClickableBackgroundColor = array.getColor(R.styleable.SubmitView_sv_NotClickableBackgroundColor, clickableBackgroundColor);
        // The default 4 is multiplied by AutoUtils.getPercentWidth1px() in getBackgroundDraw, so the radius scales with the
        // screen.
        cornerRadius = array.getDimensionPixelSize(R.styleable.SubmitView_sv_cornerRadius, 4);

        textNormalColor = array.getColor(R.styleable.SubmitView_sv_textNormalColor, 0xFFFFFFFF);
        textNotClickableColor = array.getColor(R.styleable.SubmitView_sv_textNotClickableColor, 0x66FFFFFF);
        text = array.getString(R.styleable.SubmitView_sv_text);
        // The pixel value read here is rescaled by AutoUtils in initViews, so the default 36 is a
        // design size, not raw pixels.
        textSize = array.getDimensionPixelSize(R.styleable.SubmitView_sv_textSize, 36);

        strokeWidth = array.getDimensionPixelSize(R.styleable.SubmitView_sv_strokeWidth, 0);
        strokeColor = array.getColor(R.styleable.SubmitView_sv_strokeColor, 0xFFFFFFFF);

        array.recycle();

        initViews();
    }

    private void initViews() {
        textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(textNormalColor);
        // The size is given in px so that sp scaling is not applied on top of the AutoUtils value.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(Math.round(textSize)));

        final LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addView(textView, lp);

        // setOnClickListener below makes the view clickable again, so taps are gated by the
        // submittable check inside the listener.
        setClickable(false);
        // 设置背景点击事件
        setBackground(getBackgroundDraw());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSubmittable()
                        && submitListener != null) {
                    // Taps that ViewUtils.isFastClick reports as rapid repeats are dropped.
                    if (!ViewUtils.isFastClick()) {
                        submitListener.onSubmit(((SubmitView) v));
                    }
                }
            }
        });
    }

    private Drawable getBackgroundDraw() {
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(AutoUtils.getPercentWidth1px() * cornerRadius); // 圆角
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        // The colour is chosen from the flag when the drawable is built, which is why every state
        // or colour change rebuilds the drawable.
        gradientDrawable.setColor(submittable ? clickableBackgroundColor : notClickableBackgroundColor); // 设置可状态

        return gradientDrawable;
    }

    public void setClickableBackgroundColor(int color) {
        this.clickableBackgroundColor = color;
        setBackground(getBackgroundDraw());
    }

    public void setNotClickableBackgroundColor(int color) {
        this.notClickableBackgroundColor = color;
        setBackground(getBackgroundDraw());
    }

    /**
     * The text colour follows the flag immediately; a later setTextColor overrides it until the
     * next call here.
     */
    public void setSubmittable(boolean isSubmittable) {
        this.submittable = isSubmittable;

        if (submittable) {
            setTextColor(textNormalColor); // 可点击颜色
        } else {
            setTextColor(textNotClickableColor); // 设置半透明
        }

        setBackground(getBackgroundDraw());
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        setBackground(getBackgroundDraw());
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * Kept in the field so getText returns it. getText returns null when neither the attribute nor
     * this setter supplied text.
     */
    public void setText(CharSequence text) {
        this.text = text;
        this.textView.setText(text);
    }

    public CharSequence getText() {
        return text;
    }

    public boolean isSubmittable() {
        return submittable;
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.submitListener = listener;
    }

    //----------------------------------------------------------------------------------------------
    // ---- Interface
    //----------------------------------------------------------------------------------------------

    public interface OnSubmitListener {
        void onSubmit(SubmitView submitView);
    }
}
