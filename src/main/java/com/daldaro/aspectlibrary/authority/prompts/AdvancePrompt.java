package com.daldaro.aspectlibrary.authority.prompts;

/**
 * A prompt whose buttons report back through an OnPageEventCallback: the execute button (log in,
 * authenticate, complete the profile) or cancel.
 */
public abstract class AdvancePrompt extends Prompt {

    /**
     * Stays null until setOnPageEventCallback is called.
     */
    protected OnPageEventCallback onPageEventCallback;

    public void setOnPageEventCallback(OnPageEventCallback onPageEventCallback) {
        this.onPageEventCallback = onPageEventCallback;
    }

    public interface OnPageEventCallback {
        /**
         * Each callback receives the prompt itself, so one callback can serve several prompts.
         */
        void onExecuteEvent(AdvancePrompt prompt);

        void onCancelEvent(AdvancePrompt prompt);
    }
}
