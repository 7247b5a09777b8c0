// Stand-in for DropDownMenu's UIUtil: dp to px.
package com.baiiu.filter.util;

import android.content.Context;
import android.util.TypedValue;

public class UIUtil {

    private UIUtil() {
    }

    public static int dp(Context context, int dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
