/*
 * Finds QuestionListActivity's question list and feedback text view, throwing if either id is
 * missing from the layout, and clears both fields on unbind.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public class QuestionListActivity_ViewBinding implements Unbinder {
  private QuestionListActivity target;

  public QuestionListActivity_ViewBinding(QuestionListActivity target, View source) {
    this.target = target;

    // The view must be a RecyclerViewFinal, not just any RecyclerView, or the typed lookup throws.
    target.rv_question_list = Utils.findRequiredViewAsType(source, R.id.rv_question_list, "field 'rv_question_list'", RecyclerViewFinal.class);
    target.tv_feedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tv_feedback'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionListActivity target = this.target;
    // unbind may run only once, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_question_list = null;
    target.tv_feedback = null;
  }
}
