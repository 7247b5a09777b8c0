/*
 * Base screen that gives each subclass a colored status bar, a toolbar hosting a title bar with
 * click hooks, a reusable loading dialog and page browse logging. Creation registers the activity
 * with ActivityTracker and sets the created flag that the dialog methods check; destruction
 * unregisters it. Each onResume refills the BrowseLog with the page description and open time, and
 * each onPause hands it to the static BrowseLogger if one was set. Subclasses override onBackward,
 * onForward, onTitleClicked and getPageDescription to customize behavior.
 */
package com.daldaro.basefeature.common.base.activities;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitleBar;

import com.daldaro.common.DateUtil;
import com.daldaro.common.StringUtils;
import com.daldaro.common.app.ActivityTracker;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.FieldTrack;
import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.base.BaseAutoActivity;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.constants.PageCodes;
import com.daldaro.basefeature.common.entity.BrowseLog;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.widget.dialog.DialogUtils;
import com.daldaro.basefeature.modules.callback.BrowseLogger;
import com.daldaro.statusbar.StatusBarUtil;

/**
 * <ul>
 * <li>设置状态栏颜色</li>
 * <li>使用Titlebar</li>
 * </ul>
 */

public abstract class BaseActivity extends BaseAutoActivity {

    static {
        // Lets AppCompat inflate vector drawables referenced from resources, such as inside
        // selectors, on older platforms; done once when the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Created on first show and reused until dismissLoading2 clears it.
     */
    private Dialog loadingDialog;
    /**
     * Becomes true in onCreateExtra; before that the loading methods do nothing and
     * showLoadingMessage returns null.
     */
    private boolean created;

    /**
     * Paging state for subclasses; this class only initializes it, with first page 1 and size 20.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    protected boolean loaded = false;

    /**
     * One instance per activity, overwritten on each resume and passed to the logger on each
     * pause.
     */
    protected BrowseLog browseLog = new BrowseLog();

    /**
     * Defaults to the concrete class name and can be changed by updateClasspath.
     */
    @FieldTrack(fieldName = "classpath")
    protected String classpath;

    private BGATitleBar titleBar;

    /**
     * Static, so one logger set through setBrowseLogger receives logs from every BaseActivity.
     */
    private static BrowseLogger browseLogger;

    public BaseActivity() {
        classpath = getClass().getName();
    }

    @Override
    protected void onCreateExtra(Bundle savedInstanceState) {
        super.onCreateExtra(savedInstanceState);
        ActivityTracker.getInstance().addActivity(this);
        created = true;
    }

    @Override
    protected void onDestroy() {
        ActivityTracker.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void fitContentToWindow() {
        super.fitContentToWindow();
        // 默认只将根布局第一个子布局设置为跟随系统窗口, 若要将其他View设置此属性, 需要在子Activity中重新设置
        ViewGroup contentViewGroup = (ViewGroup) findViewById(android.R.id.content);
        View contentChild = contentViewGroup.getChildAt(0);
        // The content view may have no children, so the child is null-checked before setting the
        // flag.
        if (contentChild != null) {
            contentChild.setFitsSystemWindows(true);
        }
    }

    @Override
    protected void setStatusBarColor() {
        // Runs only on KitKat and later. Site ids 19, 9 and 15 each get their own color, while 6
        // and any other id keep the default allinmd color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int colorId = R.color.color_allinmd_status_bar;
            if (19 == AspectLibApp.getmVisitSiteId()) {
                colorId = R.color.color_tocure_status_bar;
            } else if (6 == AspectLibApp.getmVisitSiteId()) {
                colorId = R.color.color_allinmd_status_bar;
            } else if (9 == AspectLibApp.getmVisitSiteId()) {
                colorId = R.color.color_medplus_status_bar;
            } else if (15 == AspectLibApp.getmVisitSiteId()) {
                colorId = R.color.color_norsaza_status_bar;
            }
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, colorId));
            StatusBarUtil.setStatusBarDarkMode(this);
        }
    }

    @Override
    protected boolean isLoginRequired() {
        // 基类不需要登录
        return false;
    }

    @Override
    protected void initTitleBar() {
        // Expects the layout to contain base_feature_toolbar. The default home icon and title are
        // hidden and the insets zeroed so the title bar fills the toolbar.
        Toolbar base_feature_toolbar = (Toolbar) findViewById(R.id.base_feature_toolbar);
        setSupportActionBar(base_feature_toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            base_feature_toolbar.setContentInsetsAbsolute(0, 0);
        }
        // The title bar is optional; without it, the title and button setters below do nothing.
        titleBar = (BGATitleBar) findViewById(R.id.base_feature_title_bar);
        if (titleBar != null) {
            titleBar.setDelegate(new BGATitleBar.Delegate() {

                @Override
                public void onClickLeftCtv() {
                    // The secondary right callback is left empty, so only the back, forward and
                    // title callbacks reach the activity.
                    BaseActivity.this.onBackward(titleBar);
                }

                @Override
                public void onClickTitleCtv() {
                    BaseActivity.this.onTitleClicked();
                }

                @Override
                public void onClickRightCtv() {
                    BaseActivity.this.onForward(titleBar);
                }

                @Override
                public void onClickRightSecondaryCtv() {
                }
            });
        }
    }

    /**
     * A zero id is ignored, leaving the current title.
     */
    public void setTitleById(int id) {
        if (id != 0) {
            String title = getString(id);
            setTitle(title);
        }
    }

    public void setTitle(String value) {
        // Null or empty titles fall back to the app_name string.
        if (!StringUtils.isNotEmpty(value)) {
            value = getString(R.string.app_name);
        }
        if (titleBar != null) {
            titleBar.setTitleText(value);
        }
    }

    /**
     * A zero id clears the left icon, and an empty or null name clears the text.
     */
    protected void setLeftButton(int id, String name) {
        if (titleBar != null) {
            if (id != 0) {
                titleBar.setLeftDrawable(id);
            } else {
                titleBar.setLeftDrawable((Drawable) null);
            }
            if (StringUtils.isNotEmpty(name)) {
                titleBar.setLeftText(name);
            } else {
                titleBar.setLeftText("");
            }
        }
    }

    /**
     * Same rules as setLeftButton, applied to the right button.
     */
    protected void setRightButton(int id, String name) {
        if (titleBar != null) {
            if (id != 0) {
                titleBar.setRightDrawable(id);
            } else {
                titleBar.setRightDrawable((Drawable) null);
            }
            if (StringUtils.isNotEmpty(name)) {
                titleBar.setRightText(name);
            } else {
                titleBar.setRightText("");
            }
        }
    }

    /**
     * A zero color keeps the current text color and a zero id keeps the current text. Hiding uses
     * INVISIBLE, so the view still takes its space.
     */
    public void setRightText(int id, int right_color, boolean visible) {
        if (titleBar != null) {
            if (right_color != 0) {
                titleBar.getRightCtv().setTextColor(ResourcesCompat.getColor(getResources(), right_color, null));
            }
            if (visible) {
                if (titleBar.getRightCtv().getVisibility() != View.VISIBLE) {
                    titleBar.getRightCtv().setVisibility(View.VISIBLE);
                }
                if (id != 0) {
                    titleBar.setRightText(id);
                }
            } else {
                if (titleBar.getRightCtv().getVisibility() == View.VISIBLE) {
                    titleBar.getRightCtv().setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void setRightTextSized(int id, int right_color, boolean visible, int size) {
        if (titleBar != null) {
            if (right_color != 0) {
                titleBar.getRightCtv().setTextColor(ResourcesCompat.getColor(getResources(), right_color, null));
            }
            // Zero keeps the current size; TextView.setTextSize treats the value as scaled pixels.
            if (size != 0) {
                titleBar.getRightCtv().setTextSize(size);
            }
            if (visible) {
                if (titleBar.getRightCtv().getVisibility() != View.VISIBLE) {
                    titleBar.getRightCtv().setVisibility(View.VISIBLE);
                }
                if (id != 0) {
                    titleBar.setRightText(id);
                }
            } else {
                if (titleBar.getRightCtv().getVisibility() == View.VISIBLE) {
                    titleBar.getRightCtv().setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Left title bar click; by default it behaves like the system back key.
     */
    public void onBackward(View backwardView) {
        onBackPressed();
    }

    public void onForward(View forwardView) {
    }

    public void onTitleClicked() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // getPageDescription decides both the description and, through PageCodes, the browse type
        // recorded here.
        recordBrowse(getPageDescription());
    }

    @Override
    protected void onPause() {
        super.onPause();

        saveBrowseLog();
    }

    protected void recordBrowse(String pageDescription) {
        browseLog.setOpDesc(pageDescription);
        // The browse type is looked up from the description, so a subclass that changes the
        // description changes the type too.
        browseLog.setBrowseType(PageCodes.getPageSiteId(pageDescription));
        browseLog.setOpenTime(DateUtil.getCurrentDate());
    }

    protected void saveBrowseLog() {
        if (browseLogger != null) {
            browseLogger.onBrowseLog(browseLog);
        }
    }

    protected String getPageDescription() {
        return getClass().getName();
    }

    /**
     * Changes the tracked classpath and immediately re-records the browse entry under the new
     * description, which the next onPause then saves.
     */
    protected void updateClasspath(String pageDescription) {
        classpath = pageDescription;
        recordBrowse(pageDescription);
    }

    public Dialog showLoading() {
        return showLoadingMessage("");
    }

    /**
     * Reuses the existing dialog when there is one, so the message passed here replaces the text
     * shown; the dialog layout is expected to contain tv_message.
     */
    public Dialog showLoadingMessage(String message) {
        Dialog dialog = null;
        if (created) {

            if (loadingDialog == null) {
                loadingDialog = DialogUtils.createProgressDialog(this, message);
            }
            if (loadingDialog != null) {
                TextView tv_message = (TextView) loadingDialog.findViewById(R.id.tv_message);
                tv_message.setText(message);
                loadingDialog.show();
            }
            dialog = loadingDialog;
        }
        return dialog;
    }

    /**
     * 用于实现showLoading后调用，方便显示加载进度
     *
     * @param message
     */
    public void updateLoadingMessage(String message) {
        // Does nothing unless a dialog is currently held, so call it between showLoading and
        // dismissLoading2.
        if (created && loadingDialog != null) {
            try {
                TextView tv_message = (TextView) loadingDialog.findViewById(R.id.tv_message);
                tv_message.setText(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismissLoading2() {
        if (created && loadingDialog != null) {
            try {
                loadingDialog.dismiss();
                // Clearing the field makes the next showLoadingMessage create a fresh dialog.
                loadingDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置浏览日志记录器
     *
     * @param logger
     */
    public static void setBrowseLogger(BrowseLogger logger) {
        browseLogger = logger;
    }

    /**
     * 返回当前用户id
     */
    public String getCustomerId() {
        // The user id from AbstractUserControl is passed through requireNonNull with the message
        // customerId == null, then converted with toString.
        return CommonUtils.requireNonNull(new AbstractUserControl().getUserId(), "customerId == null").toString();
    }
}
