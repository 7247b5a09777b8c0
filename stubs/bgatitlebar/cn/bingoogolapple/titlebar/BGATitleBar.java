// Stand-in for BGATitleBar (bga-titlebar is not served): a bar with left, title, right and second-right text views that report taps to a Delegate.
package cn.bingoogolapple.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

public class BGATitleBar extends RelativeLayout {

    public interface Delegate {
        void onClickLeftCtv();

        void onClickTitleCtv();

        void onClickRightCtv();

        void onClickRightSecondaryCtv();
    }

    private final AppCompatCheckedTextView mLeftCtv;
    private final AppCompatCheckedTextView mTitleCtv;
    private final AppCompatCheckedTextView mRightCtv;
    private final AppCompatCheckedTextView mRightSecondaryCtv;
    private Delegate mDelegate;

    public BGATitleBar(Context context) {
        this(context, null);
    }

    public BGATitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Here attrs is only passed on to RelativeLayout. Unlike the library, no text or icon is taken
     * from XML. The left, right and second-right views start hidden and appear only after a setter
     * gives them text or a drawable.
     */
    public BGATitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mLeftCtv = addCtv(14, pad, RelativeLayout.ALIGN_PARENT_LEFT, 0);
        mTitleCtv = addCtv(17, 0, RelativeLayout.CENTER_IN_PARENT, 0);
        mRightCtv = addCtv(14, pad, RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        mRightCtv.setId(View.generateViewId());
        mRightSecondaryCtv = addCtv(14, pad / 2, RelativeLayout.LEFT_OF, mRightCtv.getId());
        mLeftCtv.setVisibility(GONE);
        mRightCtv.setVisibility(GONE);
        mRightSecondaryCtv.setVisibility(GONE);
        mLeftCtv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) mDelegate.onClickLeftCtv();
            }
        });
        mTitleCtv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) mDelegate.onClickTitleCtv();
            }
        });
        mRightCtv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) mDelegate.onClickRightCtv();
            }
        });
        mRightSecondaryCtv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) mDelegate.onClickRightSecondaryCtv();
            }
        });
    }

    private AppCompatCheckedTextView addCtv(int sp, int pad, int rule, int anchor) {
        AppCompatCheckedTextView ctv = new AppCompatCheckedTextView(getContext());
        ctv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        ctv.setGravity(Gravity.CENTER);
        ctv.setSingleLine(true);
        ctv.setEllipsize(TextUtils.TruncateAt.END);
        ctv.setPadding(pad, 0, pad, 0);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        if (anchor != 0) {
            lp.addRule(rule, anchor);
        } else {
            lp.addRule(rule);
        }
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(ctv, lp);
        return ctv;
    }

    private static void show(AppCompatCheckedTextView ctv, CharSequence text, boolean hasDrawable) {
        ctv.setText(text == null ? "" : text);
        ctv.setVisibility(!TextUtils.isEmpty(text) || hasDrawable ? VISIBLE : GONE);
    }

    private static void drawable(AppCompatCheckedTextView ctv, Drawable drawable, boolean right) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        ctv.setCompoundDrawables(right ? null : drawable, null, right ? drawable : null, null);
        ctv.setVisibility(drawable != null || !TextUtils.isEmpty(ctv.getText()) ? VISIBLE : GONE);
    }

    private static boolean hasDrawable(AppCompatCheckedTextView ctv) {
        for (Drawable d : ctv.getCompoundDrawables()) {
            if (d != null) return true;
        }
        return false;
    }

    public BGATitleBar setLeftText(CharSequence text) {
        show(mLeftCtv, text, hasDrawable(mLeftCtv));
        return this;
    }

    public BGATitleBar setLeftDrawable(int resId) {
        return setLeftDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public BGATitleBar setLeftDrawable(Drawable drawable) {
        drawable(mLeftCtv, drawable, false);
        return this;
    }

    public BGATitleBar setTitleText(CharSequence text) {
        show(mTitleCtv, text, hasDrawable(mTitleCtv));
        return this;
    }

    public BGATitleBar setRightText(int resId) {
        return setRightText(getResources().getString(resId));
    }

    public BGATitleBar setRightText(CharSequence text) {
        show(mRightCtv, text, hasDrawable(mRightCtv));
        return this;
    }

    public BGATitleBar setRightDrawable(int resId) {
        return setRightDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public BGATitleBar setRightDrawable(Drawable drawable) {
        drawable(mRightCtv, drawable, true);
        return this;
    }

    public AppCompatCheckedTextView getRightCtv() {
        return mRightCtv;
    }

    public BGATitleBar setDelegate(Delegate delegate) {
        mDelegate = delegate;
        return this;
    }
}
