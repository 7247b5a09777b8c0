/*
 * Binds the summary editor, the remaining-count label and the save button of
 * EditPersonalIntroduceActivity by resource id, and sends debounced save clicks to clickSave.
 * unbind clears those three fields and detaches the listener, and a second call throws
 * IllegalStateException.
 */
package cn.net.norsaza.modules.personalcenter.editinformation;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

import com.daldaro.widget.ContainsEmojiEditText;

public class EditPersonalIntroduceActivity_ViewBinding implements Unbinder {
  private EditPersonalIntroduceActivity target;

  /**
   * Kept apart from the activity's mBtnSave so unbind can still remove the click listener after
   * that field is nulled.
   */
  private View viewSave;

  public EditPersonalIntroduceActivity_ViewBinding(final EditPersonalIntroduceActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtPersonalIntroduce = Utils.findRequiredViewAsType(source, R.id.et_personal_introduce, "field 'mEtPersonalIntroduce'", ContainsEmojiEditText.class);
    target.mTvRemainingNum = Utils.findRequiredViewAsType(source, R.id.tv_remaining_num, "field 'mTvRemainingNum'", TextView.class);
    // Throws if the layout has no btn_save view, or if it is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'clickSave'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSave();
      }
    });
  }

  @Override
  public void unbind() {
    EditPersonalIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPersonalIntroduce = null;
    target.mTvRemainingNum = null;
    target.mBtnSave = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
