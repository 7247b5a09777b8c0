/*
 * Lets the user choose a new avatar from gallery photos or a fresh camera shot, preview it and
 * send it on for cropping. loadData builds a four-column grid whose cell 0 is the camera entry and
 * asks PhotoDirectoryLoader for the photo folders; choosing a folder in the drop-down popup
 * rebuilds the grid in place. Tapping a photo, or returning from the camera, sets selectedPhoto
 * after size and format checks, enables the finish button and recomputes which folders hold that
 * photo. Finish turns the photo's media-store id into a content URI for portraitHelper.cropImage.
 * A later result with request code 0 returns portraitHelper.cropPath to the caller under
 * "protraitPath".
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.commbll.page.UseCameraActivity;
import cn.net.norsaza.modules.entity.PhotoDirectory;
import cn.net.norsaza.modules.personalcenter.myself.setting.adapter.PhotoDirectoryAdapter;
import cn.net.norsaza.modules.personalcenter.myself.setting.adapter.SelectPhotoAdapter;
import cn.net.norsaza.modules.personalcenter.myself.setting.utils.PhotoDirectoryLoader;
import cn.net.norsaza.utils.AvatarPicker;
import cn.net.norsaza.utils.FileUtil;
import cn.net.norsaza.utils.PhotoLoader;
import cn.net.norsaza.utils.ScreenUtil;
import cn.net.norsaza.utils.ToastUtils;
import cn.net.norsaza.utils.obj.PhotoWallModel;

import com.daldaro.common.image.ImageLoader;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ChangeHeadActivity extends BaseActivity {
    @BindView(R.id.iv_arrow_drwn)
    ImageView iv_arrow_drwn;
    @BindView(R.id.ll_reply_arrow_down)
    LinearLayout ll_reply_arrow_down;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.rvf_change_head)
    RecyclerViewFinal rvf_change_head;
    @BindView(R.id.iv_show_select_photo)
    PhotoView iv_show_select_photo;

    private PhotoLoader photoLoader;
    private LinearLayout popupContainer;
    private ListView popupListView;
    private PopupWindow popupWindow;
    private AvatarPicker portraitHelper;

    private SelectPhotoAdapter photoAdapter;
    private PhotoDirectoryAdapter directoryAdapter;


    /**
     * Backing list of the grid, shared by reference with photoAdapter; index 0 is the camera tile,
     * so grid position p maps directly to photoWalls.get(p).
     */
    private ArrayList<PhotoWallModel> photoWalls;
    private BitmapFactory.Options decodeOptions;
    /**
     * cameraPhoto holds a just-captured shot until showDirectoryPopup consumes it; selectedPhoto
     * is the photo that publish() sends to cropping.
     */
    private PhotoWallModel cameraPhoto, selectedPhoto;
    /**
     * Once PhotoDirectoryAdapter exists it holds both lists by reference, so they are cleared and
     * refilled in place rather than reassigned; selectedDirectories holds the folders that contain
     * the current selection.
     */
    private List<PhotoDirectory> selectedDirectories = new ArrayList<>(), photoDirectories;
    /**
     * Mirrors whether the folder popup is open, which decides the arrow icon and what a tap on the
     * arrow does.
     */
    private boolean popupShowing = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_head;
    }

    @Override
    protected void initView() {
        tv_title.setText(getString(R.string.change_head_title));
        tvPublish.setText(getString(R.string.finish));
    }

    @Override
    protected void loadData() {
        photoLoader = new PhotoLoader(this);
        photoAdapter = new SelectPhotoAdapter(this);

        // Four columns scrolling vertically; the adapter is attached before refreshPhotoList so
        // its first notify reaches the grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvf_change_head.setLayoutManager(layoutManager);
        rvf_change_head.setItemAnimator(new DefaultItemAnimator());
        rvf_change_head.setAdapter(photoAdapter);

        refreshPhotoList();
        setItemClickListener();

        // portraitHelper performs the crop in findSelectedImageUri and supplies cropPath when
        // request code 0 comes back.
        portraitHelper = new AvatarPicker(this, null);
        // The folder list may arrive after a photo is already selected, which is why its callback
        // filters again.
        loadPhotoDirectories();
    }

    /**
     * Loads gallery images only when the list is missing or empty, so later calls keep the current
     * folder and selection and just hand the same list to the adapter again.
     */
    public void refreshPhotoList() {
        if (photoWalls == null || photoWalls.size() == 0) {
            photoWalls = photoLoader.loadImages();
            // The preview is shown only when the gallery holds at least one photo.
            if (photoWalls.size() > 0) {
                // Read before the placeholder is inserted at index 0, so this is the first real
                // image.
                PhotoWallModel photoFirst = photoWalls.get(0);
                ImageLoader.getInstance().displayImage(ChangeHeadActivity.this, Uri.fromFile(new File(photoFirst.getPhotoUrl())), iv_show_select_photo);
            }
            // The "take_photos" placeholder shifts every photo down by one, matching the click
            // listener that treats position 0 as the camera.
            PhotoWallModel photoWall = new PhotoWallModel();
            photoWall.setPhotoUrl("take_photos");
            photoWalls.add(0, photoWall);
        }
        photoAdapter.setPhotoList(photoWalls);
        photoAdapter.notifyDataSetChanged();
    }


    private void setItemClickListener() {
        // 第一项为拍照入口
        rvf_change_head.setOnItemClickListener((holder, position) -> {
            if (position == 0) {
                openCamera();
            } else {
                onPhotoSelected(position);
            }
        });
    }

    /**
     * Refuses photos over the size limit or in WebP format, then records the selection, previews
     * it and redraws the grid.
     */
    private void onPhotoSelected(int position) {
        PhotoWallModel photoWall = photoWalls.get(position);
        final String photoUrl = photoWall.getPhotoUrl();
        // The test is strictly greater than 5.0: a size of 5.0 passes and 5.2 is refused. Sizes
        // built in this class come from FileUtil.bytesToMegabytes.
        if (photoWall.getSize() > 5.0F) {
            ToastUtils.showToast(getString(R.string.over_5m_can_not_upload));
            return;
        }
        decodeOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds only the image header is read, which fills outMimeType without
        // allocating pixels.
        decodeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoWall.getPhotoUrl(), decodeOptions);
        // outMimeType stays null when the file cannot be decoded, so it is checked before contains().
        if (decodeOptions.outMimeType != null && decodeOptions.outMimeType.contains("webp")) {
            ToastUtils.showToast(getString(R.string.not_support_webp_iamge));
            return;
        }
        selectedPhoto = photoWall;
        // Keeps selectedDirectories, which the folder popup's adapter receives, in step with the
        // new selection.
        filterDirectories(selectedPhoto);
        setPublishEnabled(true);
        ImageLoader.getInstance().displayImage(this, photoUrl, iv_show_select_photo);
        photoWall.setSelected(true);
        // The adapter keeps its own reference to the selected model, so it is updated alongside
        // selectedPhoto.
        photoAdapter.selectedPhoto = photoWall;
        photoAdapter.setPhotoList(photoWalls);
        photoAdapter.notifyDataSetChanged();
    }


    /**
     * Checks the camera through photoLoader, then starts UseCameraActivity with request code 1;
     * onActivityResult reads its "image_path" extra.
     */
    public void openCamera() {
        if (!photoLoader.isCameraAvailable()) {
            ToastUtils.showToast(getString(R.string.check_camera_permission));
            return;
        }

        if (!photoLoader.isCameraAvailable()) {
            ToastUtils.showToast(getString(R.string.check_camera_permission));
            return;
        }

        startActivityForResult(new Intent(this, UseCameraActivity.class), 1);
    }


    /**
     * Request code 1 is the camera and code 0 the crop started from findSelectedImageUri; any
     * result other than RESULT_OK is ignored, including the call to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        Intent intent = new Intent(this, PersonalHeadActivity.class);
                        // The cropped path comes from portraitHelper rather than the returned
                        // intent; data only has to be non-null.
                        String portraitPath = portraitHelper.cropPath;
                        intent.putExtra("protraitPath", portraitPath);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                case 1:
                    if (data != null) {
                        String image_path = data.getStringExtra("image_path");
                        // Asks the media scanner to index the new file so that
                        // findSelectedImageUri can later find it by path in MediaStore.
                        Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        File file = new File(image_path);
                        Uri uri = Uri.fromFile(file);
                        intent1.setData(uri);
                        sendBroadcast(intent1);
                        File file1 = new File(image_path);
                        // The same 5.0 limit as in onPhotoSelected, measured here from the file's
                        // length.
                        float v = FileUtil.bytesToMegabytes(file1.length());
                        if (v > 5.0F) {
                            ToastUtils.showToast(getString(R.string.over_5m_can_not_upload));
                            return;
                        }
                        // Reloads the gallery, then puts the camera tile at 0 and the new shot at
                        // 1, so the shot appears first and already selected.
                        photoWalls = photoLoader.loadImages();
                        cameraPhoto = new PhotoWallModel();
                        cameraPhoto.setPhotoUrl(image_path);
                        cameraPhoto.setSize(v);
                        cameraPhoto.setSelected(true);
                        photoAdapter.selectedPhoto = cameraPhoto;
                        PhotoWallModel photoWall = new PhotoWallModel();
                        photoWall.setPhotoUrl("take_photos");
                        // Setting selectedPhoto here as well makes publish() crop the new shot;
                        // cameraPhoto stays set until the popup next opens.
                        selectedPhoto = cameraPhoto;
                        filterDirectories(selectedPhoto);
                        setPublishEnabled(true);
                        photoWalls.add(0, photoWall);
                        photoWalls.add(1, cameraPhoto);

                        photoAdapter.updatePhotoList(photoWalls);
                        photoAdapter.notifyDataSetChanged();
                        tv_title.setText(getString(R.string.publish_all_photo));
                        ImageLoader.getInstance().displayImage(this, image_path, iv_show_select_photo);
                        break;
                    }
                    // Null camera data ends here without reaching super.onActivityResult.
                    return;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 加载图片到目录
     */
    private void loadPhotoDirectories() {
        // Created once here, before any adapter holds it; the listener then refills it in place.
        photoDirectories = new ArrayList<>();

        Bundle args = new Bundle();
        args.putBoolean("SHOW_GIF", false);
        PhotoDirectoryLoader.load(this, args, new PhotoDirectoryLoader.OnDirectoriesLoadedListener() {
            @Override
            public void onDirectoriesLoaded(List<PhotoDirectory> directories) {
                photoDirectories.clear();
                photoDirectories.addAll(directories);
                // A photo picked before the folders arrived was filtered against an empty list, so
                // it is filtered again now.
                if (selectedPhoto != null) {
                    filterDirectories(selectedPhoto);
                }
            }
        });
    }

    /**
     * Rebuilds selectedDirectories from each folder whose path list holds the photo's path by
     * exact string match, adding each folder once; with no match, or before folders load, it ends
     * empty.
     */
    private void filterDirectories(PhotoWallModel photoWall) {
        selectedDirectories.clear();
        String path = photoWall.getPhotoUrl();
        for (int i = 0; i < photoDirectories.size(); i++) {
            PhotoDirectory d = photoDirectories.get(i);
            if (d.getPhotoPaths().contains(path)) {
                if (!selectedDirectories.contains(d)) {
                    selectedDirectories.add(d);
                }
            }
        }
    }

    /**
     * 取消
     */
    @OnClick(R.id.tv_cancel)
    public void cancel() {
        onBackPressed();
    }

    /**
     * 三角箭头
     */
    @OnClick(R.id.ll_reply_arrow_down)
    public void clickArrow() {
        toggleDirectoryPopup();
    }

    private void toggleDirectoryPopup() {
        if (popupShowing) {
            onPopupDismissed();
        } else {
            showDirectoryPopup();
        }
    }

    private void onPopupDismissed() {
        iv_arrow_drwn.setImageResource(R.drawable.discuss_dropdown);
        popupShowing = false;
    }

    /**
     * Applies a pending camera shot's folders once, reuses a single directory adapter, and
     * inflates a new popup each time it opens.
     */
    protected void showDirectoryPopup() {
        // Clearing cameraPhoto after use means later opens keep whatever selection onPhotoSelected
        // set.
        if (cameraPhoto != null) {
            filterDirectories(cameraPhoto);
            cameraPhoto = null;
        }
        if (directoryAdapter == null) {
            directoryAdapter = new PhotoDirectoryAdapter(this, photoDirectories, selectedDirectories);
        }

        View parent = View.inflate(this, R.layout.popupwindow_select_photos, null);
        popupListView = (ListView) parent.findViewById(R.id.lv_list_photos);
        popupListView.setAdapter(directoryAdapter);

        popupContainer = (LinearLayout) parent.findViewById(R.id.ll_pop);
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(parent);
        // Spans the screen width and the full height below the arrow bar; the transparent
        // background and outside-touch setting let a tap outside close it.
        popupWindow.setWidth(ScreenUtil.getScreenWidth(this));
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAsDropDown(ll_reply_arrow_down);
        // Every dismissal, whether by outside tap, container tap or folder pick, resets the arrow
        // icon and popupShowing through this listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeHeadActivity.this.onPopupDismissed();
            }
        });
        iv_arrow_drwn.setImageResource(R.drawable.discuss_packup);
        popupShowing = true;

        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onDirectorySelected(position);
            }
        });

        // A tap on the container around the list closes the popup.
        popupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 点击下拉切换文件夹
     */
    private void onDirectorySelected(int position) {
        // The position indexes photoDirectories directly, the same list the popup adapter shows.
        popupWindow.dismiss();
        PhotoDirectory directory = photoDirectories.get(position);
        tv_title.setText(photoDirectories.get(position).getName());

        List<String> photoPaths = directory.getPhotoPaths();
        // Cleared in place because photoAdapter holds this same list.
        photoWalls.clear();
        // A blank model keeps slot 0, so the click listener's position 0 still opens the camera.
        photoWalls.add(0, new PhotoWallModel());

        for (String path : photoPaths) {
            PhotoWallModel model = new PhotoWallModel();
            model.setPhotoUrl(path);
            File file1 = new File(path);
            // File.length() returns 0 for a missing file, so such an entry gets size 0 and passes
            // the 5.0 check.
            float v = FileUtil.bytesToMegabytes(file1.length());
            model.setSize(v);
            photoWalls.add(model);
        }
        photoAdapter.setPhotoList(photoWalls);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * 完成
     */
    @OnClick(R.id.tv_publish)
    public void publish() {
        findSelectedImageUri();
    }

    /**
     * Clickability and text colour change together; every call in this class passes true.
     */
    public void setPublishEnabled(boolean enable) {
        tvPublish.setClickable(enable);
        if (enable) {
            tvPublish.setTextColor(ContextCompat.getColor(this, R.color.pop_text_photo));
        } else {
            tvPublish.setTextColor(ContextCompat.getColor(this, R.color.color_gray_two));
        }
    }

    /**
     * 根据当前选中的图片路径，找出对应的uri
     */
    private void findSelectedImageUri() {
        Cursor cursor = null;
        try {
            Uri baseUri = Uri.parse("content://media/external/images/media");
            // Scans all external images, ordered by bucket name, and matches the DATA column
            // exactly against selectedPhoto's path.
            cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

            // Stays null when no row matches or no photo is selected, and cropImage then receives
            // null.
            Uri uri = null;
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String path = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    if (selectedPhoto != null && selectedPhoto.getPhotoUrl().equals(path)) {
                        int id = cursor.getInt(cursor
                                .getColumnIndex(MediaStore.Images.Media._ID));
                        uri = Uri.withAppendedPath(baseUri, "" + id);
                        break;
                    }
                    cursor.moveToNext();
                }
            }
            portraitHelper.cropImage(uri);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected boolean isActionBarStyle() {
        return false;
    }
}
