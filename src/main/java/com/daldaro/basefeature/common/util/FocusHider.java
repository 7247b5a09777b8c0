/*
 * Lets an activity drop the keyboard and focus when the user touches outside its edit fields. The
 * activity sends each touch to handleTouch. On ACTION_DOWN, touches on the FocusTarget's exempt
 * views are passed through at once. Otherwise, if the focused view is one of the target's
 * EditTexts (matched by id, or by instance when no ids are set) and the touch lies outside all of
 * them, the soft keyboard is hidden and that view's focus is cleared. Every path ends by returning
 * the target's dispatchTouchEvent2 result.
 */
package com.daldaro.basefeature.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;

public class FocusHider {

    /**
     * Set once in the constructor and required to be non-null.
     */
    private final Activity activity;

    private final FocusTarget target;

    public FocusHider(Activity activity, FocusTarget target) {
        this.activity = CommonUtils.requireNonNull(activity);
        this.target = CommonUtils.requireNonNull(target);
    }

    public boolean handleTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 如果点击了不需要处理焦点的组件，直接返回
            View[] needFilterViews = target.getViews();
            if (isTouchInside(needFilterViews, event)) {
                return target.dispatchTouchEvent2(event);
            }

            if (CommonUtils.isEmptyArray(target.getEditTextIds()) && CommonUtils.isEmptyArray(target.getEditTexts())) {
                // 没有设置隐藏的EditText id,也没有设置要隐藏的EditText,不作处理
                return target.dispatchTouchEvent2(event);
            }
            // 点击了EditText之外的组件，隐藏键盘，并且让EditText失去焦点
            View v = activity.getCurrentFocus();
            // Ids take precedence: when any id is set, the EditText instances from getEditTexts
            // are ignored.
            if (!CommonUtils.isEmptyArray(target.getEditTextIds())) {
                if (matchesIds(v, target.getEditTextIds())) {
                    // 不在可点击范围内才处理
                    if (!isTouchInside(findViews(target.getEditTextIds()), event)) {
                        // The keyboard is hidden before focus is cleared, because hideKeyboard
                        // needs a focused view for its window token and returns early without one.
                        hideKeyboard(activity);
                        // 清空焦点
                        clearFocusById(v, target.getEditTextIds());
                    }
                }
            } else if (matchesEditTexts(v, target.getEditTexts())) {
                // 不在可点击范围内才处理
                if (!isTouchInside(target.getEditTexts(), event)) {
                    hideKeyboard(activity);
                    // 清空焦点
                    clearFocusForEditTexts(v, target.getEditTexts());
                }
            }
        }
        // Non-DOWN events and DOWN events that were already handled both reach the target here.
        return target.dispatchTouchEvent2(event);
    }

    /**
     * The bounds are strict. Example: for a view at left 100 and width 50, x equal to 100 or 150
     * counts as outside, while 120 counts as inside. An empty or null array never matches.
     */
    private boolean isTouchInside(View[] views, MotionEvent event) {
        boolean isInside = false;
        if (CommonUtils.isEmptyArray(views)) {
            return isInside;
        }

        for (View v : views) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int left = location[0], top = location[1];
            if (event.getX() > left && event.getX() < left + v.getWidth() &&
                    event.getY() > top && event.getY() < top + v.getHeight()) {
                isInside = true;
                break;
            }
        }

        return isInside;
    }

    public void hideKeyboard(Activity activity) {
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showKeyboard(View v) {
        if (v == null) {
            return;
        }
        if (v.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * Only an EditText can match; a view of another type with a listed id does not count.
     */
    private boolean matchesIds(View v, Integer[] editTextIds) {
        if (v instanceof EditText) {
            EditText et = (EditText) v;
            for (int id : editTextIds) {
                if (et.getId() == id) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Matching is by object identity, not equals.
     */
    private boolean matchesEditTexts(View v, EditText[] editTexts) {
        if ((v instanceof EditText) && !CommonUtils.isEmptyArray(editTexts)) {
            EditText et = (EditText) v;
            for (EditText editText : editTexts) {
                if (editText == et) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Clears focus only on the view whose id is listed; a null view or an empty id array does
     * nothing.
     */
    private void clearFocusById(View v, Integer[] editTextIds) {
        if (v == null || editTextIds == null || editTextIds.length <= 0) {
            return;
        }

        for (int id : editTextIds) {
            if (v.getId() == id) {
                v.clearFocus();
                break;
            }
        }
    }

    private void clearFocusForEditTexts(View v, EditText[] editTexts) {
        if (v == null || CommonUtils.isEmptyArray(editTexts)) {
            return;
        }

        for (EditText editText : editTexts) {
            if (editText == v) {
                v.clearFocus();
                break;
            }
        }
    }

    /**
     * Ids with no matching view in the activity are dropped. If every id is missing, the array is
     * empty, and every touch then counts as outside.
     */
    private View[] findViews(Integer[] ids) {
        ArrayList<View> views = new ArrayList<>();
        if (!CommonUtils.isEmptyArray(ids)) {
            for (int id : ids) {
                View v = activity.findViewById(id);
                if (v != null) {
                    views.add(v);
                }
            }
        }

        return views.toArray(new View[views.size()]);
    }

    /**
     * Implemented by the host. dispatchTouchEvent2 supplies handleTouch's return value, getViews
     * lists exempt views, and the id or EditText arrays name the fields to watch.
     */
    public interface FocusTarget {

        boolean dispatchTouchEvent2(MotionEvent event);

        Integer[] getEditTextIds();

        EditText[] getEditTexts();

        View[] getViews();
    }
}
