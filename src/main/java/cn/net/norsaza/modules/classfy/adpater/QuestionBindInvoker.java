/*
 * Wraps a captured call to QuestionAdapter.cancelPraise so it can run later from its saved
 * arguments.
 */
package cn.net.norsaza.modules.classfy.adpater;

import android.widget.ImageView;
import android.widget.TextView;

import cn.net.norsaza.modules.entity.rep.QuestionListData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the advised method body with the arguments captured in the closure state.
 */
public class QuestionBindInvoker extends AroundClosure {

	public QuestionBindInvoker(Object[] ourArguments) {
		super(ourArguments);
	}

	@Override
	public Object run(Object[] ourArguments) {
		Object[] state = this.state;
		// state must hold, in this order, the adapter, the list item, a TextView, an ImageView, a
		// TextView and the JoinPoint.
		QuestionAdapter.cancelPraise((QuestionAdapter) state[0],
                (QuestionListData.DataListBean) state[1],
				(TextView) state[2],
				(ImageView) state[3],
				(TextView) state[4],
				(JoinPoint) state[5]);
		return null;
	}

}
