/*
 * Connects ReplyActivity's layout to its fields and click handlers. The constructor looks up each
 * required view in source, assigns eleven fields on the target, and attaches debounced clicks that
 * call publish, socialPhoto, cancel and clickArrow. tv_publish and ll_social_photo are both stored
 * on the target and clicked, while tv_cancel and ll_reply_arrow_down are bound only for their
 * clicks. unbind reverses this once: it nulls the target's fields, removes the four listeners and
 * drops its own view references.
 */
package cn.net.norsaza.modules.reply;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.commbll.widget.SetHighScrollView;

public class ReplyActivity_ViewBinding implements Unbinder {
    private ReplyActivity target;

    /**
     * Views that carry click listeners, kept so unbind can remove them; cancelView and
     * arrowDownView are referenced nowhere else.
     */
    private View cancelView;
    private View publishView;
    private View socialPhotoView;
    private View arrowDownView;

    public ReplyActivity_ViewBinding(final ReplyActivity target, View source) {
        this.target = target;

        View view;
        target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
        target.iv_arrow_drwn = Utils.findRequiredViewAsType(source, R.id.iv_arrow_drwn, "field 'iv_arrow_drwn'", ImageView.class);
        // The description names both the field and the method, so a lookup failure reports which
        // binding needed the view.
        view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'publish'");
        target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
        publishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.publish();
            }
        });
        target.rl_details = Utils.findRequiredViewAsType(source, R.id.rl_details, "field 'rl_details'", RelativeLayout.class);
        target.sl_details = Utils.findRequiredViewAsType(source, R.id.sl_details, "field 'sl_details'", SetHighScrollView.class);
        target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
        target.et_publish_input = Utils.findRequiredViewAsType(source, R.id.et_publish_input, "field 'et_publish_input'", EditText.class);
        target.hsv_photo = Utils.findRequiredViewAsType(source, R.id.hsv_photo, "field 'hsv_photo'", HorizontalScrollView.class);
        target.ll_photolist = Utils.findRequiredViewAsType(source, R.id.ll_photolist, "field 'll_photolist'", LinearLayout.class);
        target.ll_socialbar = Utils.findRequiredViewAsType(source, R.id.ll_socialbar, "field 'll_socialbar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_social_photo, "field 'll_social_photo' and method 'socialPhoto'");
        target.ll_social_photo = Utils.castView(view, R.id.ll_social_photo, "field 'll_social_photo'", LinearLayout.class);
        socialPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.socialPhoto();
            }
        });
        // tv_cancel and ll_reply_arrow_down are only clicked, so they are not assigned to the
        // activity.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_reply_arrow_down, "method 'clickArrow'");
        arrowDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickArrow();
            }
        });
    }

    @Override
    public void unbind() {
        ReplyActivity target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_container = null;
        target.iv_arrow_drwn = null;
        target.tvPublish = null;
        target.rl_details = null;
        target.sl_details = null;
        target.rl_header = null;
        target.et_publish_input = null;
        target.hsv_photo = null;
        target.ll_photolist = null;
        target.ll_socialbar = null;
        target.ll_social_photo = null;

        publishView.setOnClickListener(null);
        publishView = null;
        socialPhotoView.setOnClickListener(null);
        socialPhotoView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        arrowDownView.setOnClickListener(null);
        arrowDownView = null;
    }
}
