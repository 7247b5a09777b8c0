/*
 * Opens a full-screen image viewer over a list of ImageMedia, with an overlay that holds the
 * title, description, page text, close button and save button. Builder collects the options, and
 * build() runs setup() at once. setup() configures the overlay, builds an ImageViewer and shows
 * it. Each page is loaded in loadPhoto, either from a drawable resource or through Glide, and the
 * load events drive the overlay's shared loading and failure views. The static fields mediaList,
 * imageViewer, overlayView and currentIndex are overwritten by each new viewer. The static
 * refreshOverlay and updatePageIndicator read them, so they always act on the most recent viewer
 * and overlay.
 */
package com.daldaro.imagebigshow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.daldaro.imagebigshow.listener.DismissCallback;
import com.daldaro.imagebigshow.listener.DismissRequestListener;
import com.daldaro.imagebigshow.listener.ItemSelectListener;
import com.daldaro.imagebigshow.bind.ImageBindListener;
import com.daldaro.imagebigshow.bind.OnPhotoBindListener;
import com.daldaro.imagebigshow.imageviewer.ImageViewer;
import com.daldaro.imagebigshow.overlay.DefaultOverlayView;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Locale;

/**
 * 大图预览
 * 1.position      选中的Item
 * 2.subDirectory  保存子目录名称
 * 3.saveEnabled   保存成功时是否提示保存路径
 * 4.showTitle     是否显示标题
 * 5.showSaveButton  显示保存按钮
 */
public class ImageBigShow {

    /**
     * The overlay passed to the most recent loadPhoto call. It stays null until the first page is
     * bound, and refreshOverlay does nothing while it is null.
     */
    @SuppressLint("StaticFieldLeak")
    private static DefaultOverlayView overlayView;
    /**
     * The viewer most recently built by setup. The close and item-click callbacks go through this
     * static, so they act on the latest viewer.
     */
    private static ImageViewer imageViewer;

    /**
     * Index read by refreshOverlay: the page shown, from the start position of the viewer being
     * built; the close button sets it back to 0.
     */
    public static int currentIndex = 0;
    /**
     * The list of the latest viewer. setup sets it before calling refreshOverlay, which indexes
     * into it.
     */
    private static List<ImageMedia> mediaList;
    /**
     * Appended after the sub directory in saveImage. For example, sub directory "/sdcard" gives
     * the folder "/sdcard/download/picture" where the separator is '/'.
     */
    private static String saveDirectory = File.separator + "download" + File.separator + "picture";

    public static boolean keepOverlay = false;
    /**
     * Tracks whether the header and footer are shown. It starts true, and only the dismiss-request
     * handler toggles it, and only when tapToDismiss is false.
     */
    boolean overlayVisible = true;

    /**
     * Reached through Builder.build(). Constructing the object already shows the viewer.
     */
    ImageBigShow(Builder builder) {
        setup(builder);
    }

