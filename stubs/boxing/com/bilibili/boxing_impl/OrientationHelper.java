// Stand-in for this app's boxing fork's OrientationHelper: while enabled, turns the activity with the device (sensor) between portrait and landscape.
package com.bilibili.boxing_impl;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

public class OrientationHelper {

    private OrientationEventListener mListener;

    public void enableRotation(Activity activity) {
        disableRotation();
        final WeakReference<Activity> ref = new WeakReference<>(activity);
        mListener = new OrientationEventListener(activity) {
            private int mLast = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

            @Override
            public void onOrientationChanged(int degrees) {
                Activity target = ref.get();
                if (target == null || degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                int wanted;
                if (degrees > 350 || degrees < 10) {
                    wanted = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else if (degrees > 80 && degrees < 100) {
                    wanted = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else if (degrees > 260 && degrees < 280) {
                    wanted = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else {
                    return;
                }
                if (wanted != mLast) {
                    mLast = wanted;
                    target.setRequestedOrientation(wanted);
                }
            }
        };
        if (mListener.canDetectOrientation()) {
            mListener.enable();
        }
    }

    public void disableRotation() {
        if (mListener != null) {
            mListener.disable();
            mListener = null;
        }
    }
}
