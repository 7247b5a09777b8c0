package cn.net.norsaza.modules.classfy.adpater;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the advised method body with the arguments captured in the closure state.
 */
public class SpecialExpandInvoker extends AroundClosure {

	public SpecialExpandInvoker(Object[] ourArguments) {
		super(ourArguments);
	}

	@Override
	public Object run(Object[] ourArguments) {
		Object[] state = this.state;
		SpecialExpandableListAdapter.uploadGroupAnswer((SpecialExpandableListAdapter) state[0],
                Conversions.intValue(state[1]),
				(JoinPoint) state[2]);
		return null;
	}

}
