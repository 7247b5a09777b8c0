/*
 * Hosts two child pages, a subject page and a library page, in a ViewPager under a pair of tab
 * labels and a sliding indicator half the screen wide. initViews measures the screen, sizes the
 * indicator and builds the pager in that order, because both the indicator width and its scroll
 * offset use screenWidth. Tab clicks and ChangeClassfyEvent posts both go through switchPage,
 * while the page-change listener moves the indicator and recolours the labels. The fragment
 * registers with EventBus once its views are built and unregisters in onDestroyView, so events
 * reach it only while its view exists.
 */
package cn.net.norsaza.modules.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseFragment;
import cn.net.norsaza.modules.classfy.event.ChangeClassfyEvent;
import cn.net.norsaza.modules.classfy.fragment.LibraryFragment;
import cn.net.norsaza.modules.classfy.fragment.SubjectFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Suppresses the lint warning raised by the extra non-default constructor.
 */
@SuppressLint("ValidFragment")
public class ClassfyFragment extends BaseFragment {
    @BindView(R.id.tv_tab_subject)
    TextView tvTabSubject;
    @BindView(R.id.tv_tab_library)
    TextView tvTabLibrary;
    @BindView(R.id.ll_tab_root)
    LinearLayout llTabRoot;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Screen width in pixels, read once in initViews.
     */
    private int screenWidth;
    /**
     * These three are set only by the two-argument constructor; the no-argument one leaves them
     * null.
     */
    Activity activity;
    LayoutInflater inflater;
    private FragmentManager fragmentManager;

    public ClassfyFragment() {
    }

    public ClassfyFragment(Activity activity, FragmentManager childFragmentManager) {
        this.activity = activity;
        this.fragmentManager = childFragmentManager;
        inflater = activity.getLayoutInflater();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classfy;
    }

    @Override
    protected void initViews(View rootView) {
        // The base class runs first, before any view field is touched here.
        super.initViews(rootView);
        initScreenWidth();
        initIndicator();
        initViewPager();
        // changePage receives the report's 返回分类 (ChangeClassfyEvent)
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down stops changePage from reaching a destroyed
        // ViewPager.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @OnClick({R.id.tv_tab_subject, R.id.tv_tab_library})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_subject:
                switchPage(0);
                break;
            case R.id.tv_tab_library:
                switchPage(1);
                break;
        }
    }

    /**
     * Only moves the pager when the target differs from the current page; any value other than 0
     * or 1, such as a page of 2 from an event, is ignored.
     */
    private void switchPage(int position) {
        if (position == 0 && viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
        }
        if (position == 1 && viewPager.getCurrentItem() == 0) {
            viewPager.setCurrentItem(1);
        }
    }

    private void initScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the display through getActivity(), so this works whichever constructor built the
        // fragment.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    private void initIndicator() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llIndicator.getLayoutParams();
        // With a 1080-pixel screen the indicator is 540 pixels wide, exactly one tab.
        params.width = screenWidth / 2;
        llIndicator.setLayoutParams(params);
    }

    private void initViewPager() {
        final List fragments = new ArrayList<>();
        SubjectFragment subjectFragment = new SubjectFragment();
        LibraryFragment libraryFragment = new LibraryFragment();
        fragments.add(subjectFragment);
        fragments.add(libraryFragment);
        // The child fragment manager nests both pages inside this fragment, and the pager creates
        // each page from the list on demand.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return (Fragment) fragments.get(position);
            }

        };
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llIndicator.getLayoutParams();

                // The indicator slides by half a screen per page; with a 1080-pixel screen,
                // position 0 and offset 0.5 give a margin of 270, and resting on page 1 gives 540.
                // screenWidth / 2 is integer division, so a width of 1081 still steps by 540.
                params.leftMargin = (int) (screenWidth / 2 * (position + positionOffset));
                llIndicator.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("TAG", "onPageSelected=[" + position);
                // The selected tab's label turns orange and the other one grey.
                if (position == 0) {
                    tvTabSubject.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_orange));
                    tvTabLibrary.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray_two));
                } else {
                    tvTabSubject.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray_two));
                    tvTabLibrary.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_orange));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("TAG", "onPageScrollStateChanged=state:" + state);
            }


        });
    }
/**
 * Delivered on the main thread, so switchPage can touch the ViewPager directly.
 */
@Subscribe(threadMode=ThreadMode.MAIN)
   public void changePage(ChangeClassfyEvent event){
       switchPage(event.getPage());
   }
}
