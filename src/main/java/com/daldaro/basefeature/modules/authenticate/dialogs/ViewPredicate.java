/*
 * A single-method test on a view of type V that returns whether the view is accepted.
 */
package com.daldaro.basefeature.modules.authenticate.dialogs;

import android.view.View;

public interface ViewPredicate<V extends View> {

    boolean accept(V view);
}
