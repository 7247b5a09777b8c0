// Stand-in for boxing-impl's BoxingBottomSheetActivity: the same picker in a sheet over the lower part of the screen; a tap above it cancels.
package com.bilibili.boxing_impl.ui;

import android.os.Bundle;
import android.view.View;

import com.bilibili.boxing_impl.R;

public class BoxingBottomSheetActivity extends BoxingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.boxing_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.boxing_bottom_sheet_activity;
    }
}
