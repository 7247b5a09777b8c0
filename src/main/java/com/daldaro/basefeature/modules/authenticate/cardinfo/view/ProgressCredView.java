/*
 * Shows one credential photo slot whose overlays change with an integer state: an empty "add
 * photo" panel, a loading panel with animation and percent text, an error panel, and a delete
 * button. The constructor inflates the layout, picks the camera icon from the current site id and
 * wires each overlay's click to an optional external listener, then applies the initial state -1.
 * Callers drive the view through setCreState, then feed it progress text and images. Those later
 * updates are skipped while the target view is GONE, so the state should be set before text or
 * images are pushed.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.modules.authenticate.cardinfo.util.CredentialUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Locale;

public class ProgressCredView extends AutoRelativeLayout {

    /**
     * 显示用户选择的证件图片
     */
    private ImageView photoView;

    /**
     * 遮盖上图层中的按钮
     */
    private ImageView deleteView;

    /**
     * 遮盖上图层未添加图片的ui
     */
    private LinearLayout noneLayout;
    private ImageView noneView;

    /**
     * 遮盖上图层加载中的ui
     */
    private LinearLayout loadingLayout;
    private AnimationImageView loadingView;
    private TextView loadingText; // 证件进度ui

    /**
     * 遮盖上图层错误显示ui
     */
    private LinearLayout errorLayout;

    // 当前证件状态
    private int creState = -1;

    //----------------------------------------------------------------------------------------------
    // ---- Listeners and clients
    //----------------------------------------------------------------------------------------------
    private OnClickListener uploadPhotoClickListener; // 上传图片监听器
    private OnDeleteClickListener deleteClickListener; // 删除图片监听器
    private OnClickListener uploadFailureClickListener; // 上传图片失败监听器
    private OnClickListener photoClickListener; // 预览图片监听器

    //----------------------------------------------------------------------------------------------
    // ---- Constructors, etc
    //----------------------------------------------------------------------------------------------
    public ProgressCredView(Context context) {
        this(context, null);
    }

    public ProgressCredView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressCredView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.layout_progress_creential, this, true);

        photoView = (ImageView) findViewById(R.id.iv_credentials_photo);

        deleteView = (ImageView) findViewById(R.id.iv_credentials_delete);

        noneLayout = (LinearLayout) findViewById(R.id.ll_credentials_none);
        noneView = (ImageView) findViewById(R.id.iv_credentials_none);
        // getCameraDrawable throws IllegalStateException for any site id other than 6, 9, 15 or
        // 19, so the view cannot be constructed under other site ids.
        noneView.setImageDrawable(getCameraDrawable());

        loadingLayout = (LinearLayout) findViewById(R.id.ll_credentials_loading);
        loadingView = (AnimationImageView) findViewById(R.id.iv_credentials_loading);
        loadingView.setAnimationDrawableRes(R.drawable.progress_drawable_white);
        loadingText = (TextView) findViewById(R.id.tv_credentials_loading_text); // 进度

        errorLayout = (LinearLayout) findViewById(R.id.ll_credentials_error);

        bindClickListeners();  // 设置监听器
    }

    //----------------------------------------------------------------------------------------------
    // ---- Click binding
    //----------------------------------------------------------------------------------------------
    private void bindClickListeners() {
        photoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoClickListener != null) {
                    photoClickListener.onClick(v);
                }
            }
        });

        noneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploadPhotoClickListener != null) {
                    uploadPhotoClickListener.onClick(v);
                }
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteClickListener != null) {
                    // The state passed is the one current when the button is tapped, so the
                    // listener can react differently per state.
                    deleteClickListener.onDeleteClick(v, creState);
                }
            }
        });

        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploadFailureClickListener != null) {
                    uploadFailureClickListener.onClick(v);
                }
            }
        });

        // Called with the field's initial -1, which shows only the empty panel and hides the
        // delete, error and loading overlays.
        setCreState(creState); // 初始设置证件状态
    }

    //----------------------------------------------------------------------------------------------
    // ---- Controller methods
    //----------------------------------------------------------------------------------------------
    public void setCreState(int state) {
        switch (state) {
            case -2:
                noneLayout.setVisibility(View.GONE);
                noneView.setVisibility(View.GONE); // 隐藏 无资料的布局

                deleteView.setVisibility(View.VISIBLE); // 显示 删除按钮
                errorLayout.setVisibility(View.VISIBLE); // 显示 错误布局
                loadingLayout.setVisibility(View.GONE); // 隐藏 证图加载布局
                break;
            case -1:
                noneLayout.setVisibility(View.VISIBLE);
                noneView.setVisibility(View.VISIBLE); // 显示 无资料的布局

                deleteView.setVisibility(View.GONE); // 隐藏 删除按钮
                errorLayout.setVisibility(View.GONE); // 隐藏 错误布局
                loadingLayout.setVisibility(View.GONE); // 隐藏 证件加载布局
                break;
            case 0:
                noneLayout.setVisibility(View.GONE);
                noneView.setVisibility(View.GONE); // 隐藏 无资料的布局

                deleteView.setVisibility(View.GONE); // 隐藏 删除按钮
                errorLayout.setVisibility(View.GONE); // 隐藏 错误布局

                loadingLayout.setVisibility(View.VISIBLE); // 显示 证件加载布局
                loadingText.setVisibility(View.VISIBLE); // 显示 加载进度
                loadingView.setVisibility(View.VISIBLE); // 显示 加载等待动画
                // loadingView was just made VISIBLE, so the runIfVisible check in
                // startLoadingAnimation passes and the animation plays.
                startLoadingAnimation(); // 开始loading动画
                break;
            case 1:
                noneLayout.setVisibility(View.GONE);
                noneView.setVisibility(View.GONE); // 隐藏 无资料的布局

                deleteView.setVisibility(View.VISIBLE); // 显示 删除按钮
                errorLayout.setVisibility(View.GONE); // 隐藏 错误布局

                loadingLayout.setVisibility(View.VISIBLE); // 显示 证件加载布局
                loadingText.setVisibility(View.VISIBLE); // 显示 加载进度
                loadingView.setVisibility(View.VISIBLE); // 显示 加载等待动画
                startLoadingAnimation(); // 开始loading动画
                break;
            case 2:
                noneLayout.setVisibility(View.GONE);
                noneView.setVisibility(View.GONE); // 隐藏 无资料的布局

                deleteView.setVisibility(View.VISIBLE); // 显示 删除按钮
                errorLayout.setVisibility(View.GONE); // 隐藏 错误布局
                loadingLayout.setVisibility(View.GONE); // 隐藏 证图加载布局
                break;
            default:
                break;
        }

        creState = state;
    }

    /**
     * Plays the animation only while loadingView is not GONE.
     */
    private void startLoadingAnimation() {
        runIfVisible(loadingView, new Runnable() {
            @Override
            public void run() {
                loadingView.playAnimation();
            }
        });
    }


    public void setCompressingText(CharSequence text) {
        setCreLoadingText(text); // 设置证件执行文本
    }

    public void setCompressingProgress(float progress) {
        // Turns a fraction into a rounded percent. For example, 0.456 becomes Math.round(45.6) =
        // 46 and is shown as "46 %".
        setCompressingPercent(Math.round(100 * progress)); // 设置百分比
    }

    public void setCompressingPercent(int percent) {
        // The format gives the number, a space and a literal percent sign. The fixed locale keeps
        // the digits independent of the device locale.
        setCreLoadingText(String.format(Locale.CHINA, "%d %%", percent)); // 设置证件loading加载百分比
    }

    // 设置证件
    private void setCreLoadingText(final CharSequence text) {
        // Text sent while loadingText is GONE is dropped, not kept for later.
        runIfVisible(loadingText, new Runnable() {
            @Override
            public void run() {
                loadingText.setText(text); // 设置证件加载文本
            }
        });
    }

    /**
     * Runs the task only when the view exists and is not GONE; INVISIBLE views still get updated.
     */
    private void runIfVisible(View view, Runnable task) {
        if (view == null || view.getVisibility() == View.GONE) {
            return;
        }

        task.run();
    }

    // 显示本地图片
    public void setCreLocalImage(final String path) {
        // Null or empty paths are ignored, leaving the current image in place; the image is also
        // skipped while photoView is GONE.
        if (!TextUtils.isEmpty(path)) {
            runIfVisible(photoView, new Runnable() {
                @Override
                public void run() {
                    CredentialUtils.loadLocalImage(getContext(), path, photoView);
                }
            });
        }
    }

    // 显示证件图片
    public void setCreImage(final String path) {
        if (!TextUtils.isEmpty(path)) {
            runIfVisible(photoView, new Runnable() {
                @Override
                public void run() {
                    CredentialUtils.loadImage(getContext(), path, photoView);
                }
            });
        }
    }

    /**
     * Skipped while photoView is GONE. A null drawable clears the image, which is how
     * clearCreImage works.
     */
    public void setCreImgDrawable(final Drawable drawable) {
        runIfVisible(photoView, new Runnable() {
            @Override
            public void run() {
                photoView.setImageDrawable(drawable);
            }
        });
    }

    public void clearCreImage() {
        setCreImgDrawable(null);
    }

    /**
     * Because of runIfVisible, this can change a delete button that is VISIBLE or INVISIBLE but
     * cannot bring back one that is GONE; setCreState with -2, 1 or 2 does that.
     */
    public void setDeleteViewVisibility(final int visibility) {
        runIfVisible(deleteView, new Runnable() {
            @Override
            public void run() {
                deleteView.setVisibility(visibility);
            }
        });
    }

    public int getCreState() {
        return creState;
    }

    /**
     * 选择上传证件图片
     *
     * @param listener 回调item
     */
    public void setOnUploadPhotoClickListener(OnClickListener listener) {
        this.uploadPhotoClickListener = listener;
    }

    /**
     * 删除证件监听器
     *
     * @param listener
     */
    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    /**
     * 设置点击上传失败监听器
     *
     * @param listener
     */
    public void setOnUploadFailureClickListener(OnClickListener listener) {
        this.uploadFailureClickListener = listener;
    }

    /**
     * 设置点击查看证件
     *
     * @param listener
     */
    public void setOnPhotoClickListener(OnClickListener listener) {
        this.photoClickListener = listener;
    }

    //----------------------------------------------------------------------------------------------
    // ---- Interfaces
    //----------------------------------------------------------------------------------------------
    public interface OnDeleteClickListener {
        /**
         * Receives the clicked view and the state at click time.
         */
        void onDeleteClick(View v, int creState);
    }

    /**
     * Chooses the camera icon tint by site id: 6 and 19 give blue, 9 gives green and 15 gives
     * yellow.
     */
    private Drawable getCameraDrawable() {
        final Drawable drawable;
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
            case 19:
                drawable = ViewUtils.getDrawableById(getContext(), R.drawable.ic_blue_camera);
                break;
            case 9:
                drawable = ViewUtils.getDrawableById(getContext(), R.drawable.ic_green_camera);
                break;
            case 15:
                drawable = ViewUtils.getDrawableById(getContext(), R.drawable.ic_yellow_camera);
                break;
            default:
                throw new IllegalStateException("illegal site id " + AspectLibApp.getmVisitSiteId());
        }
        return drawable;
    }
}
