/*
 * Shows the signed-in user's collected courses as a paged list with pull-to-refresh, load-more and
 * a delete action on each row. initViews reads the user id, wires the scroll listener, the loading
 * helper and the refresh and load-more listeners; initData then builds the adapter and starts the
 * first loadData. Each successful page goes through appendCourses, which advances pageIndex and
 * pushes the accumulated collectedCourses to the adapter. The refreshing flag separates a
 * pull-to-refresh from a load-more: it decides whether the list is cleared, whether a full-screen
 * loading view appears and which progress indicator onCompleted ends.
 */
package cn.net.norsaza.modules.personalcenter.mycenter.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseFragment;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.modules.classfy.api.ClassfyTopicService;
import cn.net.norsaza.modules.entity.CollectSecond;
import cn.net.norsaza.modules.entity.rep.CollectCourseList;
import cn.net.norsaza.modules.personalcenter.mycenter.adapter.CollectCourseAdapter;
import cn.net.norsaza.modules.personalcenter.mycenter.data.MyCenterPresenter;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.refreshandload.loadmore.Refreshable;
import com.daldaro.refreshandload.refresh.RefreshHandler;
import com.daldaro.refreshandload.refresh.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description:
 * 收藏课程
 */
public class CollectCourseFragment extends BaseFragment implements BGAOnItemChildClickListener {
    @BindView(R.id.pull_ref_lay)
    PullToRefFrameLayoutNorsaza pullRefLay;
    @BindView(R.id.rvf_collection)
    RecyclerViewFinal mRvfCollection;
    private CollectCourseAdapter adapter;
    private String userId;

    /**
     * Starts as the empty list handed to the adapter, then is replaced by each response's raw page
     * list; it never holds more than one page.
     */
    private List<CollectSecond> responseCourses = new ArrayList<>();

