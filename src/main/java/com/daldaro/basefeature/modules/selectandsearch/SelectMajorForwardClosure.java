/*
 * Closure built in SelectMajorActivity.onForward; run casts state as activity, view and join point
 * in that order, calls saveSelection and returns null.
 */
package com.daldaro.basefeature.modules.selectandsearch;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectMajorForwardClosure extends AroundClosure {

	public SelectMajorForwardClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args){
		Object[] state=this.state;
		SelectMajorActivity.saveSelection((SelectMajorActivity)state[0],
				(View)state[1],
				(JoinPoint)state[2]);
		return null;
	}

}
