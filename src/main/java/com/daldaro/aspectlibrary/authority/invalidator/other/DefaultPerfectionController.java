/*
 * Supplies a perfection invalidator that forwards each outcome to the controller's result
 * callback. A passive pass is flagged true, a direct pass false, and a rejection passes on its
 * code and exception.
 */
package com.daldaro.aspectlibrary.authority.invalidator.other;

import com.daldaro.aspectlibrary.authority.entity.Operate;
import com.daldaro.aspectlibrary.authority.exception.AuthorityException;
import com.daldaro.aspectlibrary.authority.invalidator.Controller;

public class DefaultPerfectionController extends PerfectionController
{

	public DefaultPerfectionController()
	{
	}

	public DefaultPerfectionController(Controller.AuthorityCheckResultCallback<PerfectionInvalidator> callback)
	{
		super(callback);
	}

	@Override
	protected PerfectionInvalidator perfectionInvalidator()
	{
		return new PerfectionInvalidator() {
			@Override
			public void onAuthorityPassed(Operate operate, String trigger)
			{
				// When no callback is set, the outcome is dropped without notice.
				if (DefaultPerfectionController.this.callback != null) {
					// Here this is the anonymous invalidator, so the callback learns which
					// invalidator produced the result.
					DefaultPerfectionController.this.callback.authorize(this, operate, trigger, false);
				}
			}

			@Override
			public void onPassiveAuthorityPassed(Operate operate, String trigger)
			{
				if (DefaultPerfectionController.this.callback != null) {
					DefaultPerfectionController.this.callback.authorize(this, operate, trigger, true);
				}
			}

			@Override
			public void onAuthorityRejected(int code, AuthorityException exception)
			{
				if (DefaultPerfectionController.this.callback != null) {
					DefaultPerfectionController.this.callback.reject(this, code, exception);
				}
			}
		};
	}
}
