/*
 * A support-library dialog fragment that shows the permission rationale. It finds a
 * PermissionCallbacks on attach, then builds the dialog from its arguments and wires both buttons
 * to a RationaleClickListener. onAttach must run before onCreateDialog, because the listener keeps
 * the reference it is handed.
 */
package com.daldaro.permissionslib;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class RationaleDialogFragmentCompat extends AppCompatDialogFragment {
	private PermissionUtils.PermissionCallbacks callbacks;
	private RationaleConfig config;
	private RationaleClickListener clickListener;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (getParentFragment() != null
				&& getParentFragment() instanceof PermissionUtils.PermissionCallbacks) {
			callbacks = (PermissionUtils.PermissionCallbacks) getParentFragment();
		} else if (context instanceof PermissionUtils.PermissionCallbacks) {
			callbacks = (PermissionUtils.PermissionCallbacks) context;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callbacks = null;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Back presses and outside touches cannot dismiss it, so only a button tap closes it.
		setCancelable(false);
		config = new RationaleConfig(getArguments());
		clickListener = new RationaleClickListener(this, config, callbacks);
		return config.buildDialog(getContext(), clickListener);
	}



}
