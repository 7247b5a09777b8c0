package cn.net.norsaza.modules.personalcenter.editinformation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs ResearchFundActivity.bindNumberLimit with the activity and join point from state.
 */
public class ClickProjectNumberClosure extends AroundClosure {
	public ClickProjectNumberClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		ResearchFundActivity.bindNumberLimit((ResearchFundActivity) state[0], (JoinPoint) state[1]);
		return null;
	}
}
