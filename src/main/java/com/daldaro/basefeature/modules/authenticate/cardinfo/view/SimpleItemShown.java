/*
 * Displays one credential entry: a category title, an id, a star marker and a wrapping row of
 * photo thumbnails loaded from URLs. setCredentials replaces the thumbnails and a parallel list of
 * URLs, tagging each thumbnail with its index. A tap looks that index up in the list and reports
 * the view, index and URL to the optional item listener. clearCredentials empties the list and the
 * row together, so tags and list stay aligned.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.widget.flexbox.FlexboxLayout;
import com.daldaro.basefeature.modules.authenticate.cardinfo.util.CredentialUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Collections;
import java.util.LinkedList;

public class SimpleItemShown extends AutoLinearLayout {
    private TextView categoryView;
    private TextView idView;
    private ImageView starView;
    private FlexboxLayout flexboxLayout;

    private OnItemClickListener itemClickListener;
    /**
     * Holds the URLs in thumbnail order; after setCredentials, tag i on a thumbnail matches
     * element i here.
     */
    private LinkedList<String> credentials = new LinkedList<>();

    //----------------------------------------------------------------------------------------------
    // ---- Constructors, etc
    //----------------------------------------------------------------------------------------------
    public SimpleItemShown(Context context) {
        this(context, null);
    }

    public SimpleItemShown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleItemShown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_credential_item_show, this, true);
        findViews();
        setupFlexbox();
    }

    private void findViews() {
        categoryView = (TextView) findViewById(R.id.tv_credential_category); // 证件种类
        idView = (TextView) findViewById(R.id.tv_credential_id); // 证件标号
        starView = (ImageView) findViewById(R.id.iv_credential_star); // 证件星号
        flexboxLayout = (FlexboxLayout) findViewById(R.id.flexbox_credential); // 证件布局
    }

    // 设置flexbox的布局
    private void setupFlexbox() {
        // Wrap, direction and justify values are passed to the flexbox as raw ints.
        flexboxLayout.setFlexWrap(1);
        flexboxLayout.setFlexDirection(0);
        flexboxLayout.setJustifyContent(0); // 左对齐实现

        // Fully transparent drawables act only as spacers. Their intrinsic size, scaled from 50
        // design units, sets the gap, and SHOW_DIVIDER_MIDDLE places one only between items, not
        // before the first or after the last.
        final ShapeDrawable xDivider = new ShapeDrawable();
        xDivider.setAlpha(0);
        xDivider.setIntrinsicWidth(AutoUtils.getPercentWidthSize(50));
        flexboxLayout.setDividerDrawableVertical(xDivider);
        flexboxLayout.setShowDividerVertical(SHOW_DIVIDER_MIDDLE);

        final ShapeDrawable yDivider = new ShapeDrawable();
        yDivider.setAlpha(0);
        // The gap between wrapped lines is also scaled by width, so horizontal and vertical gaps
        // match.
        yDivider.setIntrinsicHeight(AutoUtils.getPercentWidthSize(50));
        flexboxLayout.setDividerDrawableHorizontal(yDivider);
        flexboxLayout.setShowDividerHorizontal(SHOW_DIVIDER_MIDDLE);
    }

    public void setCredentialTitle(CharSequence title) {
        categoryView.setText(title); // 证件标题
    }

    // 设置证件星号显示
    public void setCredentialStarVisibility(int visibility) {
        starView.setVisibility(visibility);
    }

    // 设置证件标号
    public void setCredentialId(CharSequence id) {
        idView.setText(id);
    }

    // 重置证件
    public void clearCredentials() {
        credentials.clear();
        flexboxLayout.removeAllViews();
    }

    // 设置证件地址
    public void setCredentials(String... urlArray) {
        // A null or empty array returns before clearing, so the previous thumbnails stay; call
        // clearCredentials to empty the row.
        if (CommonUtils.isEmptyArray(urlArray)) {
            return;
        }

        clearCredentials();
        Collections.addAll(credentials, urlArray);

        final int length = urlArray.length;
        for (int i = 0; i < length; i++) {
            // Inflated without a parent, so the flexbox assigns its own default layout params to
            // each item.
            final View item = LayoutInflater.from(getContext()).inflate(R.layout.item_credential, null);
            loadPhoto(item, urlArray[i]);
            item.setTag(i);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the tag set below rather than the loop variable. For example, after
                    // setCredentials("a", "b"), a tap on the second thumbnail reports index 1 and
                    // "b". The listener is read at tap time, so it can be set after the thumbnails
                    // exist.
                    int i = (int) v.getTag();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, i, credentials.get(i));
                    }
                }
            });
            flexboxLayout.addView(item);
        }
    }

    private void loadPhoto(View view, String url) {
        ImageView photoView = (ImageView) view.findViewById(R.id.iv_credential_photo);
        CredentialUtils.loadImage(getContext(), url, photoView);
    }

    //----------------------------------------------------------------------------------------------
    // ---- Interfaces
    //----------------------------------------------------------------------------------------------

    /**
     * 证件点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int index, String imageUrl);
    }

    /**
     * set证件点击事件
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
