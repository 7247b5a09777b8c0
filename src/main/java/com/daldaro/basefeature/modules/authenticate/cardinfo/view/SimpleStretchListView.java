/*
 * Stretchable scroll view holding a vertical column split into a header area and a content area.
 * Callers add fixed views to the header with addHeadView. The content area is filled from a
 * ContentAdapter: setAdapter registers a private observer, and each onChanged notification clears
 * the content and asks the adapter for every position again. setAdapter itself builds nothing, so
 * the adapter must notify once before its views appear.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.widget.StretchScrollView;
import com.zhy.autolayout.AutoLinearLayout;

public class SimpleStretchListView extends StretchScrollView {
    private ContentAdapter adapter;
    private AutoLinearLayout headContent;
    private AutoLinearLayout contentView;
    private DataSetObserver observer;

    public SimpleStretchListView(Context context) {
        this(context, null);
    }

    public SimpleStretchListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleStretchListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Lets the column grow to the viewport height when the content is short, so the
        // MATCH_PARENT content area fills the space.
        setFillViewport(true);

        final AutoLinearLayout mainContent = new AutoLinearLayout(getContext());
        mainContent.setOrientation(LinearLayout.VERTICAL);
        addView(mainContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        headContent = new AutoLinearLayout(getContext());
        headContent.setOrientation(LinearLayout.VERTICAL);
        mainContent.addView(headContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        contentView = new AutoLinearLayout(getContext());
        contentView.setOrientation(LinearLayout.VERTICAL);
        mainContent.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void refreshContent() {
        final AutoLinearLayout content = getContentView();
        // Rebuilds from scratch on every change; no views are reused.
        if (content.getChildCount() != 0) {
            content.removeAllViews();
        }

        if (adapter == null) {
            return;
        }

        for (int i = 0; i < adapter.getCount(); i++) {
            final View child = adapter.getView(i, content);
            // Null views are skipped, which shifts content indexes. With a count of 3 and a null
            // at position 1, adapter position 2 ends up as child 1 for getContentChild.
            if (child == null) {
                continue;
            }

            content.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private AutoLinearLayout getContentView() {
        return contentView;
    }

    public AutoLinearLayout getHeadContent() {
        return headContent;
    }

    public void addHeadView(View view) {
        addHeadView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void addHeadView(View view, int width, int height) {
        if (view == null) {
            return;
        }

        final AutoLinearLayout.LayoutParams lp = new AutoLinearLayout.LayoutParams(width, height);
        getHeadContent().addView(view, lp);
    }

    /**
     * Unchecked cast to whatever type the caller expects. A mismatch throws ClassCastException at
     * the caller, and an index past the last child returns null.
     */
    public <V extends View> V getContentChild(int index) {
        return ((V) getContentView().getChildAt(index));
    }

    /**
     * Swaps observers so only the current adapter can trigger rebuilds. The existing content is
     * kept until the new adapter notifies, and passing null just detaches the old adapter.
     */
    public void setAdapter(ContentAdapter adapter) {
        if (this.adapter != null && observer != null) {
            this.adapter.unregisterObserver(observer);
        }

        this.adapter = adapter;
        if (adapter != null) {
            observer = new ContentObserver(this);
            adapter.registerObserver(observer);
        }
    }

    //------------------------------------------------------------------------------------------
    // ---- Adapter
    //------------------------------------------------------------------------------------------
    public interface ContentAdapter {
        int getCount();

        View getView(int index, ViewGroup parent);

        void registerObserver(DataSetObserver observer);

        void unregisterObserver(DataSetObserver observer);
    }

    private static class ContentObserver extends DataSetObserver {
        private final SimpleStretchListView owner;

        private ContentObserver(SimpleStretchListView owner) {
            this.owner = CommonUtils.requireNonNull(owner);
        }

        @Override
        public void onChanged() {
            owner.refreshContent();
            // The rebuild runs first, so the scroll view's inflate-finish handling runs again with
            // the new children already in place.
            owner.onFinishInflate();
        }
    }
}
