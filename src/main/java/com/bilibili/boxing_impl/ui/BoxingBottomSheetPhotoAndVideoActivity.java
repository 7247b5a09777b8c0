/*
 * Hosts a bottom-sheet picker where the user picks photos or videos through a
 * PhotoVideoSelectLayout, sees the latest pick in a zoomable preview, and returns the result to
 * the caller. initViews turns off the camera cell in the shared config and wires the layout's
 * title, finish button and selection callback. It then reads earlier selections and limits from
 * the launch intent and hands them to the layout. The selection callback keeps separate image and
 * video lists in step with the layout's events, and updates the preview, the count label and the
 * OK button. On finish it sets RESULT_OK with the layout's intent and closes. Camera and
 * permission results are passed on to the layout.
 */
package com.bilibili.boxing_impl.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bilibili.boxing.AbsBaseActivity;
import com.bilibili.boxing.BoxingExtras;
import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.callback.MediaSelectCallback;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.model.entity.impl.VideoMedia;
import com.bilibili.boxing.utils.CameraPickerHelper;
import com.bilibili.boxing_impl.ArrowIconProvider;
import com.bilibili.boxing_impl.PopupStateListener;
import com.bilibili.boxing_impl.R;
import com.bilibili.boxing_impl.video.VideoPreviewActivity;
import com.bilibili.boxing_impl.view.PhotoVideoSelectLayout;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class BoxingBottomSheetPhotoAndVideoActivity extends AbsBaseActivity {

    private LinearLayout titleArrowLayout;
    private TextView pickAlbumText;
    private ImageView arrowImage;
    private ImageView selectVideoButton;
    private PhotoView resultImage;

    private PhotoVideoSelectLayout selectLayout;

    private TextView selectedCountText;

    private TextView chooseOkButton;

    /**
     * Video opened by the preview button. It is set by onVideoSelected and onVideoSelectionChanged
     * and stays null until one of them runs.
     */
    private VideoMedia currentVideo;

    private TextView cancelButton;

    /**
     * Replaced in loadIntentData by the lists from the launch intent. After that, neither list is
     * null.
     */
    private ArrayList<BaseMedia> selectedImages;
    private ArrayList<BaseMedia> selectedVideos;

    /**
     * The first image update and the first video update after creation are each treated as
     * initial. They disable OK and hide the count whatever the list holds.
     */
    private boolean firstImageLoad = true;
    private boolean firstVideoLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boxing_bottom_sheet_photo_video;
    }

    @Override
    protected void initViews() {
        // Written to the shared config singleton, so any later reader of that config in the
        // process also sees no camera cell.
        BoxingManager.getInstance().getBoxingConfig().setNeedCamera(false);
        titleArrowLayout = (LinearLayout) findViewById(R.id.ll_title_arrow);
        pickAlbumText = (TextView) findViewById(R.id.tv_pick_album);
        arrowImage = (ImageView) findViewById(R.id.iv_arrow_drwn);
        selectVideoButton = (ImageView) findViewById(R.id.iv_show_select_video_btn);
        selectedCountText = (TextView) findViewById(R.id.tv_selected_picture);
        chooseOkButton = (TextView) findViewById(R.id.choose_ok_btn);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        resultImage = (PhotoView) findViewById(R.id.iv_media_result);
        selectLayout = (PhotoVideoSelectLayout) findViewById(R.id.photo_video_select);
        selectLayout.setTitleLinearLayout(titleArrowLayout, pickAlbumText, new PopupStateListener() {
            @Override
            public void onOpen() {
                arrowImage.setImageResource(ArrowIconProvider.getOpenArrowRes());
            }

            @Override
            public void onClose() {
                arrowImage.setImageResource(ArrowIconProvider.getClosedArrowRes());
            }
        });
        selectLayout.setShowState(false, false, false);
        selectLayout.setSelectPhotoImageCallback(selectCallback);
        selectLayout.setFinishButton(chooseOkButton, null);
        // Placeholders only: loadIntentData replaces both before they are handed to the layout
        // below. loadIntentData must run after selectLayout is found, because it configures that
        // layout.
        selectedImages = new ArrayList<>();
        selectedVideos = new ArrayList<>();
        loadIntentData();
        selectLayout.setSelectedPhotoVideoMedias(selectedImages, selectedVideos);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        selectVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BoxingBottomSheetPhotoAndVideoActivity.this, VideoPreviewActivity.class);
                Bundle bundle = new Bundle();
                // Passed under the key "video". currentVideo is still null here if no video event
                // has arrived.
                bundle.putParcelable("video", currentVideo);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.popupwindowpk_enter_alpha, R.anim.popupwindowpk_out_alpha);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Lists missing from the intent become empty lists, so later code can add to them without null
     * checks. The photo total, the video maximum and the continue flag go straight to the layout,
     * and the tip text is built from the same video maximum.
     */
    private void loadIntentData() {
        selectedImages = BoxingExtras.getSelectedImages(getIntent());
        if (selectedImages == null) {
            selectedImages = new ArrayList<>();
        }
        selectedVideos = BoxingExtras.getSelectedVideos(getIntent());
        if (selectedVideos == null) {
            selectedVideos = new ArrayList<>();
        }
        boolean continueSelect = BoxingExtras.isContinueSelectVideo(getIntent());
        selectLayout.setContinueSelectVideo(continueSelect);
        int photoMaxCount = BoxingExtras.getPhotoTotalCount(getIntent());
        selectLayout.setPhotoTotalCount(photoMaxCount);
        int videoMaxCount = BoxingExtras.getVideoMaxCount(getIntent());
        selectLayout.setVideoMaxCount(videoMaxCount);
        selectLayout.setVideoMaxCountTip("最多上传" + videoMaxCount + "个视频哦~");
    }

    private MediaSelectCallback selectCallback = new MediaSelectCallback() {

        @Override
        public void onImageSelected(ImageMedia media) {
            // A media already held by the list, as judged by contains, is not added a second time.
            if (!selectedImages.contains(media)) {
                selectedImages.add(media);
            }
            chooseOkButton.setEnabled(selectedImages.size() != 0);
            updateImageState(selectedImages);
            // The preview shows the newly selected image, loaded within 1080 by 720.
            com.bilibili.boxing.BoxingMediaLoader.getInstance().displayRaw(resultImage, media.getPath(), 1080, 720, null);
        }

        @Override
        public void onImageUnselected(ImageMedia media) {
            // Matches by id rather than by equality. After a removal the preview switches to the
            // last remaining image, and it is left unchanged when none remain.
            for (int i = 0; i < selectedImages.size(); i++) {
                if (selectedImages.get(i).getId().equals(media.getId())) {
                    selectedImages.remove(selectedImages.get(i));
                    if (selectedImages.size() > 0) {
                        com.bilibili.boxing.BoxingMediaLoader.getInstance().displayRaw(resultImage, selectedImages.get(selectedImages.size() - 1).getPath(), 1080, 720, null);
                    }
                }
            }
            chooseOkButton.setEnabled(selectedImages.size() != 0);
            updateImageState(selectedImages);
        }

        @Override
        public void onImageSelectionChanged(ImageMedia media, List<BaseMedia> list) {
            // The preview shows the last item of the layout's list, falling back to the tapped
            // media when that list is empty. The count comes from the passed list, while
            // setEnabled follows selectedImages.
            if (list != null && list.size() != 0) {
                com.bilibili.boxing.BoxingMediaLoader.getInstance().displayRaw(resultImage, list.get(list.size() - 1).getPath(), 1080, 720, null);
            } else {
                com.bilibili.boxing.BoxingMediaLoader.getInstance().displayRaw(resultImage, media.getPath(), 1080, 720, null);
            }
            chooseOkButton.setEnabled(selectedImages.size() != 0);
            updateImageState(list);
            // An image-side change hides the video preview button.
            selectVideoButton.setVisibility(View.GONE);
        }

        @Override
        public void onFinish(Intent data, List<BaseMedia> images, List<BaseMedia> videos) {
            // The layout's intent is returned as the result unchanged.
            setResult(RESULT_OK, data);
            finish();
        }

        @Override
        public void onVideoSelected(VideoMedia video) {
            // Mirrors onImageSelected for videos, and also remembers the video for the preview
            // button.
            if (!selectedVideos.contains(video)) {
                selectedVideos.add(video);
            }
            chooseOkButton.setEnabled(selectedVideos.size() != 0);
            updateVideoState(selectedVideos);
            com.bilibili.boxing.BoxingMediaLoader.getInstance().displayRaw(resultImage, video.getPath(), 1080, 720, null);
            currentVideo = video;
        }

        @Override
        public void onVideoUnselected(VideoMedia video) {
            for (int i = 0; i < selectedVideos.size(); i++) {
                // Matches by id. After a removal the preview shows the last remaining video.
                if (selectedVideos.get(i).getId().equals(video.getId())) {
                    selectedVideos.remove(selectedVideos.get(i));
                    if (selectedVideos.size() > 0) {
                        com.bilibili.boxing.BoxingMediaLoader.getInstance().displayRaw(resultImage, selectedVideos.get(selectedVideos.size() - 1).getPath(), 1080, 720, null);
                    }
                }
            }
            chooseOkButton.setEnabled(selectedVideos.size() != 0);
            updateVideoState(selectedVideos);
        }

        @Override
        public void onVideoSelectionChanged(VideoMedia video, List<BaseMedia> selectedItems) {
            // The preview and currentVideo both follow the last item of the layout's list, falling
            // back to the tapped video when that list is empty.
            if (selectedItems != null && selectedItems.size() != 0) {
                com.bilibili.boxing.BoxingMediaLoader.getInstance().displayRaw(resultImage, selectedItems.get(selectedItems.size() - 1).getPath(), 1080, 720, null);
                currentVideo = (VideoMedia) selectedItems.get(selectedItems.size() - 1);
            } else {
                com.bilibili.boxing.BoxingMediaLoader.getInstance().displayRaw(resultImage, video.getPath(), 1080, 720, null);
                currentVideo = video;
            }
            chooseOkButton.setEnabled(selectedItems.size() != 0);
            updateVideoState(selectedItems);
            // A video-side change shows the button that opens currentVideo in
            // VideoPreviewActivity.
            selectVideoButton.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void updateImageState(List<BaseMedia> datas) {
        if (firstImageLoad) {
            firstImageLoad = false;
            setOkEnabled(false);
            selectedCountText.setVisibility(View.GONE);
        } else {
            // For example, a list of 3 shows "3" and turns OK on, while an empty or null list
            // hides the count and turns OK off.
            if (datas != null && datas.size() != 0) {
                selectedCountText.setVisibility(View.VISIBLE);
                setOkEnabled(true);
                selectedCountText.setText(String.valueOf(datas.size()));
            } else {
                setOkEnabled(false);
                selectedCountText.setVisibility(View.GONE);
            }
        }
    }

    private void updateVideoState(List<BaseMedia> datas) {
        if (firstVideoLoad) {
            firstVideoLoad = false;
            setOkEnabled(false);
            selectedCountText.setVisibility(View.GONE);
        } else {
            if (datas != null && datas.size() != 0) {
                selectedCountText.setVisibility(View.VISIBLE);
                setOkEnabled(true);
                selectedCountText.setText(String.valueOf(datas.size()));
            } else {
                setOkEnabled(false);
                selectedCountText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets clickability and the enabled or disabled look. The callback's setEnabled calls act on
     * the button separately.
     */
    public void setOkEnabled(boolean isOkEnable) {
        chooseOkButton.setClickable(isOkEnable);
        if (isOkEnable) {
            chooseOkButton.setBackgroundResource(R.drawable.publish_bg_small_blue);
            chooseOkButton.setTextColor(ContextCompat.getColor(this, R.color.boxing_white));
        } else {
            chooseOkButton.setBackgroundResource(R.drawable.puplish_bg_small_white);
            chooseOkButton.setTextColor(ContextCompat.getColor(this, R.color.puplic_unable));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera picker's request code is forwarded, and only while the layout has a
        // camera picker helper. Other results are ignored.
        if (selectLayout.cameraPickerHelper != null && requestCode == CameraPickerHelper.REQ_CODE_CAMERA) {
            forwardActivityResult(requestCode, resultCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Requires selectLayout.cameraPickerHelper to be non-null. onActivityResult checks this before
     * calling.
     */
    public void forwardActivityResult(int requestCode, int resultCode) {
        selectLayout.cameraPickerHelper.onActivityResult(requestCode, resultCode);
    }

    private void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 233 is handled, and an empty result from an interrupted request is
        // ignored. A grant reloads the data, anything else reports the requested permissions as denied.
        if (requestCode == 233 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectLayout.reloadData();
            } else {
                selectLayout.onPermissionDenied(permissions);
            }
        }
    }
}
