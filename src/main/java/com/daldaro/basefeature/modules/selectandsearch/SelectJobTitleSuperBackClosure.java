/*
 * Closure whose state holds a SelectJobTitleActivity and then a JoinPoint; run casts them in that
 * order, hands both to SelectJobTitleActivity.callSuperOnBackPressed and returns null, ignoring
 * its arguments.
 */
package com.daldaro.basefeature.modules.selectandsearch;

import cn.net.norsaza.modules.personalcenter.selectandsearch.SelectJobTitleActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectJobTitleSuperBackClosure extends AroundClosure {

	public SelectJobTitleSuperBackClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args){
		Object[] state=this.state;
		SelectJobTitleActivity.callSuperOnBackPressed((SelectJobTitleActivity)state[0],
				(JoinPoint)state[1]);
		return null;
	}

}
