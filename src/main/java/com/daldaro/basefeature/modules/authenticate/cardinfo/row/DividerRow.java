/*
 * A divider row carrying start and end margins and a thickness, shown with view type 3 and the
 * divider layout.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.row;

import com.daldaro.basefeature.R;

public class DividerRow extends RowItem {

    private final int marginStart, marginEnd, thickness;

    public DividerRow(int type, int marginStart, int marginEnd, int thickness) {
        super(type);
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
        this.thickness = thickness;
    }

    /**
     * This form sets marginEnd to -1, and the class gives -1 no further meaning.
     */
    public DividerRow(int type, int marginStart, int thickness) {
        this(type, marginStart, -1, thickness);
    }

    public int getMarginStart() {
        return marginStart;
    }

    public int getMarginEnd() {
        return marginEnd;
    }

    public int getThickness() {
        return thickness;
    }

    @Override
    public int getViewType() {
        return 3;
    }

    @Override
    public int getLayoutRes() { return R.layout.layout_auth_card_group_type_divider; }
}
