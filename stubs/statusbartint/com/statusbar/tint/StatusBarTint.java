// SystemBarTintManager (served systembartint 1.0.3) under the name com.statusbar.tint.StatusBarTint that the code uses.
package com.statusbar.tint;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class StatusBarTint extends SystemBarTintManager {

    public StatusBarTint(Activity activity) {
        super(activity);
    }
}
