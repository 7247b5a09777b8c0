/*
 * One callback asking the implementer to lay itself out again after refreshing.
 */
package com.daldaro.refreshandload.loadmore;

public interface Refreshable {

    /**
     * 刷新后手动触发重新布局
     */
    void refreshLayout();

}
