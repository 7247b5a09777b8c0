/*
 * Lets the user take or choose a head photo, or dismiss the prompt. takePhoto opens the camera
 * screen with request code 1, and choosePhoto asks AvatarPicker to pick an image. Results with
 * code 1 or 2 are handed to AvatarPicker.cropImage. A code 0 result is decoded and Base64-encoded,
 * then returned to the caller as RESULT_OK with the crop path. The two dismiss buttons each write
 * a different preference flag before finishing.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.commbll.page.UseCameraActivity;
import cn.net.norsaza.utils.AvatarPicker;
import cn.net.norsaza.utils.FileUtil;
import cn.net.norsaza.utils.UriPathUtil;

import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;

import java.io.File;

public class UploadingHeadPhotoActivity extends BaseActivity {
  @BindView(R.id.iv_head)
  ImageView iv_head;

  ExecuteAuthority authority;
  private String userId;
  private Bitmap bitmap;
  private int bitmapHeight;
  private int bitmapWidth;
  private String uploadPath = "";
  private String savedPath = "";
  private String encodedImage = "";
  private AvatarPicker photoHelper;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting_head_photo;
  }

  @Override
  protected boolean isActionBarStyle() {
    return false;
  }

  @Override
  protected void onCreateExtra(Bundle savedInstanceState) {
    super.onCreateExtra(savedInstanceState);
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // The authority object is taken from the extras when present and otherwise stays null.
      authority = (ExecuteAuthority) extras.get("excute_authority_v2");
    }
  }

  @Override
  protected void initData() {
        super.initData();
    enterFullScreen();
    userId = UserControl.getInstance().getUserId();
    // The picker is created with this activity as its host; onActivityResult later reads its
    // cropPath.
    photoHelper = new AvatarPicker(this, null);
  }

  @OnClick(R.id.tv_nevermention)
  public void neverMention() {
    // neverMention clears the prompt flag while skip clears the jump flag, so the two buttons
    // persist different choices.
    PreferenceStore.put("isPromptToUploadHeadPortrait", false);
    super.finish();
  }

  @OnClick(R.id.tv_skip)
  public void skip() {
    PreferenceStore.put("isJumpToUploadHeadPortrait", false);
    finish();
  }

  @OnClick(R.id.tv_takephoto)
  public void takePhoto() {
    startActivityForResult(new Intent(this, UseCameraActivity.class), 1);
  }

  @OnClick(R.id.tv_choosephoto)
  public void choosePhoto() {
    photoHelper.pickImage(true);
  }

  private void loadImage(String path) {
    // The size, saved path and Base64 fields are filled only here, so they keep their initial
    // values until a crop result arrives.
    bitmap = UriPathUtil.decodeBitmap(path);
    bitmapHeight = bitmap.getHeight();
    bitmapWidth = bitmap.getWidth();
    savedPath = photoHelper.getFileExtension(path);
    encodedImage = FileUtil.bitmapToBase64(bitmap);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled results are ignored entirely, and the super call is skipped for them too.
    if (resultCode != RESULT_CANCELED) {
      switch (requestCode) {
        case 0: {
          // The crop is returned only when data is non-null. The same intent is reused as the
          // result, with the crop path added under protraitPath.
          if (data != null) {
            loadImage(photoHelper.cropPath);
            data.putExtra("protraitPath", photoHelper.cropPath);
            setResult(RESULT_OK, data);
            finish();
          }
          break;
        }
        case 1: {
          // Code 1 expects the camera screen to return a file path under image_path, which is
          // turned into a file Uri for cropping.
          String path = data.getStringExtra("image_path");
          File f = new File(path);
          Uri uri = Uri.fromFile(f);
          photoHelper.cropImage(uri);
          break;
        }
        case 2:
          // Code 2 takes the picked content Uri directly from the result intent.
          Uri uri = data.getData();
          photoHelper.cropImage(uri);
          break;
        default:
          break;
      }
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
}
