/*
 * Full-screen gallery that pages through a list of PhotoWallModel entries passed in the intent.
 * initData reads the list, start index and title, and feeds the list to a
 * FragmentStatePagerAdapter that builds one ImageDetailFragment per page. It also keeps a
 * size-styled "position/count" indicator and the current image's description in step with the
 * selected page. currentIndex holds the last selected page so each page change can be classed as a
 * move right or left. Taps on the bottom area or the title bar close the activity, and taps on a
 * photo toggle the close bar through the fragment.
 */
package cn.net.norsaza.commbll.page;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.utils.BitmapUtils;
import cn.net.norsaza.utils.obj.PhotoWallModel;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.config.Event;
import com.daldaro.widget.photoview.HackyViewPager;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.List;

public class ImageShowBigActivity extends BaseActivity {

    @BindView(R.id.rl_close) RelativeLayout rl_close;
    @BindView(R.id.rl_bottom) RelativeLayout rl_bottom;
    @BindView(R.id.tv_img_title) TextView tv_img_title;
    @BindView(R.id.pager) HackyViewPager pager;
    @BindView(R.id.tv_indicator) TextView tv_indicator;
    @BindView(R.id.tv_img_desc) TextView tv_img_desc;

    /**
     * Raw list of PhotoWallModel, cast at each use; it is null when the intent carries no
     * image_urls extra.
     */
    private List imageUrls;
    private String imageTitle;
    /**
     * imageIndex is the start page from the intent; currentIndex is the last selected page and
     * starts equal to imageIndex.
     */
    private int imageIndex;
    private int currentIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_show_big;
    }

    /**
     * Tints the status bar black, then requests FLAG_FULLSCREEN for the window.
     */
    @Override
    protected void initStatusBar() {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        if (tintManager != null) {
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.color_black);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected boolean isTranslucentEnabled()
    {
        return false;
    }

    @Override
    protected void initData() {
        imageIndex = getIntent().getIntExtra("image_index", 0);
        imageUrls = (List) getIntent().getSerializableExtra("image_urls");
        imageTitle = getIntent().getStringExtra("image_title");
        currentIndex = imageIndex;

        PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), imageUrls);
        pager.setAdapter(photoPagerAdapter);
        // The indicator is filled before setCurrentItem; for example, start index 2 with 5 pages
        // shows "3/5".
        setIndicatorText(tv_indicator, imageIndex + 1, pager.getAdapter().getCount());
        pager.setCurrentItem(imageIndex);
        // The count check keeps get() from running on an empty list, and getCount returns 0 when
        // the list extra was null.
        if (pager.getAdapter().getCount() > 0) {
            tv_img_desc.setText(((PhotoWallModel) imageUrls.get(pager.getCurrentItem())).getImageDescription());
        }
        // Added after setCurrentItem, so the initial jump to imageIndex calls neither moveLeft nor
        // moveRight.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicatorText(tv_indicator, position + 1, pager.getAdapter().getCount());

                String imageDescription = ((PhotoWallModel) imageUrls.get(position)).getImageDescription();
                tv_img_desc.setText(imageDescription);

                //记录之前的位置和移动的手势
                if (position != currentIndex) {
                    // Going from currentIndex 2 to position 3 sets currentIndex to 3 and calls
                    // moveRight, and going back to 2 then calls moveLeft; reselecting the same
                    // page calls neither.
                    if (position > currentIndex) {
                        currentIndex = position;
                        moveRight();
                    } else if (position < currentIndex) {
                        currentIndex = position;
                        moveLeft();
                    }
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    /**
     * Renders "first/second" with the first character at 18dp and the rest at 16dp; for 3 and 10
     * the text is "3/10", with the "3" larger.
     */
    private void setIndicatorText(TextView text, int first, int second) {
        Spannable span = new SpannableString(first + "/" + second);
        span.setSpan(new AbsoluteSizeSpan(18, true), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(16, true), 1, span.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(span);
    }

    /**
     * FragmentStatePagerAdapter destroys the fragments of pages that leave the pager's range and
     * saves their state, asking getItem again when a page is needed.
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        public List photos;

        public PhotoPagerAdapter(FragmentManager fm, List photos) {
            super(fm);
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos == null ? 0 : photos.size();
        }

        /**
         * Converts the entry's photo url through BitmapUtils.getImageUrl and passes rl_close as
         * the container, so tapping a photo shows or hides the close bar. The fragment gets an
         * empty description, while the page's description is shown by tv_img_desc.
         */
        @Override
        public Fragment getItem(int position) {
            String photoUrl = ((PhotoWallModel) photos.get(position)).getPhotoUrl();
            String imageDescription = ((PhotoWallModel) photos.get(position)).getImageDescription();
            return ImageDetailFragment.newInstance(BitmapUtils.getImageUrl(photoUrl), rl_close, "");
        }
    }

    /**
     * The generated binding wires this to both rl_bottom and ll_title.
     */
    @OnClick({R.id.rl_bottom, R.id.ll_title})
    public void close() {
        finish();
    }


    /**
     * 向左滑动
     */
    @ClickTrack(triggerType = Event.TOUCH_LEFT)
    public void moveLeft() {
    }

    /**
     * 向右滑动
     */
    @ClickTrack(triggerType = Event.TOUCH_RIGHT)
    public void moveRight() {

    }

}
