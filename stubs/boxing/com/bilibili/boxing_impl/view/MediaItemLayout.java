// Stand-in for boxing-impl's MediaItemLayout (the fork's setMedia(media, checkable)): a square cell showing a media thumbnail, its selection and, for a video, its length.
package com.bilibili.boxing_impl.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.VideoMedia;

public class MediaItemLayout extends FrameLayout {

    private static final int THUMBNAIL_SIZE = 200;

    private final ImageView mCoverImg;
    private final View mSelectedMask;
    private final View mDisabledMask;
    private final TextView mDurationTxt;

    public MediaItemLayout(Context context) {
        this(context, null);
    }

    public MediaItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCoverImg = new ImageView(context);
        mCoverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCoverImg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSelectedMask = new View(context);
        mSelectedMask.setBackgroundColor(0x66057DFF);
        mSelectedMask.setVisibility(GONE);
        addView(mSelectedMask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDisabledMask = new View(context);
        mDisabledMask.setBackgroundColor(0x99FFFFFF);
        mDisabledMask.setVisibility(GONE);
        addView(mDisabledMask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDurationTxt = new TextView(context);
        mDurationTxt.setTextColor(Color.WHITE);
        mDurationTxt.setTextSize(12);
        mDurationTxt.setBackgroundColor(0x80000000);
        mDurationTxt.setPadding(8, 2, 8, 2);
        mDurationTxt.setVisibility(GONE);
        addView(mDurationTxt, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // square cells
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setImageRes(int imageRes) {
        if (imageRes != 0) {
            mCoverImg.setImageResource(imageRes);
        } else {
            mCoverImg.setImageDrawable(null);
        }
    }

    /** Shows media's thumbnail; the selection shows only when checkable, and a disabled item is dimmed. */
    public void setMedia(BaseMedia media, boolean checkable) {
        BoxingMediaLoader.getInstance().displayThumbnail(mCoverImg, media.getPath(), THUMBNAIL_SIZE, THUMBNAIL_SIZE);
        if (media instanceof VideoMedia) {
            mDurationTxt.setText(((VideoMedia) media).getDurationText());
            mDurationTxt.setVisibility(VISIBLE);
        } else {
            mDurationTxt.setVisibility(GONE);
        }
        setChecked(checkable && media.isSelected());
        mDisabledMask.setVisibility(media.isEnable() ? GONE : VISIBLE);
    }

    public void setChecked(boolean checked) {
        mSelectedMask.setVisibility(checked ? VISIBLE : GONE);
    }
}
