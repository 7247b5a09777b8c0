/*
 * Shows the current avatar and opens ChangeHeadActivity to replace it. A cropped path returned
 * under "protraitPath" is displayed, passed back to this screen's caller under the same key, and
 * the screen closes.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.modules.main.fragment.MyCenterFragment;
import cn.net.norsaza.utils.BitmapUtils;

import com.daldaro.common.StringUtils;
import com.daldaro.common.image.ImageLoader;

public class PersonalHeadActivity extends BaseActivity {
    @BindView(R.id.iv_show_head_photo)
    ImageView iv_show_head_photo;

    private String photoPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_head;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.title_headphoto));
        setRightButton(0, 0, false);
    }

    @Override
    protected void loadData() {
        // "photoPath" is read only from non-empty extras; when it is absent it stays null and
        // displayImage receives null.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.size() != 0) {
            photoPath = extras.getString("photoPath");
        }
        if (StringUtils.isNotEmpty(photoPath)) {
            // Only a non-empty path is converted with BitmapUtils.toLocalPath.
            photoPath = BitmapUtils.toLocalPath(photoPath);
        }
        ImageLoader.getInstance().displayImage(this, photoPath, iv_show_head_photo);
    }

    @OnClick(R.id.tv_change_head)
    public void clickChangeHead() {
        // Request code 1 is the one onActivityResult handles.
        startActivityForResult(new Intent(this, ChangeHeadActivity.class), 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_CANCELED is handled, and only in that case is super called.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // The key matches the one ChangeHeadActivity puts on its result.
                        String protraitPath = data.getStringExtra("protraitPath");
                        ImageLoader.getInstance().displayImage(this, protraitPath, iv_show_head_photo);
                        Intent intent = new Intent(this, MyCenterFragment.class);
                        intent.putExtra("protraitPath", protraitPath);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
