/*
 * Resolves a PermissionCallbacks reference while attached and clears it on detach.
 */
package com.daldaro.permissionslib;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Build;

/**
 * 权限说明对话框，回调取自父 Fragment 或宿主 Context
 */

public class RationaleDialogFragment extends DialogFragment {
	private PermissionUtils.PermissionCallbacks callbacks;

	public RationaleDialogFragment() {
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onAttach(Context context) {
		super.onAttach(context);
		// getParentFragment exists only from API 17, so the version check comes first. On older
		// SDKs, or when the parent lacks the interface, the Context is tried; otherwise callbacks
		// stay null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
				&& getParentFragment() != null
				&& getParentFragment() instanceof PermissionUtils.PermissionCallbacks){
			callbacks = (PermissionUtils.PermissionCallbacks) getParentFragment();
		} else if (context instanceof PermissionUtils.PermissionCallbacks){
			callbacks = (PermissionUtils.PermissionCallbacks) context;
		}

	}

	@Override
	public void onDetach() {
		super.onDetach();
		callbacks = null;
	}
}
