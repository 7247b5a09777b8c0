package cn.net.norsaza.modules.classfy.adpater;

import cn.net.norsaza.modules.entity.rep.QuestionListData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the advised method body with the arguments captured in the closure state.
 */
public class QuestionUpdateInvoker extends AroundClosure {

	public QuestionUpdateInvoker(Object[] ourArguments) {
		super(ourArguments);
	}

	@Override
	public Object run(Object[] ourArguments) {
		// The state order must match the parameters of updateQuestion: adapter, item, join point.
		Object[] state = this.state;
		QuestionAdapter.updateQuestion((QuestionAdapter) state[0],
                (QuestionListData.DataListBean) state[1],
				(JoinPoint) state[2]);
		return null;
	}

}
