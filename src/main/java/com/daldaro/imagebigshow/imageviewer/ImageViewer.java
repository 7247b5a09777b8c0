/*
 * Builds a full-screen dialog whose content is a swipeable pager of zoomable pictures, with an
 * optional overlay view drawn above it. ViewerBuilder collects the items, the start page and the
 * listeners, and show() constructs the viewer and opens the dialog. The pager adapter creates one
 * PhotoView per page and hands each one to the bind listeners for filling. Page changes update the
 * shared ImageBigShow.currentIndex and page indicator. A tap on a picture goes through
 * requestDismiss, so a DismissRequestListener can hold back the close or perform it.
 */
package com.daldaro.imagebigshow.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.daldaro.imagebigshow.listener.DismissCallback;
import com.daldaro.imagebigshow.listener.DismissRequestListener;
import com.daldaro.imagebigshow.listener.ItemSelectListener;
import com.daldaro.imagebigshow.adapter.PagerItemHolder;
import com.daldaro.imagebigshow.adapter.RecyclingPagerAdapter;
import com.daldaro.imagebigshow.bind.ImageBindListener;
import com.daldaro.imagebigshow.bind.OnPhotoBindListener;
import com.daldaro.imagebigshow.ImageBigShow;
import com.daldaro.widget.photoview.HackyViewPager;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

/**
 * Full-screen viewer of a list of pictures: a swipeable pager of zoomable PhotoViews under an
 * optional overlay. Each page is filled by the OnPhotoBindListener; a tap on a picture asks the
 * DismissRequestListener whether to close (without one, the tap closes the viewer).
 */
public class ImageViewer {

    /**
     * Fullscreen black, title-less dialog that owns the whole view tree; isShowing and dismiss act
     * on it directly.
     */
    private final Dialog dialog;
    private final HackyViewPager pager;
    /**
     * Kept after construction because the listeners are read from it at event time, so setting one
     * on the builder after show() still takes effect; overlayView and startPosition are read only
     * in the constructor.
     */
    private final ViewerBuilder<?> builder;

    private ImageViewer(final ViewerBuilder<?> builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        pager = new HackyViewPager(context);
        pager.setAdapter(new PhotoPagerAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the pager so the overlay is drawn above the pictures and covers the full
        // area.
        if (builder.overlayView != null) {
            root.addView(builder.overlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Clamps the start page into the list: with 5 items, 7 becomes 4 and -2 becomes 0; an
        // empty list gives min(x, -1) = -1, which max then lifts to 0.
        int start = Math.max(0, Math.min(builder.startPosition, builder.items.size() - 1));
        // ImageBigShow.currentIndex is static state shared with the rest of the viewer code, so it
        // is set here before any page event arrives.
        ImageBigShow.currentIndex = start;
        // The page listener is attached only after this jump, so the start page does not trigger
        // onPageSelected, updatePageIndicator or pageChangeListener.
        pager.setCurrentItem(start, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ImageBigShow.currentIndex = position;
                ImageBigShow.updatePageIndicator(position);
                if (builder.pageChangeListener != null) {
                    builder.pageChangeListener.onPageChanged(position);
                }
            }
        });
        dialog.setContentView(root);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public int getCurrentPosition() {
        return pager.getCurrentItem();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Moves to the page and reports it, with its URL, to the ItemSelectListener.
     */
    public void selectItem(int position, String url) {
        // When the position differs from the current page, ViewPager reports it through
        // onPageSelected, so the index, indicator and page listener are updated before
        // itemSelectListener runs.
        pager.setCurrentItem(position, false);
        if (builder.itemSelectListener != null) {
            builder.itemSelectListener.onItemSelected(position, url);
        }
    }

    /**
     * The listener receives the close action rather than a yes/no answer, so it can dismiss later,
     * for example after a confirmation, or never.
     */
    private void requestDismiss() {
        DismissCallback close = new DismissCallback() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        };
        if (builder.dismissRequestListener != null) {
            builder.dismissRequestListener.onDismissRequested(close);
        } else {
            close.onDismiss();
        }
    }

    /**
     * Turns an item into the URL given to the bind listener: an ImageMedia gives its image URL,
     * any other object its toString() (a String item is returned as is), and null stays null.
     */
    private static String urlOf(Object item) {
        if (item instanceof ImageMedia) {
            return ((ImageMedia) item).getImageUrl();
        }
        return item == null ? null : item.toString();
    }

    private class PhotoHolder extends PagerItemHolder {
        final PhotoView photoView;

        PhotoHolder(PhotoView photoView) {
            super(photoView);
            this.photoView = photoView;
        }
    }

    private class PhotoPagerAdapter extends RecyclingPagerAdapter<PhotoHolder> {
        @Override
        public PhotoHolder createHolder(ViewGroup container, int viewType) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each page's PhotoView routes its click through requestDismiss, so tapping a
                    // picture is the gesture that closes the viewer.
                    requestDismiss();
                }
            });
            return new PhotoHolder(photoView);
        }

        @Override
        public void bindHolder(PhotoHolder holder, int position) {
            if (builder.photoBindListener != null) {
                // The item is looked up by page position at bind time, so the list must still hold
                // that position when the pager binds the page.
                builder.photoBindListener.onPhotoBind(holder.photoView, urlOf(builder.items.get(position)), position);
            }
            if (builder.imageBindListener != null) {
                // This listener is given only the position, with null as its second argument.
                builder.imageBindListener.bindImage(position, null);
            }
        }

        @Override
        public int getItemCount() {
            // Reads the size of the builder's list on every call; the list is held by reference,
            // not copied.
            return builder.items.size();
        }
    }

    public interface PageChangeListener {
        void onPageChanged(int position);
    }

    public static class ViewerBuilder<T> {
        private final Context context;
        private final List<T> items;
        private int startPosition;
        private View overlayView;
        private OnPhotoBindListener photoBindListener;
        private ImageBindListener imageBindListener;
        private ItemSelectListener itemSelectListener;
        private DismissRequestListener dismissRequestListener;
        private PageChangeListener pageChangeListener;

        public ViewerBuilder(Context context, List<T> items) {
            this.context = context;
            this.items = items;
        }

        public ViewerBuilder<T> setStartPosition(int startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public ViewerBuilder<T> setOverlayView(View overlayView) {
            this.overlayView = overlayView;
            return this;
        }

        public ViewerBuilder<T> setPhotoBindListener(OnPhotoBindListener photoBindListener) {
            this.photoBindListener = photoBindListener;
            return this;
        }

        public ViewerBuilder<T> setImageBindListener(ImageBindListener imageBindListener) {
            this.imageBindListener = imageBindListener;
            return this;
        }

        public ViewerBuilder<T> setItemSelectListener(ItemSelectListener itemSelectListener) {
            this.itemSelectListener = itemSelectListener;
            return this;
        }

        public ViewerBuilder<T> setDismissRequestListener(DismissRequestListener dismissRequestListener) {
            this.dismissRequestListener = dismissRequestListener;
            return this;
        }

        public ViewerBuilder<T> setPageChangeListener(PageChangeListener pageChangeListener) {
            this.pageChangeListener = pageChangeListener;
            return this;
        }

        /**
         * Builds the viewer and shows it.
         */
        public ImageViewer show() {
            ImageViewer viewer = new ImageViewer(this);
            viewer.dialog.show();
            return viewer;
        }
    }
}
