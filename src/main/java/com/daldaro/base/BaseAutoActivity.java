package com.daldaro.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.aspectlibrary.authority.core.UserService;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's activities: onCreate runs a fixed template that subclasses fill in through the
 * hooks below, in this order: (login check), readIntentExtras, setContentView(getLayoutId()),
 * ButterKnife binding, initStatusBar, initActionBar (when isActionBarStyle), initTitleBar, initData,
 * initView, loadData, onCreateExtra.
 */
public abstract class BaseAutoActivity extends AppCompatActivity {

    /** The custom view of the action bar once initActionBar has installed one, else null. */
    protected View actionBarView;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before anything else is set up. Returning right after finish keeps the hooks
        // from running on a closing screen.
        if (isLoginRequired() && !new AbstractUserControl().isOnline()) {
            new UserService().toLogin();
            finish();
            return;
        }
        readIntentExtras();
        // setContentView must come before ButterKnife.bind, because binding looks the views up in
        // the content.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        unbinder = ButterKnife.bind(this);
        initStatusBar();
        if (isActionBarStyle()) {
            // This is null when the theme has no action bar. initActionBar then receives null, and
            // actionBarView stays null.
            ActionBar actionBar = getSupportActionBar();
            initActionBar(actionBar);
            actionBarView = actionBar == null ? null : actionBar.getCustomView();
        }
        initTitleBar();
        initData();
        initView();
        loadData();
        onCreateExtra(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // unbinder is null when onCreate returned early for the login redirect. It is cleared
        // after unbinding so it is never unbound twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /** Runs last in onCreate, once the screen is set up. */
    protected void onCreateExtra(Bundle savedInstanceState) {
    }

    /** Reads the starting intent, before the layout is set. */
    protected void readIntentExtras() {
    }

    /** With true, a user who is not logged in is sent to the login page and the screen closes. */
    protected boolean isLoginRequired() {
        return false;
    }

    /** The layout to show; 0 sets none. */
    protected int getLayoutId() {
        return 0;
    }

    /** Whether the screen uses the window's action bar, set up in initActionBar. */
    protected boolean isActionBarStyle() {
        return true;
    }

    /** Sets up the action bar (null when the theme has none). */
    protected void initActionBar(ActionBar actionBar) {
    }

    /** Sets up a title bar that is part of the layout. */
    protected void initTitleBar() {
    }

    /** Colours the status bar: by default setStatusBarColor, then fitContentToWindow. */
    protected void initStatusBar() {
        setStatusBarColor();
        fitContentToWindow();
    }

    protected void setStatusBarColor() {
    }

    protected void fitContentToWindow() {
    }

    /** Reads arguments and prepares data, before the views are set up. */
    protected void initData() {
    }

    /** Sets up the views (ButterKnife fields are bound by now). */
    protected void initView() {
    }

    /** Starts the first load, after the views are set up. */
    protected void loadData() {
    }
}
