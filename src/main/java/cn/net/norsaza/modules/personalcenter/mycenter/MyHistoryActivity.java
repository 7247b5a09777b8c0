/*
 * Shows the signed-in user's study history as a paged list grouped under today, yesterday and
 * earlier headers, with pull-to-refresh, load-more and a clear-all action. loadData and the
 * load-more callback refreshLayout both set pageIndex and isRefresh, then call registerEventBus,
 * which sends the page request. Its success path handleHistory merges the results into
 * historyList, and groupHistoryByDate rebuilds itemList, the list the adapter shows. statusManager
 * switches the pull layout between loading, content, empty message and error. The right title
 * button opens a confirmation dialog whose confirm sends the clear request.
 */
package cn.net.norsaza.modules.personalcenter.mycenter;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.dialog.DialogHelper;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.modules.entity.HistoryBase;
import cn.net.norsaza.modules.entity.MultiItemEntity;
import cn.net.norsaza.modules.entity.rep.HistoryListBase;
import cn.net.norsaza.modules.personalcenter.mycenter.adapter.HistoryAdapter;
import cn.net.norsaza.modules.personalcenter.mycenter.data.MyCenterPresenter;
import cn.net.norsaza.utils.DateUtils;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ToastUtils;
import cn.net.norsaza.utils.UIHelper;

import com.daldaro.common.log.Logger;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.Refreshable;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.refreshandload.refresh.PtrFrameLayout;
import com.daldaro.refreshandload.refresh.RefreshHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的学习历史
 */
public class MyHistoryActivity extends BaseActivity implements Refreshable {

    @BindView(R.id.rv_history)
    RecyclerViewFinal mRv_history;
    /**
     * Every history entry received since the last refresh, across pages; it is cleared only on a
     * refresh response or after a successful clear.
     */
    List<HistoryBase> historyList = new ArrayList<>();
    protected LoadingHelper statusManager;
    @BindView(R.id.pull_ref_lay)
    PullToRefFrameLayoutNorsaza mPullRefLay;
    LinearLayoutManager layoutManager;
    private HistoryAdapter adapter;
    private MyCenterPresenter historyRepository;
    /**
     * The grouped list actually displayed; it is handed to the adapter in initView and rebuilt
     * from historyList after each successful page.
     */
    private List<MultiItemEntity> itemList = new ArrayList<>();
    /**
     * Page number sent with the next request; starts at 1 and is reset to 1 by loadData.
     */
    private int pageIndex = 1;
    private DialogHelper cleanDialog = null;

