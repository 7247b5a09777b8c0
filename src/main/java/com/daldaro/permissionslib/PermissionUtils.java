/*
 * Validates the host of a permission request and routes the request to the matching Activity or
 * Fragment API. It also declares the callback interface hosts implement to learn of denials. The
 * host is checked first so an unsupported type throws instead of falling through the dispatch
 * chain unhandled.
 */
package com.daldaro.permissionslib;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.util.List;

public class PermissionUtils {

	private static final String TAG = PermissionUtils.class.getCanonicalName();

	@TargetApi(Build.VERSION_CODES.M)
	static void requestPermissions2(Object host,
			String permissions[], int requestCode) {
		checkHost(host);
		if (host instanceof Activity){
			ActivityCompat.requestPermissions((Activity) host, permissions, requestCode);
		} else if(host instanceof Fragment){
			Fragment fragment = (Fragment) host;
			fragment.requestPermissions(permissions, requestCode);
		} else if(host instanceof android.app.Fragment){
			android.app.Fragment fragment = (android.app.Fragment) host;
			fragment.requestPermissions(permissions, requestCode);
		}
	}

	private static void checkHost(Object params){
		if (params == null) {
			throw new NullPointerException("Activity or Fragment should not be null");
		}
		boolean isActivity = params instanceof Activity;
		boolean isSupportFragment = params instanceof Fragment;
		boolean isAppFragment = params instanceof android.app.Fragment;
		boolean isMinAppFragment = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;


		// Passes for an Activity or support Fragment on any SDK, and for a platform Fragment only
		// on SDK 23 (M) or later. For example, a platform Fragment on SDK 22 gets the SDK message,
		// and any other object gets the generic one.
		if (!(isSupportFragment || isActivity) && !(isAppFragment && isMinAppFragment)){
			if (isAppFragment){
				throw new IllegalArgumentException("Target SDK needs to be greater than 23" +
						" if caller is android.app.Fragment");
			} else {
				throw new IllegalArgumentException("Caller must be an Activity or a Fragment");
			}
		}
	}

	/**
	 * Callback for permission request results and denied permissions
	 */
	public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
		/**
		 * Receives the request code and the permissions reported as declined.
		 */
		void onPermissionsDenied(int requestCode, List<String> perms);
	}

}
