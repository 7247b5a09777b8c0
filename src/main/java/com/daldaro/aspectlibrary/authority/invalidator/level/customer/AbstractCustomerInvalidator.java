package com.daldaro.aspectlibrary.authority.invalidator.level.customer;

import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.aspectlibrary.authority.entity.Operate;
import com.daldaro.aspectlibrary.authority.invalidator.level.LevelInvalidator;

/**
 * desc: 权限拦截器，用于判断用户是否需要登录
 */

public abstract class AbstractCustomerInvalidator extends LevelInvalidator
{

	@Override
	protected Level getLevel()
	{
		return Level.CUSTOMER;
	}

	@Override
	public void invalidate(Operate operate, String trigger, boolean isPassive)
	{
		// A logged-in user continues down the chain; otherwise the denied path decides between an
		// offline prompt and a passive login.
		if (isOnline()) {
			onCustomerAuthorityGranted(operate, trigger, isPassive);
		}else {
			onCustomerAuthorityDenied(operate, trigger);
		}
	}

	/**
	 * Check if the current user is logged in.
	 * @return If the customer already logged in, just return true, else return false.
	 */
	private boolean isOnline()
	{
		// A new AbstractUserControl is built on each check, so the login state is read fresh every
		// time.
		return new AbstractUserControl().isOnline();
	}

	/**
	 * Custom validator at the permission point of the user login state.
	 * @param operate operate entity object
	 * @param trigger the parameter value associated with the aspect trigger
	 * @param isPassive 是否被动权限申请
	 */
	protected abstract void onCustomerAuthorityGranted(Operate operate, String trigger, boolean isPassive);

	/**
	 * Custom validator at the rejected permission point of the user login state.
	 * @param trigger the parameter value associated with the aspect trigger
	 */
	protected abstract void onCustomerAuthorityDenied(Operate operate, String trigger);

}
