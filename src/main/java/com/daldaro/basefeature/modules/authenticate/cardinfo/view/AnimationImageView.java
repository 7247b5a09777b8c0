/*
 * An ImageView that holds and plays AnimationDrawables. Setting a drawable only replaces a current
 * AnimationDrawable when replace is true, while a null or non-animated drawable is always
 * replaced. The resource variants silently ignore resources that do not resolve to an
 * AnimationDrawable. Setting never starts playback; playAnimation must be called afterwards.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.daldaro.basefeature.common.util.ViewUtils;

/**
 * 动画ImageView，用于显示{@link AnimationDrawable}
 */

public class AnimationImageView extends AppCompatImageView {

    public AnimationImageView(Context context) {
        super(context);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationDrawable(AnimationDrawable drawable) {
        // The default is not to replace an animation already shown, so a running animation is
        // kept.
        setAnimationDrawable(drawable, false);
    }

    /**
     * 设置动画Drawable
     *
     * @param drawable 动画Drawable
     * @param replace  是否强制替换当前正在显示的Drawable，如果设为false，
     *                 只有在当前显示的Drawable不是{@link AnimationDrawable}或为空的情况下才会替换
     */
    public void setAnimationDrawable(AnimationDrawable drawable, boolean replace) {
        // A null or non-animated current drawable fails this instanceof test, so it is always
        // replaced whatever replace says.
        if (!(getDrawable() instanceof AnimationDrawable)) {
            setImageDrawable(drawable);
        } else if (replace) {
            setImageDrawable(drawable);
        }
    }

    public void setAnimationDrawableRes(int animationRes) {
        setAnimationDrawableRes(animationRes, false);
    }

    public void setAnimationDrawableRes(int animationRes, boolean replace) {
        Drawable drawable = ViewUtils.getDrawableById(getContext(), animationRes);
        // A resource that resolves to any other drawable type, or to null, leaves the view
        // unchanged without error.
        if (drawable instanceof AnimationDrawable) {
            setAnimationDrawable((AnimationDrawable) drawable, replace);
        }
    }

    public AnimationDrawable getAnimationDrawable() {
        // Returns null when the view shows no drawable or a non-animated one, which playAnimation
        // relies on.
        return getDrawable() instanceof AnimationDrawable
                ? (AnimationDrawable) getDrawable()
                : null;
    }

    public void playAnimation() {
        AnimationDrawable loadingDrawable = getAnimationDrawable();
        // start() is called only when not already running, so repeated calls leave a running
        // animation as is.
        if (loadingDrawable != null && !loadingDrawable.isRunning()) {
            loadingDrawable.start();
        }
    }
}
