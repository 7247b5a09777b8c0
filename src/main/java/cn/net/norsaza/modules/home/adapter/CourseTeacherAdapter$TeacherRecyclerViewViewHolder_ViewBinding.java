/*
 * Fills a teacher row holder's four view fields (photo, name, medical title and company text) from
 * its row view. Each lookup throws if the id is missing or the view has the wrong type. unbind
 * nulls the fields and forgets the holder. Calling it a second time throws, because the cleared
 * target marks the binding as already undone.
 */
package cn.net.norsaza.modules.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class CourseTeacherAdapter$TeacherRecyclerViewViewHolder_ViewBinding implements Unbinder {
  private CourseTeacherAdapter.TeacherRecyclerViewViewHolder target;

  public CourseTeacherAdapter$TeacherRecyclerViewViewHolder_ViewBinding(CourseTeacherAdapter.TeacherRecyclerViewViewHolder target,
      View source) {
    this.target = target;

    target.ivTeacherPhoto = Utils.findRequiredViewAsType(source, R.id.iv_teacher_photo, "field 'ivTeacherPhoto'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvWorker = Utils.findRequiredViewAsType(source, R.id.tv_worker, "field 'tvWorker'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseTeacherAdapter.TeacherRecyclerViewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the holder's fields. Any later unbind call therefore hits the
    // guard above.
    this.target = null;

    target.ivTeacherPhoto = null;
    target.tvTeacherName = null;
    target.tvWorker = null;
    target.tvHospital = null;
  }
}
