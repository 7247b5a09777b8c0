/*
 * Shows the message screen: a header with three entries (praise and discuss carry count badges)
 * above a paged list of system messages that can be pulled to refresh, extended at the bottom and
 * deleted per item. initView wires the header, list, adapter, retry view and pull listener;
 * onResume calls loadData, which shows the loading state and goes through refreshData to fetch the
 * counts and page 1. The HTTP callbacks all write into the shared dataList and pageIndex, so
 * refreshLayout raises the page before a request and the failure paths lower it again. Header
 * clicks and deletions first go through AbsoluteAspect.checkClick with their ClickTrack
 * annotation.
 */
package cn.net.norsaza.modules.message.activity;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.JoinPoint;
import java.lang.annotation.Annotation;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.commbll.widget.BGABadgeAutoRelativeLayout;
import cn.net.norsaza.modules.entity.MessageCountBean;
import cn.net.norsaza.modules.entity.SystemMsgBean;
import cn.net.norsaza.modules.message.adapter.SystemMsgAdapter;
import cn.net.norsaza.modules.message.model.MessageModel;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.utils.NumberUtils;
import com.daldaro.common.log.Logger;
import com.daldaro.common.network.NetworkState;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.interact.InteractInterface;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.refreshandload.loadmore.Refreshable;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.refreshandload.refresh.RefreshHandler;
import com.daldaro.refreshandload.refresh.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener, InteractInterface, Refreshable {
    /**
     * Join-point parts and cached ClickTrack annotations, one pair per tracked method
     * (goToDiscuss, goToPraise, goToDynamicInfo, deleteItemFromNet); the annotation fields start
     * null and are filled the first time their method runs.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static Annotation ajc$anno$1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static Annotation ajc$anno$2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static Annotation ajc$anno$3;

    static {
        ajc$preClinit();
    }

    /**
     * Describes each tracked method to the Factory by name, declaring class, parameter types and
     * names, and return type, for use in the matching makeJP call.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MessageActivity.java", MessageActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "goToDiscuss", "cn.net.norsaza.modules.message.activity.MessageActivity", "", "", "", "void"), 326);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "goToPraise", "cn.net.norsaza.modules.message.activity.MessageActivity", "", "", "", "void"), 346);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "goToDynamicInfo", "cn.net.norsaza.modules.message.activity.MessageActivity", "", "", "", "void"), 366);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "deleteItemFromNet", "cn.net.norsaza.modules.message.activity.MessageActivity", "java.lang.String:int", "strId:position", "", "void"), 431);
    }

    /**
     * The generic cast lets any Throwable, checked ones included, leave a click method that has no
     * throws clause; the RuntimeException return type only lets callers write "throw
     * ajc$rethrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException ajc$rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * The adapter is built on this same list, so changes made here show once notifyDataSetChanged
     * runs; both page loads and deletes act on it.
     */
    SystemMsgAdapter adapter;
    ArrayList<SystemMsgBean.DataListBean> dataList = new ArrayList<>();
    @BindView(R.id.iv_download)
    ImageView mIvDownload;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.ll_download)
    LinearLayout mLlDownload;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.rv_msg)
    RecyclerViewFinal mRvMsg;
    @BindView(R.id.pull_ref_lay)
    PullToRefFrameLayoutNorsaza mPullRefLay;
    private MessageModel messageApi;
    /**
     * Page to request next: set to 1 on refresh, raised by refreshLayout before a load-more, and
     * lowered again when that page fails or comes back without a list.
     */
    private int pageIndex = 1;
    /**
     * True until the empty-state header has been inserted; it never goes back to true, so the
     * empty view is added at most once and each later successful load removes it.
     */
    private boolean emptyViewPending = true;
    private View emptyView;
    /**
     * Switches mPullRefLay between the loading, content and error states.
     */
    private LoadingHelper loadingStateManager;
    private BGABadgeAutoRelativeLayout discussBadgeLayout;
    private BGABadgeAutoRelativeLayout praiseBadgeLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    @Override
    protected void initView() {
        initTitleBar();
        View headView = LayoutInflater.from(this).inflate(R.layout.view_message_header, null, false);
        discussBadgeLayout = (BGABadgeAutoRelativeLayout) headView.findViewById(R.id.rv_msg_discuss);
        praiseBadgeLayout = (BGABadgeAutoRelativeLayout) headView.findViewById(R.id.rv_msg_praise);
        BGABadgeAutoRelativeLayout dynamicInfoViewById = (BGABadgeAutoRelativeLayout) headView.findViewById(R.id.rv_dynamic_info);
        discussBadgeLayout.setOnClickListener(this);
        praiseBadgeLayout.setOnClickListener(this);
        dynamicInfoViewById.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMsg.setLayoutManager(manager);
        mRvMsg.addHeaderView(headView);
        mRvMsg.setOnLoadMoreListener(this);
        adapter = new SystemMsgAdapter(this, mRvMsg, dataList);
        adapter.setDatas(dataList);
        mRvMsg.setAdapter(adapter);
        adapter.setOnItemChildClickListener(deleteClickListener);
        mPullRefLay.setRefreshEnabled(true);
        // The model is created only when absent, so running initView again keeps the existing one.
        if (messageApi == null) messageApi = new MessageModel();
        // Tapping the retry layout calls loadData, which shows loading again and restarts from
        // page 1.
        this.loadingStateManager = LoadingHelper.create(this.mPullRefLay, new LoadRetryListener() {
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

        // Pull-to-refresh skips showLoading and calls refreshData directly, so the current rows
        // stay visible until the response arrives.
        mPullRefLay.setOnRefreshListener(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                refreshData();
            }
        });
    }


    @Override
    protected void initTitleBar() {
        mTvTitleName.setText("消息");
        mTvTitleName.setTextColor(ContextCompat.getColor(this, R.color.main_bottom_text_def_color));
        mIvDownload.setVisibility(View.GONE);
        mIvBack.setVisibility(View.VISIBLE);
        mIvMessage.setVisibility(View.GONE);
        mIvSearch.setVisibility(View.GONE);
    }

    /**
     * Also called from onResume, so each return to this screen reloads the counts and page 1.
     */
    @Override
    protected void loadData() {
        loadingStateManager.showLoading();
        refreshData();
    }


    /**
     * Without a network it only shows the error state and sends nothing; otherwise it resets
     * paging to 1 and starts the count and message requests together, with refresh=true.
     */
    private void refreshData() {
        if (NetworkState.isAvailable()) {
            pageIndex = 1;
            requestMessageCount();
            requestMessages(true);
        } else {
            loadingStateManager.showError();
        }
    }


    /**
     * Loads the page in pageIndex. The refresh flag decides whether the list is cleared on success
     * and how a failure is shown: a failed refresh shows the error state, while a failed load-more
     * steps pageIndex back so the same page is requested next time.
     */
    public void requestMessages(final boolean refresh) {
        messageApi.loadSystemMessages(pageIndex, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                onMessagesLoaded((SystemMsgBean) result);
            }

            public void onMessagesLoaded(SystemMsgBean baseBean) {
                loadingStateManager.showContent();
                // The list is cleared only once the new page has arrived, so old rows stay on
                // screen during the request.
                if (refresh) dataList.clear();
                if (pageIndex == 1) {
                    mPullRefLay.refreshComplete();
                }

                // Once the empty header exists, it is removed before the new rows are shown.
                if (!emptyViewPending) {
                    mRvMsg.removeHeaderView(emptyView);// 移除之前添加的空视图
                }

                List<SystemMsgBean.DataListBean> data_list = baseBean.getData_list();
                if (data_list != null) {
                    // Only this page is passed to markAsRead, not the whole list.
                    markAsRead(data_list);
                    dataList.addAll(data_list);
                    // A page of exactly pageSize items keeps load-more on, so the following
                    // request may come back short or empty.
                    if (data_list.size() < MessageModel.pageSize) { //返回条数少于每页条数则已经到底了
                        mRvMsg.setHasLoadMore(false);
                    } else {
                        mRvMsg.setHasLoadMore(true);
                    }
                } else {
                    // No list in the response: undo the increment made by refreshLayout so the
                    // same page is asked for again.
                    pageIndex--;
                }
                // Runs on every success so the load-more footer leaves its loading state.
                mRvMsg.onLoadMoreComplete();
                adapter.notifyDataSetChanged();
            }


            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (refresh) {
                    loadingStateManager.showError();
                } else {
                    pageIndex--;
                    mRvMsg.onLoadMoreComplete();
                }
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
                loadingStateManager.showContent();
                mPullRefLay.refreshComplete();
                mRvMsg.setHasLoadMore(false);
                showEmptyView();
            }
        });
    }

    /**
     * The first call inserts the empty layout as a header at index 2; later calls do nothing
     * because emptyViewPending is then false.
     */
    final void showEmptyView() {
        if (emptyViewPending) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.system_msg_empty, null, false);
            mRvMsg.addHeaderView(emptyView, 2);
            emptyViewPending = false;
        }
    }


    /**
     * Sets result 3001, the same as the back icon in onClick, so both ways out report the same
     * result.
     */
    @Override
    public void onBackPressed() {
        setResult(3001);
        super.onBackPressed();
    }

    /**
     * Reads the first entry of the count response: preferNum drives the praise badge and reviewNum
     * the discuss badge. Each is parsed with 0 as the default; 1 to 99 shows the number, 100 or
     * more shows "...", and anything else hides the badge. For example "42" shows 42, "150" shows
     * "...", and "abc" parses to 0 and hides it.
     */
    public void requestMessageCount() {
        messageApi.loadMessageCount(new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                onCountLoaded((MessageCountBean) result);
            }

            public void onCountLoaded(MessageCountBean baseBean) {
                MessageCountBean.DataListBean dataListBean = baseBean.getData_list().get(0);

                String preferNum = dataListBean.getPreferNum();
                String reviewNum = dataListBean.getReviewNum();

                if (NumberUtils.parseInt(preferNum, 0) > 0 && NumberUtils.parseInt(preferNum, 0) < 100) {
                    praiseBadgeLayout.showTextBadge(preferNum);
                } else if (NumberUtils.parseInt(preferNum, 0) >= 100) {
                    praiseBadgeLayout.showTextBadge("...");
                } else {
                    praiseBadgeLayout.hiddenBadge();
                }

                if (NumberUtils.parseInt(reviewNum, 0) > 0 && NumberUtils.parseInt(reviewNum, 0) < 100) {
                    discussBadgeLayout.showTextBadge(reviewNum);
                } else if (NumberUtils.parseInt(reviewNum, 0) >= 100) {
                    discussBadgeLayout.showTextBadge("...");
                } else {
                    discussBadgeLayout.hiddenBadge();
                }
            }
        });
    }

    /**
     * Back finishes with result 3001; each of the three header entries goes through its tracked
     * method; any other id is ignored.
     */
    @Override
    public void onClick(View click) {
        switch (click.getId()) {
            case R.id.iv_back:
                setResult(3001);
                finish();
                break;
            case R.id.rv_msg_discuss:
                goToDiscuss();
                break;
            case R.id.rv_msg_praise:
                goToPraise();
                break;
            case R.id.rv_dynamic_info:
                goToDynamicInfo();
                break;
        }
    }

    /**
     * Builds a join point for this call and a closure holding the activity and the join point. It
     * reads the method's ClickTrack annotation by reflection once and caches it in ajc$anno$0,
     * then hands both to AbsoluteAspect.checkClick. Any Throwable, including NoSuchMethodException
     * from the lookup, leaves through ajc$rethrow.
     */
    @ClickTrack(ao = 10)
    private void goToDiscuss() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        try {
            ProceedingJoinPoint proceedingJoinPoint = new MessageActivityClosure1(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = MessageActivity.class.getDeclaredMethod("goToDiscuss").getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw ajc$rethrow(throwable);
        }
    }

    /**
     * Opens DiscussActivity with no extra data; the JoinPoint argument is not used.
     */
    static final void openDiscussActivity(MessageActivity activity, JoinPoint joinPoint) {
        activity.openActivity(DiscussActivity.class, null);
    }

    /**
     * Same steps as goToDiscuss, using ajc$tjp_1 and the cache ajc$anno$1.
     */
    @ClickTrack(ao = 10)
    private void goToPraise() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        try {
            ProceedingJoinPoint proceedingJoinPoint = new MessageActivityClosure2(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = MessageActivity.class.getDeclaredMethod("goToPraise").getAnnotation(ClickTrack.class);
                ajc$anno$1 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw ajc$rethrow(throwable);
        }
    }

    /**
     * Opens PraiseActivity with no extra data.
     */
    static final void openPraiseActivity(MessageActivity activity, JoinPoint joinPoint) {
        activity.openActivity(PraiseActivity.class, null);
    }

    /**
     * Same steps as goToDiscuss, using ajc$tjp_2 and ajc$anno$2; its annotation carries ao = 999
     * where the other two carry 10.
     */
    @ClickTrack(ao = 999)
    private void goToDynamicInfo() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
        try {
            ProceedingJoinPoint proceedingJoinPoint = new MessageActivityClosure3(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$2;
            if (annotation == null) {
                annotation = MessageActivity.class.getDeclaredMethod("goToDynamicInfo").getAnnotation(ClickTrack.class);
                ajc$anno$2 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw ajc$rethrow(throwable);
        }
    }

    /**
     * Opens DynamicInfoActivity with no extra data.
     */
    static final void openDynamicInfoActivity(MessageActivity activity, JoinPoint joinPoint) {
        activity.openActivity(DynamicInfoActivity.class, null);
    }

    /**
     * Collects the ids of items whose isRead is "0" and sends them as one comma-joined string; for
     * example, unread ids 5 and 9 give "5,9". On success it sets every item of the given page to
     * "1", not only the ones sent, and redraws. Status-false and error responses are ignored. The
     * parameter shadows the field, but addAll puts these same objects in the field, so the update
     * shows in the list.
     */
    public void markAsRead(List<SystemMsgBean.DataListBean> dataList) {
        List<String> tempIds = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            SystemMsgBean.DataListBean dataListBean = dataList.get(i);
            if (dataListBean.getIsRead().equals("0")) {
                tempIds.add(dataListBean.getId());
            }
        }

        String join = TextUtils.join(",", tempIds);
        messageApi.markMessagesRead(join, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                for (SystemMsgBean.DataListBean dataListBean : dataList) {
                    dataListBean.setIsRead("1");
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onStatusFalse() {
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }


    /**
     * Any position that falls outside the data once the header is subtracted is ignored, including
     * the header itself at position 0.
     */
    BGAOnItemChildClickListener deleteClickListener = new BGAOnItemChildClickListener() {
        @Override
        public void onItemChildClick(ViewGroup parent, View view, int position) {
            // 列表含一个头部视图，数据下标需减一
            if (adapter.getDatas().size() > position - 1 && position - 1 >= 0) {
                String strId = adapter.getDatas().get(position - 1).getId();
                deleteItemFromNet(strId, position - 1);
            }
        }
    };

    /**
     * Same steps as the header clicks, but the join point and closure also carry strId and the
     * boxed position, and the annotation lookup names the (String, int) signature.
     */
    @ClickTrack(actionId = "158", desc = "删除系统消息")
    private void deleteItemFromNet(String strId, final int position) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, new Object[]{strId, org.aspectj.runtime.internal.Conversions.intObject(position)});
        try {
            ProceedingJoinPoint proceedingJoinPoint = new MessageActivityClosure4(new Object[]{this, strId, org.aspectj.runtime.internal.Conversions.intObject(position), joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$3;
            if (annotation == null) {
                annotation = MessageActivity.class.getDeclaredMethod("deleteItemFromNet", String.class, int.class).getAnnotation(ClickTrack.class);
                ajc$anno$3 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw ajc$rethrow(throwable);
        }
    }

    /**
     * Sends the delete for strId. The position argument is not used, because the row is found
     * again by id on success. On error it calls ToastUtils.showToastDelayed with the delete-failed
     * string and 800, and leaves the list unchanged.
     */
    static final void requestDeleteItem(MessageActivity activity, String strId, int position, JoinPoint joinPoint) {
        activity.messageApi.deleteMessages(strId, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                // Looked up by id because the list may have changed, through a refresh or another
                // delete, while the request was running.
                List<SystemMsgBean.DataListBean> datas = activity.adapter.getDatas();
                int index = -1;
                // Stops at the first match; if the id is no longer present, no row is removed.
                for (int i = 0; i < datas.size() && index < 0; i++) {
                    if (TextUtils.equals(strId, datas.get(i).getId())) index = i;
                }
                if (index >= 0) {
                    // Opened layouts are closed before the row is removed.
                    activity.adapter.closeOpenedLayouts();
                    activity.adapter.removeItem(index);
                    activity.adapter.notifyDataSetChanged();
                }
                // Once the list is empty, the empty header is inserted, subject to showEmptyView's
                // one-time rule.
                if (activity.dataList.size() == 0) {
                    activity.showEmptyView();
                }
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.showToastDelayed(activity.getResources().getString(R.string.del_failed), 800);
            }
        });
    }

    /**
     * Load-more callback: pageIndex is raised before the request and refresh=false makes the rows
     * append; requestMessages lowers the index again if the page fails or has no list.
     */
    @Override
    public void refreshLayout() {
        pageIndex++;
        requestMessages(false);
        Logger.log("MessageActivity", "loadMore: ");
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Returns this activity as the Context for InteractInterface.
     */
    @Override
    public Context getAuthorityContext() {
        return this;
    }
}
