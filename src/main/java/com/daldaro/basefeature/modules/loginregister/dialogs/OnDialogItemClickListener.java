/*
 * Dialog button callback; returning true makes the dialog dismiss itself.
 */
package com.daldaro.basefeature.modules.loginregister.dialogs;

import android.view.View;

@FunctionalInterface
public interface OnDialogItemClickListener<V extends View, T> {
    boolean onClick(V view, T flag);
}
