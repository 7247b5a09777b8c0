/*
 * Binds the education-background form: for each of six fields it finds a label text view and a
 * clickable row, plus a save button, stores them on the activity and routes each click to a
 * handler method. The constructor wires everything in one pass, keeping each clicked view in a
 * private field; `unbind` nulls the activity fields, then detaches and forgets those listeners,
 * and it can run only once.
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

public class EducationBackgroundActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first `unbind`; a null value means the bindings have been
   * released.
   */
  private EducationBackgroundActivity target;

  /**
   * Holds each view that got a listener, so `unbind` can detach them after the activity's own
   * fields are cleared.
   */
  private View educationCityView;
  private View schoolNameView;
  private View educationMajorView;
  private View educationDegreesView;
  private View startTimeView;
  private View endTimeView;
  private View saveView;

  /**
   * A missing id or a view of the wrong type under `source` makes ButterKnife throw
   * `IllegalStateException` at that lookup, and fields assigned before it remain set on the
   * activity.
   */
  public EducationBackgroundActivity_ViewBinding(EducationBackgroundActivity target, View source) {
    this.target = target;

    View view;
    target.mTvEducationCity = Utils.findRequiredViewAsType(source, R.id.tv_education_city, "field 'mTvEducationCity'", TextView.class);
    // Each form field is a pair: the text view that shows the value and a row that takes the tap.
    // The row is found once, cast into the activity field and then given a debounced listener, so
    // repeat taps before the main thread re-enables clicking are ignored.
    view = Utils.findRequiredView(source, R.id.rl_education_city, "field 'mRlEducationCity' and method 'clickEducationCity'");
    target.mRlEducationCity = Utils.castView(view, R.id.rl_education_city, "field 'mRlEducationCity'", RelativeLayout.class);
    educationCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEducationCity();
      }
    });
    target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_school_name, "field 'mRlSchoolName' and method 'clickSchoolName'");
    target.mRlSchoolName = Utils.castView(view, R.id.rl_school_name, "field 'mRlSchoolName'", RelativeLayout.class);
    schoolNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSchoolName();
      }
    });
    target.mTvEducationMajor = Utils.findRequiredViewAsType(source, R.id.tv_education_major, "field 'mTvEducationMajor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_education_major, "field 'mRlEducationMajor' and method 'clickEducationMajor'");
    target.mRlEducationMajor = Utils.castView(view, R.id.rl_education_major, "field 'mRlEducationMajor'", RelativeLayout.class);
    educationMajorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEducationMajor();
      }
    });
    target.mTvEducationDegrees = Utils.findRequiredViewAsType(source, R.id.tv_education_degrees, "field 'mTvEducationDegrees'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_education_degrees, "field 'mRlEducationDegrees' and method 'clickEducationDegrees'");
    target.mRlEducationDegrees = Utils.castView(view, R.id.rl_education_degrees, "field 'mRlEducationDegrees'", RelativeLayout.class);
    educationDegreesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEducationDegrees();
      }
    });
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'mRlStartTime' and method 'clickStartTime'");
    target.mRlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'mRlStartTime'", RelativeLayout.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStartTime();
      }
    });
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'mRlEndTime' and method 'clickEndTime'");
    target.mRlEndTime = Utils.castView(view, R.id.rl_end_time, "field 'mRlEndTime'", RelativeLayout.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEndTime();
      }
    });
    // The save button follows the same pattern, so `clickSave` runs at most once per debounce
    // window even if it is tapped twice quickly.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'clickSave'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSave();
      }
    });
  }

  /**
   * Clears `this.target` first so a second call hits the guard below, then nulls every activity
   * field and removes the seven listeners, each of which captured the activity.
   */
  @Override
  public void unbind() {
    EducationBackgroundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEducationCity = null;
    target.mRlEducationCity = null;
    target.mTvSchoolName = null;
    target.mRlSchoolName = null;
    target.mTvEducationMajor = null;
    target.mRlEducationMajor = null;
    target.mTvEducationDegrees = null;
    target.mRlEducationDegrees = null;
    target.mTvStartTime = null;
    target.mRlStartTime = null;
    target.mTvEndTime = null;
    target.mRlEndTime = null;
    target.mBtnSave = null;

    // The private view fields are still set here even though the matching activity fields were
    // just nulled; this is why the binding keeps its own copies.
    educationCityView.setOnClickListener(null);
    educationCityView = null;
    schoolNameView.setOnClickListener(null);
    schoolNameView = null;
    educationMajorView.setOnClickListener(null);
    educationMajorView = null;
    educationDegreesView.setOnClickListener(null);
    educationDegreesView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
