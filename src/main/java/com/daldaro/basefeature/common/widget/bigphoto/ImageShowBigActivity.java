/*
 * Full-screen photo browser: a list of PhotoWallModel items arrives in the intent, and each
 * becomes an ImageDetailFragment page in a HackyViewPager that receives the shared title layout.
 * readIntentExtras reads the list, start index and title. initView builds the adapter and fills
 * the indicator, description and title for the start item, and loadData jumps to the start page
 * and wires the back and save buttons. Page changes keep currentUrl, the page indicator and the
 * description in step with the selected item.
 */
package com.daldaro.basefeature.common.widget.bigphoto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.config.Event;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.entity.PhotoWallModel;
import com.daldaro.basefeature.common.util.BitmapUtils;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.common.network.NetworkState;
import com.daldaro.widget.photoview.HackyViewPager;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.List;

/**
 * 图片详情浏览Activity
 *
 */

public class ImageShowBigActivity extends BaseActivity {

    /**
     * Start page index, taken from "image_index" in the intent or from "STATE_POSITION" after
     * recreation; loadData moves the pager to it.
     */
    private int position;
    private RelativeLayout backButton;
    private TextView indicatorText;
    private TextView titleText;
    private TextView descText;
    private HackyViewPager pager;
    private RelativeLayout rightButton;
    /**
     * Index of the last selected page, compared in onPageSelected to tell a forward page change
     * from a backward one; starts at 0.
     */
    private int currentPosition;
    /**
     * Raw list whose items are cast to PhotoWallModel wherever they are read; initView needs it
     * non-null and position within range.
     */
    private List imageList;
    private String title;
    private RelativeLayout titleLayout;
    /**
     * URL of the photo on the selected page; the save button downloads this value.
     */
    private String currentUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.image_detail_pager_basefeature;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void onCreateExtra(Bundle savedInstanceState) {
        super.onCreateExtra(savedInstanceState);

        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("STATE_POSITION");
        }
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        //状态栏设置沉浸式
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.color_000000);
        Intent intent = getIntent();
        if (intent.hasExtra("image_index")) {
            position = getIntent().getIntExtra("image_index", 0);
        }
        if (intent.hasExtra("image_urls")) {
            // The list travels as a Serializable extra, so it and its elements must be
            // serializable.
            imageList = (List) getIntent().getSerializableExtra("image_urls");
        }
        if (intent.hasExtra("image_title")) {
            title = getIntent().getStringExtra("image_title");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the pager's current page so that onCreateExtra can restore it as position.
        outState.putInt("STATE_POSITION", pager.getCurrentItem());
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findViewById(R.id.ll_title);
        backButton = (RelativeLayout) findViewById(R.id.rl_back);
        rightButton = (RelativeLayout) findViewById(R.id.rl_right);
        pager = (HackyViewPager) findViewById(R.id.pager);
        // The adapter keeps the same list reference, so its page count follows imageList.
        PhotoPagerAdapter mAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), imageList);
        pager.setAdapter(mAdapter);
        indicatorText = (TextView) findViewById(R.id.indicator);
        descText = (TextView) findViewById(R.id.tv_img_desc);
        titleText = (TextView) findViewById(R.id.tv_img_title);
        // The indicator string is formatted with a 1-based page number and the adapter's count.
        String text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        String desc = ((PhotoWallModel) imageList.get(position)).getImageDescription();
        currentUrl = ((PhotoWallModel) imageList.get(position)).getPhotoUrl();
        hideRightButton(currentUrl);
        indicatorText.setText(text);
        descText.setText(desc);
        titleText.setText(title);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // arg0 is 0-based, hence the +1: with five photos, selecting arg0 = 2 formats the
                // indicator with 3 and 5.
                String text = getString(R.string.viewpager_indicator, arg0 + 1, pager.getAdapter().getCount());
                indicatorText.setText(text);
                String desc = ((PhotoWallModel) imageList.get(arg0)).getImageDescription();
                currentUrl = ((PhotoWallModel) imageList.get(arg0)).getPhotoUrl();
                hideRightButton(currentUrl);
                descText.setText(desc);
                // Direction is judged against the previous selection: from currentPosition 1, arg0
                // = 2 calls moveRight and arg0 = 0 calls moveLeft, and an equal index calls
                // neither.
                if (arg0 != currentPosition) {
                    if (arg0 > currentPosition) {
                        currentPosition = arg0;
                        moveRight();
                    } else if (arg0 < currentPosition) {
                        currentPosition = arg0;
                        moveLeft();
                    }

                }

            }
        });
    }

    public void hideRightButton(String url) {
        rightButton.setVisibility(View.GONE);

    }

    @Override
    protected void loadData() {
        pager.setCurrentItem(position);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackward(v);
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only with a network connection and a non-empty currentUrl; otherwise a
                // toast is shown instead.
                if (NetworkState.isConnected() && !TextUtils.isEmpty(currentUrl)) {
                    showLoadingMessage(getString(R.string.saving));
                    // SaveImageTask receives currentUrl as its argument, and the Runnable it is
                    // given hides the loading message shown just before.
                    new SaveImageTask(ImageShowBigActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading2();
                        }
                    }).execute(currentUrl);
                } else {
                    ToastUtils.show(getString(R.string.campaign_error_1));
                }

            }
        });
    }

    @ClickTrack(actionId = "41", desc = "返回")
    public void back() {
        finish();
    }

    @ClickTrack(triggerType = Event.TOUCH_LEFT)
    public void moveLeft() {

    }

    @ClickTrack(triggerType = Event.TOUCH_RIGHT)
    public void moveRight() {

    }

    /**
     * Creates one ImageDetailFragment per item. As a FragmentStatePagerAdapter it may destroy
     * off-screen pages and keep only their saved state, so getItem can run again for the same
     * index.
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        public List pages;

        public PhotoPagerAdapter(FragmentManager fm, List pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            String url = ((PhotoWallModel) pages.get(position)).getPhotoUrl();
            int photoDrawable = ((PhotoWallModel) pages.get(position)).getPhotoDrawable();
            String desc = ((PhotoWallModel) pages.get(position)).getImageDescription();
            // A photoDrawable of -1 means no resource image, so the URL passed through
            // BitmapUtils.stripCompressSuffix is used instead. The item's description is read, but
            // the page gets "", so its own description text stays hidden.
            return photoDrawable != -1 ? ImageDetailFragment.newInstance(photoDrawable, titleLayout, "") : ImageDetailFragment.newInstance(BitmapUtils.stripCompressSuffix(url), titleLayout, "");
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return pages == null ? 0 : pages.size();
        }

    }
}
