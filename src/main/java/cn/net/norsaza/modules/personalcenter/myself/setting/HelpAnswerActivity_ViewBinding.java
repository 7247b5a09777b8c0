/*
 * Binds the five views HelpAnswerActivity uses: the answer text, the yes and no buttons, the back
 * arrow and the question title. On unbind it nulls each one so the activity keeps no view
 * references.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class HelpAnswerActivity_ViewBinding implements Unbinder {
  private HelpAnswerActivity target;

  public HelpAnswerActivity_ViewBinding(HelpAnswerActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the given class, so the layout
    // must contain all five views with these types.
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    target.bt_yes = Utils.findRequiredViewAsType(source, R.id.bt_yes, "field 'bt_yes'", Button.class);
    target.bt_no = Utils.findRequiredViewAsType(source, R.id.bt_no, "field 'bt_no'", Button.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpAnswerActivity target = this.target;
    // unbind works only once, since the first call clears target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_answer = null;
    target.bt_yes = null;
    target.bt_no = null;
    target.ivLeft = null;
    target.tvQuestionName = null;
  }
}
