/*
 * Grants visitor-level access. If an operation needs more than the visitor level, the check goes
 * to the next invalidator through a reflective call to its invalidate method. Otherwise the pass
 * is reported to the invalidator that forwarded the check, or to this one when none did.
 */
package com.daldaro.aspectlibrary.authority.invalidator.level.visitor;

import android.os.Build;

import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.entity.Operate;
import com.daldaro.aspectlibrary.authority.exception.AuthorityException;
import com.daldaro.aspectlibrary.authority.invalidator.Invalidator;
import com.daldaro.aspectlibrary.authority.invalidator.level.LevelInvalidator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * desc: 权限拦截器，用于判断用户是否可以参观或试用
 */

public abstract class VisitorInvalidator extends LevelInvalidator
{

	@Override
	protected Level getLevel()
	{
		return Level.VISITOR;
	}

	@Override
	protected void invalidate(Operate operate, String trigger, boolean isPassive)
	{
		// With no next invalidator, the chain ends here and the operation passes at once.
		if (nextInvalidator != null) {
			Class<? extends Invalidator> cls = nextInvalidator.getClass();
			int sdkInt = Build.VERSION.SDK_INT;
			if (sdkInt >= Build.VERSION_CODES.KITKAT) {
				try {
					// getMethod finds only public methods. A failed lookup, a failed access or an
					// exception from the call is reported as rejection code 300.
					Method method = cls.getMethod(
							"invalidate", Operate.class, String.class, boolean.class);
					method.setAccessible(true);
					method.invoke(nextInvalidator, operate, trigger, isPassive);
				}catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
					e.printStackTrace();
					onAuthorityRejected(300, new AuthorityException(300, e.getMessage()));
				}
			}else {
				// This makes the same call and uses the same rejection code, with each exception
				// caught on its own.
				try {
					Method method = cls.getMethod(
							"invalidate", Operate.class, String.class, boolean.class);
					method.setAccessible(true);
					method.invoke(nextInvalidator, operate, trigger, isPassive);
				}catch (NoSuchMethodException e) {
					e.printStackTrace();
					onAuthorityRejected(300, new AuthorityException(300, e.getMessage()));
				}catch (IllegalAccessException e) {
					e.printStackTrace();
					onAuthorityRejected(300, new AuthorityException(300, e.getMessage()));
				}catch (InvocationTargetException e) {
					e.printStackTrace();
					onAuthorityRejected(300, new AuthorityException(300, e.getMessage()));
				}
			}
		}else {
			onAuthorityPassed(operate, trigger);
		}
	}

	@Override
	public void invalidatePreviously(Operate operate, String trigger
			, Invalidator previous, boolean isPassive)
	{
		Level level = level(operate);
		// Only an operation whose required level ranks above the visitor level is checked further.
		// Anything at or below it passes here.
		if (level.getId() > getLevel().getId()) {
			invalidate(operate, trigger, isPassive);
		}else {
			// The pass goes through the previous invalidator, so its callbacks fire instead of
			// this one's.
			if (previous != null) {
				if (isPassive) {
					previous.onPassiveAuthorityPassed(operate, trigger);
				}else {
					previous.onAuthorityPassed(operate, trigger);
				}
			}else {
				if (isPassive) {
					onPassiveAuthorityPassed(operate, trigger);
				}else {
					onAuthorityPassed(operate, trigger);
				}
			}
		}
	}
}
