/*
 * Shows the user's like notifications in a pull-to-refresh, load-more list and lets the user open,
 * mark read and delete them. initView wires the adapter, the refresh handler and the loading
 * helper. loadData resets page to 1, and fetchPraiseList fills dataList, which is the list passed
 * to the adapter; refreshLayout raises page for later pages. The action-bar button calls
 * registerEventBus to flip editMode, in which row taps toggle each item's select flag and onQuit
 * rebuilds selectedList and unreadSelectedList from those flags. signRead, deleteItem,
 * clickToEdit, cancelEdit and delete hand a closure over their static Body method, with their
 * ClickTrack annotation, to AbsoluteAspect.checkClick.
 */
package cn.net.norsaza.modules.message.activity;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.JoinPoint;
import java.lang.annotation.Annotation;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.dialog.DialogHelper;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.modules.entity.CommentBean;
import cn.net.norsaza.modules.entity.PraiseMsgBean;
import cn.net.norsaza.modules.reply.DialogLineActivity;
import cn.net.norsaza.utils.ToastUtils;
import cn.net.norsaza.utils.UIHelper;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.network.NetworkState;
import com.daldaro.refreshandload.loadmore.Refreshable;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.refreshandload.refresh.RefreshHandler;
import com.daldaro.refreshandload.refresh.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @category 点赞我的
 */
