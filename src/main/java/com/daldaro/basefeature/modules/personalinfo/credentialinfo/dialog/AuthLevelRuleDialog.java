/*
 * Wraps a non-cancelable AlertDialog that shows the dialot_auth_level_rule layout. The dialog is
 * built once in the constructor and is closed by tapping the fl_close view. The show, dismiss,
 * isShowing and setCancelable methods all delegate to that dialog.
 */
package com.daldaro.basefeature.modules.personalinfo.credentialinfo.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.CommonUtils;

public class AuthLevelRuleDialog {

  protected final Context context;
  private AlertDialog dialog;

  public AuthLevelRuleDialog(Context context) {
    this.context = (Context) CommonUtils.requireNonNull(context, "context == null");
    createDialog();
  }

  /**
   * Runs from the constructor, so an override of createContentView executes before a subclass's
   * own fields are assigned. A null view fails here with the given message.
   */
  private void createDialog() {
    View view = createContentView();
    CommonUtils.requireNonNull(view, "onCreateView returan null");
    dialog = new AlertDialog.Builder(context)
        .setView(view)
        .setCancelable(false)
        .create();
  }

  protected View createContentView() {
    LayoutInflater inflater = createInflater();
    View view = inflater.inflate(R.layout.dialot_auth_level_rule, null);
    view.findViewById(R.id.fl_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    return view;
  }

  protected LayoutInflater createInflater() {
    return LayoutInflater.from(context);
  }

  /**
   * Replaces the false value set when the dialog was created.
   */
  public void setCancelable(boolean flag) {
    dialog.setCancelable(flag);
  }

  public boolean isShowing() {
    return dialog.isShowing();
  }

  public void show() {
    dialog.show();
  }

  public void dismiss() {
    dialog.dismiss();
  }
}