    /**
     * True for a first-page load and false for load-more; decides whether a response replaces or
     * extends historyList and whether a failed request rolls pageIndex back.
     */
    private boolean isRefresh = true;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_historys;
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.center_go_history);

        // The clean button starts with a false flag and is switched to true only in handleHistory,
        // after a successful response.
        setRightButton(R.string.center_btn_clean, R.color.color_gray, false);
        historyRepository = new MyCenterPresenter();
        adapter = new HistoryAdapter(this, itemList);
        mRv_history.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRv_history.setLayoutManager(layoutManager);
        //设置动画
        mRv_history.setItemAnimator(new DefaultItemAnimator());
        // The activity itself is the load-more listener, so reaching the end of the list calls
        // refreshLayout.
        mRv_history.setOnLoadMoreListener(this);
        //给Item添加点击响应事件
        onQuit();
        //刷新监听
        mPullRefLay.setOnRefreshListener(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });
        // The status view wraps the pull layout; tapping its retry view reloads from the first
        // page.
        statusManager = LoadingHelper.create(mPullRefLay, new LoadRetryListener() {
            @Override
            public int generateEmptyLayoutId() {
                return R.layout.base_empty;
            }
            @Override
            public void setRetryEvent(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadData();
                    }
                });
            }
        });
    }

    /**
     * 刷新历史列表
     */
    @Override
    protected void loadData() {
        // Resetting to page 1 with isRefresh set makes the next success replace the whole list
        // rather than append to it.
        statusManager.showLoading();
        pageIndex = 1;
        isRefresh = true;
        registerEventBus();
    }



    private void registerEventBus() {
        // Sends the history request for the current pageIndex, ten entries per page, with type
        // "0"; completeParams runs after all fields are set.
        Map<String, Object> params = RequestParams.newParams();
        params.put("customerId", UserControl.getInstance().getUserId());
        params.put("pageIndex", pageIndex);
        params.put("pageSize", "10");
        params.put("type", "0");
        RequestParams.completeParams(params);
        historyRepository.getHistoryList(params, new HttpCallback<HistoryListBase>() {


            @Override
            public void onSuccess(HistoryListBase result) {
                handleHistory(result);
            }

            @Override
            public void onStatusFalse() {
                // With nothing loaded yet the empty message is shown; otherwise the list is kept
                // and load-more is switched off. Both spinners are stopped either way.
                if (historyList.size() == 0) {
                    statusManager.showMessage("暂无学习历史");
                } else {
                    mRv_history.setHasLoadMore(false);
                }
                mPullRefLay.refreshComplete();
                mRv_history.onLoadMoreComplete();
            }

            @Override
            public void onError(Throwable t) {
                // The error view appears only when no entries are held. A failed load-more steps
                // pageIndex back, so if page 2 fails the next load-more asks for page 2 again; a
                // failed refresh leaves it at 1.
                if (historyList.size() == 0) {
                    statusManager.showError();
                }
                if (!isRefresh) {
                    pageIndex--;
                }
                mPullRefLay.refreshComplete();
                mRv_history.onLoadMoreComplete();
                ToastUtils.showToast(getResources().getString(R.string.common_network_error));

            }
        });

    }

    /**
     * Handles a successful page: replaces or appends entries, sets whether more can be loaded,
     * then regroups the whole accumulated list.
     */
    public void handleHistory(HistoryListBase result) {

        setRightButton(R.string.center_btn_clean, R.color.color_gray, true);
        statusManager.showContent();
        if (isRefresh) {
            historyList.clear();
        }
        // Only a first-page response ends the pull-to-refresh animation; load-more responses are
        // ended by onLoadMoreComplete below.
        if (pageIndex == 1) {
            mPullRefLay.refreshComplete();
        }
        List<HistoryBase> itemBases = result.getData_list();
        if (itemBases != null && itemBases.size() > 0) {
            historyList.addAll(itemBases);
            mRv_history.setHasLoadMore(true);
            // A non-empty page with fewer than 7 entries at once requests the next page; e.g. page
            // 1 returns 5, so refreshLayout asks for page 2 and appends it. This repeats until a
            // page returns 7 or more, nothing, or a false status, or a request fails.
            if (itemBases.size() < 7) {
                refreshLayout();
            }
        } else {
            mRv_history.setHasLoadMore(false);
        }
        mRv_history.onLoadMoreComplete();
        groupHistoryByDate(historyList);
    }

    /**
     * 今日/昨日/更早进行分组
     *
     * @param historyList
     */
    private void groupHistoryByDate(List<HistoryBase> historyList) {

        List<HistoryBase> todayList = new ArrayList<>();
        List<HistoryBase> yesterdayList = new ArrayList<>();
        List<HistoryBase> earlierList = new ArrayList<>();

        // Entries keep their order within each group; one whose label is none of the three is left
        // out of itemList but stays in historyList.
        for (int i = 0; i < historyList.size(); i++) {
            HistoryBase entity = historyList.get(i);

            String headerDate = DateUtils.dayLabel(entity.getCreateTime());
            if ("今日".equals(headerDate)) {
                entity.setItemType("0");
                entity.setHeaderName("今日");
                todayList.add(entity);
            } else if ("昨日".equals(headerDate)) {
                entity.setItemType("1");
                entity.setHeaderName("昨日");
                yesterdayList.add(entity);
            } else if ("更早".equals(headerDate)) {
                entity.setItemType("2");
                entity.setHeaderName("更早");
                earlierList.add(entity);
            }

        }
        // Groups are concatenated today, yesterday, earlier, and itemType "0", "1" or "2" records
        // each entity's group.
        itemList.clear();
        itemList.addAll(todayList);
        itemList.addAll(yesterdayList);
        itemList.addAll(earlierList);
        adapter.setDatas(itemList);

    }


    @Override
    public void onForward(View view) {

        // The dialog is created on first use and reused for later clicks.
        if (cleanDialog == null) {
            cleanDialog = new DialogHelper(MyHistoryActivity.this);
        }
        cleanDialog.showAlertWithCancelAlt(getResources().getString(R.string.center_history_clean),
                getResources().getString(R.string.center_btn_clean), "取消", false,
                new DialogHelper.ButtonCallback() {
                    @Override
                    public void onConfirm() {
                        clearHistory();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }
                });
    }


    @Override
    public void refreshLayout() {

        // Marking this as load-more makes the response append and lets a failure undo the
        // increment.
        isRefresh = false;
        // pageIndex advances before the request is made; a network error moves it back.
        pageIndex++;
        registerEventBus();
        Logger.info("MyHistoryActivity", "loadMore: ");

    }


    @ClickTrack(actionId = "130", desc = "删除学习历史")
    private void clearHistory() {
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", UserControl.getInstance().getUserId());
        params.put("isDelete", 0);
        historyRepository.getCollectSubjects(params, new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                historyList.clear();
                statusManager.showMessage("暂无学习历史");
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ToastUtils.showToastDelayed(getResources().getString(R.string.history_clear_failed), 800);
            }
        });
    }

    /**
     * Installs the item click handler: the clicked position is converted with getDataPosition
     * before indexing the adapter's items, and the entity's course id is passed to
     * UIHelper.openClassTerminal, an empty string being passed when the item is not a HistoryBase.
     */
    private void onQuit() {
        this.mRv_history.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                String CourseId = "";
                MultiItemEntity entity = adapter.getItems().get(adapter.getDataPosition(position));
                if (entity instanceof HistoryBase) {
                    CourseId = ((HistoryBase) entity).getCourseId() + "";
                }
                Logger.debug("MyHistoryActivity", "正确的position" + adapter.getDataPosition(position));
                Logger.debug("MyHistoryActivity", "CourseId===" + CourseId);
                UIHelper.openClassTerminal(MyHistoryActivity.this, CourseId);
            }
        });
    }


}
