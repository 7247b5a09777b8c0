/*
 * Shows a HorizontalScrollView holding a LinearLayout of equal-width TextView tabs, with an
 * underline drawn under the current one. setViewPager installs a fragment state adapter, links
 * page changes to select, and rebuilds the tabs from the titles. A tap either reselects the
 * current tab or calls setCurrentTab, which moves the pager and selects. currentTab is shared by
 * the colouring, the click handling and onDraw. Set the text size before setViewPager, or call
 * setTextsize afterwards.
 */
package cn.net.norsaza.commbll.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.norsaza.R;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of tabs over a ViewPager of fragments: one title a page, the selected one underlined; tapping a tab shows
 * its page, swiping a page selects its tab.
 */
public class AutoSlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    private int indicatorWidth;
    private float textSize;

    public AutoSlidingTabLayout(Context context) {
        this(context, null);
    }

    public AutoSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the inner row to the full width, so the weighted tabs fill it even when they
        // could fit narrower.
        setFillViewport(true);
        // Without this call, onDraw would be skipped and no underline drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(getResources().getColor(R.color.core_tab_selected));
    }

    public void setViewPager(ViewPager viewPager, final String[] titles, FragmentActivity activity,
                             final ArrayList<Fragment> fragments) {
        this.viewPager = viewPager;
        // a state adapter: a later call (the next course) puts in its pages instead of reusing the pages found by tag
        viewPager.setAdapter(new FragmentStatePagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Swiping to a page recolours its tab and moves the underline.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Clears the tabs of any earlier call before building one tab per title.
        tabs.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            // A size of 0 means setTextsize was never called, so the TextView default is kept.
            if (textSize > 0) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the current tab only reports a reselect. The pager does not move.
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
            // Weight 1 each over width 0, so for example four tabs on a 1080 px row get 270 px
            // each.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Matches the tab selection to the page the pager already shows.
        select(viewPager.getCurrentItem());
    }

    public void setCurrentTab(int position) {
        if (viewPager != null) {
            // This also fires onPageSelected, which calls select again for the same position.
            viewPager.setCurrentItem(position);
        }
        select(position);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setIndicatorWidth(int px) {
        indicatorWidth = px;
        invalidate();
    }

    /** The tab titles' size, in pixels. */
    public void setTextsize(int px) {
        textSize = px;
        // Resizes tabs that already exist. Later tabs pick up the size through the textSize field.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        currentTab = position;
        // Every child is one of the TextViews built in setViewPager, so the cast holds.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(getResources().getColor(
                    i == position ? R.color.core_tab_selected : R.color.core_tab_normal));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(currentTab);
        // getChildAt returns null for an index with no tab, for example before any titles are set.
        if (tab == null) {
            return;
        }
        // For example, a 200 px tab with indicatorWidth 60 gives width 60 and left = tab.getLeft()
        // + 70, which centres the line. With no indicatorWidth set, the line spans the whole tab.
        int width = indicatorWidth > 0 ? Math.min(indicatorWidth, tab.getWidth()) : tab.getWidth();
        float left = tab.getLeft() + (tab.getWidth() - width) / 2f;
        // 2 dp converted to pixels.
        float height = getResources().getDisplayMetrics().density * 2;
        canvas.drawRect(left, getHeight() - height, left + width, getHeight(), indicatorPaint);
    }
}
