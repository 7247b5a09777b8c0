/*
 * Every row keeps an immutable type id, and each subclass supplies its own view type and layout
 * resource.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.row;

/**
 * 列表行数据的基类
 */
public abstract class RowItem {

    protected final int type;
    protected RowItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public abstract int getViewType();

    public abstract int getLayoutRes();
}
