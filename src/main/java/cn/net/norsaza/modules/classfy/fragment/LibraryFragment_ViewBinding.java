/*
 * Wires LibraryFragment's views. The constructor looks up each required view in the inflated
 * layout and stores it in the fragment's fields. It gives the seven tappable rows a debounced
 * listener that forwards to target.onClick, and keeps those rows in its own fields so unbind can
 * detach the listeners. unbind clears the fragment's view fields and may run only once.
 */
package cn.net.norsaza.modules.classfy.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class LibraryFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private LibraryFragment target;

  /**
   * Each view field holds a tappable row only so unbind can later remove its listener; text-only
   * views need none.
   */
  private View viewSequencePractice;

  private View viewSpecialPractice;

  private View viewEvaluation;

  private View viewMock;

  private View viewMockRecord;

  private View viewSmart;

  private View viewWrongBook;

  public LibraryFragment_ViewBinding(final LibraryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // has another type, so a layout mismatch surfaces at bind time.
    target.tvTabSubject = Utils.findRequiredViewAsType(source, R.id.tv_tab_subject, "field 'tvTabSubject'", TextView.class);
    // For clickable rows, lookup and cast are separate steps, so the same View can be stored in
    // the fragment field and also given a listener.
    view = Utils.findRequiredView(source, R.id.ll_sequence_practice, "field 'llSequencePractice' and method 'onClick'");
    target.llSequencePractice = Utils.castView(view, R.id.ll_sequence_practice, "field 'llSequencePractice'", LinearLayout.class);
    viewSequencePractice = view;
    // DebouncingOnClickListener collapses rapid repeated taps across all such listeners, then
    // passes the View on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_special_practice, "field 'llSpecialPractice' and method 'onClick'");
    target.llSpecialPractice = Utils.castView(view, R.id.ll_special_practice, "field 'llSpecialPractice'", LinearLayout.class);
    viewSpecialPractice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluation, "field 'llEvaluation' and method 'onClick'");
    target.llEvaluation = Utils.castView(view, R.id.ll_evaluation, "field 'llEvaluation'", LinearLayout.class);
    viewEvaluation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLibrarySmart = Utils.findRequiredViewAsType(source, R.id.tv_library_smart, "field 'tvLibrarySmart'", TextView.class);
    // The smart row gets a listener here even when initViews later hides it.
    view = Utils.findRequiredView(source, R.id.rl_smart, "field 'rlSmart' and method 'onClick'");
    target.rlSmart = Utils.castView(view, R.id.rl_smart, "field 'rlSmart'", RelativeLayout.class);
    viewSmart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mock, "field 'llMock' and method 'onClick'");
    target.llMock = Utils.castView(view, R.id.ll_mock, "field 'llMock'", LinearLayout.class);
    viewMock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLibraryMockRecord = Utils.findRequiredViewAsType(source, R.id.tv_library_mock_record, "field 'tvLibraryMockRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mock_record, "field 'rlMockRecord' and method 'onClick'");
    target.rlMockRecord = Utils.castView(view, R.id.rl_mock_record, "field 'rlMockRecord'", RelativeLayout.class);
    viewMockRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wrong_book, "field 'llWrongBook' and method 'onClick'");
    target.llWrongBook = Utils.castView(view, R.id.ll_wrong_book, "field 'llWrongBook'", LinearLayout.class);
    viewWrongBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field first, so a second unbind throws instead of
    // clearing twice.
    LibraryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabSubject = null;
    target.llSequencePractice = null;
    target.llSpecialPractice = null;
    target.llEvaluation = null;
    target.tvLibrarySmart = null;
    target.rlSmart = null;
    target.llMock = null;
    target.tvLibraryMockRecord = null;
    target.rlMockRecord = null;
    target.llWrongBook = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the fragment reachable.
    viewSequencePractice.setOnClickListener(null);
    viewSequencePractice = null;
    viewSpecialPractice.setOnClickListener(null);
    viewSpecialPractice = null;
    viewEvaluation.setOnClickListener(null);
    viewEvaluation = null;
    viewSmart.setOnClickListener(null);
    viewSmart = null;
    viewMock.setOnClickListener(null);
    viewMock = null;
    viewMockRecord.setOnClickListener(null);
    viewMockRecord = null;
    viewWrongBook.setOnClickListener(null);
    viewWrongBook = null;
  }
}
