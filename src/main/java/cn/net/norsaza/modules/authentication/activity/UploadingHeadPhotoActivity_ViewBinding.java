/*
 * Binds UploadingHeadPhotoActivity's iv_head field and wires its tv_nevermention, tv_skip,
 * tv_takephoto and tv_choosephoto buttons to the matching handlers through debouncing click
 * listeners. The constructor throws if any of these views is absent from the source view. unbind
 * clears the field and all four listeners and may be called once. target is nulled first, so a
 * second call throws IllegalStateException.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class UploadingHeadPhotoActivity_ViewBinding implements Unbinder {
  private UploadingHeadPhotoActivity target;

  private View neverMentionView;
  private View skipView;
  private View takePhotoView;
  private View choosePhotoView;

  public UploadingHeadPhotoActivity_ViewBinding(UploadingHeadPhotoActivity target, View source) {
    this.target = target;

    View view;
    // iv_head is looked up and cast to ImageView, so a view of another type makes this throw
    // instead of assigning.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_nevermention, "method 'neverMention'");
    neverMentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.neverMention();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'skip'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_takephoto, "method 'takePhoto'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choosephoto, "method 'choosePhoto'");
    choosePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local so the field can be cleared before the activity's iv_head
    // reference is nulled through it.
    UploadingHeadPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;

    neverMentionView.setOnClickListener(null);
    neverMentionView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    choosePhotoView.setOnClickListener(null);
    choosePhotoView = null;
  }
}