    /**
     * Rows accumulated across all loaded pages; the adapter is fed this list via updateData, and
     * click positions index into it.
     */
    private List<CollectSecond> collectedCourses = new ArrayList<>();
    protected LoadingHelper loadManager;
    /**
     * True from a pull-to-refresh until the next load-more sets it back to false.
     */
    private boolean refreshing = false;
    /**
     * 1-based page number sent on the next request; it moves forward only after a page arrives
     * with a non-null list.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per request, and also the test for a full page in onSuccess.
     */
    private int pageSize = 20;
    /**
     * Written by onItemChildClick before deleteCollect reads it to pick the row to remove.
     */
    private int clickedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void initViews(View view) {
        userId = UserControl.getInstance().getUserId();
        // Any scroll-state change asks the adapter to close opened items, so rows do not stay
        // opened while the list moves.
        mRvfCollection.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 当RecyclerView状态变化时调用
                if (adapter != null) {
                    adapter.closeOpenedItems();
                }
            }
        });
        // loadData calls loadManager, so the helper has to exist before the first loadData that
        // initData triggers.
        initLoadManager();
        initListeners();
    }

    @Override
    protected void initData() {
        //设置数据第一次为空
        adapter = new CollectCourseAdapter(mRvfCollection, getActivity(), responseCourses);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvfCollection.setLayoutManager(layoutManager);
        mRvfCollection.setAdapter(adapter);
        mRvfCollection.setHasLoadMore(true);
        // The fragment is registered as the adapter's delete listener, so onItemChildClick
        // receives the clicks on row children.
        adapter.setOnDeleteListener(this);
        loadData();
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View view, int position) {
        clickedPosition = position;
        adapter.closeOpenedItems();
        // The id comes from the clicked row in collectedCourses; clickedPosition is stored first
        // because deleteCollect uses it to capture the same row object.
        deleteCollect(collectedCourses.get(position).getId());
    }

    private void initLoadManager() {
        loadManager = LoadingHelper.create(pullRefLay, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View nextButton) {
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry starts again from page 1 but leaves refreshing and the current
                        // rows as they are.
                        pageIndex = 1;
                        loadData();
                    }
                });
            }
        });
    }

    private void initListeners() {
        mRvfCollection.setOnLoadMoreListener(new Refreshable() {
            @Override
            public void refreshLayout() {
                // Load-more clears refreshing so appendCourses appends instead of replacing and
                // onCompleted ends the load-more footer; pageIndex already points to the next
                // page.
                refreshing = false;
                loadData();
            }
        });
        pullRefLay.disableWhenHorizontalMove(true);
        pullRefLay.setOnRefreshListener(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh goes back to page 1 and empties the rows at once; appendCourses clears
                // again when the new page arrives.
                refreshing = true;
                pageIndex = 1;
                collectedCourses.clear();
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, content, header);
            }
        });
    }

    public void loadData() {
        Map<String, Object> params = RequestParams.create();
        params.put("customerId", userId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        RequestParams.complete(params);
        MyCenterPresenter myCenterPresenter = new MyCenterPresenter();
        // The full-screen loading view is shown only when nothing is listed and this is not a
        // pull-to-refresh. Right after onRefreshBegin the list is empty, but refreshing is true,
        // so only the refresh header shows.
        if (collectedCourses.size() == 0 && !refreshing) {
            loadManager.showLoading();
        }
        myCenterPresenter.getCollectCourses(params, new HttpCallback<BaseResponse<CollectCourseList>>() {
            @Override
            public void onSuccess(BaseResponse<CollectCourseList> response) {
                // Content is shown before the null check, so a null data_list leaves the content
                // view up with pageIndex and the rows unchanged.
                loadManager.showContent();
                responseCourses = response.getResponseData().getData_list();
                if (responseCourses == null) {
                    return;
                }
                // With pageSize 20, a page of 20 rows keeps load-more on and a page of 13 turns it
                // off; a last page of exactly 20 rows leads to one more request.
                if (responseCourses.size() >= pageSize) {
                    mRvfCollection.setHasLoadMore(true);
                } else {
                    mRvfCollection.setHasLoadMore(false);
                }
                appendCourses(responseCourses);
            }

            @Override
            public void onStatusFalse() {
                // A false status with nothing listed shows the empty-state message; with rows
                // already shown it is treated as the end of the list.
                if (collectedCourses.size() == 0) {
                    loadManager.showMessage("暂无收藏课程");
                } else {
                    mRvfCollection.setHasLoadMore(false);
                }
            }

            @Override
            public void onError(Throwable t) {
                // A toast is shown every time; the full-page error view is used only when no rows
                // are listed, otherwise the load-more footer shows its failure state.
                ToastUtils.showToast(getResources().getString(R.string.common_network_error));
                if (collectedCourses.size() == 0) {
                    loadManager.showError();
                } else {
                    mRvfCollection.showFailUI();
                }
            }

            @Override
            public void onCompleted() {
                // Ends the indicator that started the request: the pull header when refreshing,
                // otherwise the load-more footer. The null checks cover callbacks that arrive
                // after unbind has cleared these view fields.
                if (refreshing) {
                    if (pullRefLay != null) {
                        pullRefLay.refreshComplete();
                    }
                } else {
                    if (mRvfCollection != null) {
                        mRvfCollection.onLoadMoreComplete();
                    }
                }
            }
        });
    }

    private void appendCourses(List<CollectSecond> courses) {
        // On a refresh the new page replaces everything listed, leaving only page 1.
        if (refreshing) {
            collectedCourses.clear();
        }
        // After page 1 arrives pageIndex becomes 2, which the next load-more requests.
        pageIndex = pageIndex + 1;
        collectedCourses.addAll(courses);
        adapter.updateData(collectedCourses);
        // With fewer than 5 rows in total, for example 3, the no-more view is hidden; at 5 or more
        // it stays visible.
        if (collectedCourses.size() < 5) {
            mRvfCollection.setNoLoadMoreHideView(true);
        } else {
            mRvfCollection.setNoLoadMoreHideView(false);
        }
    }

    private void deleteCollect(String id) {
        if (collectedCourses.size() == 0 && !refreshing) {
            loadManager.showLoading();
        }
        // The row object is taken now, not its index, so the callback removes this object even if
        // positions shift.
        final CollectSecond course = collectedCourses.get(clickedPosition);
        ClassfyTopicService classfyService = new ClassfyTopicService();
        classfyService.invalidateTopicRecommend(id, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // Removes the row captured at request time; if the list was reloaded meanwhile,
                // nothing is removed here.
                collectedCourses.remove(course);
                // The adapter is refreshed as a whole; when the last row is gone the empty view
                // replaces the list.
                adapter.notifyDataSetChanged();
                if (collectedCourses.size() == 0) {
                    loadManager.showEmpty();
                }
            }

            @Override
            public void onStatusFalse() {
                // On failure only a toast appears after an 800 ms delay; the row stays listed.
                ToastUtils.showToastDelayed(getResources().getString(R.string.delete_collect_fail), 800);
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.showToastDelayed(getResources().getString(R.string.delete_collect_fail), 800);
            }
        });
    }
}
