/*
 * Closure whose state holds a SelectJobTitleActivity and then a JoinPoint; run ignores its own
 * arguments, passes both entries to SelectJobTitleActivity.handleBack and returns null.
 */
package com.daldaro.basefeature.modules.selectandsearch;

import cn.net.norsaza.modules.personalcenter.selectandsearch.SelectJobTitleActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectJobTitleBackClosure extends AroundClosure {

	public SelectJobTitleBackClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args){
		Object[] state=this.state;
		SelectJobTitleActivity.handleBack((SelectJobTitleActivity)state[0],
				(JoinPoint)state[1]);
		return null;
	}

}