    /**
     * Glide fetches the URL, decodes it as a bitmap and re-encodes it to bytes, then writes those
     * bytes to a file. Only a successful load reaches onResourceReady. Any exception while naming
     * or writing the file shows the failure toast instead.
     */
    private void saveImage(final Context context, final String subDirectory, final String url, final boolean showToast) {
        Glide.with(context).load(url).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                try {
                    String name;
                    if (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith("bmp")) {
                        name = url.substring(url.lastIndexOf('/'));
                    } else {
                        name = url.substring(url.lastIndexOf('/')) + ".jpg";
                    }
                    File photo = new File(subDirectory + saveDirectory, name);
                    // Creates the missing folders. If creation fails, createNewFile below throws
                    // and the catch reports the failure.
                    if (!photo.getParentFile().exists()) {
                        photo.getParentFile().mkdirs();
                    }
                    // Deletes an existing file of the same name first, so the new bytes replace it
                    // instead of being refused.
                    if (photo.exists()) {
                        photo.delete();
                    }
                    photo.createNewFile();
                    FileOutputStream fos = new FileOutputStream(photo); // 创建写入流
                    fos.write(resource); // 以byte流的方式写入文件
                    fos.close();
                    // The builder's saveEnabled only chooses between the toast that shows the full
                    // path and the short success toast. Saving itself happens either way.
                    if (showToast) {
                        Toast.makeText(context, "图片已成功保存到" + photo.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The order here matters. mediaList is set first because refreshOverlay reads it. The
     * overlay's visibility is configured before the viewer is built and shown. The overlay is only
     * stored in overlayView when a page is bound.
     */
    private void setup(final Builder builder) {
        mediaList = builder.mediaList;
        final DefaultOverlayView overlay = DefaultOverlayView.create(builder.context, builder.position, builder.mediaList.size(), new DefaultOverlayView.OverlayListener() {

            /**
             * 取消回调
             */
            @Override
            public void onCloseClick() {
                // Closes the latest viewer and resets the shared index, so the next refresh reads
                // item 0.
                imageViewer.dismiss();
                currentIndex = 0;
            }

            @Override
            public void onItemClick(int position) {
                // Jumps the viewer to the tapped position, passing that item's image URL along.
                String content = builder.mediaList.get(position).getImageUrl();
                imageViewer.selectItem(position, content);
            }

            /**
             * 保存回调
             */
            @Override
            public void onSaveClick(int position) {
                // Saves the item's image URL; a null subDirectory becomes the text "null" through
                // string concatenation.
                saveImage(builder.context, "" + builder.subDirectory, builder.mediaList.get(position).getImageUrl(), builder.saveEnabled);
            }
        });

        // Runs before loadPhoto stores this overlay, so it updates the previously stored overlay,
        // or nothing; the index is this viewer's, as a viewer closed by back or tap leaves its own.
        currentIndex = builder.position;
        refreshOverlay();
        //标题是否可显示
        if (builder.showTitle) {
            // GONE removes the title area from the layout; it is not just hidden.
            overlay.titleLayout.setVisibility(View.VISIBLE);
        } else {
            overlay.titleLayout.setVisibility(View.GONE);
        }
        //底部状态是否可显示
        if (builder.showBottomBar) {
            overlay.bottomBar.setVisibility(View.VISIBLE);
        } else {
            overlay.bottomBar.setVisibility(View.GONE);
        }
        //保存按钮
        if (builder.showSaveButton && !builder.showBottomBar) {
            // The standalone save button appears only without the bottom bar; INVISIBLE keeps its
            // space. refreshOverlay later sets it again from isSaveEnabled() of the current item.
            overlay.saveButton.setVisibility(View.VISIBLE);
        } else {
            overlay.saveButton.setVisibility(View.INVISIBLE);
        }

        // Every page bind loads its image and then re-points the retry click on the overlay's
        // single loadStatusLayout. Because that layout is shared, a tap retries the page bound
        // most recently.
        imageViewer = new ImageViewer.ViewerBuilder<>(builder.context, builder.mediaList).setPhotoBindListener(new OnPhotoBindListener() {
            @Override
            public void onPhotoBind(final PhotoView photoView, final String url, final int position) {
                loadPhoto(builder.context, photoView, url, position, builder.mediaList, overlay);
                overlay.loadStatusLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadPhoto(builder.context, photoView, url, position, builder.mediaList, overlay);
                    }
                });
            }
        }).setStartPosition(builder.position).setOverlayView(overlay).setItemSelectListener(builder.itemListener).setImageBindListener(builder.bindListener).setDismissRequestListener(new DismissRequestListener() {
            @Override
            public void onDismissRequested(DismissCallback dismissCallback) {
                //如果可以取消
                if (builder.tapToDismiss) {
                    // With tapToDismiss set, the request is passed on to close the viewer. A null
                    // callback means nothing happens.
                    if (dismissCallback != null) {
                        dismissCallback.onDismiss();
                    }
                    //隐藏
                } else {
                    // Without tapToDismiss, each request flips the header and footer between GONE
                    // and VISIBLE and records the new state.
                    if (overlayVisible) {
                        overlay.headerView.setVisibility(View.GONE);
                        overlay.footerView.setVisibility(View.GONE);
                        overlayVisible = false;
                    } else {
                        overlay.headerView.setVisibility(View.VISIBLE);
                        overlay.footerView.setVisibility(View.VISIBLE);
                        overlayVisible = true;
                    }
                }
            }
        }).setPageChangeListener(new ImageViewer.PageChangeListener() {
            @Override
            public void onPageChanged(int position) {
                // Hands the new position and the list size to the overlay's page display.
                overlay.setPages(position, builder.mediaList.size());
            }
        }).show();
    }

    /**
     * Stores the overlay for the static methods and refreshes the title and text when this page is
     * the current one. It then resets the shared status views and loads the image. Neighbouring
     * pages bound by the pager report into the same status views, so the last event to arrive sets
     * what is shown.
     */
    private void loadPhoto(final Context context, final PhotoView photoView, final String url, int position,
                           final List<ImageMedia> list, DefaultOverlayView overlay) {
        //赋值给全局变量
        overlayView = overlay;
        //如果当前页就更新数据源
        if (position == currentIndex) {
            refreshOverlay();
        }
        // Clears any status left by an earlier page before this load starts.
        overlay.loadStatusLayout.setVisibility(View.GONE);
        overlay.loadingProgress.setVisibility(View.GONE);
        overlay.loadFailedView.setVisibility(View.GONE);
        overlay.loadStatusText.setVisibility(View.GONE);
        // A positive drawable res is used as a drawable resource and skips the network load.
        if (list.get(position).getDrawableRes() > 0) {
            photoView.setImageResource(list.get(position).getDrawableRes());
        } else {
            // DiskCacheStrategy.ALL caches both the source and the transformed image. setResource
            // is left empty, so the drawable is applied explicitly in onResourceReady instead.
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(new ImageViewTarget<GlideDrawable>(photoView) {
                @Override
                protected void setResource(GlideDrawable resource) {
                }

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    super.onResourceReady(resource, glideAnimation);
                    overlay.loadStatusLayout.setVisibility(View.GONE);
                    overlay.loadingProgress.setVisibility(View.GONE);
                    overlay.loadFailedView.setVisibility(View.GONE);
                    overlay.loadStatusText.setVisibility(View.GONE);
                    photoView.setImageDrawable(resource);
                }

                @Override
                public Drawable getCurrentDrawable() {
                    return super.getCurrentDrawable();
                }

                @Override
                public void setDrawable(Drawable errorDrawable) {
                    super.setDrawable(errorDrawable);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    // While loading, the progress indicator and the loading string are shown, and
                    // the failure icon is hidden.
                    overlay.loadStatusLayout.setVisibility(View.VISIBLE);
                    overlay.loadingProgress.setVisibility(View.VISIBLE);
                    overlay.loadFailedView.setVisibility(View.GONE);
                    overlay.loadStatusText.setVisibility(View.VISIBLE);
                    overlay.loadStatusText.setText(context.getResources().getString(com.bilibili.boxing_impl.R.string.image_onine_lodding));
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // On failure, the progress indicator is hidden and the failure icon and text
                    // are shown. Tapping loadStatusLayout reruns loadPhoto through the listener
                    // set in onPhotoBind.
                    overlay.loadStatusLayout.setVisibility(View.VISIBLE);
                    overlay.loadingProgress.setVisibility(View.GONE);
                    overlay.loadStatusText.setVisibility(View.VISIBLE);
                    overlay.loadFailedView.setVisibility(View.VISIBLE);
                    overlay.loadStatusText.setText(context.getResources().getString(com.bilibili.boxing_impl.R.string.image_onine_lodding_failed));
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    super.onLoadCleared(placeholder);
                }
            });
        }
    }

