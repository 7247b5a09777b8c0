/*
 * Shows the Serize practice list fetched from ClassfyTopicService, falls back to a per-user local
 * cache, and opens TopicActivity for a chosen entry. initData creates the service and the loading
 * helper before the first request, because requestTopicList shows the loading state through that
 * helper. A successful response is displayed, written to the cache through SerizeHomeService, and
 * scrolled to the first entry whose status is 0 or 1. A failed request shows the cached list if
 * one exists, or else the error state, whose retry view repeats the request. A
 * SubmitAnswerSuccessEvent with mode 1 reloads the list.
 */
package cn.net.norsaza.modules.classfy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.db.entity.SerizeHomeList;
import cn.net.norsaza.comm.db.service.SerizeHomeService;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.commbll.widget.ScrollSpeedLinearLayoutManger;
import cn.net.norsaza.modules.classfy.adpater.SerizePraceticeAdapter;
import cn.net.norsaza.modules.classfy.api.ClassfyTopicService;
import cn.net.norsaza.modules.classfy.event.SubmitAnswerSuccessEvent;
import cn.net.norsaza.modules.entity.SerizeListBean;
import cn.net.norsaza.modules.entity.rep.SerizeTopicListData;
import cn.net.norsaza.utils.DataConverter;
import cn.net.norsaza.utils.GsonUtil;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.widget.decoration.DividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SerizePracticeActivity extends BaseActivity {

    @BindView(R.id.ll_serize_practice_root)
    LinearLayout llSerizeParcticeRoot;

    @BindView(R.id.recyclerview_serize_practice)
    RecyclerViewFinal recyclerviewSerizePractice;

    /**
     * Created in initData and released in onDestroy.
     */
    private ClassfyTopicService practiceRepository;

    private LoadingHelper loadManager;
    /**
     * Local store for the cached list, keyed by the current user's id.
     */
    private SerizeHomeService homeService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serize_practice;
    }

    @Override
    protected void initView() {
        setActionBarTitle(R.string.library_sequence_practice);
        rightView.setText("");

        //按章节练习 数据库操作对象
        homeService = DbServiceHolder.getSerizeHomeService();
    }

    @Override
    protected void initData() {
        super.initData();
        practiceRepository = new ClassfyTopicService();

        initLoadManager();

        requestTopicList();
    }

    private void initLoadManager() {

        loadManager = LoadingHelper.create(llSerizeParcticeRoot, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestTopicList();
                    }
                });
            }
        });
    }

    @Override
    protected void onSingleTap() {
        scrollToPosition(0);
    }

    private void requestTopicList() {
        // Switches the root to its loading state; each outcome below replaces it with the content,
        // empty or error state.
        loadManager.showLoading();

        practiceRepository.getSerialTopics(new HttpCallback<SerizeTopicListData>() {
            @Override
            public void onSuccess(SerizeTopicListData serizeTopicListData) {
                // 1. 显示所有列表
                showTopicList(serizeTopicListData);

                // 2.获得数据后更新本地缓存
                cacheTopicList(serizeTopicListData);

                // 3.滑动到没有完成的地方
                scrollToUnfinished(serizeTopicListData);

            }

            @Override
            public void onStatusFalse(String msg) {
                super.onStatusFalse(msg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The cache is read only when the request fails; for a false status only the base
                // handling runs.
                SerizeTopicListData data = readCachedTopicList();
                // 本地存在缓存
                if (data != null) {
                    showTopicList(data);
                } else {
                    loadManager.showError();
                }
            }
        });
    }

    private void scrollToUnfinished(SerizeTopicListData serizeTopicListData) {
        // Stops at the first entry with status 0 or 1: for statuses [2, 2, 1, 0] it scrolls to
        // index 2. If no entry matches, the list keeps the position set by setupRecyclerView.
        for (int i = 0; i < serizeTopicListData.getData_list().size(); i++) {
            int tollgateStatus = serizeTopicListData.getData_list().get(i).getTollgateStatus();
            if (tollgateStatus == 0 || tollgateStatus == 1) {
                recyclerviewSerizePractice.scrollToPosition(i);
                break;
            }
        }
    }

    private void showTopicList(SerizeTopicListData serizeTopicListData) {
        List<SerizeListBean> data_list = serizeTopicListData.getData_list();

        // A null list is treated as an error, while an empty one shows the empty state.
        if (data_list != null) {
            if (data_list.isEmpty()) {
                loadManager.showEmpty();
            } else {
                // 显示数据列表
                setupRecyclerView(data_list);

                loadManager.showContent();
            }
        } else {
            loadManager.showError();
        }
    }

    /**
     * 读取本地缓存的章节列表
     *
     * @return 本地缓存，没有缓存时返回 null
     */
    private SerizeTopicListData readCachedTopicList() {
        // The user id is turned into a string key, so user 42 is looked up as "42", the same key
        // that cacheTopicList writes.
        SerizeHomeList data = homeService.selectSerizeList(UserControl.getInstance().getUserId() + "");
        SerizeTopicListData result = null;
        if (data != null) {
            // DataConverter turns the stored entry back into the response type; when nothing is
            // stored the method returns null and the caller shows the error state.
            result = DataConverter.toSerizeTopicListData(data);
        }
        return result;
    }

    /**
     * 缓存章节列表，这里是指题库
     *
     * @param serizeTopicListData 章节列表，标题和内容
     */
    public void cacheTopicList(SerizeTopicListData serizeTopicListData) {
        SerizeHomeList stl = new SerizeHomeList();
        stl.setUserID(UserControl.getInstance().getUserId() + "");
        // The whole response is stored as JSON, so readCachedTopicList can later rebuild the full
        // list from this one entry.
        stl.setSerizeListInfo(GsonUtil.toJson(serizeTopicListData));
        homeService.addSerizeList(stl);
    }

    private void setupRecyclerView(List<SerizeListBean> topics) {
        recyclerviewSerizePractice.setFocusable(false);

        // A new layout manager and adapter are built on every call, so each successful load or
        // reload replaces the previous list.
        ScrollSpeedLinearLayoutManger mLayoutManager = new ScrollSpeedLinearLayoutManger(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewSerizePractice.setLayoutManager(mLayoutManager);
        // Adapter
        final SerizePraceticeAdapter adapter = new SerizePraceticeAdapter(this, topics);
        // 设置分割线
        recyclerviewSerizePractice.addItemDecoration(new DividerItemDecoration(this, 1));

        recyclerviewSerizePractice.setAdapter(adapter);
        adapter.setOnItemClickListener(new SerizePraceticeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, SerizeListBean bean) {
                // Entries with status 0 only show a notice; any other status opens TopicActivity
                // with mode 1 and the entry's tollgate id as a string.
                if (bean.getTollgateStatus() == 0) {
                    ToastUtils.showToast(getResources().getString(R.string.topic_serize_not_pass));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("mode", 1);
                    bundle.putString("tollgateId", bean.getTollgateId() + "");

                    Intent intent = new Intent(SerizePracticeActivity.this, TopicActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        // This smooth scroll to position 1 runs before scrollToUnfinished in onSuccess, which may
        // then move the list to another entry.
        scrollToPosition(1);
    }

    private void scrollToPosition(int position) {
        // The null check covers calls made after the bound views have been cleared.
        if (recyclerviewSerizePractice != null) {
            recyclerviewSerizePractice.smoothScrollToPosition(position);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void flushList(SubmitAnswerSuccessEvent event) {
        // Only events with mode 1, the mode this screen passes to TopicActivity, trigger a reload.
        if (event.getMode() == 1) {
            requestTopicList();
        }
    }

    @Override
    protected void onDestroy() {
        // The service is created in initData, so it is checked for null before being released
        // ahead of the base teardown.
        if (practiceRepository != null) {
            practiceRepository.onDestroy();
        }
        super.onDestroy();
    }
}
