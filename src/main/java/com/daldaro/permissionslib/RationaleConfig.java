/*
 * Holds rationale dialog settings unpacked from a Bundle and builds a non-cancelable AlertDialog
 * whose two buttons share one listener.
 */
package com.daldaro.permissionslib;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Rationale dialog settings read from the fragment arguments
 */

public class RationaleConfig {
	int positiveButton;
	int negativeButton;
	String rationaleMessage;
	int requestCode;
	String[] permissions;

	/**
	 * Missing int keys read as 0 and missing string keys as null; args itself must be non-null.
	 */
	RationaleConfig(Bundle args) {
		positiveButton = args.getInt("positiveButton");
		negativeButton = args.getInt("negativeButton");
		rationaleMessage = args.getString("rationaleMsg");
		requestCode = args.getInt("requestCode");
		permissions = args.getStringArray("permissions");
	}

	android.support.v7.app.AlertDialog buildDialog(Context context,
													  DialogInterface.OnClickListener listener) {
		// The shared listener tells the buttons apart by its which argument.
		return new android.support.v7.app.AlertDialog.Builder(context)
				.setCancelable(false)
				.setPositiveButton(positiveButton, listener)
				.setNegativeButton(negativeButton, listener)
				.setMessage(rationaleMessage)
				.create();
	}

}
