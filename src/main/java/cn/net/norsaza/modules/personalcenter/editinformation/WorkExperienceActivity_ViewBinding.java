/*
 * Connects a WorkExperienceActivity to its layout views and later releases them. The constructor
 * fills thirteen of the activity's fields and attaches debouncing click listeners to seven views,
 * each calling one click method of the activity. It keeps its own reference to each clickable view
 * so unbind can detach the listeners. The start-time row is bound last and only for its click,
 * with no activity field. unbind clears the thirteen fields and seven listeners, and throws if
 * called a second time.
 */
package cn.net.norsaza.modules.personalcenter.editinformation;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class WorkExperienceActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and set back to null by unbind, which marks the binding as
   * released.
   */
  private WorkExperienceActivity target;

  /**
   * These seven fields exist only for unbind; startTimeView is the one clickable view the activity
   * itself has no field for.
   */
  private View addressView;

  private View hospitalView;

  private View departmentView;

  private View positionView;

  private View startTimeView;

  private View endTimeView;

  private View saveView;

  public WorkExperienceActivity_ViewBinding(final WorkExperienceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description when the id is missing from
    // source or the view has the wrong class.
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'clickAddress'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    addressView = view;
    // Debouncing ignores a click that follows too closely on the previous one, so a fast double
    // tap calls clickAddress once; the listener keeps a reference to target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddress();
      }
    });
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    // tv_cityid is bound as a plain TextView with no listener, next to the hospital row.
    target.tv_cityid = Utils.findRequiredViewAsType(source, R.id.tv_cityid, "field 'tv_cityid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hospital, "field 'rl_hospital' and method 'clickHospital'");
    target.rl_hospital = Utils.castView(view, R.id.rl_hospital, "field 'rl_hospital'", RelativeLayout.class);
    hospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHospital();
      }
    });
    target.tv_department = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tv_department'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_department, "field 'rl_department' and method 'clickDepartment'");
    target.rl_department = Utils.castView(view, R.id.rl_department, "field 'rl_department'", RelativeLayout.class);
    departmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDepartment();
      }
    });
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_position, "field 'rl_position' and method 'clickPosition'");
    target.rl_position = Utils.castView(view, R.id.rl_position, "field 'rl_position'", RelativeLayout.class);
    positionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPosition();
      }
    });
    // Start and end time TextViews are bound together here; the end-time row gets its click next,
    // while the start-time row is wired only after save.
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'rl_end_time' and method 'clickEndTime'");
    target.rl_end_time = Utils.castView(view, R.id.rl_end_time, "field 'rl_end_time'", RelativeLayout.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'clickSave'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSave();
      }
    });
    // The description names only a method, so no field of the activity receives this row; the view
    // is kept here only so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'clickStartTime'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStartTime();
      }
    });
  }

  @Override
  public void unbind() {
    WorkExperienceActivity target = this.target;
    // Guards against a second call, which would otherwise throw on the listener views already set
    // to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views of the released layout.
    target.tv_address = null;
    target.rl_address = null;
    target.tv_hospital = null;
    target.tv_cityid = null;
    target.rl_hospital = null;
    target.tv_department = null;
    target.rl_department = null;
    target.tv_position = null;
    target.rl_position = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.rl_end_time = null;
    target.btn_save = null;

    // Listeners are removed from the same views they were set on, including startTimeView, which
    // the activity never held.
    addressView.setOnClickListener(null);
    addressView = null;
    hospitalView.setOnClickListener(null);
    hospitalView = null;
    departmentView.setOnClickListener(null);
    departmentView = null;
    positionView.setOnClickListener(null);
    positionView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
  }
}
