/*
 * A row with a required title, shown with view type 0 and the summary layout; a null title goes to
 * CommonUtils.requireNonNull.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.row;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.CommonUtils;

public class SummaryRow extends RowItem {

    private final String title;

    public SummaryRow(int type, String title) {
        super(type);
        this.title = CommonUtils.requireNonNull(title);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_auth_card_group_type_card_summary;
    }
}
