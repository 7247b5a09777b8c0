/*
 * Hides the soft keyboard and clears focus when a tap lands outside chosen editors in an activity.
 * dispatchTouchEvent checks each ACTION_DOWN against three hooks that subclasses override: views
 * whose taps are ignored, editor ids, or editor instances. Ids win over instances when both are
 * given. If the focused editor is among the chosen ones and the tap falls outside all of them,
 * hideKeyboard runs before focus is cleared. Every path ends by passing the event to the
 * superclass, so normal touch handling is kept.
 */
package com.daldaro.basefeature.common.base.activities;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.daldaro.basefeature.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseEditorInputActivity extends BaseActivity {

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A tap inside any excluded view skips all keyboard handling.
            if (isTouchInsideViews(getExcludedViews(), ev)) {
                return super.dispatchTouchEvent(ev);
            } else if (CommonUtils.isEmptyArray(getExcludedViewIds())
                    && CommonUtils.isEmptyArray(getExcludedEditTexts())) {
                // With neither ids nor editors supplied there is no editor to dismiss for.
                return super.dispatchTouchEvent(ev);
            }

            final View v = getCurrentFocus();
            if (!CommonUtils.isEmptyArray(getExcludedViewIds())) {
                if (containsViewId(v, getExcludedViewIds())
                        && !isTouchInsideViews(findViewsById(getExcludedViewIds()), ev)) {
                    // hideKeyboard takes its window token from getCurrentFocus, so it runs before
                    // focus is cleared.
                    hideKeyboard(this);
                    clearFocusById(v, getExcludedViewIds());
                }
            } else {
                // Without ids, the focused view must be one of the given EditText instances,
                // matched by identity.
                if (isInEditTexts(v, getExcludedEditTexts())
                        && !isTouchInsideViews(getExcludedEditTexts(), ev)) {
                    hideKeyboard(this);
                    clearFocusForEditTexts(v, getExcludedEditTexts());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isTouchInsideViews(View[] views, MotionEvent ev) {

        if (!CommonUtils.isEmptyArray(views)) {
            for (View view : views) {
                int[] _views = new int[2];
                view.getLocationOnScreen(_views);
                int left = _views[0];
                int top = _views[1];
                // Strict comparisons make the edges count as outside; for a view at left 100 with
                // width 200, x=150 hits, while x=100 and x=300 do not.
                if ((ev.getX() > left) && (ev.getX() < (left + view.getWidth())) && (ev.getY() > top)
                        && (ev.getY() < (top + view.getHeight()))) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    // ///////////////////////////////////////////////////////////////////////////
    // // Hide/Show keyboard
    // ///////////////////////////////////////////////////////////////////////////
    protected void hideKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with SHOW_FORCED.
            imm.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showKeyboard(View view) {
        // If the view cannot take focus, the keyboard is not requested.
        if (view != null && view.requestFocus()) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // ///////////////////////////////////////////////////////////////////////////
    // // Customized subclass to override for excluded views
    // ///////////////////////////////////////////////////////////////////////////
    protected Integer[] getExcludedViewIds() {
        // The null default turns off id-based handling; override to return the ids of editors to
        // watch.
        return null;
    }

    protected EditText[] getExcludedEditTexts() {
        return null;
    }

    public View[] getExcludedViews() {
        return null;
    }

    // ///////////////////////////////////////////////////////////////////////////
    // // Helper functions
    // ///////////////////////////////////////////////////////////////////////////
    protected boolean containsViewId(final View _view, Integer[] ids) {

        // Only a focused EditText can match; any other focused view gives false.
        if (_view instanceof EditText) {
            EditText editText = (EditText) _view;
            // Each Integer is unboxed here, so a null element throws NullPointerException.
            for (int id : ids) {
                if (editText.getId() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isInEditTexts(final View _view, EditText[] editTexts) {
        if (_view instanceof EditText && !CommonUtils.isEmptyArray(editTexts)) {
            EditText edit = (EditText) _view;
            for (EditText editText : editTexts) {
                if (editText == edit)
                    return true;
            }
        }
        return false;
    }


    /**
     * Focus is cleared only when the view's own id is one of the given ids.
     */
    protected void clearFocusById(final View _view, Integer[] ids) {
        if (_view == null || ids == null || ids.length <= 0)
            return;
        for (int id : ids) {
            if (_view.getId() == id) {
                _view.clearFocus();
                return;
            }
        }
    }

    protected void clearFocusForEditTexts(final View _view, EditText[] editTexts) {
        if (_view == null) {
            return;
        }
        if (!CommonUtils.isEmptyArray(editTexts)) {
            for (EditText editText : editTexts) {
                if (editText == _view) {
                    _view.clearFocus();
                    return;
                }
            }
        }

    }

    protected View[] findViewsById(Integer[] ids) {
        List<View> viewList = new ArrayList<View>();
        if (!CommonUtils.isEmptyArray(ids)) {
            for (int id : ids) {
                // Ids not found in the layout are dropped, so the array may be shorter than ids;
                // null or empty ids give an empty array, which isTouchInsideViews treats as no
                // hit.
                View view = this.findViewById(id);
                if (view != null) {
                    viewList.add(view);
                }
            }
        }
        return viewList.toArray(new View[viewList.size()]);
    }
}
