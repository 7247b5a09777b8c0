/*
 * Callback for showing a dialog, with or without a new application path string.
 */
package com.dx168.patchsdk;

import android.content.Context;

public interface UpdateDialogHandler {

    void showDialog(Context context, String newApplicationPath);

    void showDialog(Context context);
}
