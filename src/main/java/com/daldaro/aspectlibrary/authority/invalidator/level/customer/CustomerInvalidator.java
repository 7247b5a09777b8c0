package com.daldaro.aspectlibrary.authority.invalidator.level.customer;

import com.daldaro.aspectlibrary.authority.cfg.Settings;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.aspectlibrary.authority.core.UserService;
import com.daldaro.aspectlibrary.authority.entity.Operate;
import com.daldaro.aspectlibrary.authority.exception.AuthorityException;
import com.daldaro.aspectlibrary.authority.invalidator.level.LevelInvalidator;
import com.daldaro.aspectlibrary.authority.prompts.AbstractOfflinePrompt;
import com.daldaro.aspectlibrary.authority.prompts.AdvancePrompt;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

/**
 * Continues the chain once the user is logged in, and on denial starts a passive login whose
 * callback resumes the chain later.
 */
public abstract class CustomerInvalidator extends AbstractCustomerInvalidator
{

	@Override
	protected void onCustomerAuthorityDenied(final Operate operate, final String trigger)
	{
		if (isTipOffline()) {
			onBeforeTip();
			showOffLinePrompt(operate, trigger);
		}else {
			toLogin(ExecuteAuthority.create(operate, new ExecuteAuthority.Callback() {
				@Override
				protected void onSuccess(boolean isVisitor)
				{
					//here isVisitor is true
					if (isVisitor) {
						// Resumes the chain as a passive grant, so the next invalidator and the
						// final pass both take the passive path.
						CustomerInvalidator.this.onCustomerAuthorityGranted(operate, trigger, true);
					}else {
						//if next validation is invalid(-> pass not pass, just pass!!!) , just pass!!!
						if (nextInvalidator != null
								&& nextInvalidator.isValid()
								&& nextInvalidator instanceof LevelInvalidator) {
							//if next invalidator needs validate, interrupt validation
							if (((LevelInvalidator) nextInvalidator).isNeedInvalidate(operate)) {
								// Code 800 stops here when the next level invalidator is active
								// and still needs this operate, since that check was not done
								// after login.
								onAuthorityRejected(800
										, new AuthorityException(800
														, "\u9700\u8981\u5176\u4ed6\u7684\u6821\u9a8c\u5668\u7684\u6821\u9a8c-\u5f53\u524d(\u7528\u6237\u767b\u5f55\u72b6\u6001\u6821\u9a8c\u5668)"));
							}else { //if next invalidator does not need validate, just pass!!!
								onPassiveAuthorityPassed(operate, trigger);
							}
						}else { //if next invalidator is invalid, just pass!!!
							onPassiveAuthorityPassed(operate, trigger);
						}
					}
				}

				@Override
				protected void onFailure(AuthorityException e)
				{
					if (e == null) {
						// A failure with no exception still reports a rejection, under code 501.
						onAuthorityRejected(501, new AuthorityException(501, "\u7528\u6237\u88ab\u52a8\u767b\u5f55\u5931\u8d25"));
					}else {
						onAuthorityRejected(e.getCode(), e);
					}
				}
			}));
		}
		//here is the interception of the current asynchronous login operation, the callback is just for prompting
		onAuthorityRejected(500, new AuthorityException(500, "\u5f53\u524d\u7528\u6237\u672a\u767b\u5f55"));
	}

	@Override
	protected void onCustomerAuthorityGranted(Operate operate, String trigger, boolean isPassive)
	{
		// The next invalidator gets this one as previous, so it can report the pass back through
		// this invalidator's callbacks.
		if (nextInvalidator != null) {
			nextInvalidator.invalidatePreviously(operate, trigger, this, isPassive);
		}else {
			if (isPassive) {
				onPassiveAuthorityPassed(operate, trigger);
			}else {
				onAuthorityPassed(operate, trigger);
			}
		}
	}

	/**
	 * To detect whether to show an offline prompt before passive login.
	 * @return If tip offline state before passive login, return true, otherwise return false.
	 */
	private boolean isTipOffline()
	{
		return Settings.Current.isTipBeforePassiveLogin();
	}

	/**
	 * To show offline prompt page. When the execute button was clicked, execute passive login,
	 * and user will be guide to the login page. When the cancel button clicked, cancel tip the
	 * offline prompt.
	 * @param operate operate behavior
	 * @param trigger the parameter value associated with the aspect trigger
	 */
	private void showOffLinePrompt(final Operate operate, final String trigger)
	{
		// Fails at once with a message when no offline prompt was set in Settings.
		AbstractOfflinePrompt offlinePrompt = ObjectsCompat.requireNonNull(
				Settings.getOfflinePrompt(), "you may be forget to set OfflinePrompt");
		offlinePrompt.build(getContext(), operate.getCode(), trigger);
		offlinePrompt.setOnPageEventCallback(new AdvancePrompt.OnPageEventCallback() {
			@Override
			public void onExecuteEvent(AdvancePrompt prompt)
			{
				// Same login callback as the direct path in onCustomerAuthorityDenied; change both
				// together.
				toLogin(ExecuteAuthority.create(operate, new ExecuteAuthority.Callback() {
					@Override
					protected void onSuccess(boolean isVisitor)
					{
						//here isVisitor is true
						if (isVisitor) {
							CustomerInvalidator.this.onCustomerAuthorityGranted(operate, trigger, true);
						}else {
							//if next validation is invalid(-> pass not pass, just pass!!!) , just pass!!!
							if (nextInvalidator != null
									&& nextInvalidator.isValid()
									&& nextInvalidator instanceof LevelInvalidator) {
								//if next invalidator needs validate, interrupt validation
								if (((LevelInvalidator) nextInvalidator).isNeedInvalidate(operate)) {
									onAuthorityRejected(800
											, new AuthorityException(800
													, "\u9700\u8981\u5176\u4ed6\u7684\u6821\u9a8c\u5668\u7684\u6821\u9a8c-\u5f53\u524d(\u7528\u6237\u767b\u5f55\u72b6\u6001\u6821\u9a8c\u5668)"));
								}else { //if next invalidator does not need validate, just pass!!!
									onPassiveAuthorityPassed(operate, trigger);
								}
							}else { //if next invalidator is invalid, just pass!!!
								onPassiveAuthorityPassed(operate, trigger);
							}
						}
					}

					@Override
					protected void onFailure(AuthorityException e)
					{
						if (e == null) {
							onAuthorityRejected(501, new AuthorityException(501, "\u7528\u6237\u88ab\u52a8\u767b\u5f55\u5931\u8d25"));
						}else {
							onAuthorityRejected(e.getCode(), e);
						}
					}
				}));
			}

			@Override
			public void onCancelEvent(AdvancePrompt prompt)
			{
				// Cancelling only ends the tip; the rejection was already sent by
				// onCustomerAuthorityDenied.
				onCancelTip();
			}
		});
		offlinePrompt.show();
	}

	/**
	 * Jump to login activity or fragment
	 */
	private void toLogin(ExecuteAuthority execute)
	{
		new UserService(execute).toLogin();
	}
}
