/*
 * Base for tasks that run only when enabled; checkAndExecute runs execute and returns true, or
 * skips it and returns false.
 */
package com.daldaro.aspectlibrary.sync.common.tasks;

public abstract class AbsTask {
    public boolean isVisible() {
        return true;
    }

    /**
     * Falls back to isVisible, which is true unless overridden.
     */
    public boolean isEnabled() {
        return isVisible();
    }

    public final boolean checkAndExecute(Object... objects) {
        if (isEnabled()) {
            execute(objects);
            return true;
        }

        return false;
    }

    abstract public void execute(Object... objects);
}
