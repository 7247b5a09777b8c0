/*
 * Closure that SelectMajorActivity.onBackPressed hands to the aspect; run casts the activity and
 * join point from state and calls callSuperOnBackPressed, returning null.
 */
package com.daldaro.basefeature.modules.selectandsearch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectMajorBackClosure extends AroundClosure {

	public SelectMajorBackClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args){
		Object[] state=this.state;
		SelectMajorActivity.callSuperOnBackPressed(((SelectMajorActivity)state[0]),(JoinPoint)state[1]);
		return null;
	}

}
