package com.daldaro.basefeature.modules.callback;

/**
 * Told when the résumé screen has saved, with the value that the host stores on its user.
 */
public abstract class EditResumeCallback {

    /**
     * Implementations get the saved value as userID and keep it on their user.
     */
    public abstract void onResumeSaved(String userID);
}
