package com.daldaro.basefeature.common.widget.dialog;

/**
 * Clicks on the buttons of TwoButtonDialog; a subclass overrides the buttons its dialog shows.
 */
public abstract class ButtonClickListener {

    /**
     * Every click does nothing by default, so a dialog's unused buttons need no code.
     */
    public void onLeftClick() {
    }

    public void onCenterClick() {
    }

    public void onRightClick() {
    }
}
