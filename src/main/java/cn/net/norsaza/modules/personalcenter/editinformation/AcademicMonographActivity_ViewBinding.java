/*
 * Connects an AcademicMonographActivity to its layout: the constructor looks up each required view
 * by id, stores it in the activity's fields, and attaches debouncing click listeners that call the
 * activity's click methods. Each clickable view is also kept in this object's own fields so that
 * unbind can detach its listener later. unbind may run once: it nulls the activity's view fields
 * and removes the listeners, and a second call throws.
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

import com.daldaro.widget.ContainsEmojiEditText;

/**
 * Binds AcademicMonographActivity's views and click handlers; unbind() clears them again.
 */
public class AcademicMonographActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private AcademicMonographActivity target;
    /**
     * Clickable views are held here rather than only on the activity, because rl_monograph_title
     * has no activity field and unbind must still reach it to remove its listener.
     */
    private View viewRlMonographTitle;
    private View viewRlMonographAuthorship;
    private View viewRlMonographPublishing;
    private View viewRlStartTime;
    private View viewRlMonographMessage;
    private View viewBtnSave;

    /**
     * source is the root view to search; each lookup throws if its id is missing or the view has
     * the wrong type, so the layout must contain every id used below.
     */
    public AcademicMonographActivity_ViewBinding(final AcademicMonographActivity target, View source) {
        this.target = target;

        View view;
        // The description strings are used only in the error message when a lookup fails, naming
        // the field or method that needed the view.
        target.mEtMonographTitle = Utils.findRequiredViewAsType(source, R.id.et_monograph_title, "field 'mEtMonographTitle'", ContainsEmojiEditText.class);
        target.mTvMonographTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_monograph_title_title, "field 'mTvMonographTitleTitle'", TextView.class);
        target.mTvMonographTitleHint = Utils.findRequiredViewAsType(source, R.id.tv_monograph_title_hint, "field 'mTvMonographTitleHint'", TextView.class);
        target.mTvMonographTitleSurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_monograph_title_surplus_num, "field 'mTvMonographTitleSurplusNum'", TextView.class);
        target.mTvMonographAuthorship = Utils.findRequiredViewAsType(source, R.id.tv_monograph_authorship, "field 'mTvMonographAuthorship'", TextView.class);
        target.mEtMonographPublishing = Utils.findRequiredViewAsType(source, R.id.et_monograph_publishing, "field 'mEtMonographPublishing'", ContainsEmojiEditText.class);
        target.mTvMonographPublishingTitle = Utils.findRequiredViewAsType(source, R.id.tv_monograph_publishing_title, "field 'mTvMonographPublishingTitle'", TextView.class);
        target.mTvMonographPublishingHint = Utils.findRequiredViewAsType(source, R.id.tv_monograph_publishing_hint, "field 'mTvMonographPublishingHint'", TextView.class);
        target.mTvMonographPublishingSurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_monograph_publishing_surplus_num, "field 'mTvMonographPublishingSurplusNum'", TextView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        target.mEtMonographMessage = Utils.findRequiredViewAsType(source, R.id.et_monograph_message, "field 'mEtMonographMessage'", ContainsEmojiEditText.class);
        target.mTvMonographMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_monograph_message_title, "field 'mTvMonographMessageTitle'", TextView.class);
        target.mTvMonographMessageHint = Utils.findRequiredViewAsType(source, R.id.tv_monograph_message_hint, "field 'mTvMonographMessageHint'", TextView.class);
        target.mTvMonographMessageSurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_monograph_message_surplus_num, "field 'mTvMonographMessageSurplusNum'", TextView.class);
        // The title row gets a click handler but is stored in no activity field, so only the local
        // view variable and viewRlMonographTitle hold it.
        view = Utils.findRequiredView(source, R.id.rl_monograph_title, "method 'clickMonographTitle'");
        viewRlMonographTitle = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
        // double tap calls clickMonographTitle once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMonographTitle();
            }
        });
        // For these rows one view serves two roles: castView checks it and stores it as a
        // RelativeLayout in the activity field, and the same view receives the click handler.
        view = Utils.findRequiredView(source, R.id.rl_monograph_authorship, "field 'mRlMonographAuthorship' and method 'clickMonographAuthorship'");
        target.mRlMonographAuthorship = Utils.castView(view, R.id.rl_monograph_authorship, "field 'mRlMonographAuthorship'", RelativeLayout.class);
        viewRlMonographAuthorship = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMonographAuthorship();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_monograph_publishing, "field 'mRlMonographPublishing' and method 'clickMonographPublishing'");
        target.mRlMonographPublishing = Utils.castView(view, R.id.rl_monograph_publishing, "field 'mRlMonographPublishing'", RelativeLayout.class);
        viewRlMonographPublishing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMonographPublishing();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'mRlStartTime' and method 'clickStartTime'");
        target.mRlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'mRlStartTime'", RelativeLayout.class);
        viewRlStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickStartTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_monograph_message, "field 'mRlMonographMessage' and method 'clickMonographMessage'");
        target.mRlMonographMessage = Utils.castView(view, R.id.rl_monograph_message, "field 'mRlMonographMessage'", RelativeLayout.class);
        viewRlMonographMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMonographMessage();
            }
        });
        // The save button follows the same pattern, cast to Button; clickSave goes through the
        // same debounce, so a quick double tap does not save twice.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'clickSave'");
        target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSave();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local first so the field can be cleared before the activity's fields
        // are, which marks the binding as finished even if a later step fails.
        AcademicMonographActivity target = this.target;
        // A second unbind finds target null and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor set on the activity, including the row and button
        // fields, so the activity no longer holds the views.
        target.mEtMonographTitle = null;
        target.mRlMonographAuthorship = null;
        target.mRlMonographPublishing = null;
        target.mRlStartTime = null;
        target.mRlMonographMessage = null;
        target.mBtnSave = null;
        target.mTvMonographTitleTitle = null;
        target.mTvMonographTitleHint = null;
        target.mTvMonographTitleSurplusNum = null;
        target.mTvMonographAuthorship = null;
        target.mEtMonographPublishing = null;
        target.mTvMonographPublishingTitle = null;
        target.mTvMonographPublishingHint = null;
        target.mTvMonographPublishingSurplusNum = null;
        target.mTvStartTime = null;
        target.mEtMonographMessage = null;
        target.mTvMonographMessageTitle = null;
        target.mTvMonographMessageHint = null;
        target.mTvMonographMessageSurplusNum = null;

        // Removes each listener before dropping the reference; the listeners capture the activity,
        // so a view that outlives this binding would otherwise still reach it.
        viewRlMonographTitle.setOnClickListener(null);
        viewRlMonographTitle = null;
        viewRlMonographAuthorship.setOnClickListener(null);
        viewRlMonographAuthorship = null;
        viewRlMonographPublishing.setOnClickListener(null);
        viewRlMonographPublishing = null;
        viewRlStartTime.setOnClickListener(null);
        viewRlStartTime = null;
        viewRlMonographMessage.setOnClickListener(null);
        viewRlMonographMessage = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
