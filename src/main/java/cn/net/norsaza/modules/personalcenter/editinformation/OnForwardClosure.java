package cn.net.norsaza.modules.personalcenter.editinformation;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs ResearchFundActivity.showDeleteDialog with the activity and join point from state.
 */
public class OnForwardClosure extends AroundClosure {
	public OnForwardClosure(Object[] args) {
		super(args);
	}

	/**
	 * Ignores args: state holds the activity, the clicked View and the join point, in that order.
	 */
	@Override
	public Object run(Object[] args) {
		ResearchFundActivity.showDeleteDialog((ResearchFundActivity) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
