/*
 * Fragment that shows one local or remote image in a zoomable view, with loading, error and retry
 * states. onCreate reads the url and description from the arguments, initViews finds the views and
 * attaches PhotoViewAttacher, and onActivityCreated builds loadUrl and starts the first load. Each
 * load goes through Glide into a custom target whose callbacks switch the progress bar, error
 * image, error text, reload button and description between states. A photo tap either finishes the
 * host activity or toggles the container handed in by newInstance.
 */
package cn.net.norsaza.commbll.page;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseFragment;
import cn.net.norsaza.utils.PackageUtils;

import com.daldaro.common.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends BaseFragment {
    private String url; //要显示的图片的url
    private String description = null; // 要显示图片的描述

    private PhotoViewAttacher photoAttacher;
    private ImageView photoImageView;

    private TextView descText;
    private TextView errorText;
    private ImageView errorImageView;
    private ProgressBar loadingProgress;
    private Button reloadButton;
    private RelativeLayout container;

    private String loadUrl;

    /**
     * Only url and desc go into the arguments bundle; container is set directly on the instance,
     * so a fragment rebuilt by the system through its no-argument constructor has a null
     * container, and a tap then finishes the activity.
     */
    public static ImageDetailFragment newInstance(String imageUrl, RelativeLayout container, String desc) {
        final ImageDetailFragment f = new ImageDetailFragment();
        f.container = container;
        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putString("desc", desc);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave both url and description null.
        url = getArguments() != null ? getArguments().getString("url") : null;
        description = getArguments() != null ? getArguments().getString("desc") : null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_image;
    }

    @Override
    protected void initViews(View view) {
        photoImageView = (ImageView) view.findViewById(R.id.image);
        errorText = (TextView) view.findViewById(R.id.tv_error_layout);
        errorImageView = (ImageView) view.findViewById(R.id.iv_error_def);
        reloadButton = (Button) view.findViewById(R.id.btn_reload);
        descText = ((TextView) view.findViewById(R.id.tv_img_detail_desc));
        photoAttacher = new PhotoViewAttacher(photoImageView);
        // With no container a tap closes the whole activity; with one, the tap shows or hides it,
        // and ImageShowBigActivity passes its close bar here.
        photoAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View v, float x, float y) {

                if (container == null) {
                    ImageDetailFragment.this.getActivity().finish();
                } else if (container.getVisibility() == View.VISIBLE) {
                    container.setVisibility(View.GONE);
                } else {
                    container.setVisibility(View.VISIBLE);
                }
            }

            public void onOutsidePhotoTap() {
            }
        });
        loadingProgress = (ProgressBar) view.findViewById(R.id.loading);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (url.contains("http"))
            loadUrl = url;
        else
            loadUrl = "file://" + url;

        loadImage();
        setReloadListener();
    }

    private void setReloadListener() {
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadImage();
            }
        });
    }

    /**
     * Needs the views found in initViews; each call, first load or reload, starts a fresh Glide
     * request into photoImageView through the target below, caching on disk both the source and
     * the transformed result.
     */
    private void loadImage() {

        Glide.with(this).load(PackageUtils.formatImageUrl(loadUrl)).diskCacheStrategy(DiskCacheStrategy.ALL).into(new ImageViewTarget<GlideDrawable>(photoImageView) {
            // Left empty so the base target does not set the drawable before onResourceReady has
            // hidden the loading views and can refresh the attacher.
            @Override
            protected void setResource(GlideDrawable resource) {
                // the drawable is set in the ready callback below
            }

            // Hides the progress bar, error image, error text and reload button, and shows
            // descText only for a non-empty description. It then sets the drawable;
            // photoAttacher.update() must follow setImageDrawable so the zoom matrix is recomputed
            // for the new image's size.
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                super.onResourceReady(resource, glideAnimation);
                loadingProgress.setVisibility(View.GONE);
                errorImageView.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
                reloadButton.setVisibility(View.GONE);
                if (StringUtils.isNotEmpty(description)) {
                    descText.setVisibility(View.VISIBLE);
                    descText.setText(description);
                } else {
                    descText.setVisibility(View.GONE);
                }
                photoImageView.setImageDrawable(resource);
                photoAttacher.update();
            }

            @Override
            public Drawable getCurrentDrawable() {
                return super.getCurrentDrawable();
            }

            @Override
            public void setDrawable(Drawable errorDrawable) {
                super.setDrawable(errorDrawable);
            }

            // Runs at the start of every load, reloads included: hides the error image and reload
            // button left by a failed attempt, shows the spinner, and reuses errorText for the
            // loading message.
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                reloadButton.setVisibility(View.GONE);
                errorImageView.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.VISIBLE);
                // getResources needs the fragment attached to an activity; when it is detached,
                // the text is left as it was.
                if (isAdded()) {
                    errorText.setText(getResources().getString(R.string.image_onine_lodding));
                }
            }

            // errorText stays visible from onLoadStarted and only its message changes to the
            // failure text; the error image and the reload button, which calls loadImage again,
            // are shown.
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                loadingProgress.setVisibility(View.GONE);
                errorImageView.setVisibility(View.VISIBLE);
                reloadButton.setVisibility(View.VISIBLE);
                if (isAdded()) {
                    errorText.setText(getResources().getString(R.string.image_onine_lodding_failed));
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                super.onLoadCleared(placeholder);
            }
        });
    }
}