    /**
     * 刷新当前页的标题和文字
     */
    public static void refreshOverlay() {
        // This is a no-op until some page has been bound and overlayView is set.
        if (overlayView != null) {
            // Requires currentIndex within mediaList; isSaveEnabled() of that item decides the save button.
            overlayView.titleText.setText(mediaList.get(currentIndex).getTitle());//标题
            overlayView.contentText.setText(mediaList.get(currentIndex).getDescription());//文字
            //保存功能是否开启
            if (mediaList.get(currentIndex).isSaveEnabled()) {
                overlayView.saveButton.setVisibility(View.VISIBLE);
            } else {
                overlayView.saveButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    //左右滚动改变数据源
    public static void updatePageIndicator(int position) {
        // Returns early on an empty list. Otherwise overlayView must already be set. Position may
        // run from 0 to size.
        if (mediaList.size() == 0) return;
        String pageInfo;
        // Position equal to size is treated as the last page. With size 3, position 3 shows "3/3"
        // and item 2, and position 0 shows "1/3" and item 0.
        if (position == mediaList.size()) {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            pageInfo = String.format(Locale.US, "%d/%d", position, mediaList.size());
            overlayView.titleText.setText(mediaList.get(position - 1).getTitle());
            overlayView.contentText.setText(mediaList.get(position - 1).getDescription());
        } else {
            pageInfo = String.format(Locale.US, "%d/%d", position + 1, mediaList.size());
            overlayView.titleText.setText(mediaList.get(position).getTitle());
            overlayView.contentText.setText(mediaList.get(position).getDescription());
        }
        overlayView.pageText.setText(pageInfo);
    }

    /**
     * Defaults are title and bottom bar shown, save button hidden, path toast off, tap toggles the
     * overlay, and position 0. mediaList must be set before build(), because setup calls size() on
     * it.
     */
    public static class Builder {

        /**
         * The start page and the first value of currentIndex. It must lie within mediaList for
         * refreshOverlay.
         */
        private int position;
        private Context context;
        private String subDirectory;//保存Dir
        private boolean showTitle = true;//是否显示标题
        /**
         * When true, the standalone save button is forced INVISIBLE in setup.
         */
        private boolean showBottomBar = true;//是否显示bottom状态栏
        private boolean showSaveButton = false;//显示保存按钮
        private boolean saveEnabled = false;//保存成功时是否提示保存路径
        /**
         * false makes taps toggle the header and footer instead of closing the viewer.
         */
        private boolean tapToDismiss = false;//是否可以退出
        private ImageBindListener bindListener;//绑定数据
        private ItemSelectListener itemListener;//选中Item
        private List<ImageMedia> mediaList;//Holder数据

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setSubDirectory(String subDirectory) {
            this.subDirectory = subDirectory;
            return this;
        }

        public Builder setMediaList(List<ImageMedia> mediaList) {
            this.mediaList = mediaList;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setShowBottomBar(boolean showBottomBar) {
            this.showBottomBar = showBottomBar;
            return this;
        }

        public Builder setTapToDismiss(boolean tapToDismiss) {
            this.tapToDismiss = tapToDismiss;
            return this;
        }

        public Builder setShowSaveButton(boolean showSaveButton) {
            this.showSaveButton = showSaveButton;
            return this;
        }

        public Builder setSaveEnabled(boolean saveEnabled) {
            this.saveEnabled = saveEnabled;
            return this;
        }

        /**
         * Building also shows the viewer right away. The returned instance is not needed to
         * display it.
         */
        public ImageBigShow build() {
            return new ImageBigShow(this);
        }
    }

}
