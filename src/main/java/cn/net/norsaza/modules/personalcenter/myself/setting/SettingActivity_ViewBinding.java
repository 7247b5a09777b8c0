/*
 * Connects SettingActivity's view fields and click handlers to the views under a root view, and
 * undoes that on unbind. The constructor looks up each id as a required view and casts it into the
 * activity's field. For clickable rows it also attaches a DebouncingOnClickListener that calls the
 * matching activity method. Every view given a listener is also kept in a private field of this
 * binder, so unbind can detach the listener after nulling the activity's fields. Construction and
 * unbind each happen once, in that order.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.commbll.widget.togglebutton.ToggleButton;

public class SettingActivity_ViewBinding implements Unbinder {
	/**
	 * Held from construction until unbind; a null value marks the bindings as already cleared.
	 */
	private SettingActivity target;

	/**
	 * A missing id or a view of the wrong class makes the Utils lookup throw, so the constructor
	 * stops partway and the fields assigned before that point stay set on target.
	 */
	public SettingActivity_ViewBinding(SettingActivity target, View source) {
		this.target = target;

		// Reused for each clickable view: it is found once, cast into its field, stored for
		// unbind, then given its listener.
		View view;
		target.rl_iswifi_video = Utils.findRequiredViewAsType(source, R.id.rl_iswifi_video, "field 'rl_iswifi_video'", RelativeLayout.class);
		target.tb_iswifi_video = Utils.findRequiredViewAsType(source, R.id.tb_iswifi_video, "field 'tb_iswifi_video'", ToggleButton.class);
		target.rl_iswifi_download = Utils.findRequiredViewAsType(source, R.id.rl_iswifi_download, "field 'rl_iswifi_download'", RelativeLayout.class);
		target.tb_iswifi_download = Utils.findRequiredViewAsType(source, R.id.tb_iswifi_download, "field 'tb_iswifi_download'", ToggleButton.class);
		target.rl_down_definition = Utils.findRequiredViewAsType(source, R.id.rl_down_definition, "field 'rl_down_definition'", RelativeLayout.class);

		// The description string only feeds the error message when the view is missing; it names
		// both the field and the handler bound here.
		view = Utils.findRequiredView(source, R.id.tv_high_definition, "field 'tv_high_definition' and method 'onClickHighDefinition'");
		target.tv_high_definition = Utils.castView(view, R.id.tv_high_definition, "field 'tv_high_definition'", TextView.class);
		highDefinitionView = view;
		// The listener calls the constructor's target parameter, not this.target, so nulling the
		// field in unbind does not stop clicks; only removing the listener does.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClickHighDefinition();
			}
		});

		view = Utils.findRequiredView(source, R.id.tv_standard_definition, "field 'tv_standard_definition' and method 'onClickStandardDefinition'");
		target.tv_standard_definition = Utils.castView(view, R.id.tv_standard_definition, "field 'tv_standard_definition'", TextView.class);
		standardDefinitionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClickStandardDefinition();
			}
		});

		view = Utils.findRequiredView(source, R.id.rl_safeaccount, "field 'rl_safeaccount' and method 'safeaccount'");
		target.rl_safeaccount = Utils.castView(view, R.id.rl_safeaccount, "field 'rl_safeaccount'", RelativeLayout.class);
		safeAccountView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.safeaccount();
			}
		});

		// Display-only views such as this level label get no listener and no binder field.
		target.tv_safeaccount_level = Utils.findRequiredViewAsType(source, R.id.tv_safeaccount_level, "field 'tv_safeaccount_level'", TextView.class);

		view = Utils.findRequiredView(source, R.id.rl_messagesetting, "field 'rl_messagesetting' and method 'messagesetting'");
		target.rl_messagesetting = Utils.castView(view, R.id.rl_messagesetting, "field 'rl_messagesetting'", RelativeLayout.class);
		messageSettingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.messagesetting();
			}
		});

		view = Utils.findRequiredView(source, R.id.rl_textsize, "field 'rl_textsize' and method 'textsize'");
		target.rl_textsize = Utils.castView(view, R.id.rl_textsize, "field 'rl_textsize'", RelativeLayout.class);
		textSizeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.textsize();
			}
		});

		target.tv_textsize = Utils.findRequiredViewAsType(source, R.id.tv_textsize, "field 'tv_textsize'", TextView.class);

		view = Utils.findRequiredView(source, R.id.rl_clearcache, "field 'rl_clearcache' and method 'clearcache'");
		target.rl_clearcache = Utils.castView(view, R.id.rl_clearcache, "field 'rl_clearcache'", RelativeLayout.class);
		clearCacheView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.clearcache();
			}
		});

		target.tv_cachesize = Utils.findRequiredViewAsType(source, R.id.tv_cachesize, "field 'tv_cachesize'", TextView.class);

		view = Utils.findRequiredView(source, R.id.rl_clearvideo, "field 'rl_clearvideo' and method 'clearvideo'");
		target.rl_clearvideo = Utils.castView(view, R.id.rl_clearvideo, "field 'rl_clearvideo'", RelativeLayout.class);
		clearVideoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.clearvideo();
			}
		});

		target.tv_videosize = Utils.findRequiredViewAsType(source, R.id.tv_videosize, "field 'tv_videosize'", TextView.class);
		target.iv_loadingdialog = Utils.findRequiredViewAsType(source, R.id.iv_loadingdialog, "field 'iv_loadingdialog'", ImageView.class);

		view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rl_logout' and method 'logout'");
		target.rl_logout = Utils.castView(view, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
		logoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.logout();
			}
		});

		// The feedback and about-us rows have no activity field, only a click listener, so the
		// view stored here is the only reference unbind has to them.
		view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'goFeedback'");
		feedbackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.goFeedback();
			}
		});

		view = Utils.findRequiredView(source, R.id.rl_aboutus, "method 'goAboutUs'");
		aboutUsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.goAboutUs();
			}
		});
	}


	/**
	 * Clears in two passes. First every activity field is nulled, so the activity no longer holds
	 * the views. Then each stored view's listener is removed, so the views no longer reach the
	 * activity through it.
	 */
	@Override
	public void unbind() {
		SettingActivity target;
		// A second call finds target already null and throws instead of touching the cleared
		// fields again.
		if ((target = this.target) == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Set to null first, so even if a later step throws, a repeat call is still rejected by
		// the check above.
		this.target = null;
		target.rl_iswifi_video = null;
		target.tb_iswifi_video = null;
		target.rl_iswifi_download = null;
		target.tb_iswifi_download = null;
		target.rl_down_definition = null;
		target.tv_high_definition = null;
		target.tv_standard_definition = null;
		target.rl_safeaccount = null;
		target.tv_safeaccount_level = null;
		target.rl_messagesetting = null;
		target.rl_textsize = null;
		target.tv_textsize = null;
		target.rl_clearcache = null;
		target.tv_cachesize = null;
		target.rl_clearvideo = null;
		target.tv_videosize = null;
		target.iv_loadingdialog = null;
		target.rl_logout = null;

		// Passing null removes the listener. This view is the same object as tv_high_definition,
		// whose activity field was already nulled above.
		highDefinitionView.setOnClickListener(null);
		highDefinitionView = null;
		standardDefinitionView.setOnClickListener(null);
		standardDefinitionView = null;
		safeAccountView.setOnClickListener(null);
		safeAccountView = null;
		messageSettingView.setOnClickListener(null);
		messageSettingView = null;
		textSizeView.setOnClickListener(null);
		textSizeView = null;
		clearCacheView.setOnClickListener(null);
		clearCacheView = null;
		clearVideoView.setOnClickListener(null);
		clearVideoView = null;
		logoutView.setOnClickListener(null);
		logoutView = null;
		feedbackView.setOnClickListener(null);
		feedbackView = null;
		aboutUsView.setOnClickListener(null);
		aboutUsView = null;
	}

	/**
	 * Clickable views remembered by the constructor, one per listener set, so unbind can detach
	 * all ten listeners.
	 */
	private View highDefinitionView;
	private View standardDefinitionView;
	private View safeAccountView;
	private View messageSettingView;
	private View textSizeView;
	private View clearCacheView;
	private View clearVideoView;
	private View logoutView;
	private View feedbackView;
	private View aboutUsView;
}
