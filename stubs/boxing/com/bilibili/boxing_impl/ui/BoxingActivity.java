// Stand-in for boxing-impl's BoxingActivity: a full-screen picker; its result carries the pick under Boxing.EXTRA_RESULT.
package com.bilibili.boxing_impl.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bilibili.boxing_impl.R;

public class BoxingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        if (getSupportFragmentManager().findFragmentById(R.id.boxing_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.boxing_content, new BoxingViewFragment())
                    .commit();
        }
    }

    protected int getLayoutRes() {
        return R.layout.boxing_activity;
    }
}
