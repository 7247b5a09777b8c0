/*
 * Pages one PagerFragment per topic in a view pager. It takes the topic list from the presenter
 * and hands the presenter and callback to PagerFragment statically, so every page shares them.
 * Created pages are cached by index until destroyed, and setPrimaryItem tracks the one on screen.
 */
package cn.net.norsaza.modules.classfy.adpater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import cn.net.norsaza.modules.classfy.callback.ClassStateCallback;
import cn.net.norsaza.modules.classfy.fragment.PagerFragment;
import cn.net.norsaza.modules.classfy.presenter.TopicListPresenter;
import cn.net.norsaza.modules.entity.TopicListDataBean;

import java.util.List;

/**
 * 专题适配器
 */

public class TopicFragmentAdapter extends FragmentStatePagerAdapter {
    private PagerFragment currentFragment;//当前选中的fragment

    private SparseArray<PagerFragment> fragments;//维护的fragment

    private List<TopicListDataBean> topics;

    private FragmentManager fragmentManager;//管理者


    public TopicFragmentAdapter(FragmentManager manager,
                                TopicListPresenter controller,
                                ClassStateCallback listener) {
        super(manager);
        this.fragmentManager = manager;
        PagerFragment.setController(controller);
        // topics must be set before getCount() is called below, because that call sizes the cache.
        this.topics = controller.getDataList();
        PagerFragment.setListener(listener);
        this.fragments = new SparseArray<>(this.getCount());
    }

    /**
     * 根据索引创建fragment
     *
     * @param position 索引
     * @return Fragment
     */
    @Override
    public Fragment getItem(int position) {
        // currentFragment is also set by setPrimaryItem, which supplies the page actually shown.
        currentFragment = new PagerFragment(position);
        fragments.put(position, currentFragment);
        return currentFragment;
    }

    //解决当数据更改后重新装配的问题
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged, such as the one from setTopics, drop and
        // rebuild all pages instead of keeping stale ones.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Removing the entry makes getFragmentAt return null for pages that are no longer alive.
        fragments.remove(position);
    }

    /**
     * 获取指定索引的fragment
     *
     * @param index 索引
     * @return PagerFragment
     */
    public PagerFragment getFragmentAt(int index) {
        // Returns null when the page at that index was never created or has been destroyed.
        Log.d("TopicFragmentAdapter", "Fragment长度：" + fragmentManager.getFragments().size());
        return fragments.get(index);
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    public void setTopics(List<TopicListDataBean> list) {
        this.topics = list;
        notifyDataSetChanged();
    }

    //拿到当前fragment
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentFragment = (PagerFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Stays null until a page has been created.
     */
    public PagerFragment getCurrentFragment() {
        return currentFragment;
    }
}
