package com.daldaro.aspectlibrary.authority.invalidator.other;

import com.daldaro.aspectlibrary.authority.cfg.Settings;
import com.daldaro.aspectlibrary.authority.cfg.profiles.Profile;
import com.daldaro.aspectlibrary.authority.cfg.profiles.ProfileUtils;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.aspectlibrary.authority.core.UserService;
import com.daldaro.aspectlibrary.authority.entity.Operate;
import com.daldaro.aspectlibrary.authority.exception.AuthorityException;
import com.daldaro.aspectlibrary.authority.invalidator.Invalidator;
import com.daldaro.aspectlibrary.authority.prompts.AbstractPerfectDataPrompt;
import com.daldaro.aspectlibrary.authority.prompts.AdvancePrompt;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

import java.util.Arrays;
import java.util.Set;

/**
 * desc: 权限拦截器，用于判断用户是否需要完善资料
 */

public abstract class PerfectionInvalidator extends Invalidator
{

	@Override
	public void invalidatePreviously(Operate operate, String trigger
			, Invalidator previous, boolean isPassive)
	{
		// An operate with no profiles has nothing to check here, so it passes back to previous,
		// or, with no previous, moves on to the next invalidator.
		if (ObjectsCompat.isEmptyOrNull(operate.getProfiles())) {
			if (previous != null) {
				if (isPassive) {
					previous.onPassiveAuthorityPassed(operate, trigger);
				}else {
					previous.onAuthorityPassed(operate, trigger);
				}
			}else {
				onPerfectionAuthorityGranted(operate, trigger, isPassive);
			}
		}else {
			invalidate(operate, trigger, isPassive);
		}
	}

	@Override
	protected void invalidate(Operate operate, String trigger, boolean isPassive)
	{
		if (isUserProfileComplete(operate)) { //选择的资料权限满足
			onPerfectionAuthorityGranted(operate, trigger, isPassive);
		}else { //不满足
			// When the profile is incomplete, two global settings choose between code 700 (no
			// forced completion), a tip first, or going straight to completion.
			if (Settings.isExecutePerfection()) { //判断全局，如果开启强制完善资料
				if (Settings.isTipBeforePerfectData()) { //判断全局，是否先提示要完善资料
					onBeforeTip();
					showTipBeforePerfectData(operate, trigger);
				}else {// Negative -> 直接跳转完善
					doPerfectData(operate, trigger);
				}
			}else { //不允许强制用户完善资料
				onAuthorityRejected(700
						, new AuthorityException(700
								, "\u5f53\u524d\u64cd\u4f5c\u9700\u8981\u7528\u6237\u7684\u4e00\u4e9b\u8d44\u6599" + Arrays.toString(toArray(operate))
								+ "\u5fc5\u987b\u5b8c\u6574,\u5f53\u524d\u7528\u6237\u7684\u90e8\u5206\u8d44\u6599\u4e22\u5931..."));
			}
		}
	}

	/**
	 * To show perfection prompt page. When the execute button clicked, execute perfection data.
	 * When the cancel button clicked, cancel tip the perfection prompt.
	 * @param operate operate behavior
	 * @param trigger the parameter value associated with the aspect trigger
	 */
	private void showTipBeforePerfectData(final Operate operate, final String trigger)
	{
		// Fails at once with a message when no perfect-data prompt was set in Settings.
		AbstractPerfectDataPrompt perfectDataPrompt = ObjectsCompat.requireNonNull(
				Settings.getPerfectDataPrompt(), "you may be forget to setPerfectDataPrompt()"
		);
		perfectDataPrompt.build(getContext(), operate.getCode(), trigger);
		perfectDataPrompt.setOnPageEventCallback(new AdvancePrompt.OnPageEventCallback() {
			@Override
			public void onExecuteEvent(AdvancePrompt prompt)
			{
				doPerfectData(operate, trigger);
			}

			@Override
			public void onCancelEvent(AdvancePrompt prompt)
			{
				onCancelTip();
			}
		});
		perfectDataPrompt.show();
	}

	/**
	 * To jump to finish perfection data.
	 * @param operate operate entity object
	 * @param trigger the parameter value associated with the aspect trigger
	 */
	private void doPerfectData(final Operate operate, final String trigger)
	{
		toPerfectionProfile(ExecuteAuthority.create(operate, new ExecuteAuthority.Callback() {
			@Override
			protected void onSuccess(boolean isPassive)
			{
				// In this callback the flag arrives as isPassive, but ExecuteAuthority.Callback
				// passes the same value that CustomerInvalidator reads as isVisitor.
				if (isPassive) {
					onPerfectionAuthorityGranted(operate, trigger, true);
				}else {
					// Unlike CustomerInvalidator, any valid next invalidator causes code 800, with
					// no isNeedInvalidate check.
					if (nextInvalidator != null
							&& nextInvalidator.isValid()) {
						onAuthorityRejected(800
								, new AuthorityException(800
										, "\u9700\u8981\u5176\u4ed6\u7684\u6821\u9a8c\u5668\u7684\u6821\u9a8c-\u5f53\u524d(\u8d44\u6599\u5b8c\u5584\u5ea6\u6821\u9a8c\u5668)"));
					}else {
						onPassiveAuthorityPassed(operate, trigger);
					}
				}
			}

			@Override
			protected void onFailure(AuthorityException e)
			{
				// The exception passed in is dropped; every failure is reported as code 701.
				onAuthorityRejected(701
						, new AuthorityException(701
						, "\u7528\u6237\u88ab\u52a8\u5b8c\u5584\u8d44\u6599\u5931\u8d25"));
			}
		}));
	}

	private void onPerfectionAuthorityGranted(Operate operate, String trigger, boolean isPassive)
	{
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
	 * Checks whether the incoming resources for the operation are complete
	 * @param operate operate entity object
	 * @return If the data is complete, return true, otherwise return false.
	 */
	private boolean isUserProfileComplete(final Operate operate)
	{
		return ProfileUtils.isPerfectionComplete(operate.getProfiles());
	}

	/**
	 * to convert {@link Operate#getProfiles()} to {@link Profile} array
	 * @param operate operate entity object
	 * @return {@link Profile} 类型数组
	 */
	private Profile[] toArray(Operate operate)
	{
		Profile[] profiles;
		if (operate == null || ObjectsCompat.isEmptyOrNull(operate.getProfiles())) {
			profiles = new Profile[0];
		}else {
			Set<Profile> profileSet = operate.getProfiles();
			// Giving toArray an array of the right size lets it fill that array instead of
			// allocating a new one.
			profiles = profileSet.toArray(new Profile[profileSet.size()]);
		}
		return profiles;
	}

	/**
	 * To jump to finish perfection data
	 */
	private void toPerfectionProfile(ExecuteAuthority execute)
	{
		new UserService(execute).toPerfectionProfile();
	}

}
