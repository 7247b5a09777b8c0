/*
 * A category header row with a required title, a collapsible flag and a bottom-line flag, shown
 * with view type 1 and the category layout.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.row;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.CommonUtils;

public class CategoryRow extends RowItem {

    private final String title;

    private final boolean collapsible;

    private final boolean showBottomLine;

    /**
     * showBottomLine defaults to true.
     */
    public CategoryRow(int type, String title,
                       boolean collapsible) {
        this(type, title, collapsible, true);
    }

    public CategoryRow(int type, String title,
                       boolean collapsible, boolean showBottomLine) {
        super(type);
        // A null title is passed to CommonUtils.requireNonNull.
        this.title = CommonUtils.requireNonNull(title);
        this.collapsible = collapsible;
        this.showBottomLine = showBottomLine;
    }

    public String getTitle() {
        return title;
    }

    public boolean getCollapsible() { return collapsible; }

    public boolean getShowBottomLine() {
        return showBottomLine;
    }

    /**
     * The summary, divider and credential-info rows return 0, 3 and 4, so 1 is unique among the
     * shown rows.
     */
    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_auth_card_group_type_card_category;
    }
}
