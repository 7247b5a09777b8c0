/*
 * Draws a horizontal strip of equal-width TextView tabs with a 2 dp underline under the selected
 * one. setTabItemTitles builds the tabs, and setViewPager links them to a ViewPager in both
 * directions. A tap calls setCurrentItem, and the pager's onPageSelected calls setSelectedTab.
 * selectedTab is shared by the text colouring and onDraw. Pager events are relayed to the
 * PageChangeListener under the "2"-suffixed names.
 */
package cn.net.norsaza.comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tab titles over a ViewPager: a tap on a title turns to its page, the title of the
 * shown page is highlighted and underlined, and page changes are passed on to a listener.
 */
public class ViewPagerChangeIndicator extends LinearLayout {
    private static final int COLOR_NORMAL = 0xFF555555;
    private static final int COLOR_SELECTED = 0xFF2CC17B;

    public interface PageChangeListener {
        void onPageScrolled2(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected2(int position);

        void onPageScrollStateChanged2(int state);
    }

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Divides the view's width in onDraw to size the underline. Set it before the titles or the
     * first draw.
     */
    private int visibleTabCount = 2;
    private int selectedTab;
    private ViewPager viewPager;
    private PageChangeListener pageChangeListener;

    public ViewPagerChangeIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerChangeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default. Without this call the underline would never
        // appear.
        setWillNotDraw(false);
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    public void setVisibleTabCount(int count) {
        this.visibleTabCount = count;
    }

    public void setTabItemTitles(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            // Every tab gets the same weight, so the row's width is split evenly among the tabs.
            params.weight = 1f / visibleTabCount;
            tab.setLayoutParams(params);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        // index is captured per tab, so a tap on the third title turns to page 2.
                        // Before setViewPager is called, taps do nothing.
                        viewPager.setCurrentItem(index);
                    }
                }
            });
            addView(tab);
        }
        // Applies the remembered selection to the new tabs, which are all created without a colour
        // set.
        setSelectedTab(selectedTab);
    }

    public void setSelectedTab(int position) {
        selectedTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only TextView children are recoloured; any other view is left alone.
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
        // Redraws so the underline moves to the new tab.
        invalidate();
    }

    public void setViewPager(ViewPager viewPager, int position) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled2(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The tab is updated before the listener hears of the change, so the listener sees
                // the new selection.
                setSelectedTab(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected2(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged2(state);
                }
            }
        });
        // When the pager is already on this page, setCurrentItem fires no onPageSelected. The next
        // line therefore sets the tab directly.
        viewPager.setCurrentItem(position);
        setSelectedTab(position);
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        // For example, width 720 with visibleTabCount 2 gives tabWidth 360, so selectedTab 1 draws
        // from x 360 to 720 across the bottom 2 dp.
        int tabWidth = getWidth() / visibleTabCount;
        float lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        canvas.drawRect(selectedTab * tabWidth, getHeight() - lineHeight, (selectedTab + 1) * tabWidth, getHeight(), indicatorPaint);
    }
}
