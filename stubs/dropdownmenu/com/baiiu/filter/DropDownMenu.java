// Stand-in for DropDownMenu (the app's fork, with a tab listener and panel refresh): a tab bar over content; a tab opens its panel over the content.
package com.baiiu.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.interfaces.OnMenuClickListener;
import com.baiiu.filter.util.UIUtil;

public class DropDownMenu extends RelativeLayout {

    private static final int TAB_TEXT_COLOR = 0xFF666666;
    private static final int TAB_SELECTED_COLOR = 0xFF057DFF;

    private final LinearLayout mIndicator;
    private final FrameLayout mContainer;
    private MenuAdapter mMenuAdapter;
    private OnMenuClickListener mMenuClickListener;
    private int mCurrentPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIndicator = new LinearLayout(context);
        mIndicator.setId(View.generateViewId());
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        mIndicator.setBackgroundColor(Color.WHITE);
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundColor(0x80000000);
        mContainer.setVisibility(GONE);
        mContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        removeAllViews();
        addView(mIndicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dp(getContext(), 45)));
        LayoutParams below = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        below.addRule(RelativeLayout.BELOW, mIndicator.getId());
        if (content != null) {
            addView(content, below);
        }
        LayoutParams over = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        over.addRule(RelativeLayout.BELOW, mIndicator.getId());
        addView(mContainer, over);
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        mMenuClickListener = listener;
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        mMenuAdapter = adapter;
        mIndicator.removeAllViews();
        mContainer.removeAllViews();
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            mIndicator.addView(createTab(i), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            addPanel(i, adapter.getView(i, mContainer));
        }
    }

    /** Asks the adapter again for every tab title and panel, e.g. after its data arrived. */
    public void setPositionView() {
        if (mMenuAdapter == null) {
            return;
        }
        for (int i = 0; i < mMenuAdapter.getMenuCount() && i < mIndicator.getChildCount(); i++) {
            ((TextView) mIndicator.getChildAt(i)).setText(mMenuAdapter.getMenuTitle(i));
        }
        for (int i = 0; i < mMenuAdapter.getMenuCount(); i++) {
            View view = mMenuAdapter.getView(i, mContainer);
            if (view != mContainer.getChildAt(i)) {
                if (i < mContainer.getChildCount()) {
                    mContainer.removeViewAt(i);
                }
                addPanel(i, view);
            }
        }
    }

    private void addPanel(int position, View view) {
        if (view == null) {
            view = new View(getContext());
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = mMenuAdapter.getBottomMargin(position);
        view.setClickable(true);
        view.setVisibility(position == mCurrentPosition ? VISIBLE : GONE);
        mContainer.addView(view, position, lp);
    }

    private TextView createTab(final int position) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(14);
        tab.setTextColor(TAB_TEXT_COLOR);
        tab.setText(mMenuAdapter.getMenuTitle(position));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuClickListener != null) {
                    mMenuClickListener.onMenuClick(position);
                }
                if (mCurrentPosition == position) {
                    close();
                } else {
                    open(position);
                }
            }
        });
        return tab;
    }

    /**
     * The panel and the dimmed backdrop appear at once here, where the library's DropDownMenu
     * animates them in.
     */
    private void open(int position) {
        mCurrentPosition = position;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            mContainer.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            ((TextView) mIndicator.getChildAt(i)).setTextColor(i == position ? TAB_SELECTED_COLOR : TAB_TEXT_COLOR);
        }
        mContainer.setVisibility(VISIBLE);
    }

    public void close() {
        mCurrentPosition = -1;
        mContainer.setVisibility(GONE);
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            mContainer.getChildAt(i).setVisibility(GONE);
        }
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            ((TextView) mIndicator.getChildAt(i)).setTextColor(TAB_TEXT_COLOR);
        }
    }

    /** Sets the title of tab position. */
    public void setPositionIndicatorText(int position, String text) {
        if (position >= 0 && position < mIndicator.getChildCount()) {
            ((TextView) mIndicator.getChildAt(position)).setText(text);
        }
    }
}
