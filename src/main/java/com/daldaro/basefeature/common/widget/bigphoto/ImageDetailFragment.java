/*
 * Shows one full-size image page, taken either from a drawable resource id or from a URL or local
 * file path loaded through Glide, with pinch zoom from PhotoViewAttacher. A factory method stores
 * the source and description in the argument Bundle, and onCreate reads them back. onViewInflated
 * binds the views and sets the starting visibility of the loading and error views, then
 * onActivityCreated picks the source and starts the load. Glide callbacks switch between the
 * loading, failed and shown states, and the reload button repeats the same request.
 */
package com.daldaro.basefeature.common.widget.bigphoto;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.base.fragments.BaseFragment;
import com.daldaro.common.StringUtils;
import com.daldaro.common.log.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

/**
 * 图片详情滑动页面
 *
 */
public class ImageDetailFragment extends BaseFragment {

    private static final String TAG = "ImageDetailFragment";
    /**
     * Null when the fragment was built with a resource id, because that factory never puts "url"
     * in the arguments.
     */
    private String imageUrl;
    /**
     * -1 marks "no resource": the URL factory never stores "imageResId", so getInt falls back to
     * -1 in onCreate.
     */
    private int imageResId;
    private ImageView imageView;
    private PhotoViewAttacher photoViewAttacher;
    private TextView errorText;
    private TextView descText;
    private ProgressBar progressBar;
    private ImageView errorImageView;
    private Button reloadButton;
    private String desc = null;
    private String resolvedUrl;
    /**
     * Held in a plain field, not the Bundle, so a fragment re-created by the system through its
     * no-argument constructor has it as null.
     */
    private RelativeLayout container;

    /**
     * Builds a page that loads imageUrl; imageResId is left unset so it reads back as -1.
     */
    public static ImageDetailFragment newInstance(String imageUrl, RelativeLayout container, String desc) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        fragment.container = container;

        Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putString("desc", desc);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds a page that shows a drawable resource; "url" is left unset, so onCreate reads it as
     * null and onActivityCreated takes the resource branch.
     */
    public static ImageDetailFragment newInstance(int imageResId, RelativeLayout container, String desc) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        fragment.container = container;

        Bundle args = new Bundle();
        args.putString("desc", desc);
        args.putInt("imageResId", imageResId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each value falls back to null or -1 when no arguments were set, so a bare new
        // ImageDetailFragment() neither shows a resource nor starts a load.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
        imageResId = getArguments() != null ? getArguments().getInt("imageResId", -1) : -1;
        desc = getArguments() != null ? getArguments().getString("desc") : null;

        Logger.log(TAG, "url==" + imageUrl + "     mDesc==" + desc);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_online_deftail_fragment_basefeature;
    }

    @Override
    protected void onViewInflated(View rootView) {
        super.onViewInflated(rootView);
        imageView = (ImageView) rootView.findViewById(R.id.image);
        errorText = (TextView) rootView.findViewById(R.id.tv_error_layout);
        errorImageView = (ImageView) rootView.findViewById(R.id.iv_error_def);
        reloadButton = (Button) rootView.findViewById(R.id.btn_reload);
        descText = (TextView) rootView.findViewById(R.id.tv_img_detail_desc);
        // The attacher wraps imageView for zoom and tap handling; onResourceReady refreshes it
        // after each new drawable.
        photoViewAttacher = new PhotoViewAttacher(imageView);
        photoViewAttacher.setOnPhotoTapListener(new OnPhotoTapListener() {

            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                getActivity().finish();

                if (container == null) {
                    getActivity().finish();
                } else {
                    if (container.getVisibility() == View.VISIBLE) {
                        container.setVisibility(View.GONE);
                    } else {
                        container.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        progressBar = (ProgressBar) rootView.findViewById(R.id.loading);

        // A resource image needs no network wait, so the loading and error views start hidden; for
        // a URL they start visible until the Glide callbacks change them.
        if (imageResId != -1) {
            errorText.setVisibility(View.GONE);
            errorImageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            errorText.setVisibility(View.VISIBLE);
            errorImageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (imageUrl != null) {
            if (imageUrl.contains("http")) {
                resolvedUrl = imageUrl;
            } else {
                resolvedUrl = "file://" + imageUrl;
            }
            applyRestoredState();
            restoreViewState();
        } else {
            if (imageResId != -1) {
                imageView.setImageResource(imageResId);
            }
        }
    }

    /**
     * Wires the reload button to run applyRestoredState again with the same resolvedUrl, so a
     * failed load can be retried without re-creating the fragment.
     */
    private void restoreViewState() {
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyRestoredState();
            }
        });
    }

    /**
     * Starts a Glide load of resolvedUrl that caches on disk (DiskCacheStrategy.ALL). The load
     * goes into a custom target whose callbacks drive the progress, error, reload and description
     * views.
     */
    private void applyRestoredState() {
        Glide.with(this).load(resolvedUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(new ImageViewTarget<GlideDrawable>(imageView) {
            @Override
            public void onResourceReady(GlideDrawable bitmap,
                    GlideAnimation<? super GlideDrawable> glideAnimation) {
                super.onResourceReady(bitmap, glideAnimation);
                progressBar.setVisibility(View.GONE);
                errorImageView.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
                reloadButton.setVisibility(View.GONE);
                // The description shows only when non-empty; ImageShowBigActivity passes "", so
                // there it stays hidden.
                if (StringUtils.isNotEmpty(desc)) {
                    descText.setVisibility(View.VISIBLE);
                    descText.setText(desc);
                } else {
                    descText.setVisibility(View.GONE);
                }
                // Needed because setResource below is empty, so the super call above does not put
                // the drawable into the view.
                imageView.setImageDrawable(bitmap);
                // Lets the attacher recompute its scaling for the newly set drawable.
                photoViewAttacher.update();
            }

            @Override
            protected void setResource(GlideDrawable resource) {

            }

            @Override
            public void setDrawable(Drawable placeholder) {
                super.setDrawable(placeholder);
            }

            @Override
            public Drawable getCurrentDrawable() {
                return super.getCurrentDrawable();
            }

            @Override
            public void onLoadStarted(Drawable errorDrawable) {
                super.onLoadStarted(errorDrawable);
                reloadButton.setVisibility(View.GONE);
                errorImageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // errorText doubles as the loading message while the request runs.
                errorText.setVisibility(View.VISIBLE);
                // getResources throws when the fragment is not attached to an activity, and load
                // callbacks can arrive after detach.
                if (isAdded()) {
                    errorText.setText(getResources().getString(R.string.image_onine_lodding));
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                super.onLoadCleared(placeholder);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                progressBar.setVisibility(View.GONE);
                errorImageView.setVisibility(View.VISIBLE);
                reloadButton.setVisibility(View.VISIBLE);
                if (isAdded()) {
                    errorText.setText(getResources().getString(R.string.image_onine_lodding_failed));
                }
            }
        });
    }
}
