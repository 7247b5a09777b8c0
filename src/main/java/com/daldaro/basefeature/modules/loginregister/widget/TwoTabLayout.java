/*
 * Builds one TextView tab per title in a horizontal row and pairs tab i with fragment i inside a
 * FragmentManager container. setTabData creates the tabs and adds the fragments hidden. Clicks and
 * setCurrentTab then share currentTab, which decides which tab is selected, which fragment is
 * shown and where onDraw paints the indicator. Padding, bold text and equal spacing are read only
 * while setTabData builds the tabs, so set them before calling it.
 */
package com.daldaro.basefeature.modules.loginregister.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row of text tabs, each bound to a fragment in a container: selecting a tab shows its fragment and hides the
 * others, and an indicator is drawn under the selected tab.
 */
public class TwoTabLayout extends LinearLayout {

    /**
     * onTabSelect fires after a click has switched to another tab, and onTabReselect fires when
     * the current tab is clicked again; calling setCurrentTab from code fires neither.
     */
    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    public static class TabEntity {
        private final String title;

        public TabEntity(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private int containerId;
    private OnTabSelectListener listener;
    /**
     * -1 means no tab is selected; setTabData resets it so that its setCurrentTab(0) is not
     * ignored as a repeat of the current tab.
     */
    private int currentTab = -1;
    /**
     * When true, every tab gets width 0 and weight 1, so the row is split evenly; when false, each
     * tab wraps its text.
     */
    private boolean tabSpaceEqual;
    /**
     * False by default, and indicatorHeight also starts at 0, so no indicator shows until both are
     * set.
     */
    private boolean indicatorEnable;
    private boolean textBold;
    /**
     * A value of 0 or less draws no dividers, and the divider colour starts out transparent.
     */
    private int dividerWidth;
    /**
     * Only Gravity.TOP is tested; any other value puts the indicator along the bottom edge.
     */
    private int indicatorGravity = Gravity.BOTTOM;
    private float indicatorCornerRadius;
    /**
     * A value of 0 or less makes the indicator as wide as the selected tab.
     */
    private int indicatorWidth;
    private int indicatorHeight;
    private int tabPaddingLeft, tabPaddingTop, tabPaddingRight, tabPaddingBottom;

    public TwoTabLayout(Context context) {
        this(context, null);
    }

    public TwoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout skips onDraw by default; without this line, neither the dividers nor the
        // indicator would ever be drawn.
        setWillNotDraw(false);
        indicatorPaint.setColor(0xFF2C7BD9);
        dividerPaint.setColor(Color.TRANSPARENT);
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
    }

    public void setIndicatorEnable(boolean indicatorEnable) {
        this.indicatorEnable = indicatorEnable;
        invalidate();
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        dividerPaint.setColor(dividerColor);
        invalidate();
    }

    public void setTabPadding(int left, int top, int right, int bottom) {
        tabPaddingLeft = left;
        tabPaddingTop = top;
        tabPaddingRight = right;
        tabPaddingBottom = bottom;
    }

    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        invalidate();
    }

    public void setIndicatorCornerRadius(float indicatorCornerRadius) {
        this.indicatorCornerRadius = indicatorCornerRadius;
        invalidate();
    }

    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Builds one tab per entity and adds the fragments, hidden, to the container; the first tab is selected.
     */
    public void setTabData(ArrayList<TabEntity> tabEntities, FragmentActivity activity, int containerId,
                           ArrayList<Fragment> fragments) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.containerId = containerId;
        // The caller's fragments are copied into this list, so later changes to the caller's list
        // do not alter the tabs.
        this.fragments.clear();
        this.fragments.addAll(fragments);
        removeAllViews();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabEntities.size(); i++) {
            // A final copy of the index, captured by the click listener, so each tab reports its
            // own position.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabEntities.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(tabPaddingLeft, tabPaddingTop, tabPaddingRight, tabPaddingBottom);
            if (textBold) {
                tab.setTypeface(Typeface.DEFAULT_BOLD);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the tab already shown changes nothing and only reports a
                    // reselect.
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            // With equal spacing, three tabs in a 300-pixel row get 100 pixels each, whatever
            // their text length.
            LayoutParams params = tabSpaceEqual
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView(tab, params);
            // Tab i gets fragment i; with three titles and two fragments, the third tab switches
            // no fragment.
            if (i < this.fragments.size()) {
                Fragment fragment = this.fragments.get(i);
                transaction.add(containerId, fragment).hide(fragment);
            }
        }
        // The commit runs at once, so the fragments are attached before setCurrentTab shows one of
        // them; allowing state loss lets this work after the activity has saved its state.
        transaction.commitNowAllowingStateLoss();
        currentTab = -1;
        setCurrentTab(0);
    }

    public void setCurrentTab(int position) {
        // Positions are checked against the number of tabs, not fragments; out-of-range positions
        // and the current tab are ignored.
        if (position < 0 || position >= getChildCount() || position == currentTab) {
            return;
        }
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            // Marks the tab as selected, so a state-list text colour or background can highlight
            // it.
            getChildAt(i).setSelected(i == position);
        }
        // fragmentManager stays null until setTabData, so before that only the tab selection
        // changes.
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == position) {
                    transaction.show(fragments.get(i));
                } else {
                    transaction.hide(fragments.get(i));
                }
            }
            transaction.commitNowAllowingStateLoss();
        }
        invalidate();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public Fragment getCurrentFragment() {
        // Null when no tab is selected or the current tab has no matching fragment.
        return currentTab >= 0 && currentTab < fragments.size() ? fragments.get(currentTab) : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws a divider at the left edge of every tab but the first, centred on that edge: with
        // dividerWidth 2 and a tab starting at x = 100, it spans 99 to 101 and covers the full
        // height.
        for (int i = 1; i < getChildCount() && dividerWidth > 0; i++) {
            float x = getChildAt(i).getLeft();
            canvas.drawRect(x - dividerWidth / 2f, 0, x + dividerWidth / 2f, getHeight(), dividerPaint);
        }
        if (!indicatorEnable || currentTab < 0 || currentTab >= getChildCount()) {
            return;
        }
        View tab = getChildAt(currentTab);
        float width = indicatorWidth > 0 ? indicatorWidth : tab.getWidth();
        // Centres the indicator under the tab: a tab at left 0 and 200 wide, with indicatorWidth
        // 60, gives left = (200 - 60) / 2 = 70, so the bar spans 70 to 130.
        float left = tab.getLeft() + (tab.getWidth() - width) / 2f;
        // At the bottom, a view 100 high with indicatorHeight 4 gives a bar from 96 to 100.
        float top = indicatorGravity == Gravity.TOP ? 0 : getHeight() - indicatorHeight;
        canvas.drawRoundRect(new RectF(left, top, left + width, top + indicatorHeight),
                indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
    }
}
