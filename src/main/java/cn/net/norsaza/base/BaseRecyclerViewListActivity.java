package cn.net.norsaza.base;

/**
 * Activity 里面的recycleview 的基类
 */

public abstract class BaseRecyclerViewListActivity extends BaseActivity {
}