public class PraiseActivity extends BaseActivity implements BGAOnRVItemClickListener,
        Refreshable {
    /**
     * Join point descriptions for the five tracked methods, each paired with its ClickTrack
     * annotation, which is read by reflection on the first call and then cached in these fields.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static Annotation ajc$anno$1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static Annotation ajc$anno$2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static Annotation ajc$anno$3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static Annotation ajc$anno$4;

    static {
        // Static parts are built once when the class loads, so every tracked method finds its
        // static part already set.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // Each static part records the kind, modifiers, name, declaring type, parameter types and
        // names, and return type of one tracked method; tjp_4 is the only one with a parameter,
        // msgId.
        Factory factory = new Factory("PraiseActivity.java", PraiseActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "signRead", "cn.net.norsaza.modules.message.activity.PraiseActivity", "", "", "", "void"), 365);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteItem", "cn.net.norsaza.modules.message.activity.PraiseActivity", "", "", "", "void"), 396);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "clickToEdit", "cn.net.norsaza.modules.message.activity.PraiseActivity", "", "", "", "void"), 462);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "cancelEdit", "cn.net.norsaza.modules.message.activity.PraiseActivity", "", "", "", "void"), 492);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "delete", "cn.net.norsaza.modules.message.activity.PraiseActivity", "java.lang.String", "msgId", "", "void"), 663);
    }

    /**
     * Throws any Throwable unwrapped by casting it to an unchecked type parameter, so checked
     * exceptions from reflection or checkClick leave the tracked methods even though they declare
     * none; the return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException ajc$rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Views bound from the layout given by getLayoutId; mAction_bar_msg holds the title, back and
     * right button that initGestureDetector looks up.
     */
    @BindView(R.id.action_bar_msg)
    View mAction_bar_msg;
    @BindView(R.id.rv_praise)
    RecyclerViewFinal mRvPraise;
    @BindView(R.id.pull_ref_lay)
    PullToRefFrameLayoutNorsaza mPullRefLay;
    @BindView(R.id.tv_top)
    TextView mTvTop;
    @BindView(R.id.ll_select_all)
    LinearLayout mLL_SelectAll;
    @BindView(R.id.iv_select)
    ImageView mIv_Select;
    @BindView(R.id.tv_sign_read)
    TextView mTvSignRead;
    @BindView(R.id.tv_line)
    TextView mTvLine;
    @BindView(R.id.tv_delete)
    TextView mTvDeleteNum;
    /**
     * Bottom edit bar holding delete and mark-read; it is visible only between clickToEditBody and
     * cancelEditBody.
     */
    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;

    private LoadingHelper loadingManager;

    /**
     * Action-bar right button; it stays hidden until a page loads successfully, then toggles edit
     * mode.
     */
    private TextView editButton;
    private cn.net.norsaza.modules.message.adapter.PraiseMsgAdapter praiseAdapter;
    /**
     * Backing list handed to the adapter in initView and again through setDatas after removals or
     * select-all.
     */
    private ArrayList<PraiseMsgBean.DataListBean> dataList = new ArrayList<>();//点赞消息list
    /**
     * Rebuilt by onQuit from the items' select flags; deleteItemBody reads the ids to delete from
     * it.
     */
    private ArrayList<PraiseMsgBean.DataListBean> selectedList = new ArrayList<>();//选中的点赞消息
    /**
     * The part of selectedList whose isRead is "0"; signReadBody sends only these ids.
     */
    private List<PraiseMsgBean.DataListBean> unreadSelectedList = new ArrayList<>();//选中未读的点赞消息
    /**
     * Ids of the pending delete, filled before the request so initPointcuts can drop those rows
     * once the server reports success.
     */
    private ArrayList<String> deleteIds = new ArrayList<>();//删除点赞消息的ids

    private cn.net.norsaza.modules.message.model.MessageModel praiseRepository = null;
    private DialogHelper confirmDialog = null;

    // 标识动作列表是否由编辑栏激活(只在编辑模式使用)
    private boolean editMode;
    // 是否全选
    private boolean allSelected;
    /**
     * Kept apart from the list view's own state because clickToEditBody turns load-more off;
     * cancelEditBody turns it back on only when this is false.
     */
    private boolean noMoreData;//是否标记已经无数据查询

    /**
     * One-based page for the next request; refreshLayout raises it before fetching, and failures
     * step it back.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_praise;
    }

    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    @Override
    protected void initView() {
        // Sets the title, the back button and the edit button in the action bar.
        initGestureDetector();
        praiseRepository = new cn.net.norsaza.modules.message.model.MessageModel();
        confirmDialog = new DialogHelper(this);
        //init list view
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRvPraise.setLayoutManager(llm);
        praiseAdapter = new cn.net.norsaza.modules.message.adapter.PraiseMsgAdapter(mRvPraise,
                PraiseActivity.this, dataList);
        praiseAdapter.setDatas(dataList);
        mRvPraise.setAdapter(praiseAdapter);
        // This activity is the load-more listener; its refreshLayout fetches the next page.
        mRvPraise.setOnLoadMoreListener(this);
        praiseAdapter.setOnRVItemClickListener(this);
        praiseAdapter.setOnItemChildClickListener(itemChildClickListener);
        //设置下拉刷新
        mPullRefLay.disableWhenHorizontalMove(true);
        mPullRefLay.setOnRefreshListener(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return !editMode && super.checkCanDoRefresh(frame, content, header);

            }
        });

        //loading helper
        loadingManager = LoadingHelper.create(mPullRefLay, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }

            @Override
            public int generateEmptyLayoutId() {
                return R.layout.base_empty;
            }
        });
    }

    @Override
    protected void loadData() {
        // Loading is shown first; with no network the error view appears at once, and its retry
        // click calls loadData again.
        loadingManager.showLoading();
        if (NetworkState.isNetworkAvailable()) {
            // page goes back to 1 and refresh is true, so the callback clears dataList before
            // adding the first page.
            page = 1;
            //查询点赞消息列表
            fetchPraiseList(true);
        } else {
            loadingManager.showError();
        }
    }

    private void initGestureDetector() {
        TextView topicTitle = (TextView) mAction_bar_msg.findViewById(R.id.tv_doc_name);
        topicTitle.setText("赞了我的");
        View back = mAction_bar_msg.findViewById(R.id.iv_left);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editButton = (TextView) mAction_bar_msg.findViewById(R.id.tv_right);
        editButton.setVisibility(View.GONE);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enters or leaves edit mode through registerEventBus.
                registerEventBus();
            }
        });
        editButton.setText("编辑");
        editButton.setTextColor(ContextCompat.getColor(PraiseActivity.this, R.color.main_bottom_text_def_color));
    }


    /**
     * @category 查询点赞消息列表
     */
    private void fetchPraiseList(final boolean refresh) {
        // Requests the current page; refresh tells the callbacks whether this is a reload from
        // page 1 or a load-more.
        praiseRepository.loadPraiseMessages(page, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                handleResult((PraiseMsgBean) object);
            }

            public void handleResult(PraiseMsgBean datas) {
                loadingManager.showContent();
                //显示编辑按钮
                editButton.setVisibility(View.VISIBLE);
                // Clearing only on a reload keeps the earlier pages when more are appended.
                if (refresh) {
                    dataList.clear();
                }
                //关闭头部刷新状态
                if (page == 1) {
                    mPullRefLay.refreshComplete();
                }
                List<PraiseMsgBean.DataListBean> datas_list = datas.getData_list();
                if (null != datas_list) {
                    dataList.addAll(datas_list);
                    // A page shorter than pageSize is taken as the last one, so load-more is
                    // turned off and noMoreData remembers it for when edit mode ends.
                    if (datas_list.size() < cn.net.norsaza.modules.message.model.MessageModel.pageSize) {
                        mRvPraise.setHasLoadMore(false);
                        noMoreData = true;
                    } else {
                        mRvPraise.setHasLoadMore(true);
                        noMoreData = false;
                    }
                } else {
                    // A null list undoes the page step, so the next load-more asks for the same
                    // page again.
                    page--;
                }
                // The load-more spinner is closed on both branches before the adapter redraws.
                mRvPraise.onLoadMoreComplete();
                praiseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed reload shows the error view; a failed load-more keeps the rows, steps
                // page back and stops the spinner.
                if (refresh) {
                    loadingManager.showError();
                } else {
                    page--;
                    mRvPraise.onLoadMoreComplete();
                }
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
                // A false status is treated as the end of data: with nothing loaded the empty
                // message shows, otherwise the rows stay and load-more is switched off.
                if (dataList.size() == 0) {
                    loadingManager.showMessage("暂无相关消息");
                } else {
                    loadingManager.showContent();
                    if (page == 1) {
                        mPullRefLay.refreshComplete();
                    }
                    mRvPraise.setHasLoadMore(false);
                    noMoreData = true;
                }
            }
        });
    }


    /**
     * @category 标记为已读
     */
    public void markAsRead(final List<String> strings) {
        // Ids are sent comma-joined, so ["5", "9"] becomes "5,9".
        String ids = TextUtils.join(",", strings);
        praiseRepository.markMessagesRead(ids, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                // On success the rows are updated locally instead of being refetched, onQuit
                // recounts the selection, and edit mode is left if it was on.
                setItemsRead(strings);
                onQuit();
                if (editMode) {
                    // editMode is cleared here directly, without going through registerEventBus.
                    cancelEdit();
                    editMode = false;
                }
            }

            @Override
            public void onStatusFalse() {
                // On failure the rows and the selection stay as they were; only a delayed toast is
                // shown.
                ToastUtils.showToastDelayed(getResources().getString(R.string.operate_failed), 800);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToastDelayed(getResources().getString(R.string.operate_failed), 800);
            }
        });
    }

    //更新浏览状态（已读、未读）
    private void setItemsRead(List<String> strings) {
        // Item ids are turned into text with "" + before the lookup, because the ids list holds
        // strings; a match gets isRead "1", which onQuit no longer counts as unread.
        for (PraiseMsgBean.DataListBean pmb : praiseAdapter.getDatas()) {
            if (strings.contains("" + pmb.getId())) {
                pmb.setIsRead("1");
            }
        }
        praiseAdapter.notifyDataSetChanged();
    }

    /**
     * @category 删除消息
     */
    private void removeMessages(String ids) {
        // The ids string is sent to the server as given; the rows dropped locally come from
        // deleteIds, which each caller fills first.
        praiseRepository.deleteMessages(ids, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                // Deleted rows are removed before onQuit recounts, so the labels no longer count
                // them.
                initPointcuts();
                onQuit();
                if (editMode) {
                    cancelEdit();
                    editMode = false;
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error nothing is removed, and deleteIds keeps its ids until the next delete
                // replaces them.
                ToastUtils.showToastDelayed(getResources().getString(R.string.del_failed), 800);
            }
        });
    }

    private void initPointcuts() {
        // Removes every item whose id is in deleteIds, through the iterator so removing during the
        // walk is allowed; nothing happens when deleteIds is empty.
        if (deleteIds.size() != 0) {
            Iterator<PraiseMsgBean.DataListBean> iterator = dataList.iterator();
            while (iterator.hasNext()) {
                PraiseMsgBean.DataListBean item = iterator.next();
                String itemId = "" + item.getId();
                if (deleteIds.contains(itemId)) {
                    iterator.remove();
                }
            }
            // When the last row goes, the edit bars close and the empty message replaces the list.
            if (dataList.size() == 0) {
                cancelEdit();
                loadingManager.showMessage("暂无相关消息");
            }
            praiseAdapter.setDatas(dataList);
        }
    }

    /**
     * @category 全选按钮执行, 切换全选模式
     */
    @OnClick(R.id.ll_select_all)
    public void selectAllClick() {
        // Sets every item's flag to the opposite of allSelected and swaps the icon, then flips the
        // field and lets onQuit recount the button labels.
        if (!allSelected) {
            setAllSelected(true);
            mIv_Select.setImageResource(R.drawable.msg_select);
        } else {
            setAllSelected(false);
            mIv_Select.setImageResource(R.drawable.msg_noselect);
        }
        allSelected = !allSelected;
        onQuit();
    }


    /**
     * @category 标记已读
     */
    @ClickTrack(actionId = "126", desc = "标记已读赞了我的消息")
    @OnClick(R.id.tv_sign_read)
    public void signRead() {
        // The body, signReadBody, runs inside a closure passed to AbsoluteAspect.checkClick
        // together with this method's ClickTrack annotation.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        try {
            ProceedingJoinPoint proceedingJoinPoint = new PraiseActivityClosure1(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = PraiseActivity.class.getDeclaredMethod("signRead").getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw ajc$rethrow(throwable);
        }
    }

    static final void signReadBody(PraiseActivity activity, JoinPoint joinPoint) {
        // Gathers the ids of the selected unread items as collected by the last onQuit; nothing is
        // sent when none are unread.
        ArrayList<String> strings = new ArrayList<String>();
        for (int i = 0; i < activity.unreadSelectedList.size(); i++) {
            strings.add("" + activity.unreadSelectedList.get(i).getId());
        }
        if (strings.size() > 0) {
            activity.markAsRead(strings);
        }
    }

    /**
     * @category 删除
     */
    @ClickTrack(actionId = "132", desc = "删除赞了我的消息")
    @OnClick(R.id.tv_delete)
    public void deleteItem() {
        // Dispatched the same way as signRead, with its own static part and cached annotation,
        // ending in deleteItemBody.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        try {
            ProceedingJoinPoint proceedingJoinPoint = new PraiseActivityClosure2(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = PraiseActivity.class.getDeclaredMethod("deleteItem").getAnnotation(ClickTrack.class);
                ajc$anno$1 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw ajc$rethrow(throwable);
        }
    }

    static final void deleteItemBody(PraiseActivity activity, JoinPoint joinPoint) {
        ArrayList<String> strings = new ArrayList<String>();
        // Ids come from selectedList, so the result follows the flags as of the last onQuit.
        for (int i = 0; i < activity.selectedList.size(); i++) {
            strings.add("" + activity.selectedList.get(i).getId());
        }
        if (strings.size() > 0) {
            // One id is used as is and several are comma-joined, so 3 and 8 give "3,8"; deleteIds
            // receives the same ids before the confirm dialog so the rows can be removed after
            // success.
            String strIds = strings.size() == 1 ? strings.get(0) : TextUtils.join(",", strings);
            activity.deleteIds.clear();
            activity.deleteIds.addAll(strings);
            activity.showDeleteConfirm(strIds, activity.deleteIds);
        }
    }

    /**
     * The parameter shadows the field of the same name, so only the items change here and the
     * caller updates the field; an empty list is left untouched.
     */
    private void setAllSelected(boolean allSelected) {
        if (dataList.size() != 0) {
            Iterator<PraiseMsgBean.DataListBean> iterator = dataList.iterator();
            while (iterator.hasNext()) {
                PraiseMsgBean.DataListBean item = iterator.next();
                item.setSelect(allSelected);
            }
            praiseAdapter.setDatas(dataList);
        }
    }


    @Override
    public void refreshLayout() {
        // Moves to the next page and fetches without clearing; the error paths step page back.
        page++;
        fetchPraiseList(false);
    }

    public void registerEventBus() {
        // Calls clickToEdit when entering edit mode and cancelEdit when leaving it, then flips
        // editMode and redraws every row.
        if (!editMode) {
            clickToEdit();
        } else {
            cancelEdit();
        }
        editMode = !editMode;
        praiseAdapter.notifyDataSetChanged();
    }

    /**
     * @category 先触发编辑按钮动作, 然后激活编辑栏状态
     * * 1.先触发编辑按钮, 显示编辑底部编辑条,滑动删除关闭
     */
    @ClickTrack(actionId = "121", desc = "编辑赞了我的消息")
    private void clickToEdit() {
        // Dispatched the same way as signRead, ending in clickToEditBody.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
        try {
            ProceedingJoinPoint proceedingJoinPoint = new PraiseActivityClosure3(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$2;
            if (annotation == null) {
                annotation = PraiseActivity.class.getDeclaredMethod("clickToEdit").getAnnotation(ClickTrack.class);
                ajc$anno$2 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw ajc$rethrow(throwable);
        }
    }

    static final void clickToEditBody(PraiseActivity activity, JoinPoint joinPoint) {
        // Shows the bottom bar and the select-all row, relabels the button, turns load-more off
        // and closes any swiped-open row; cancelEditBody undoes each of these.
        activity.editButton.setText(activity.getString(R.string.cancel));
        activity.mLlDelete.setVisibility(View.VISIBLE);
        activity.mLL_SelectAll.setVisibility(View.VISIBLE);
        activity.mRvPraise.setHasLoadMore(false);
        activity.praiseAdapter.closeOpenedLayouts();
    }


    /**
     * @category 编辑按钮按下后, 退出编辑, 执行完毕后, 退出编辑栏激活状态
     */
    @ClickTrack(actionId = "137", desc = "取消赞了我的消息")
    private void cancelEdit() {
        // Dispatched the same way as signRead, ending in cancelEditBody.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this);
        try {
            ProceedingJoinPoint proceedingJoinPoint = new PraiseActivityClosure4(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$3;
            if (annotation == null) {
                annotation = PraiseActivity.class.getDeclaredMethod("cancelEdit").getAnnotation(ClickTrack.class);
                ajc$anno$3 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw ajc$rethrow(throwable);
        }
    }

    static final void cancelEditBody(PraiseActivity activity, JoinPoint joinPoint) {
        // Hides both edit bars, clears selectedList and turns load-more back on only if more pages
        // remain; resetSelection then clears every item's flag. unreadSelectedList keeps its items
        // until the next onQuit.
        activity.editButton.setText(activity.getString(R.string.edit_case));
        activity.mLlDelete.setVisibility(View.GONE);//不显示编辑底部栏
        activity.selectedList.clear();
        activity.mLL_SelectAll.setVisibility(View.GONE);
        if (!activity.noMoreData){
            activity.mRvPraise.setHasLoadMore(true);
        }
        activity.resetSelection();
    }

    /**
     * Collects the selected items and updates the delete and mark-read buttons and the select-all state
     */
    public void onQuit() {
        // Both lists are cleared and refilled from the adapter's items, so they mirror the current
        // select flags; with no items they stay empty and the labels are left untouched.
        selectedList.clear();
        unreadSelectedList.clear();
        if (praiseAdapter.getDatas().size() != 0) {
            int selectedAmount = 0;//删除消息计数
            int unreadAmount = 0;//标记已读消息计数
            // allChecked becomes true as soon as any item is not selected.
            boolean allChecked = false;
            Iterator<PraiseMsgBean.DataListBean> iterator = praiseAdapter.getDatas().iterator();
            while (iterator.hasNext()) {
                PraiseMsgBean.DataListBean item = iterator.next();
                if (item.isSelect()) {
                    selectedAmount++;
                    selectedList.add(item);
                    if ("0".equals(item.getIsRead())) {
                        unreadAmount++;
                        unreadSelectedList.add(item);
                    }
                } else {
                    allChecked = true;
                }
            }
            // With 3 selected, of which 1 is unread, the labels read 删除(3) and 标记已读(1), and each
            // is coloured as active.
            if (selectedAmount > 0) {
                mTvDeleteNum.setText("删除" + "(" + selectedAmount + ")");
                mTvDeleteNum.setTextColor(ContextCompat.getColor(this, R.color.topic_answer_red));
            } else {
                mTvDeleteNum.setText("删除");
                mTvDeleteNum.setTextColor(ContextCompat.getColor(this, R.color.color_gray_two));
            }
            if (unreadAmount > 0) {
                mTvSignRead.setText("标记已读" + "(" + unreadAmount + ")");
                mTvSignRead.setTextColor(ContextCompat.getColor(this, R.color.main_bottom_text_def_color));
            } else {
                mTvSignRead.setText("标记已读");
                mTvSignRead.setTextColor(ContextCompat.getColor(this, R.color.color_gray_two));
            }
            // allSelected follows the items: any unselected item clears it and shows the empty
            // icon, and a fully selected list sets it and shows the checked icon.
            if (allChecked && allSelected) {
                allSelected = false;
                mIv_Select.setImageResource(R.drawable.msg_noselect);
            }
            if (!allChecked && !allSelected) {
                allSelected = true;
                mIv_Select.setImageResource(R.drawable.msg_select);
            }
        }
    }

    private void resetSelection() {
        // Greys both labels, clears allSelected and every item's select flag; it does not notify
        // the adapter itself.
        mTvDeleteNum.setText("删除");
        mTvDeleteNum.setTextColor(Color.GRAY);
        mTvSignRead.setText("标记已读");
        mTvSignRead.setTextColor(Color.GRAY);
        mIv_Select.setImageResource(R.drawable.msg_noselect);
        allSelected = false;
        Iterator<PraiseMsgBean.DataListBean> iterator = praiseAdapter.getDatas().iterator();
        while (iterator.hasNext()) {
            PraiseMsgBean.DataListBean item = iterator.next();
            if (item.isSelect()) {
                item.setSelect(false);
            }
        }
    }

    public boolean setActionBarListeners() {
        // Only reports whether edit mode is on.
        return editMode;

    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, final int position) {
        // The position is checked against the adapter's list before it is used.
        if (praiseAdapter.getDatas().size() > position && position >= 0) {
            PraiseMsgBean.DataListBean item = praiseAdapter.getDatas().get(position);
            if (editMode) {
                //如果是多选选择状态, 则执行下面代码, 更改为选中状态
                item.setSelect(!item.isSelect());
                // Only this row is redrawn, then onQuit recounts the labels.
                praiseAdapter.notifyItemChanged(position);
                onQuit();
            } else {
                //如果不是多选选择状态,直接打开页面
                Intent intent = new Intent(PraiseActivity.this, DialogLineActivity.class);
                // The detail screen receives the item's item id, review id and type as strings,
                // plus the list position.
                Bundle bundle = new Bundle();
                bundle.putString("refId", "" + item.getItemId());
                bundle.putString("reviewId", "" + item.getItemReviewId());
                bundle.putString("reviewType", "" + item.getItemType());
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                startActivity(intent);
                // An unread item is also marked read on the server, and its row turns read only
                // after that request succeeds.
                if ("0".equals(item.getIsRead())) {
                    ArrayList<String> strList = new ArrayList<String>();
                    strList.add("" + item.getId());
                    markAsRead(strList);
                }
            }
        }
    }

    /**
     * adapter的item监听
     */
    BGAOnItemChildClickListener itemChildClickListener = new BGAOnItemChildClickListener() {
        @Override
        public void onItemChildClick(ViewGroup parent, View childView, int position) {
            // An avatar tap opens the author's page, built from that row's customer fields; a tap
            // on the row's ll_delete child deletes that one message without a confirm dialog.
            switch (childView.getId()) {
                case R.id.iv_item_remind_header://头像点击
                    if (praiseAdapter.getDatas().size() > position && position >= 0) {
                        CommentBean commentBean = new CommentBean();
                        commentBean.setCustomerId("" + praiseAdapter.getDatas().get(position).getCustomerId());
                        commentBean.setCustomerName(praiseAdapter.getDatas().get(position).getCustomerName());
                        commentBean.setCustomerLogoUrl(praiseAdapter.getDatas().get(position).getCustomerLogoUrl());
                        commentBean.setCustomerCompany(praiseAdapter.getDatas().get(position).getCustomerCompany());
                        commentBean.setCustomerState(praiseAdapter.getDatas().get(position).getCustomerState());
                        UIHelper.openUserPage(PraiseActivity.this, commentBean);
                    }
                    break;
                case R.id.ll_delete://删除点赞消息
                    if (praiseAdapter.getDatas().size() > position && position >= 0) {
                        String msgId = "" + praiseAdapter.getDatas().get(position).getId();
                        delete(msgId);
                    }
                    break;
            }
        }
    };

    @ClickTrack(actionId = "132", desc = "删除赞了我的消息")
    private void delete(String msgId) {
        // Dispatched the same way as signRead, except that the closure also carries msgId and the
        // annotation lookup names the String parameter to find this method.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, msgId);
        try {
            ProceedingJoinPoint proceedingJoinPoint = new PraiseActivityClosure5(new Object[]{this, msgId, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$4;
            if (annotation == null) {
                annotation = PraiseActivity.class.getDeclaredMethod("delete", String.class).getAnnotation(ClickTrack.class);
                ajc$anno$4 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw ajc$rethrow(throwable);
        }
    }

    static final void deleteBody(PraiseActivity activity, String msgId, JoinPoint joinPoint) {
        // deleteIds is replaced with this single id, so initPointcuts removes only this row on
        // success; the swiped-open row closes at once, before the server answers.
        activity.deleteIds.clear();
        activity.deleteIds.add(msgId);
        activity.removeMessages(msgId);
        activity.praiseAdapter.closeOpenedLayouts();
    }

    //删除提示
    private void showDeleteConfirm(final String ids, List<String> idList) {
        String title;
        // The title names the count, so three ids give 确定删除这3条消息吗?.
        if (idList.size() == 1) {
            title = "确定删除该条消息吗？";
        } else {
            title = "确定删除这" + idList.size() + "条消息吗?";
        }
        // Confirm sends the prepared ids; both buttons close any swiped-open row.
        confirmDialog.showAlertWithButton(title, "删除后将无法恢复", "取消", "删除", false,
                new DialogHelper.ButtonCallback() {
                    @Override
                    public void onConfirm() {
                        removeMessages(ids);
                        praiseAdapter.closeOpenedLayouts();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        praiseAdapter.closeOpenedLayouts();
                    }
                });
    }
}
