/*
 * Base screen for the presenter pattern: subclasses assign presenter, and onDestroy detaches it
 * from the view before the base activity cleanup runs.
 */
package com.daldaro.basefeature.common.base.activities;

import com.daldaro.basefeature.common.base.BasePresenter;
import com.daldaro.basefeature.common.base.BaseView;

public abstract class MVPBaseActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    protected P presenter;

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
