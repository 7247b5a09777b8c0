/*
 * AroundClosure whose run ignores its argument array and calls SettingActivity.showLogoutDialog
 * with the activity in state[0] and the join point in state[1]. It then returns null.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingActivityFirstInvoker extends AroundClosure {
	public SettingActivityFirstInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		SettingActivity.showLogoutDialog((SettingActivity) state[0], (JoinPoint) state[1]);
		return null;
	}
}
