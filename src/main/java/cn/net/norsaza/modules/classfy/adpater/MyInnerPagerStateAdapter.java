/*
 * Supplies one InnerFragment per TopicCailiaoBean to a ViewPager and keeps a position-indexed
 * cache of the fragments the pager currently holds, which callers reach through getFragment.
 * setData must run before the pager asks for pages, because getCount reads the list directly.
 * Every data change rebuilds all pages, since getItemPosition reports each page as gone. The
 * callback given to the constructor is stored statically on InnerFragment, so every inner fragment
 * shares the one set last.
 */
package cn.net.norsaza.modules.classfy.adpater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import cn.net.norsaza.modules.classfy.callback.ClassItemCallback;
import cn.net.norsaza.modules.classfy.fragment.InnerFragment;
import cn.net.norsaza.modules.classfy.presenter.TopicListPresenter;
import cn.net.norsaza.modules.entity.TopicCailiaoBean;

import java.util.List;

/**
 * 内部 viewPage的适配器
 */

public class MyInnerPagerStateAdapter extends FragmentStatePagerAdapter {
    private List<TopicCailiaoBean> data;                 // 内部数据集合
    private FragmentManager fragmentManager;
    private int position;                                // 最近一次 getItem 的 position
  private int index = 0;
    private SparseArray<InnerFragment> fragments;    // 内部fragment
    private int type;                                    // 类型
    TopicListPresenter listener;                         // 监听

    /**
     * @param type     类型
     * @param listener presenter监听
     */
    public MyInnerPagerStateAdapter(FragmentManager fm, int type, TopicListPresenter listener, ClassItemCallback callback) {
        super(fm);
        this.type = type;
        this.listener = listener;
      fragmentManager=fm;
      InnerFragment.setClassItemCallback(callback);
    }

    public void setData(List<TopicCailiaoBean> data) {
        this.data = data;
        // Replaces the cache before notifying, so getFragment no longer returns fragments built
        // for the old data set.
        fragments = new SparseArray<>(getCount());
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        this.position = position;
        InnerFragment fragment = InnerFragment.newInstance(data.get(position), listener);
        // Only pages the pager currently holds (built or restored) are cached, so getFragment
        // returns null for a position the pager has not instantiated.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Also records fragments that the base class hands back from its own saved state, so
        // restored pages are cached too, not only newly built ones.
        Object object = super.instantiateItem(container, position);
        if (object instanceof InnerFragment) {
            fragments.put(position, (InnerFragment) object);
        }
        return object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the entry only if it is this very fragment, so a newer fragment already stored
        // for the same position survives.
        if (fragments.get(position) == object) {
            fragments.remove(position);
        }
        super.destroyItem(container, position, object);
    }

    public InnerFragment getFragment(int position) {
      //fragmentManager.getFragments():获取  Activity 中所有的 Fragment
      fragmentManager.getFragments().size();


        // Returns null for any position that is not currently instantiated.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page
        // instead of keeping fragments bound to stale data.
        return POSITION_NONE;
    }


}
