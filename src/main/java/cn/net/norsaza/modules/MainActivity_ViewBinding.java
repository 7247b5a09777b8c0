/*
 * Butter Knife binding for MainActivity: the constructor looks up the nine tab views in the given
 * root view and assigns them to the activity's fields, and unbind sets those fields back to null.
 */
package cn.net.norsaza.modules;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so a layout change surfaces here at bind time.
    target.tv_main = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tv_main'", TextView.class);
    target.tv_main_text = Utils.findRequiredViewAsType(source, R.id.tv_main_text, "field 'tv_main_text'", TextView.class);
    target.tv_classfy = Utils.findRequiredViewAsType(source, R.id.tv_classfy, "field 'tv_classfy'", TextView.class);
    target.tv_classfy_text = Utils.findRequiredViewAsType(source, R.id.tv_classfy_text, "field 'tv_classfy_text'", TextView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    target.tv_mine_text = Utils.findRequiredViewAsType(source, R.id.tv_mine_text, "field 'tv_mine_text'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.ll_classfy = Utils.findRequiredViewAsType(source, R.id.ll_classfy, "field 'll_classfy'", LinearLayout.class);
    target.ll_mine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'll_mine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // unbind works only once; the target is cleared on the next line, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_main = null;
    target.tv_main_text = null;
    target.tv_classfy = null;
    target.tv_classfy_text = null;
    target.tv_mine = null;
    target.tv_mine_text = null;
    target.ll_main = null;
    target.ll_classfy = null;
    target.ll_mine = null;
  }
}
