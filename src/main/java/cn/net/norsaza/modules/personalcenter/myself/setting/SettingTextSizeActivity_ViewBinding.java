/*
 * Binds the seekbar and the sample text view of SettingTextSizeActivity from the root view; a
 * missing id or wrong type makes the Utils lookup throw. unbind nulls both fields and throws
 * IllegalStateException on a second call.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.commbll.widget.CustomSeekbar;

public class SettingTextSizeActivity_ViewBinding implements Unbinder {
	private SettingTextSizeActivity target;

	public SettingTextSizeActivity_ViewBinding(SettingTextSizeActivity target, View source) {
		this.target = target;

		target.customSeekBar = Utils.findRequiredViewAsType(source, R.id.customSeekBar, "field 'customSeekBar'", CustomSeekbar.class);
		target.tvTextSizeContent = Utils.findRequiredViewAsType(source, R.id.tv_texttip, "field 'tvTextSizeContent'", TextView.class);
	}


	@Override
	public void unbind() {
		SettingTextSizeActivity target;
		if ((target = this.target) == null) {

			throw new IllegalStateException("Bindings already cleared.");

		}
		// Cleared before the fields, so a repeat call is rejected by the check above.
		this.target = null;
		target.customSeekBar = null;
		target.tvTextSizeContent = null;
	}
}
