package com.daldaro.basefeature.modules.loginregister.login;

import android.view.View;
import android.widget.EditText;

/**
 * Gives access to the input fields of a form.
 */
public interface LoginFormViews {

    /**
     * Checks the form's input and, when it is valid, submits it.
     */
    void clearInputs();

    /**
     * Editable fields of the form, in the order the implementer returns them.
     */
    EditText[] getEditTexts();

    View[] getInputViews();
}
