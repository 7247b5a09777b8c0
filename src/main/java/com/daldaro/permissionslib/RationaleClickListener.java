/*
 * Handles rationale dialog button taps: the positive button re-requests the configured permissions
 * from the dialog's host, and any other button reports them all as denied.
 */
package com.daldaro.permissionslib;

import android.content.DialogInterface;

import java.util.Arrays;

public class RationaleClickListener implements DialogInterface.OnClickListener {
	private Object host;
	private RationaleConfig config;
	private PermissionUtils.PermissionCallbacks callbacks;

	RationaleClickListener(
			RationaleDialogFragmentCompat dialog, RationaleConfig config, PermissionUtils.PermissionCallbacks callbacks) {
		// A parent fragment, when present, takes priority over the activity as the request host.
		this.host =
				dialog.getParentFragment() != null ? dialog.getParentFragment() : dialog.getActivity();
		this.config = config;
		this.callbacks = callbacks;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		if (i == DialogInterface.BUTTON_POSITIVE) {
			PermissionUtils.requestPermissions2(host, config.permissions, config.requestCode);
		} else {
			// Permission denied, call callback
			notifyDenied();
		}
	}

	private void notifyDenied() {
		// Without callbacks, a denial is dropped silently.
		if (callbacks != null) {
			callbacks.onPermissionsDenied(config.requestCode,
					Arrays.asList(config.permissions));
		}
	}
}
