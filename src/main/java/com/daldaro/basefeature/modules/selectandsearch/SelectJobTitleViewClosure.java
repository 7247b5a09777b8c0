/*
 * Closure whose state must be a SelectJobTitleActivity, a View and a JoinPoint in exactly that
 * order, since run casts by index; it passes them to SelectJobTitleActivity.saveSelection and
 * returns null.
 */
package com.daldaro.basefeature.modules.selectandsearch;

import android.view.View;

import cn.net.norsaza.modules.personalcenter.selectandsearch.SelectJobTitleActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectJobTitleViewClosure extends AroundClosure {

	public SelectJobTitleViewClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args){
		Object[] state=this.state;
		SelectJobTitleActivity.saveSelection((SelectJobTitleActivity)state[0],
				(View)state[1],
				(JoinPoint)state[2]);
		return null;
	}

}
