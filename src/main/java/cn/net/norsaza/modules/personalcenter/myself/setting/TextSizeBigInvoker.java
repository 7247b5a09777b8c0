/*
 * AroundClosure whose run ignores its argument array and calls
 * SettingTextSizeActivity.applyBigTextSize with the activity in state[0] and the join point in
 * state[1]. It then returns null.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TextSizeBigInvoker extends AroundClosure {
	public TextSizeBigInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		SettingTextSizeActivity.applyBigTextSize((SettingTextSizeActivity) state[0], (JoinPoint) state[1]);
		return null;
	}
}
