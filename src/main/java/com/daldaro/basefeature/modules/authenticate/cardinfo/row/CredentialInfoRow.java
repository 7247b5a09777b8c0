/*
 * A row for one credential field with a title, a mandatory flag and an optional hint, shown with
 * view type 4 and the credential info layout.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.row;

import com.daldaro.basefeature.R;

public class CredentialInfoRow extends RowItem {

    private final String title;
    private final boolean mandatory;
    private String hint;

    /**
     * Leaves hint null. Unlike CategoryRow and SummaryRow, this row also accepts a null title
     * without any check.
     */
    public CredentialInfoRow(int type, String title, boolean mandatory) {
        this(type, title, mandatory, null);
    }

    public CredentialInfoRow(int type, String title, boolean mandatory, String hint) {
        super(type);
        this.title = title;
        this.mandatory = mandatory;
        this.hint = hint;
    }

    public String getTitle() {
        return title;
    }

    public boolean getMandatory() {
        return mandatory;
    }

    public String getHint() {
        return hint;
    }

    @Override
    public int getViewType() {
        return 4;
    }

    @Override
    public int getLayoutRes() { return R.layout.layout_credential_info_shown; }
}
