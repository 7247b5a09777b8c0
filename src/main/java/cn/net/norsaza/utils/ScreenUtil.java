/*
 * Returns the default display's width or height in pixels, filling a fresh DisplayMetrics from the
 * WindowManager on each call.
 */
package cn.net.norsaza.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 获得屏幕相关的辅助类
 */
public class ScreenUtil {
	/**
	 * 获得屏幕宽度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		// The value follows the current orientation, so width and height swap when the device
		// rotates.
		return outMetrics.widthPixels;
	}
	
	/**
	 * 获取屏幕高度
	 * @param context 上下文
	 * @return 高度
	 */
	public static int getScreenHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
	}
}
