/*
 * Wraps one perfection invalidator as a link in a controller chain. assemblyInvalidator builds it
 * from the subclass factory, and updateController sets its target and links it to the next
 * controller's first invalidator. isValid and the chain entry point both defer to it, so assembly
 * must come first.
 */
package com.daldaro.aspectlibrary.authority.invalidator.other;

import com.daldaro.aspectlibrary.authority.invalidator.Controller;
import com.daldaro.aspectlibrary.authority.invalidator.Invalidator;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

public abstract class PerfectionController extends Controller<PerfectionInvalidator>
{
	private PerfectionInvalidator perfectionInvalidator;

	public PerfectionController() {}

	public PerfectionController(AuthorityCheckResultCallback<PerfectionInvalidator> callback)
	{
		super(callback);
	}

	@Override
	protected void checkLegality() {
		//do nothing
	}

	@Override
	protected boolean isValid()
	{
		return perfectionInvalidator.isValid();
	}

	@Override
	public void updateController()
	{
		perfectionInvalidator.setTarget(target);
		if (nextController != null) {
			// Linking here lets a pass continue into the next controller's checks.
			perfectionInvalidator.setNextInvalidator(nextController.getFirstInvalidator());
		}else {
			// With no next link, the invalidator reports the final pass itself.
			perfectionInvalidator.setNextInvalidator(null);
		}
	}

	@Override
	protected void assemblyInvalidator()
	{
		// Fails at once if the factory returns null.
		perfectionInvalidator = ObjectsCompat.requireNonNull(perfectionInvalidator()
				, "you might forget to override method - perfectionInvalidator()");
	}

	@Override
	public Invalidator getFirstInvalidator()
	{
		return perfectionInvalidator;
	}

	/**
	 * Create a custom {@link PerfectionInvalidator} object.
	 * @return concrete perfection validator
	 */
	protected abstract PerfectionInvalidator perfectionInvalidator();

}
