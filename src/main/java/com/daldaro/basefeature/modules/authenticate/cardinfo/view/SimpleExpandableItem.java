/*
 * Collapsible section built as a vertical list of two children: index 0 is an inflated group
 * header with title, star, id row and arrow indicator, and index 1 is a CredentialLayout body.
 * Expansion is not stored in a field but read from the body's visibility. expand and collapse flip
 * that visibility, swap the header arrow and notify optional listeners. The constructor collapses
 * the section, and tapping the header toggles it unless group clicks are disabled. getGroup and
 * getChild rely on that fixed child order, so inserting or reordering children before these two
 * breaks them.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.zhy.autolayout.AutoLinearLayout;

public class SimpleExpandableItem extends AutoLinearLayout {

    private OnExpandListener expandListener;
    private OnCollapseListener collapseListener;

    private Drawable expandIndicator;
    private Drawable collapseIndicator;
    /**
     * When false the header ignores taps, so expansion changes only through expand and collapse
     * calls.
     */
    private boolean groupItemClickable = true;

    public SimpleExpandableItem(Context context) {
        this(context, null);
    }

    public SimpleExpandableItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleExpandableItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setVertical();
        initViews();
        // Must run after initViews because isExpanded reads child index 1. It hides the body only
        // if the body starts VISIBLE, and the listeners are still null here, so this initial
        // collapse fires no callback.
        collapse();
    }

    private void setVertical() {
        setOrientation(VERTICAL);
    }

    private void initViews() {
        // Inflated without a parent, so layout params from the header's root are ignored and the
        // explicit MATCH_PARENT by WRAP_CONTENT below applies.
        final View group = getLayoutInflater().inflate(R.layout.layout_auth_card_group_common, null);
        setGroupClickListener(group);
        addView(group, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final CredentialLayout child = new CredentialLayout(getContext());
        addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setGroupClickListener(View group) {
        group.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!groupItemClickable) {
                    return;
                }

                // Header taps pass true as the animation flag. The flag only reaches the
                // listeners; nothing here animates.
                if (isExpanded()) {
                    collapse(true);
                } else {
                    expand(true);
                }
            }
        });
    }

    public void setGroupItemClickable(boolean clickable) {
        this.groupItemClickable = clickable;
    }

    public void setGroupTitle(CharSequence text) {
        // Null or empty titles are ignored, keeping the current text.
        if (!TextUtils.isEmpty(text)) {
            getGroupTitle().setText(text);
        }
    }

    public void setGroupStarVisibility(int visibility) {
        getGroupStar().setVisibility(visibility);
    }

    public void setCredentialIdShownText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            // Searched across the whole item. The text is set only when this TextView's own
            // visibility is VISIBLE, so text sent while it is INVISIBLE or GONE is dropped.
            final TextView view = (TextView) findViewById(R.id.tv_credential_id);
            if (view != null && view.getVisibility() == View.VISIBLE) {
                view.setText(text);
            }
        }
    }

    public void setCredentialIdShownVisibility(int visibility) {
        findViewById(R.id.rl_credential_id).setVisibility(visibility);
    }

    public void setGroupIndicatorVisibility(int visibility) {
        findViewById(R.id.ll_auth_card_info_group_category_indicator).setVisibility(visibility);
    }

    public void setGroupTriangleVisibility(int visibility) {
        findViewById(R.id.iv_auth_card_info_group_category_triangle).setVisibility(visibility);
    }

    public void setGroupExpandIndicatorImageResource(int res) {
        setGroupExpandIndicatorDrawable(ViewUtils.getDrawableById(getContext(), res));
    }

    /**
     * Only stored here; the header arrow picks it up on the next expand, not immediately.
     */
    public void setGroupExpandIndicatorDrawable(Drawable drawable) {
        this.expandIndicator = drawable;
    }

    public void setGroupCollapseIndicatorImageResource(int res) {
        setGroupCollapseIndicatorDrawable(ViewUtils.getDrawableById(getContext(), res));
    }

    public void setGroupCollapseIndicatorDrawable(Drawable drawable) {
        this.collapseIndicator = drawable;
    }

    private Drawable getDefaultGroupExpandIndicatorDrawable() {
        return ViewUtils.getDrawableById(getContext(), R.drawable.ic_arrow_up);
    }

    private Drawable getDefaultGroupCollapseIndicatorDrawable() {
        return ViewUtils.getDrawableById(getContext(), R.drawable.ic_arrow_down);
    }

    /**
     * Uses the first drawable when it is non-null and the fallback otherwise, so a custom
     * indicator overrides the default arrow.
     */
    private void updateIndicator(Drawable expandIndicator, Drawable collapseIndicator) {
        final Drawable indicator;
        if (expandIndicator != null) {
            indicator = expandIndicator;
        } else {
            indicator = collapseIndicator;
        }

        getGroupIndicator().setImageDrawable(indicator);
    }

    private TextView getGroupTitle() {
        return ((TextView) getGroup().findViewById(R.id.tv_auth_card_info_group_category_title));
    }

    private ImageView getGroupStar() {
        return ((ImageView) getGroup().findViewById(R.id.iv_auth_card_info_group_category_star));
    }

    private ImageView getGroupIndicator() {
        return ((ImageView) getGroup().findViewById(R.id.iv_auth_card_info_group_category_indicator));
    }

    private LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(getContext());
    }

    private View getGroup() {
        return getChildAt(0);
    }

    public CredentialLayout getChild() {
        return ((CredentialLayout) getChildAt(1));
    }

    /**
     * INVISIBLE counts as collapsed, so expand on an INVISIBLE body makes it VISIBLE and notifies.
     */
    public boolean isExpanded() {
        return getChild().getVisibility() == View.VISIBLE;
    }

    public void expand() {
        expand(false);
    }

    /**
     * Does nothing when already expanded, so the listener fires only on a real change.
     */
    public void expand(boolean animation) {
        if (isExpanded()) {
            return;
        }

        getChild().setVisibility(View.VISIBLE);
        final Drawable defaultIndicator = getDefaultGroupExpandIndicatorDrawable();
        updateIndicator(expandIndicator, defaultIndicator);

        // notify listener
        if (expandListener != null) {
            expandListener.onExpand(animation);
        }
    }

    public void collapse() {
        collapse(false);
    }

    /**
     * Mirrors expand. It does nothing when already collapsed; otherwise it hides the body with
     * GONE, sets the collapse arrow and notifies.
     */
    public void collapse(boolean animation) {
        if (!isExpanded()) {
            return;
        }

        getChild().setVisibility(View.GONE);
        final Drawable defaultIndicator = getDefaultGroupCollapseIndicatorDrawable();
        updateIndicator(collapseIndicator, defaultIndicator);

        // notify listener
        if (collapseListener != null) {
            collapseListener.onCollapse(animation);
        }
    }

    public void setOnExpandListener(OnExpandListener l) {
        this.expandListener = l;
    }

    public void setOnCollapseListener(OnCollapseListener l) {
        this.collapseListener = l;
    }

    public interface OnExpandListener {
        void onExpand(boolean animation);
    }

    public interface OnCollapseListener {
        void onCollapse(boolean animation);
    }
}
