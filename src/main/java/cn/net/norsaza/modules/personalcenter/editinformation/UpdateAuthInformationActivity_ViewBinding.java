/*
 * Connects an UpdateAuthInformationActivity to its layout views and later releases them. The
 * constructor stores six views in the activity's fields. Five of them get debouncing click
 * listeners that call the activity's picker methods or save; the name box gets none. References to
 * those five views are kept here so unbind can detach their listeners, and unbind may run only
 * once.
 */
package cn.net.norsaza.modules.personalcenter.editinformation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class UpdateAuthInformationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  private UpdateAuthInformationActivity target;

  private View specialView;

  private View positionView;

  private View hospitalView;

  private View addressView;

  private View saveView;

  public UpdateAuthInformationActivity_ViewBinding(final UpdateAuthInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted field description if the id is absent or the view has
    // another type, so a changed id in the layout makes binding fail when the screen opens.
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
    // The description names both the field and the handler, edtSpcial, spelled as the activity
    // declares it.
    view = Utils.findRequiredView(source, R.id.edt_special, "field 'edtSpecial' and method 'edtSpcial'");
    target.edtSpecial = Utils.castView(view, R.id.edt_special, "field 'edtSpecial'", TextView.class);
    specialView = view;
    // Debouncing ignores a click that follows too closely on the previous one, so a double tap
    // opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edtSpcial();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_position, "field 'edtPosition' and method 'edtPosition'");
    target.edtPosition = Utils.castView(view, R.id.edt_position, "field 'edtPosition'", TextView.class);
    positionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edtPosition();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_hospital, "field 'edtHospital' and method 'edtHospital'");
    target.edtHospital = Utils.castView(view, R.id.edt_hospital, "field 'edtHospital'", TextView.class);
    hospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edtHospital();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_address, "field 'edtAddress' and method 'edtAddress'");
    target.edtAddress = Utils.castView(view, R.id.edt_address, "field 'edtAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edtAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'save'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateAuthInformationActivity target = this.target;
    // Without this guard a second call would fail on the listener views set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUsername = null;
    target.edtSpecial = null;
    target.edtPosition = null;
    target.edtHospital = null;
    target.edtAddress = null;
    target.mBtnSave = null;

    // Clearing each listener drops the view's reference to the activity, which each anonymous
    // listener holds.
    specialView.setOnClickListener(null);
    specialView = null;
    positionView.setOnClickListener(null);
    positionView = null;
    hospitalView.setOnClickListener(null);
    hospitalView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
