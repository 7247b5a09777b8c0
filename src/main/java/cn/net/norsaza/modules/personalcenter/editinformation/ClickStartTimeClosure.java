package cn.net.norsaza.modules.personalcenter.editinformation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs ResearchFundActivity.showDatePicker with the activity and join point from state.
 */
public class ClickStartTimeClosure extends AroundClosure {
	public ClickStartTimeClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		ResearchFundActivity.showDatePicker((ResearchFundActivity) state[0], (JoinPoint) state[1]);
		return null;
	}
}
