// Stand-in for this app's boxing fork's AbsBaseActivity: sets the layout that getLayoutId names, then initViews and initData.
package com.bilibili.boxing;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class AbsBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();
}
