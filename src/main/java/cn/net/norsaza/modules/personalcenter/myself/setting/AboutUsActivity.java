package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.widget.TextView;

import butterknife.BindView;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.utils.DeviceUtil;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.about_us));
        setRightButton(0, 0, false);
    }

    @Override
    protected void loadData() {
        // The label is joined to the version name with no separator, so a version name of 1.2.0
        // ends the text as the label directly followed by 1.2.0.
        String versionStr = "版本号" + DeviceUtil.getAppVersionName(this);
        String contentStr = "示例软件股份公司保留所有权利\n" +
                "Example Software Inc. ©2018\n" + versionStr;
        tvAppVersion.setText(contentStr);
    }
}
