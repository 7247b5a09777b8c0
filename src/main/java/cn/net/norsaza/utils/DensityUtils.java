package cn.net.norsaza.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.daldaro.statusbar.DimenUtil;

/**
 * DimenUtil under the name some screens use, and the screen-width adaptation of the mock exam page.
 */
public class DensityUtils extends DimenUtil {

    /** The width, in dp, that the layouts are designed for. */
    static final float DESIGN_WIDTH_DP = 360f;

    /** Scales the activity's dp so that the screen is DESIGN_WIDTH_DP wide, whatever the device's width. */
    public static void apply(Activity activity) {
        DisplayMetrics app = activity.getApplication().getResources().getDisplayMetrics();
        // For example, a 1080 px wide screen gives 1080 / 360 = 3.0, so 1 dp becomes 3 px.
        float density = app.widthPixels / DESIGN_WIDTH_DP;
        // Keeps the user's font scale. For example, a system ratio of 1.15 gives 3.45.
        float scaledDensity = density * (app.scaledDensity / app.density);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        // 160 dpi is density 1, so 3.0 gives 480.
        metrics.densityDpi = (int) (160 * density);
    }
}
