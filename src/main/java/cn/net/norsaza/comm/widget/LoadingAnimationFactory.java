/*
 * Builds a looping frame animation from the twelve loading drawables, each shown for 100 ms, so
 * one cycle lasts 1.2 seconds. Each call returns a new AnimationDrawable, and the caller must
 * start it.
 */
package cn.net.norsaza.comm.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;

import cn.net.norsaza.R;

/**
 * The pull-to-refresh header's loading animation: the loading frames in a loop.
 */
public class LoadingAnimationFactory {

    private static final int[] FRAMES = {R.drawable.loading_0, R.drawable.loading_1, R.drawable.loading_2,
            R.drawable.loading_3, R.drawable.loading_4, R.drawable.loading_5, R.drawable.loading_6,
            R.drawable.loading_7, R.drawable.loading_8, R.drawable.loading_9, R.drawable.loading_10,
            R.drawable.loading_11};
    private static final int FRAME_MILLIS = 100;

    public static AnimationDrawable getLoadingAnimation(Context context) {
        AnimationDrawable animation = new AnimationDrawable();
        for (int frame : FRAMES) {
            // Frames are added in array order, so loading_0 is shown first, and each is resolved
            // against the given context.
            animation.addFrame(ContextCompat.getDrawable(context, frame), FRAME_MILLIS);
        }
        // Not one-shot, so after the last frame it goes back to the first and repeats until it is
        // stopped.
        animation.setOneShot(false);
        return animation;
    }
}
