/*
 * Shows two favourites pages, CollectCourseFragment and CollectSubjectFragment, in a pager whose
 * swipe gesture is turned off, so switching goes through the two tab TextViews. initView first
 * measures the screen width, then sizes an indicator bar to half of it, then builds the pager.
 * While a page scrolls, the bar's left margin follows it, and selecting a page swaps the orange
 * and gray colors of the two tabs.
 */
package cn.net.norsaza.modules.personalcenter.mycenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.widget.NoScrollViewPager;
import cn.net.norsaza.modules.personalcenter.mycenter.fragment.CollectCourseFragment;
import cn.net.norsaza.modules.personalcenter.mycenter.fragment.CollectSubjectFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity {


    @BindView(R.id.tv_tab_subject)
    TextView tvTabSubject;

    @BindView(R.id.tv_tab_library)
    TextView tvTabLibrary;

    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * Display width in pixels, set by registerEventBus. It stays 0 until then, which would give
     * the indicator zero width and keep it from moving.
     */
    private int screenWidth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initView() {

        setTitleText(R.string.center_go_collect);
        setRightButton(0, 0, false);
        viewPager.setisCanScroll(false);//禁止viewpager的手势功能

        // The order matters: registerEventBus sets screenWidth, which onQuit and the scroll
        // listener from setActionBarListeners both read.
        registerEventBus();
        onQuit();
        setActionBarListeners();

    }

    protected void initListeners() {

    }

    /**
     * The subject tab selects page 0 (CollectCourseFragment), and the library tab selects page 1
     * (CollectSubjectFragment).
     */
    @OnClick({R.id.tv_tab_subject, R.id.tv_tab_library})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_tab_subject:
                selectTab(0);
                break;

            case R.id.tv_tab_library:
                selectTab(1);
                break;

        }
    }

    /**
     * 选择tab的。
     */
    private void selectTab(int position) {

        // Moves the pager only when the target page differs from the current one. A tap on the tab
        // already selected, or any position other than 0 or 1, changes nothing.
        if (position == 0 && viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);

        }
        if (position == 1 && viewPager.getCurrentItem() == 0) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * 获取屏幕宽度
     */
    private void registerEventBus() {
        // getMetrics fills the DisplayMetrics for the default display, and only widthPixels is
        // kept.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

    }

    /**
     * 设置指示器宽度
     */
    private void onQuit() {
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) llIndicator.getLayoutParams();//这里是获取LinearLayout的父节点的类型，比如：LinearLayout(name).getLayoutParams()的类型是LinearLayout.LayoutParams，而它的父节点parent是RelativeLayout，所以返回的类型是RelativeLayout.LayoutParams。
        linearParams.width = screenWidth / 2;// 指示器宽度设为屏幕宽度的一半
        llIndicator.setLayoutParams(linearParams); //使设置好的布局参数应用到控件上
    }

    /**
     * 初始化Fragment和ViewPager
     */
    private void setActionBarListeners() {
        /*Fragment集合*/
        final List<Fragment> fragments = new ArrayList<>();

        // Both fragments are created once here, and the adapter returns these same instances by
        // index.
        final CollectCourseFragment mSubjectFragment = new CollectCourseFragment();
        final CollectSubjectFragment mLibraryFragment = new CollectSubjectFragment();
        fragments.add(mSubjectFragment);
        fragments.add(mLibraryFragment);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) llIndicator.getLayoutParams();
                // 按滑动进度移动指示器
                linearParams.leftMargin = (int) (screenWidth / 2 * (position + positionOffset));
                llIndicator.setLayoutParams(linearParams);
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("TAG", "onPageSelected=[" + position);
                // Page 0 colors the subject tab orange and the library tab gray; any other
                // position reverses the two colors.
                if (position == 0) {
                    tvTabSubject.setTextColor(ContextCompat.getColor(MyCollectActivity.this, R.color.color_orange));
                    tvTabLibrary.setTextColor(ContextCompat.getColor(MyCollectActivity.this, R.color.color_gray_two));
                } else {
                    tvTabSubject.setTextColor(ContextCompat.getColor(MyCollectActivity.this, R.color.color_gray_two));
                    tvTabLibrary.setTextColor(ContextCompat.getColor(MyCollectActivity.this, R.color.color_orange));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("TAG", "onPageScrollStateChanged=state:" + state);
            }
        });
    }

}
