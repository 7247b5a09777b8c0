/*
 * A FrameLayout that offers a two-tab picker with a photo grid, a video grid and an album list,
 * and reports selections to a MediaSelectCallback. The constructor inflates the layout, builds the
 * adapters, the presenters and the camera helper, then checks storage permission and may load
 * photos and albums. Two PickerPresenter instances send their results to photoLoadCallback and
 * videoLoadCallback, which fill the matching adapter and report the first item of each batch.
 * Boxing.of is called with photoConfig or videoConfig before loads and on tab switches, and
 * several checks read the config back from BoxingManager, so they depend on which tab was applied
 * last. The selected lists live in the adapters: selectPhoto, selectVideo and addCapturedPhoto
 * change them, and finishSelection packs both lists into an Intent for the callback.
 */
package com.bilibili.boxing_impl.view;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.callback.MediaSelectCallback;
import com.bilibili.boxing.presenter.PickerContract;
import com.bilibili.boxing.presenter.PickerPresenter;
import com.bilibili.boxing.utils.BoxingLog;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.AlbumEntity;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.model.entity.impl.VideoMedia;
import com.bilibili.boxing.utils.CameraPickerHelper;
import com.bilibili.boxing_impl.R;
import com.bilibili.boxing_impl.ArrowIconProvider;
import com.bilibili.boxing_impl.PopupStateListener;
import com.bilibili.boxing_impl.WindowManagerHelper;
import com.bilibili.boxing_impl.adapter.AlbumAdapter;
import com.bilibili.boxing_impl.adapter.MediaGridAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoVideoSelectLayout extends FrameLayout implements View.OnClickListener {
    /**
     * Single-entry array: checkStoragePermission checks index 0, and onPermissionDenied compares
     * the first element with this permission name to choose its toast.
     */
    public final static String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Single-entry array used the same way by openCamera and onPermissionDenied.
     */
    public final static String[] cameraPermissions = {Manifest.permission.CAMERA};
    private RecyclerView photoRecycler;
    private RecyclerView videoRecycler;
    private MediaGridAdapter photoAdapter;
    private RecyclerView albumRecycler;
    private AlbumAdapter albumAdapter;
    private MediaGridAdapter videoAdapter;
    /**
     * photoConfig is whatever BoxingManager holds when the view is built; videoConfig is derived
     * from it in initVideoPicker.
     */
    private BoxingConfig photoConfig, videoConfig;
    private TextView completeButton;
    private TextView selectedCountView;
    /**
     * Each presenter is bound to its own PickerContract.View callback, so photo results and video
     * results land in separate adapters.
     */
    private PickerContract.Presenter photoLoader;
    private PickerContract.Presenter videoLoader;
    /**
     * Read once in initViews via getMaxCount, 9 when no config exists. updateCompleteButton also
     * uses it as the upper bound for videos.
     */
    private int maxPhotoCount;
    /**
     * Limit in megabytes, read once via getMaxSize, 50 when no config exists; selectPhoto converts
     * it to bytes.
     */
    private int maxPhotoSize;
    private Animation fadeInAnimation, fadeOutAnimation;
    private TextView pickAlbumText, titleView;
    private PopupWindow popupWindow;
    /**
     * Set only by setTitleLinearLayout. It decides whether album names go to titleView or
     * pickAlbumText, and whether choosing an album dismisses the popup or hides the inline list.
     */
    private boolean isTitleMode = false;
    private boolean showCompleteButton = false;
    private boolean showPictureSelect = false;
    private boolean showTopLayout = false;
    /**
     * Maximum video length in seconds; selectVideo compares it against the duration in
     * milliseconds.
     */
    private int videoMaxLong = 30;
    /**
     * Upper bound on selected videos; setVideoMaxCount maps 0 back to this default of 10.
     */
    private int videoMaxCount = 10;
    /**
     * Running photo count compared with maxPhotoCount before a selection or a camera launch. It is
     * seeded by setPhotoTotalCount and then kept up by selectPhoto and addCapturedPhoto,
     * separately from the adapter's list size.
     */
    private int selectedPhotoTotal;
    /**
     * When empty, selectVideo fills it with the boxing_too_many_video_fmt string on first use.
     */
    private String videoMaxCountTip;

    /**
     * Every call into this callback is null-checked, so the picker still works without one, but
     * nothing is then reported and finishSelection has no effect.
     */
    public void setSelectPhotoImageCallback(MediaSelectCallback selectPhotoImageCallback) {
        this.selectCallback = selectPhotoImageCallback;
    }

    private MediaSelectCallback selectCallback;

    public PhotoVideoSelectLayout(Context context) {
        this(context, null);
    }

    public PhotoVideoSelectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: views and adapters are created before listeners are bound, and
     * initPermission runs last because it can call loadData, which needs the adapters and the
     * presenters.
     */
    public PhotoVideoSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_photo_video_select, this, true);
        initViews(view);
        bindClickListeners();
        initPermission();
    }

    private RelativeLayout topLayout;

    /**
     * Besides toggling the three views, the stored flags are read later: showCompleteButton gates
     * the count badge in updateCompleteButton, and showTopLayout chooses the top-layout visibility
     * when the photo tab is clicked.
     */
    public void setShowState(boolean showCompleteButton, boolean showPictureSelect,
            boolean showTopLayout) {
        this.showCompleteButton = showCompleteButton;
        this.showPictureSelect = showPictureSelect;
        this.showTopLayout = showTopLayout;
        if (this.showCompleteButton) {
            completeButton.setVisibility(VISIBLE);
        } else {
            completeButton.setVisibility(GONE);
        }
        if (this.showPictureSelect) {
            selectPictureLayout.setVisibility(VISIBLE);
        } else {
            selectPictureLayout.setVisibility(GONE);
        }
        if (this.showTopLayout) {
            topLayout.setVisibility(VISIBLE);
        } else {
            topLayout.setVisibility(GONE);
        }
    }

    /**
     * The photo list is synced and redrawn first, then the video list, and the complete button
     * finally reflects only the tab currently shown.
     */
    public void setSelectedPhotoVideoMedias(ArrayList<BaseMedia> photoSelectedMedias,
            ArrayList<BaseMedia> videoSelectedMedias) {
        photoAdapter.setSelectedMedias(photoSelectedMedias);
        notifySelection(photoAdapter.getMedias(), photoAdapter.getSelectedMedias());
        photoAdapter.notifyDataSetChanged();
        videoAdapter.setSelectedMedias(videoSelectedMedias);
        notifySelection(videoAdapter.getMedias(), videoAdapter.getSelectedMedias());

        // Videos may have been disabled after reaching videoMaxCount; with an empty video
        // selection, every item is switched back on so none stays greyed out.
        if (videoAdapter.getSelectedMedias() == null || videoAdapter.getSelectedMedias().size() == 0) {
            for (BaseMedia media : videoAdapter.getMedias()) {
                media.setEnable(true);
            }
        }
        videoAdapter.notifyDataSetChanged();
        if (isPhotoTab) {
            updateCompleteButton(photoSelectedMedias);
        } else {
            updateCompleteButton(videoSelectedMedias);
        }
    }

    /**
     * When false, selectVideo refuses every video tap with the max-count tip before any other
     * check.
     */
    public void setContinueSelectVideo(boolean continueSelectVideo) {
        this.videoAdapter.setCheckable(continueSelectVideo);
    }

    public void setVideoMaxCountTip(String videoMaxCountTip) {
        this.videoMaxCountTip = videoMaxCountTip;
    }


    public void setVideoMaxLong(int videoMaxLong) {
        this.videoMaxLong = videoMaxLong;
    }

    /**
     * Overwrites the running count used against maxPhotoCount, which allows photos selected
     * outside this view to count toward the limit.
     */
    public void setPhotoTotalCount(int getPhotoTotalCount) {
        this.selectedPhotoTotal = getPhotoTotalCount;
    }

    public void setVideoMaxCount(int videoMaxCount) {
        // Zero is treated as unset and replaced by 10; any other value, negative included, is
        // stored as given.
        if (videoMaxCount == 0) {
            videoMaxCount = 10;
        }
        this.videoMaxCount = videoMaxCount;
    }

    /**
     * The layout was inflated with this view as the attached parent, so view.findViewById and
     * findViewById search the same tree.
     */
    private void initViews(View view) {
        topLayout = view.findViewById(R.id.rl_video_photo_select_top);
        completeButton = findViewById(R.id.tv_select_photo_complete);
        selectedCountView = findViewById(R.id.tv_selected_count);
        photoRecycler = findViewById(R.id.rv_photo_wall);
        albumRecycler = findViewById(R.id.rv_album_wall);
        videoRecycler = findViewById(R.id.rv_video_wall);
        choosePhotoView = findViewById(R.id.tv_choose_photo);
        chooseVideoView = findViewById(R.id.tv_choose_video);
        arrowView = view.findViewById(R.id.iv_arrow_drwn);
        selectPictureLayout = view.findViewById(R.id.ll_select_picture);
        videoTipLayout = view.findViewById(R.id.ll_video_tip);
        pickAlbumText = view.findViewById(R.id.pick_album_txt);
        photoRecycler.setVisibility(VISIBLE);
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.boxing_fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.boxing_fade_out);

        // The limits are snapshotted here from the current BoxingManager config; a config applied
        // later does not change them.
        maxPhotoCount = getMaxCount();
        maxPhotoSize = getMaxSize();
        initPhotoGrids();
        initVideoPicker();
        initAlbumList();

        // The presenters are created after the adapters because their callbacks write into
        // photoAdapter, videoAdapter and albumAdapter.
        photoLoader = new PickerPresenter(photoLoadCallback);
        videoLoader = new PickerPresenter(videoLoadCallback);

        // The helper reports captured photos through cameraCallback, which saves them and adds
        // them to the grid.
        cameraPickerHelper = new CameraPickerHelper();
        cameraPickerHelper.setPickCallback(cameraCallback);
    }

    /**
     * 设置照片墙
     */
    private void initPhotoGrids() {
        // Both grids use four columns and the same boxing_media_margin spacing, with the column
        // count also passed to SpacesItemDecoration.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        photoRecycler.setLayoutManager(layoutManager);
        photoRecycler.addItemDecoration(
                new SpacesItemDecoration(getResources().getDimensionPixelOffset(R.dimen.boxing_media_margin), 4));

        GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(), 4);
        layoutManager1.setOrientation(GridLayoutManager.VERTICAL);
        videoRecycler.setLayoutManager(layoutManager1);
        videoRecycler.addItemDecoration(
                new SpacesItemDecoration(getResources().getDimensionPixelOffset(R.dimen.boxing_media_margin), 4));
    }

    /**
     * 初始化视频选择
     */
    private void initVideoPicker() {
        // The photo adapter gets a header listener that opens the camera, an item listener, and a
        // checkbox listener, which routes through onPhotoItemClick.
        photoConfig = BoxingManager.getInstance().getBoxingConfig();

        photoAdapter = new MediaGridAdapter(getContext());
        photoAdapter.setHeaderClickListener(new CameraClickListener());
        photoAdapter.setMediaClickListener(photoItemListener);
        photoAdapter.setItemClickListener(photoCheckClickListener);
        photoRecycler.setAdapter(photoAdapter);

        // videoConfig copies the camera resource, theme colour, gif and paging settings from
        // photoConfig and adds the play icon as its duration resource.
        videoConfig = new BoxingConfig(BoxingConfig.Mode.VIDEO).needCamera(photoConfig.getCameraRes()).withVideoDurationRes(R.drawable.ic_boxing_play);
        videoConfig.withThemeColorRes(photoConfig.getThemeColorRes());
        videoConfig.needGif(photoConfig.isNeedGif());
        videoConfig.needPaging(photoConfig.isNeedPaging());
        // Boxing.of(videoConfig) runs during construction; refreshPhotos applies photoConfig again
        // whenever loadData runs.
        Boxing.of(videoConfig);
        // The video adapter gets no header listener, and the camera flag is turned off on
        // videoConfig.
        videoConfig.setNeedCamera(false);
        videoAdapter = new MediaGridAdapter(getContext());
        videoAdapter.setMediaClickListener(videoItemListener);
        videoAdapter.setItemClickListener(videoCheckClickListener);
        videoRecycler.setAdapter(videoAdapter);
    }

    /**
     * 设置相册列表
     */
    private void initAlbumList() {
        // Single-column vertical list with 2-pixel spacing for the inline album picker.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        albumRecycler.setLayoutManager(layoutManager);
        albumRecycler.addItemDecoration(new SpacesItemDecoration(2, 1));
        albumAdapter = new AlbumAdapter(getContext());
        albumAdapter.setOnAlbumClickListener(new AlbumSelectListener());
        albumRecycler.setAdapter(albumAdapter);
    }

    /**
     * define listener
     */
    private void bindClickListeners() {
        selectPictureLayout.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        choosePhotoView.setOnClickListener(this);
        chooseVideoView.setOnClickListener(this);
    }

    private boolean isPhotoTab = true;

    @Override
    public void onClick(View v) {
        // Dispatches on the four views wired in bindClickListeners: the photo tab, the video tab,
        // the album selector and the complete button.
        int viewId = v.getId();
        if (viewId == R.id.tv_choose_photo) {
            // applyTabState arguments are photo grid, video grid, top layout, video tip, album
            // selector, then the two tab text colours; the photo tab shows its grid and the album
            // selector and hides the video tip.
            if (showTopLayout) {
                applyTabState(VISIBLE, GONE, VISIBLE, GONE, VISIBLE, ContextCompat.getColor(getContext(), R.color.pop_text_photo), ContextCompat.getColor(getContext(), R.color.pop_text_video));
            } else {
                applyTabState(VISIBLE, GONE, GONE, GONE, VISIBLE, ContextCompat.getColor(getContext(), R.color.pop_text_photo), ContextCompat.getColor(getContext(), R.color.pop_text_video));
            }

            Boxing.of(photoConfig);
            // Photos are fetched only when the adapter holds none, so switching tabs keeps an
            // existing list and its scroll content.
            if (photoAdapter == null || photoAdapter.getMedias() == null
                    || photoAdapter.getMedias().size() == 0) {
                refreshPhotos();
            }
            // Reports the last selected photo, or the first photo when nothing is selected; with a
            // selection [a, b] the callback receives b and the list [a, b].
            if (selectCallback != null && photoAdapter.getMedias().size() != 0) {

                selectCallback.onImageSelectionChanged(
                        (ImageMedia) ((photoAdapter.getSelectedMedias().size() != 0) ? photoAdapter.getSelectedMedias()
                                .get((photoAdapter.getSelectedMedias().size() - 1)) : photoAdapter.getMedias().get(0)),
                        photoAdapter.getSelectedMedias()
                );
            }
            updateCompleteButton(photoAdapter.getSelectedMedias());
            isPhotoTab = true;
        } else if (viewId == R.id.tv_choose_video) {
            // The video tab applies videoConfig before any load, so later config reads from
            // BoxingManager see the video settings.
            Boxing.of(videoConfig);
            // The video tab shows the top layout and the video tip and hides the album selector,
            // since videos have no album list.
            applyTabState(GONE, VISIBLE, VISIBLE, VISIBLE, GONE, ContextCompat.getColor(getContext(), R.color.pop_text_video), ContextCompat.getColor(getContext(), R.color.pop_text_photo));
            if (videoAdapter == null || videoAdapter.getMedias() == null
                    || videoAdapter.getMedias().size() == 0) {
                refreshVideos();
            }

            // Same rule as the photo tab: the last selected video, or the first loaded video when
            // none is selected.
            if (selectCallback != null && videoAdapter.getMedias().size() != 0) {

                selectCallback.onVideoSelectionChanged(
                        (VideoMedia) ((videoAdapter.getSelectedMedias().size() != 0) ? videoAdapter.getSelectedMedias()
                                .get((videoAdapter.getSelectedMedias().size() - 1))
                                : videoAdapter.getMedias().get(0)),
                        videoAdapter.getSelectedMedias()
                );
            }
            // The complete button always reflects only the tab just opened; isPhotoTab records
            // that tab for setSelectedPhotoVideoMedias.
            updateCompleteButton(videoAdapter.getSelectedMedias());
            isPhotoTab = false;
        } else if (viewId == R.id.ll_select_picture) {
            toggleAlbumList();
        } else if (viewId == R.id.tv_select_photo_complete) {
            // Finishing needs at least one item across both tabs; both lists are passed even if
            // one is empty.
            if (photoAdapter.getSelectedMedias().size() != 0 || videoAdapter.getSelectedMedias().size() != 0) {
                finishSelection(photoAdapter.getSelectedMedias(), videoAdapter.getSelectedMedias());
            }
        }
    }

    /**
     * Empty or null hides the badge and resets its text to 0; otherwise the badge shows the list
     * size.
     */
    private void setSelectedPicNum(List<BaseMedia> medias) {
        if (medias == null || medias.size() == 0) {
            selectedCountView.setVisibility(GONE);
            selectedCountView.setText(String.valueOf(0));
        } else {
            selectedCountView.setVisibility(VISIBLE);
            selectedCountView.setText((String.valueOf(medias.size())));
        }
    }

    /**
     * The parameters shadow the topLayout and videoTipLayout fields, which is why the fields are
     * reached through this.
     */
    private void applyTabState(int photoWall, int videoWall,
            int topLayout, int videoTipLayout, int selectLayout,
            int photoTextColor, int videoTextColor) {
        photoRecycler.setVisibility(photoWall);
        videoRecycler.setVisibility(videoWall);
        this.topLayout.setVisibility(topLayout);
        this.videoTipLayout.setVisibility(videoTipLayout);
        selectPictureLayout.setVisibility(selectLayout);
        choosePhotoView.setTextColor(photoTextColor);
        chooseVideoView.setTextColor(videoTextColor);
    }

    private void setSelectAlbum(List<AlbumEntity> albums) {
        // The first album is treated as current: its name goes to the title or the inline label,
        // and the flags are reset so only that entry is marked selected.
        if (albums != null) {
            AlbumEntity albumEntity = albums.get(0);
            if (isTitleMode) {
                if (titleView != null) {
                    titleView.setText(albumEntity.bucketName);
                }
            } else {
                if (pickAlbumText != null) {
                    pickAlbumText.setText(albumEntity.bucketName);
                }
            }

            for (AlbumEntity entity : albums) {
                entity.selected = false;
            }
            albumEntity.selected = true;
            albumAdapter.notifyDataSetChanged();
        }
    }

    private ImageView arrowView;

    /**
     * toggle
     */
    private void toggleAlbumList() {
        // The list's own visibility is the open/closed state; the fade animation is attached
        // before the visibility change so that it plays, and the arrow icon follows the state.
        if (albumRecycler.getVisibility() == VISIBLE) {
            albumRecycler.setAnimation(fadeOutAnimation);
            albumRecycler.setVisibility(GONE);
            arrowView.setImageResource(ArrowIconProvider.getClosedArrowRes());
        } else {
            albumRecycler.setAnimation(fadeInAnimation);
            albumRecycler.setVisibility(VISIBLE);
            arrowView.setImageResource(ArrowIconProvider.getOpenArrowRes());
        }
    }

    /**
     * Set the titleBar items
     */
    public void setTitleLinearLayout(LinearLayout linearlayout, TextView textView,
            final PopupStateListener stateListener) {
        // Switches to popup mode: the inline album selector is hidden and album names go to the
        // given TextView from now on.
        titleView = textView;
        isTitleMode = true;
        selectPictureLayout.setVisibility(GONE);

        linearlayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built lazily on the first click and reused afterwards; each later
                // click toggles it.
                if (popupWindow == null) {
                    int deviceHeight = WindowManagerHelper.getScreenHeight(v.getContext());
                    int actionBarHeight = WindowManagerHelper.getToolbarHeight(v.getContext());
                    int statusBarHeight = WindowManagerHelper.getStatusBarHeight(v.getContext());
                    // The popup fills the screen below the bars: with a 1920 px screen, a 112 px
                    // toolbar and a 48 px status bar, it is 1920 - (112 + 48) = 1760 px tall.
                    int popupHeight = deviceHeight - (actionBarHeight + statusBarHeight);
                    View contentView = createAlbumView();
                    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, true);
                    popupWindow.setAnimationStyle(R.style.Boxing_PopupAnimation);
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.setBackgroundDrawable(
                            new ColorDrawable(ContextCompat.getColor(v.getContext(), R.color.boxing_colorPrimaryAlpha)));
                    popupWindow.setContentView(contentView);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (stateListener != null) {
                                stateListener.onClose();
                            }
                        }
                    });
                }

                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(v);
                    if (stateListener != null) {
                        stateListener.onOpen();
                    }
                }
            }

            // The popup reuses the same albumAdapter as the inline list, so album data and the
            // selected index are shared between them.
            private View createAlbumView() {
                View rootView = LayoutInflater.from(PhotoVideoSelectLayout.this.getContext())
                        .inflate(R.layout.layout_boxing_album, null);
                RecyclerView albumRecyclerView = rootView.findViewById(R.id.album_recycleview);
                LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext(),
                        OrientationHelper.VERTICAL, false);
                albumRecyclerView.setLayoutManager(layoutManager);
                albumRecyclerView.addItemDecoration(new SpacesItemDecoration(2, 1));
                View shadowLayer = rootView.findViewById(R.id.album_shadow);

                // A tap on the shadow area below the list closes the popup.
                shadowLayer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissAlbumPopup();
                    }
                });
                albumAdapter.setOnAlbumClickListener(new AlbumSelectListener());
                albumRecyclerView.setAdapter(albumAdapter);
                return rootView;
            }
        });
    }

    /**
     * 设置完成按钮的点击事件
     */
    public void setFinishButton(TextView finishButton, final View.OnClickListener callback) {
        // Applies the same rule as the built-in complete button: finishing needs at least one
        // selected photo or video.
        finishButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoAdapter.getSelectedMedias().size() != 0 || videoAdapter.getSelectedMedias().size() != 0) {
                    finishSelection(photoAdapter.getSelectedMedias(), videoAdapter.getSelectedMedias());
                }
            }
        });
    }

    private void dismissAlbumPopup() {
        // Guarded so that it can be called before the popup exists or while it is hidden.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Handles a choice in either the inline list or the popup, since both share albumAdapter.
     */
    private class AlbumSelectListener implements AlbumAdapter.AlbumItemClickListener {
        @Override
        public void onItemClick(View v, int position) {
            AlbumAdapter albumAdapter = PhotoVideoSelectLayout.this.albumAdapter;
            // Re-tapping the selected album does not reload; only a different position reloads
            // that bucket's photos from page 0 and moves the selected flag.
            if (albumAdapter != null && albumAdapter.getSelectedIndex() != position) {
                List<AlbumEntity> albums = albumAdapter.getAlbums();
                albumAdapter.setSelectedIndex(position);
                AlbumEntity entity = albums.get(position);
                loadPhotoPage(0, entity.bucketId);
                if (isTitleMode) {
                    if (titleView != null) {
                        titleView.setText(entity.bucketName);
                    }
                } else {
                    if (pickAlbumText != null) {
                        pickAlbumText.setText(entity.bucketName);
                    }
                }

                for (AlbumEntity albumEntity : albums) {
                    albumEntity.selected = false;
                }
                entity.selected = true;
                albumAdapter.notifyDataSetChanged();
            }
            // The list is closed in both cases, including a re-tap of the album already selected.
            if (isTitleMode) {
                dismissAlbumPopup();
            } else {
                albumRecycler.setAnimation(fadeOutAnimation);
                albumRecycler.setVisibility(GONE);
            }
        }
    }

    public void reloadData() {
        loadData();
    }

    /**
     * Photos are requested before albums; both go through photoLoader.
     */
    public void loadData() {
        refreshPhotos();
        loadAlbums();
    }

    public final void refreshPhotos() {
        // Each load first applies the tab's config with Boxing.of and hands it to the adapter,
        // then asks the presenter for page 0 with an empty album id.
        Boxing.of(photoConfig);
        photoAdapter.setConfig(photoConfig);
        photoLoader.loadMedias(0, "");
    }

    public final void refreshVideos() {

        Boxing.of(videoConfig);
        videoAdapter.setConfig(videoConfig);
        videoLoader.loadMedias(0, "");
    }

    public final void loadPhotoPage(int id, String albumId) {
        // Same as refreshPhotos, but id and albumId are passed through as given;
        // AlbumSelectListener uses 0 and the bucket id.
        Boxing.of(photoConfig);
        photoAdapter.setConfig(photoConfig);
        photoLoader.loadMedias(id, albumId);
    }

    public void loadAlbums() {
        // This reads the config from BoxingManager rather than photoConfig, so the result depends
        // on which config was applied last.
        BoxingConfig config = BoxingManager.getInstance().getBoxingConfig();
        // Albums are loaded only outside video mode. The same flag also gates opening the
        // camera.
        if (!config.isVideoMode()) {
            photoLoader.loadAlbums();
        }
    }

    public final void notifySelection(List<BaseMedia> list, List<BaseMedia> selectedPhotos) {
        // Always goes through photoLoader, even when the lists come from the video adapter.
        photoLoader.checkSelectedMedia(list, selectedPhotos);
    }

    /**
     * Receives photo load results: media batches are appended to photoAdapter, album lists fill
     * albumAdapter, and getAppCr supplies the content resolver, which cameraCallback also uses.
     */
    PickerContract.View photoLoadCallback = new PickerContract.View() {

        @Override
        public void showMedia(List<BaseMedia> medias, int thumbnail) {
            if (medias != null) {
                // addMedias appends, and the adapter is set again on the grid before the selection
                // flags of the new batch are synced.
                photoAdapter.addMedias(medias);
                photoRecycler.setAdapter(photoAdapter);
                notifySelection(medias, photoAdapter.getSelectedMedias());
                if (selectCallback != null && medias.size() != 0) {
                    // Reports the first photo of this batch along with the current selection; an
                    // empty batch reports nothing.
                    selectCallback.onImageSelectionChanged(
                        (ImageMedia) medias.get(0), photoAdapter.getSelectedMedias());
                }
            }
        }

        @Override
        public void showAlbum(List<AlbumEntity> albums) {
            albumAdapter.setAlbums(albums);
            setSelectAlbum(albums);
        }

        @Override
        public void setPresenter(PickerContract.Presenter loader) {
            // no ops.
        }

        @Override
        public void clearMedia() {
            photoAdapter.clearMedias();
        }

        @Override
        public ContentResolver getAppCr() {
            return getContext().getApplicationContext().getContentResolver();
        }
    };

    /**
     * Receives video load results: each batch is appended to videoAdapter and then checked against
     * videoMaxCount.
     */
    PickerContract.View videoLoadCallback = new PickerContract.View() {

        @Override
        public void showMedia(List<BaseMedia> medias, int curr) {
            if (medias != null) {
                videoAdapter.addMedias(medias);
                videoRecycler.setAdapter(videoAdapter);
                notifySelection(medias, videoAdapter.getSelectedMedias());
                List<BaseMedia> allMedias = videoAdapter.getMedias();
                List<BaseMedia> selectedVideos = videoAdapter.getSelectedMedias();
                // When the selection is already at videoMaxCount, every item whose id differs from
                // the first selected video is disabled; with a maximum of 1 and [v3] selected,
                // only v3 stays enabled.
                if (selectedVideos != null && selectedVideos.size() != 0
                        && selectedVideos.size() >= videoMaxCount) {
                    for (BaseMedia media : allMedias) {
                        if (!selectedVideos.get(0).getId().equals(media.getId())) {
                            media.setEnable(false);
                        }
                    }
                }

                // With a callback set, an empty batch shows a toast and a non-empty one reports
                // its first video with the current selection.
                if (selectCallback != null) {
                    if (medias.size() == 0) {
                        Toast.makeText(getContext(), "您还没有本地视频哦~", Toast.LENGTH_SHORT).show();
                    } else {
                        selectCallback.onVideoSelectionChanged(
                        (VideoMedia) medias.get(0), videoAdapter.getSelectedMedias());
                    }
                }
            }
        }

        // Left empty because the video tab has no album list.
        @Override
        public void showAlbum(List<AlbumEntity> albums) {

        }

        @Override
        public void setPresenter(PickerContract.Presenter loader) {
            // no ops.
        }

        @Override
        public void clearMedia() {
            if (videoAdapter != null) {
                videoAdapter.clearMedias();
            }
        }

        @Override
        public ContentResolver getAppCr() {
            return getContext().getApplicationContext().getContentResolver();
        }
    };

    private void initPermission() {
        checkStoragePermission();
    }

    /**
     * On Android M and later, loading happens only when the permission is already granted;
     * otherwise the request is sent with code 233 and nothing is loaded here, so reloadData is the
     * public way to load later.
     */
    private void checkStoragePermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int result = ContextCompat.checkSelfPermission(getContext(),
                        PhotoVideoSelectLayout.storagePermissions[0]);
                // The context is cast to AppCompatActivity on this path, so the view has to be
                // created with such an activity as its context.
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ((AppCompatActivity) getContext()).requestPermissions(storagePermissions,
                            233);
                } else {
                    loadData();
                }
            } else {
                loadData();
            }
        } catch (IllegalArgumentException e) {
            // Either exception from the check or the request is treated as a denial and shows the
            // storage toast.
            onPermissionDenied(PhotoVideoSelectLayout.storagePermissions);
        } catch (IllegalStateException e) {
            onPermissionDenied(PhotoVideoSelectLayout.storagePermissions);
        }
    }

    /**
     * Public so the host can forward permission results; the toast is chosen from the first entry
     * only, and an empty array or another permission shows nothing.
     */
    public void onPermissionDenied(String[] permissions) {
        if (permissions.length > 0) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(getContext(), R.string.boxing_storage_permission_deny,
                        Toast.LENGTH_SHORT).show();
            } else if (permissions[0].equals(Manifest.permission.CAMERA)) {
                Toast.makeText(getContext(), R.string.boxing_camera_permission_deny,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Public so the host can reach the helper; its pick callback is set in initViews.
     */
    public CameraPickerHelper cameraPickerHelper;
    private LinearLayout selectPictureLayout;
    private LinearLayout videoTipLayout;
    private TextView choosePhotoView, chooseVideoView;

    /**
     * Header cell of the photo grid: the camera opens only while selectedPhotoTotal is below
     * maxPhotoCount; with a maximum of 9 and 9 counted, a toast is shown instead.
     */
    private class CameraClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            List<BaseMedia> medias = photoAdapter.getSelectedMedias();
            if (selectedPhotoTotal >= maxPhotoCount) {
                String toast = getContext().getString(R.string.boxing_too_many_picture_fmt,
                        maxPhotoCount);
                Toast.makeText(getContext(), toast, Toast.LENGTH_SHORT).show();
            } else {
                AppCompatActivity activity = (AppCompatActivity) getContext();
                openCamera(activity, "/bili/boxing");
            }
        }
    }

    /**
     * Same permission pattern as the storage check, sharing request code 233; onPermissionDenied
     * tells the two apart by permission name, not by code.
     */
    public final void openCamera(Activity activity, String path) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int result = ContextCompat.checkSelfPermission(getContext(),
                        PhotoVideoSelectLayout.cameraPermissions[0]);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ((AppCompatActivity) this.getContext()).requestPermissions(cameraPermissions,
                            233);
                } else {
                    BoxingConfig config = BoxingManager.getInstance().getBoxingConfig();
                    // Even with the permission granted, the camera starts only when the config
                    // read from BoxingManager is not in video mode.
                    if (!config.isVideoMode()) {
                        cameraPickerHelper.startCamera(activity, null, path);
                    }
                }
            } else {
                BoxingConfig config = BoxingManager.getInstance().getBoxingConfig();
                if (!config.isVideoMode()) {
                    cameraPickerHelper.startCamera(activity, null, path);
                }
            }
        } catch (IllegalArgumentException e) {
            onPermissionDenied(PhotoVideoSelectLayout.cameraPermissions);
        } catch (IllegalStateException e) {
            onPermissionDenied(PhotoVideoSelectLayout.cameraPermissions);
        }
    }


    private void onPhotoItemClick(int position) {
        BoxingConfig config = BoxingManager.getInstance().getBoxingConfig();
        // In single-image mode, checkbox taps on photos are ignored. Item taps still go through
        // photoItemListener.
        if (!config.isSingleImageMode()) {
            selectPhoto(position, photoAdapter.getMedias().get(position));
        }
    }

    private void onVideoItemClick(int position) {
        // Unlike the photo path, there is no mode check; every checkbox tap goes to selectVideo.
        selectVideo(position, videoAdapter.getMedias().get(position));
    }

    /**
     * Media item checkbox click
     */
    private View.OnClickListener photoCheckClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position is read from the view's tag stored under the tv_item_check key.
            int pos = (int) v.getTag(R.id.tv_item_check);
            onPhotoItemClick(pos);
        }
    };
    /**
     * Media item checkbox click
     */
    private View.OnClickListener videoCheckClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag(R.id.tv_item_check);
            onVideoItemClick(pos);
        }
    };

    private MediaGridAdapter.MediaItemClickListener photoItemListener =
            new MediaGridAdapter.MediaItemClickListener() {
                @Override
                public void onMediaClick(int position, View v, BaseMedia data) {
                    selectPhoto(position, data);
                }
            };

    private MediaGridAdapter.MediaItemClickListener videoItemListener =
            new MediaGridAdapter.MediaItemClickListener() {
                @Override
                public void onMediaClick(int position, View v, BaseMedia data) {
                    selectVideo(position, data);
                }
            };

    /**
     * Receives the captured file from CameraPickerHelper: a missing file goes to onError, which
     * does nothing, and an existing one is saved to the MediaStore through the app content
     * resolver, then added as a selected photo.
     */
    private CameraPickerHelper.Callback cameraCallback =
            new CameraPickerHelper.Callback() {
                @Override
                public void onFinish(CameraPickerHelper helper) {
                    final File file = new File(helper.getSourceFilePath());
                    if (!file.exists()) {
                        onError(helper);
                        return;
                    }
                    ImageMedia media = new ImageMedia(file);
                    media.saveMediaStore(photoLoadCallback.getAppCr());
                    addCapturedPhoto(media);
                }

                @Override
                public void onError(CameraPickerHelper helper) {
                    //no ops
                }
            };

    /**
     * select photo items
     */
    private void selectPhoto(int position, BaseMedia media) {
        // Items that are not ImageMedia are ignored; the photo's own selected flag decides whether
        // this tap checks or unchecks it.
        if (media instanceof ImageMedia) {
            final ImageMedia imageMedia = (ImageMedia) media;
            final boolean check = !imageMedia.isSelected();
            List<BaseMedia> medias = photoAdapter.getSelectedMedias();
            if (check) {
                // The running total, not the adapter's list size, is compared with the limit, so
                // photos counted through setPhotoTotalCount also block new ones.
                if (selectedPhotoTotal >= maxPhotoCount) {
                    String toast = getContext().getString(R.string.boxing_too_many_picture_fmt,
                            maxPhotoCount);
                    Toast.makeText(getContext(), toast, Toast.LENGTH_SHORT).show();
                    return;
                }
                BoxingLog.d("图片大小==" + imageMedia.getSize());
                // maxPhotoSize is in megabytes and imageMedia.getSize() is compared in bytes. With the
                // default of 50 the limit is 50 * 1024 * 1024 = 52,428,800 bytes. The product is
                // int arithmetic, so it stays in range only while maxPhotoSize is below 2048.
                if (imageMedia.getSize() > maxPhotoSize * 1024 * 1024) {
                    Toast.makeText(getContext(),
                            getContext().getString(R.string.boxing_img_max_size_fmt, maxPhotoSize),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // A photo already in the list is neither added nor counted again, but the flags
                // are still synced and the cell redrawn.
                if (!medias.contains(imageMedia)) {
                    if (imageMedia.isGifOverSize()) {
                        Toast.makeText(getContext(), R.string.boxing_gif_too_big, Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    medias.add(imageMedia);
                    selectedPhotoTotal++;

                    if (selectCallback != null) {
                        selectCallback.onImageSelected(imageMedia);
                    }
                }

                // notify list
                notifySelection(photoAdapter.getMedias(), medias);

                BoxingConfig config = BoxingManager.getInstance().getBoxingConfig();
                if (config.isNeedCamera()) {
                    // With the camera cell, adapter positions are offset by one from the data
                    // position, so the refreshed cell is position + 1.
                    photoAdapter.notifyItemChanged(position + 1);
                } else {
                    photoAdapter.notifyItemChanged(position);
                }
            } else {
                // Removal and the decrement of selectedPhotoTotal happen only when the photo is
                // actually in the list.
                if (medias.size() >= 1 && medias.contains(imageMedia)) {
                    medias.remove(imageMedia);
                    selectedPhotoTotal--;

                    if (selectCallback != null) {
                        selectCallback.onImageUnselected(imageMedia);
                    }
                }
                notifySelection(photoAdapter.getMedias(), medias);
                BoxingConfig config = BoxingManager.getInstance().getBoxingConfig();
                // In multi-image mode the whole list is refreshed, otherwise only the toggled
                // cell is refreshed.
                if (config.isMultiImageMode()) {
                    photoAdapter.notifyDataSetChanged();
                } else {
                    if (config.isNeedCamera()) {
                        photoAdapter.notifyItemChanged(position + 1);
                    } else {
                        photoAdapter.notifyItemChanged(position);
                    }
                }
            }

            // update complete button
            updateCompleteButton(medias);
        }
    }

    /**
     * select Video items
     */
    private void selectVideo(int position, BaseMedia media) {
        // Sizes, duration and count limits are checked before the selected list changes, and each
        // refusal returns with a toast.
        if (TextUtils.isEmpty(videoMaxCountTip)) {
            videoMaxCountTip = getContext().getString(R.string.boxing_too_many_video_fmt);
        }

        List<BaseMedia> medias = videoAdapter.getSelectedMedias();
        // When the adapter is not checkable, every video tap is refused with the max-count tip,
        // before the duration check and the toggle.
        if (!videoAdapter.isCheckable()) {
            Toast.makeText(getContext(), videoMaxCountTip,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        VideoMedia videoMedia = (VideoMedia) media;
        // videoMaxLong is in seconds and videoMedia.getDuration() is compared in milliseconds. With the
        // default of 30, videos longer than 30 * 1000 = 30,000 ms are rejected before any
        // selection change.
        if (videoMedia.getDuration() > videoMaxLong * 1000) {
            Toast.makeText(getContext(), "视频时间不能大于" + videoMaxLong + "s", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        final boolean check = !videoMedia.isSelected();
        if (check) {
            // With videoMaxCount 3 and three videos selected, a fourth tap shows the tip and
            // changes nothing.
            if (medias.size() >= videoMaxCount) {
                Toast.makeText(getContext(), videoMaxCountTip,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // Adding is skipped when the video is already present, and only a new addition is
            // reported to the callback.
            if (!medias.contains(videoMedia)) {
                medias.add(videoMedia);
                if (selectCallback != null) {
                    selectCallback.onVideoSelected(videoMedia);
                }
            }

            // notify list
            notifySelection(videoAdapter.getMedias(), medias);

            // Once the selection reaches videoMaxCount, every other item is switched off with
            // setEnable(false). The item just picked stays on so that it can still be unchecked.
            if (medias.size() >= videoMaxCount) {
                for (BaseMedia media2 : videoAdapter.getMedias()) {
                    if (videoMedia.getId().equals(media2.getId())) {
                        continue;
                    }
                    media2.setEnable(false);
                }
            }
            videoAdapter.notifyDataSetChanged();
        } else {
            // Entries are matched by id rather than by object, so a different instance of the same
            // video is removed too.
            if (medias.size() >= 1) {
                for (int i = 0; i < medias.size(); i++) {
                    if (medias.get(i).getId().equals(videoMedia.getId())) {
                        medias.remove(medias.get(i));
                    }
                }
                if (selectCallback != null) {
                    selectCallback.onVideoUnselected(videoMedia);
                }
            }
            notifySelection(videoAdapter.getMedias(), medias);
            // After an uncheck the selection is below videoMaxCount again, so every item is
            // switched back on.
            for (BaseMedia media2 : videoAdapter.getMedias()) {
                media2.setEnable(true);
            }
            BoxingConfig config = BoxingManager.getInstance().getBoxingConfig();
            if (config.isMultiImageMode()) {
                videoAdapter.notifyDataSetChanged();
            } else {
                if (config.isNeedCamera()) {
                    videoAdapter.notifyItemChanged(position + 1);
                } else {
                    videoAdapter.notifyItemChanged(position);
                }
            }
            videoAdapter.notifyDataSetChanged();
        }

        // update complete button
        updateCompleteButton(medias);
    }

    /**
     * Enabled only when the count is between 1 and maxPhotoCount, for photos and videos alike.
     * With a maximum of 9, 0 items disables the button and hides the badge, while 3 items enables
     * it with the theme colour and shows the badge if showCompleteButton is set. A null list
     * changes nothing.
     */
    private void updateCompleteButton(List<BaseMedia> medias) {
        if (completeButton != null && medias != null) {
            boolean enable = medias != null && medias.size() > 0
                    && medias.size() <= this.maxPhotoCount;
            completeButton.setEnabled(enable);
            selectedCountView.setText(String.valueOf(medias.size()));
            if (enable) {
                if (showCompleteButton) {
                    selectedCountView.setVisibility(View.VISIBLE);
                }
                completeButton.setTextColor(ContextCompat.getColor(getContext(),
                        BoxingManager.getInstance().getBoxingConfig().getThemeColorRes()));
            } else {
                selectedCountView.setVisibility(View.GONE);
                completeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.puplic_unable));
            }
        }
    }

    private void addCapturedPhoto(BaseMedia media) {
        // A captured photo is not checked against maxPhotoCount here; CameraClickListener applies
        // that limit before the camera opens.
        if (media != null && media instanceof ImageMedia) {
            ImageMedia imageMedia = (ImageMedia) media;
            // A captured photo is flagged selected and auto-selected unless it is already in
            // the selection.
            imageMedia.setSelected(true);

            // set selected
            List<BaseMedia> medias = photoAdapter.getSelectedMedias();
            if (!medias.contains(imageMedia)) {
                // An oversized gif returns before the photo is inserted into the grid.
                if (imageMedia.isGifOverSize()) {
                    Toast.makeText(getContext(), R.string.boxing_gif_too_big, Toast.LENGTH_SHORT).show();
                    return;
                }
                medias.add(imageMedia);

                if (selectCallback != null) {
                    selectCallback.onImageSelected(imageMedia);
                }
            }

            // update complete button
            updateCompleteButton(medias);

            // notify new
            photoAdapter.getMedias().add(0, imageMedia);
            // The photo is inserted at index 0 of the data list, which shifts every position, so
            // the whole grid is refreshed rather than a single cell.
            selectedPhotoTotal++;
            notifySelection(photoAdapter.getMedias(), medias);
            photoAdapter.notifyDataSetChanged();
        }
    }

    public final int getMaxCount() {
        // Falls back to 9 when BoxingManager holds no config.
        BoxingConfig config = BoxingManager.getInstance().getBoxingConfig();
        return config == null ? 9 : config.getMaxCount();
    }

    public final int getMaxSize() {
        // Falls back to 50 megabytes when BoxingManager holds no config.
        BoxingConfig config = BoxingManager.getInstance().getBoxingConfig();
        return config == null ? 50 : config.getMaxSize();
    }

    public void finishSelection(List<BaseMedia> medias, List<BaseMedia> videos) {
        final Intent result = new Intent();
        // Both lists are cast to ArrayList, so callers have to pass ArrayList instances; the
        // adapters' selected lists are what the built-in buttons pass.
        ArrayList<BaseMedia> images = (ArrayList<BaseMedia>) medias;
        result.putParcelableArrayListExtra("com.bilibili.boxing.Boxing.photo.result", images);
        ArrayList<BaseMedia> video = (ArrayList<BaseMedia>) videos;
        result.putParcelableArrayListExtra("com.bilibili.boxing.Boxing.video.result",
                video);
        // The Intent and the raw lists go to the callback together; without a callback, nothing
        // happens.
        if (selectCallback != null) {
            selectCallback.onFinish(result, medias, videos);
        }
    }

}
