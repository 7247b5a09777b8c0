package cn.net.norsaza.modules.authentication.activity;

import android.view.View;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;

/**
 * Explains the shared passport account that the login, bind and create-account screens mention;
 * its back button closes it.
 */
public class ShowWeiyiPstActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_weiyi_pst;
    }

    @Override
    protected void initView() {
        // The layout must hold iv_weiyi_pst_back. Otherwise findViewById returns null and this
        // line throws.
        findViewById(R.id.iv_weiyi_pst_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
