package cn.net.norsaza.modules.personalcenter.editinformation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs ResearchFundActivity.performSave with the activity and join point from state.
 */
public class ClickSaveClosure extends AroundClosure {
	public ClickSaveClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		ResearchFundActivity.performSave((ResearchFundActivity) state[0], (JoinPoint) state[1]);
		return null;
	}
}
