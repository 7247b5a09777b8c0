/*
 * Shows the paged list of discussion messages addressed to the user, with pull-to-refresh,
 * load-more and an edit mode where items can be selected, marked read or deleted in bulk. loadData
 * and refreshLayout drive loadMessages, which fills the messages list that the adapter is given;
 * taps arrive through onRVItemClick and itemClickListener. Edit state lives in editMode plus the
 * selectedMessages and unreadSelected lists, which onQuit rebuilds from the items' select flags
 * and which markAsRead and deleteMessages consume. The tracked actions signRead, deleteItem,
 * clickToEdit, cancelEdit and delete each pass a closure to AbsoluteAspect.checkClick and keep
 * their work in a matching static do method.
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
import android.util.Log;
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
import cn.net.norsaza.modules.entity.DiscussMsgBean;
import cn.net.norsaza.modules.message.adapter.DiscussMsgAdapter;
import cn.net.norsaza.modules.message.model.MessageModel;
import cn.net.norsaza.modules.reply.DialogLineActivity;
import cn.net.norsaza.utils.ToastUtils;
import cn.net.norsaza.utils.UIHelper;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.common.network.NetworkState;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.refreshandload.loadmore.Refreshable;
import com.daldaro.refreshandload.refresh.RefreshHandler;
import com.daldaro.refreshandload.refresh.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 讨论我的
 */
public class DiscussActivity extends BaseActivity implements BGAOnRVItemClickListener, Refreshable {
    /**
     * One static join-point part and one cached ClickTrack annotation per tracked method, indexes
     * 0 to 4 matching signRead, deleteItem, clickToEdit, cancelEdit and delete; the annotations
     * start null and are filled on first call.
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
        // The join-point parts must exist before any tracked method runs, so they are built once
        // when the class is initialised.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // Each makeSJP describes one tracked method by name, declaring class, parameters and
        // return type; only delete takes a parameter, a String named strId.
        Factory factory = new Factory("DiscussActivity.java", DiscussActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "signRead", "cn.net.norsaza.modules.message.activity.DiscussActivity", "", "", "", "void"), 282);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteItem", "cn.net.norsaza.modules.message.activity.DiscussActivity", "", "", "", "void"), 312);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "clickToEdit", "cn.net.norsaza.modules.message.activity.DiscussActivity", "", "", "", "void"), 432);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "cancelEdit", "cn.net.norsaza.modules.message.activity.DiscussActivity", "", "", "", "void"), 461);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "delete", "cn.net.norsaza.modules.message.activity.DiscussActivity", "java.lang.String", "strId", "", "void"), 601);
    }

    /**
     * Rethrows any Throwable as is: the unchecked generic cast lets a checked exception leave
     * methods that declare none, so a failure inside checkClick reaches the caller unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException ajc$rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Select-all icon in the bottom bar, swapped between msg_select and msg_noselect to mirror
     * allSelected.
     */
    @BindView(R.id.iv_select)
    ImageView mIv_Select;
    @BindView(R.id.ll_select_all)
    LinearLayout mLL_SelectAll;
    /**
     * Bottom delete container, made visible only while in edit mode.
     */
    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;
    @BindView(R.id.pull_ref_lay)
    PullToRefFrameLayoutNorsaza mPullRefLay;
    @BindView(R.id.rv_discuss)
    RecyclerViewFinal mRvDiscuss;
    @BindView(R.id.tv_top)
    TextView mTvTop;

    /**
     * Custom action bar holding the title, back button and edit toggle, used because
     * isActionBarStyle returns false.
     */
    @BindView(R.id.action_bar_discuss)
    View mAction_bar_discuss;

    /**
     * Edit/cancel toggle in the action bar, hidden until the first successful load.
     */
    private TextView rightTextView;
    @BindView(R.id.tv_sign_read)
    TextView mTvSignRead;
    @BindView(R.id.tv_delete)
    TextView mTvDeleteNum;
    @BindView(R.id.tv_line)
    TextView mTvLine;

    private DiscussMsgAdapter adapter;

    private ArrayList<DiscussMsgBean.DataListBean> messages = new ArrayList<>();   //接口请求到的数据包装集合
    private ArrayList<DiscussMsgBean.DataListBean> selectedMessages = new ArrayList<>();   //选中的集合
    private List<DiscussMsgBean.DataListBean> unreadSelected = new ArrayList<>();   //选中是未读的集合
    private ArrayList<String> deleteIds = new ArrayList<>();   //删除的选中项IDs

    /**
     * Network layer for loading, marking read and deleting; created in initView.
     */
    private MessageModel messageRepository = null;
    /**
     * Reused confirmation dialog for bulk deletes.
     */
    private DialogHelper confirmDialog = null;

    /**
     * True while in edit mode; blocks pull-to-refresh and makes row taps toggle selection.
     */
    private boolean editMode;
    /**
     * One-based page requested next; reset to 1 on refresh, raised before each load-more and
     * lowered again when that page fails, so the failed page is requested again.
     */
    private int pageIndex = 1;
    /**
     * Set when the last page came back short or a failure status arrived after items were shown;
     * decides whether leaving edit mode turns load-more back on.
     */
    private boolean hasNoMoreData;
    private LoadingHelper loadingManager;
    /**
     * Mirrors whether every item is selected; kept in step by onQuit and reset by initPointcuts.
     */
    private boolean allSelected;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discuss;
    }

    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    @Override
    protected void initView() {
        // Runs first because it assigns rightTextView, which loadMessages later makes visible.
        initGestureDetector();
        messageRepository = new MessageModel();
        confirmDialog = new DialogHelper(this);

        LinearLayoutManager mlayoutManager = new LinearLayoutManager(this);
        mlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvDiscuss.setLayoutManager(mlayoutManager);

        adapter = new DiscussMsgAdapter(mRvDiscuss, this, messages);
        adapter.setDatas(messages);
        mRvDiscuss.setAdapter(adapter);
        // Scrolling to the end calls refreshLayout on this activity to load the next page.
        mRvDiscuss.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(itemClickListener);
        adapter.setOnRVItemClickListener(this);

        mPullRefLay.setRefreshEnabled(true);
        mPullRefLay.setOnRefreshListener(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }

            // Pull-to-refresh is refused while editMode is true so the list and its selections are
            // not replaced during editing.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return (editMode ? false : super.checkCanDoRefresh(frame, content, header));
            }
        });

        // Wraps the refresh layout so it can switch between loading, content, error, empty and
        // message states; tapping the empty view reloads from page 1.
        loadingManager = LoadingHelper.create(mPullRefLay, new LoadRetryListener() {
            @Override
            public int generateEmptyLayoutId() {
                return R.layout.base_empty;
            }

            @Override
            public void setEmptyEvent(View emptyView) {
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }
        });
    }

    @Override
    protected void loadData() {
        // The loading view shows before the network check, so when offline the error view replaces
        // it at once.
        loadingManager.showLoading();
        if (NetworkState.isConnected()) {
            // A refresh always starts from page 1 and clears existing items in the success
            // callback.
            pageIndex = 1;
            loadMessages(true);
        } else {
            loadingManager.showError();
        }
    }

    private void initGestureDetector() {

        // Sets up the custom action bar: fixed title, a back button that finishes the activity,
        // and the right text that toggles edit mode.
        TextView action_title = (TextView) mAction_bar_discuss.findViewById(R.id.tv_doc_name);
        action_title.setText("讨论");
        View action_back = mAction_bar_discuss.findViewById(R.id.iv_left);

        action_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightTextView = (TextView) mAction_bar_discuss.findViewById(R.id.tv_right);
        // Hidden until loadMessages succeeds, so the edit toggle cannot be tapped before any data
        // is loaded.
        rightTextView.setVisibility(View.GONE);
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerEventBus();
            }
        });
        rightTextView.setText("编辑");
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.main_bottom_text_def_color));
    }

    @OnClick(R.id.ll_select_all)
    public void selectAllClick() {
        // Flips every item's select flag, then onQuit recounts; e.g. with three items and none
        // selected, one tap selects all three and the delete label becomes 删除(3).
        if (!allSelected) {
            setAllItemsSelected(true);
            mIv_Select.setImageResource(R.drawable.msg_select);
        } else { // 已经全选状态
            setAllItemsSelected(false);
            mIv_Select.setImageResource(R.drawable.msg_noselect);
        }
        allSelected = !allSelected;
        // onQuit leaves allSelected as it is here, because its recount agrees with the value just
        // set.
        onQuit();
    }

    /**
     * 全部点选或者全部取消点选
     */
    private void setAllItemsSelected(boolean isSelected) {
        // With no items there is nothing to change or redraw.
        if (messages.size() == 0) {
            return;
        }
        for (DiscussMsgBean.DataListBean bean : messages) {
            bean.setSelect(isSelected);
        }
        adapter.setDatas(messages);
    }

    /**
     * 网络请求接口并处理数据
     */
    private void loadMessages(final boolean isRefresh) {
        // isRefresh tells the callbacks whether this is a page-1 reload or a load-more.
        messageRepository.loadDiscussMessages(pageIndex, new HttpCallback<DiscussMsgBean>() {
            @Override
            public void onSuccess(DiscussMsgBean result) {
                loadingManager.showContent();
                // The first successful response reveals the edit toggle.
                rightTextView.setVisibility(View.VISIBLE);

                if (isRefresh) {
                    messages.clear();
                }
                // Only page-1 loads come from pull-to-refresh or loadData, so only then is the
                // refresh header closed.
                if (pageIndex == 1) {
                    mPullRefLay.refreshComplete();
                }

                List<DiscussMsgBean.DataListBean> list = result.getData_list();
                if (list != null) {
                    messages.addAll(list);
                    // A page shorter than MessageModel.pageSize is the last one; e.g. with a page
                    // size of 10, a reply of 7 items turns load-more off and sets hasNoMoreData.
                    if (list.size() < MessageModel.pageSize) {
                        mRvDiscuss.setHasLoadMore(false);
                        hasNoMoreData = true;
                    } else {
                        mRvDiscuss.setHasLoadMore(true);
                        hasNoMoreData = false;
                    }
                } else {
                    // No list means nothing came back for this page, so pageIndex steps back and
                    // the next load-more asks for the same page again.
                    pageIndex--;
                }
                // Ends the load-more spinner in both branches before the adapter redraws.
                mRvDiscuss.onLoadMoreComplete();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A failed refresh shows the error screen; a failed load-more keeps the items,
                // steps pageIndex back and just ends the spinner.
                if (isRefresh) {
                    loadingManager.showError();
                } else {
                    pageIndex--;
                    mRvDiscuss.onLoadMoreComplete();
                }
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
                // A failure status with nothing loaded shows the no-messages text; with items
                // already shown it is treated as the end of the list.
                if (messages.size() == 0) {
                    loadingManager.showMessage("暂无相关消息");
                } else {
                    mRvDiscuss.setHasLoadMore(false);
                    hasNoMoreData = true;
                }
            }
        });
    }

    /**
     * Marks the selected unread items as read; the method body only builds a join point and hands
     * a closure plus its ClickTrack annotation to AbsoluteAspect.checkClick, while the marking
     * logic lives in doSignRead.
     */
    @ClickTrack(actionId = "125", desc = "标记已读讨论我的消息")
    @OnClick(R.id.tv_sign_read)
    public void signRead() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        try {
            ProceedingJoinPoint proceedingJoinPoint = new DiscussActivityClosure1(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The annotation is looked up by reflection only on the first call and kept in the
            // static field afterwards.
            if (annotation == null) {
                annotation = DiscussActivity.class.getDeclaredMethod("signRead").getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            // Any Throwable from the aspect or the reflection leaves unchanged through
            // ajc$rethrow.
            throw ajc$rethrow(throwable);
        }
    }

    /**
     * Static body of signRead, given the activity explicitly; builds string ids from
     * unreadSelected, which onQuit fills, e.g. unread ids 4 and 9 become "4" and "9".
     */
    static final void doSignRead(DiscussActivity activity, JoinPoint joinPoint) {
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < activity.unreadSelected.size(); i++) {
            ids.add(activity.unreadSelected.get(i).getId() + "");
        }
        // No request is sent when none of the selected items is unread.
        if (ids.size() > 0) {
            activity.markAsRead(ids);
            Log.i("DiscussActivity", "signRead: ids.size() ==" + ids.size());
        }
    }

    /**
     * Bulk delete entry point, routed through the aspect like signRead; the work is in
     * doDeleteItem.
     */
    @ClickTrack(actionId = "131", desc = "删除讨论我的消息")
    @OnClick(R.id.ll_delete)
    public void deleteItem() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        try {
            ProceedingJoinPoint proceedingJoinPoint = new DiscussActivityClosure2(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = DiscussActivity.class.getDeclaredMethod("deleteItem").getAnnotation(ClickTrack.class);
                ajc$anno$1 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw ajc$rethrow(throwable);
        }
    }

    /**
     * Static body of deleteItem; collects the ids of every selected item and asks for confirmation
     * before anything is sent.
     */
    static final void doDeleteItem(DiscussActivity activity, JoinPoint joinPoint) {
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < activity.selectedMessages.size(); i++) {
            ids.add(activity.selectedMessages.get(i).getId() + "");
        }
        if (ids.size() > 0) {
            // One id is sent as is and several are joined with commas, e.g. ids 12 and 15 give
            // "12,15".
            String idStr = (ids.size() == 1 ? ids.get(0) : TextUtils.join(",", ids));
            // deleteIds is replaced, not appended to, so removeDeletedMessages later drops only
            // the items of this request.
            activity.deleteIds.clear();
            activity.deleteIds.addAll(ids);
            activity.confirmDelete(idStr, activity.deleteIds);
        }
    }

    /**
     * 标记已读
     */
    public void markAsRead(final List<String> ids) {
        // Sends the ids comma-joined in one request; items change locally only on success, and
        // both failure paths just show a short delayed toast.
        String idStr = TextUtils.join(",", ids);
        messageRepository.markMessagesRead(idStr, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                // After marking locally, onQuit recounts while editMode still holds its value,
                // then, if editing, edit mode is left and selections cleared.
                markLocalRead(ids);
                onQuit();
                if (editMode) {
                    // cancelEdit does not change editMode, so the flag is cleared here.
                    cancelEdit();
                    editMode = false;
                }
            }

            @Override
            public void onStatusFalse() {
                ToastUtils.showToastDelayed(getResources().getString(R.string.operate_failed), 800);
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.showToastDelayed(getResources().getString(R.string.operate_failed), 800);
            }
        });
    }

    /**
     * 标记已读
     */
    private void markLocalRead(List<String> ids) {
        // Matches by id string, so ids must have the form getId() + "" produces; matching items
        // get isRead "1".
        List<DiscussMsgBean.DataListBean> lists = adapter.getDatas();
        for (DiscussMsgBean.DataListBean bean : lists) {
            if (ids.contains("" + bean.getId())) {
                bean.setIsRead("1");
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除消息
     */
    private void deleteMessages(final String idStr) {
        // Only onError is overridden here, so the delete-failed toast appears on an error and not
        // on a failure status.
        messageRepository.deleteMessages(idStr, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The items to remove come from deleteIds, which the caller set before this
                // request.
                removeDeletedMessages();
                onQuit();
                if (editMode) {
                    cancelEdit();
                    editMode = false;
                }
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.showToastDelayed(getResources().getString(R.string.del_failed), 800);
            }
        });
    }

    /**
     * 切换编辑状态
     */
    public void registerEventBus() {
        // Toggles edit mode from the action bar; clickToEdit or cancelEdit runs before editMode
        // flips, so their bodies still see the old value, and the final notify redraws rows for
        // the new mode.
        if (!editMode) {
            clickToEdit();
        } else {
            cancelEdit();
        }
        editMode = !editMode;
        adapter.notifyDataSetChanged();
    }

    /**
     * 点击编辑进入编辑模式
     */
    @ClickTrack(actionId = "120", desc = "编辑讨论我的消息")
    private void clickToEdit() {
        // Same aspect routing as signRead; the work is in doEnterEditMode.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
        try {
            ProceedingJoinPoint proceedingJoinPoint = new DiscussActivityClosure3(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$2;
            if (annotation == null) {
                annotation = DiscussActivity.class.getDeclaredMethod("clickToEdit").getAnnotation(ClickTrack.class);
                ajc$anno$2 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw ajc$rethrow(throwable);
        }
    }

    /**
     * Static body of clickToEdit: shows the cancel label and bottom buttons, turns off load-more
     * while items are being selected and closes any swiped-open row.
     */
    static final void doEnterEditMode(DiscussActivity activity, JoinPoint joinPoint) {
        activity.rightTextView.setText(activity.getString(R.string.cancel));
        activity.mLlDelete.setVisibility(View.VISIBLE);
        activity.mLL_SelectAll.setVisibility(View.VISIBLE);
        activity.mRvDiscuss.setHasLoadMore(false);
        activity.adapter.closeOpenedLayouts();
    }

    /**
     * 取消编辑退出编辑模式
     */
    @ClickTrack(actionId = "136", desc = "取消讨论我的消息")
    private void cancelEdit() {
        // Same aspect routing as signRead; the work is in doExitEditMode.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this);
        try {
            ProceedingJoinPoint proceedingJoinPoint = new DiscussActivityClosure4(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$3;
            if (annotation == null) {
                annotation = DiscussActivity.class.getDeclaredMethod("cancelEdit").getAnnotation(ClickTrack.class);
                ajc$anno$3 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw ajc$rethrow(throwable);
        }
    }

    /**
     * Static body of cancelEdit: restores the edit label, hides the bottom buttons, empties both
     * selection lists and clears every select flag through initPointcuts.
     */
    static final void doExitEditMode(DiscussActivity activity, JoinPoint joinPoint) {
        activity.rightTextView.setText(activity.getString(R.string.edit_case));
        activity.mLlDelete.setVisibility(View.GONE);
        activity.selectedMessages.clear();
        activity.unreadSelected.clear();
        activity.mLL_SelectAll.setVisibility(View.GONE);
        // Load-more comes back only when the last response did not mark the end of the list.
        if (!activity.hasNoMoreData) {
            activity.mRvDiscuss.setHasLoadMore(true);
        }
        activity.initPointcuts();
    }

    /**
     * 当前标记已读，删除显示
     */
    public void onQuit() {

        // Recounts the selection from the adapter items and updates the two bottom labels and the
        // select-all icon; it does nothing outside edit mode.
        if (!editMode) {
            return;
        }
        // The lists are cleared before the empty check, so an empty list leaves them empty and the
        // labels untouched.
        selectedMessages.clear();
        unreadSelected.clear();
        boolean selectAll = true;

        if (adapter.getDatas().size() == 0) {
            return;
        }
        int selectedC = 0;
        int unselectedC = 0;
        // E.g. three items, two selected of which one has isRead "0": selectedC ends at 2,
        // unselectedC at 1, and selectAll ends false.
        for (DiscussMsgBean.DataListBean bean : adapter.getDatas()) {
            if (bean.isSelect()) {
                selectedC++;
                selectedMessages.add(bean);
                if (bean.getIsRead().equals("0")) {
                    unselectedC++;
                    unreadSelected.add(bean);
                }
            } else {
                selectAll = false;
            }
        }
        // A positive count is shown in red, e.g. 删除(2); zero greys the plain label.
        if (selectedC > 0) {
            mTvDeleteNum.setText("删除(" + selectedC + ")");
            mTvDeleteNum.setTextColor(ContextCompat.getColor(this, R.color.topic_answer_red));
        } else {
            mTvDeleteNum.setText("删除");
            mTvDeleteNum.setTextColor(ContextCompat.getColor(this, R.color.color_gray_two));
        }
        // unselectedC counts selected items that are unread, so marking read is offered only for
        // those.
        if (unselectedC > 0) {
            mTvSignRead.setText("标记已读(" + unselectedC + ")");
            mTvSignRead.setTextColor(ContextCompat.getColor(this, R.color.main_bottom_text_def_color));
        } else {
            mTvSignRead.setText("标记已读");
            mTvSignRead.setTextColor(ContextCompat.getColor(this, R.color.color_gray_two));
        }
        // allSelected changes only when it disagrees with the recount, keeping the icon in step
        // when single taps select or deselect the last remaining item.
        if (!selectAll && allSelected) {
            allSelected = false;
            mIv_Select.setImageResource(R.drawable.msg_noselect);

        } else if (selectAll && !allSelected) {
            allSelected = true;
            mIv_Select.setImageResource(R.drawable.msg_select);
        }
    }


    private void initPointcuts() {
        // Resets the bottom labels and select-all state and clears every item's select flag,
        // without redrawing the list itself.
        mTvDeleteNum.setText("删除");
        mTvDeleteNum.setTextColor(Color.GRAY);
        mTvSignRead.setText("标记已读");
        mTvSignRead.setTextColor(Color.GRAY);

        mIv_Select.setImageResource(R.drawable.msg_noselect);
        allSelected = false;
        for (DiscussMsgBean.DataListBean bean : adapter.getDatas()) {
            if (bean.isSelect()) {
                bean.setSelect(false);
            }
        }
    }

    /**
     * 删除项
     */
    private void removeDeletedMessages() {
        // Nothing to remove when no ids were recorded.
        if (deleteIds.size() == 0) {
            return;
        }
        // Removes through the iterator so the list can shrink while being walked.
        Iterator<DiscussMsgBean.DataListBean> iter = messages.iterator();
        while (iter.hasNext()) {
            DiscussMsgBean.DataListBean info = iter.next();
            String id = info.getId() + "";
            if (deleteIds.contains(id)) {
                iter.remove();
            }
        }
        // Deleting the last item leaves edit mode and shows the no-messages text.
        if (messages.size() == 0) {
            cancelEdit();
            loadingManager.showMessage("暂无相关消息");
        }
        adapter.setDatas(messages);
    }

    /**
     * 删除讨论列表的每项
     */
    @ClickTrack(actionId = "131", desc = "删除讨论我的消息")
    private void delete(String strId) {
        // Single-row delete from an item's own delete button, routed through the aspect like
        // signRead; its work is in doDelete.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, strId);
        try {
            ProceedingJoinPoint proceedingJoinPoint = new DiscussActivityClosure5(new Object[]{this, strId, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$4;
            if (annotation == null) {
                annotation = DiscussActivity.class.getDeclaredMethod("delete", String.class).getAnnotation(ClickTrack.class);
                ajc$anno$4 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw ajc$rethrow(throwable);
        }
    }

    /**
     * Static body of delete: unlike the bulk path it sends the request at once with no
     * confirmation dialog, recording the one id so removeDeletedMessages can drop that row.
     */
    static final void doDelete(DiscussActivity activity, String strId, JoinPoint joinPoint) {
        activity.deleteIds.clear();
        activity.deleteIds.add(strId);
        activity.deleteMessages(strId);
        activity.adapter.closeOpenedLayouts();
    }

    /**
     * 进入对话框评论页，未读时标记已读
     */
    private void openReplyDialog(DiscussMsgBean.DataListBean entity, int position, int flag) {
        // Passes refId, reviewType and position; reviewId comes from the item's review when the
        // title was tapped and from the reply itself when the content was tapped, and is left out
        // for any other flag.
        Intent intent = new Intent(this, DialogLineActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("refId", entity.getItemId() + "");
        bundle.putString("reviewType", entity.getItemType() + "");
        bundle.putInt("position", position);
        if (flag == R.id.tv_titile_content) {
            bundle.putString("reviewId", entity.getItemReviewId() + "");
        } else if (flag == R.id.tv_item_content) {
            bundle.putString("reviewId", entity.getReviewId() + "");
        }
        intent.putExtras(bundle);
        startActivity(intent);

        // After opening the reply screen, an unread item is marked read on the server and, on
        // success, locally; a null isRead counts as read here.
        if ("0".equals(entity.getIsRead())) {
            ArrayList<String> ids = new ArrayList<>();
            ids.add(entity.getId() + "");
            markAsRead(ids);
        }
    }

    private void confirmDelete(final String ids, List<String> list) {
        // E.g. one id gives 确定删除该条消息吗？ and three give 确定删除这3条消息吗?
        String title = list.size() == 1 ? "确定删除该条消息吗？" : "确定删除这" + list.size() + "条消息吗?";
        confirmDialog.showAlertWithButton(title, "删除后将无法恢复", "取消", "删除", false, new DialogHelper.ButtonCallback() {
            @Override
            public void onConfirm() {
                // Both choices close any swiped-open rows; only confirm sends the request.
                deleteMessages(ids);
                adapter.closeOpenedLayouts();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                adapter.closeOpenedLayouts();
            }
        });
    }

    /**
     * Exposes editMode to code outside this class.
     */
    public boolean isFullScreenEditMode() {
        return editMode;
    }

    /**
     * Handles taps on views inside a row; the bounds check ignores positions no longer backed by
     * data.
     */
    private BGAOnItemChildClickListener itemClickListener = new BGAOnItemChildClickListener() {
        @Override
        public void onItemChildClick(ViewGroup parent, View view, int position) {

            if (adapter.getDatas().size() <= position || position < 0) return;

            DiscussMsgBean.DataListBean item = adapter.getDatas().get(position);
            switch (view.getId()) {
                // A row's own delete button removes just that one item.
                case R.id.ll_delete:   //删除消息
                    String strId = item.getId() + "";
                    delete(strId);
                    break;
                case R.id.iv_item_remind_header:
                case R.id.tv_item_remind_name:  //跳转到个人主页面
                    // Copies the author's details into a CommentBean for the profile page.
                    CommentBean bean = new CommentBean();
                    bean.setCustomerId(adapter.getDatas().get(position).getCustomerId() + "");
                    bean.setCustomerName(adapter.getDatas().get(position).getCustomerName());
                    bean.setCustomerLogoUrl(adapter.getDatas().get(position).getCustomerLogoUrl());
                    bean.setCustomerCompany(adapter.getDatas().get(position).getCustomerCompany());
                    bean.setCustomerState(adapter.getDatas().get(position).getCustomerState());

                    UIHelper.openUserPage(DiscussActivity.this, bean);
                    break;
                case R.id.tv_titile_content:
                    openReplyDialog(item, position, R.id.tv_titile_content);
                    break;
                case R.id.tv_item_content:   //条目内容被点击
                    openReplyDialog(item, position, R.id.tv_item_content);
                    break;
            }
        }
    };

    /**
     * Row taps matter only in edit mode, where they flip that item's selection, redraw just that
     * row and let onQuit refresh the counts.
     */
    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
        if (adapter.getDatas().size() <= position || position < 0) return;

        DiscussMsgBean.DataListBean item = adapter.getDatas().get(position);

        if (editMode) {
            item.setSelect(!item.isSelect());
            adapter.notifyItemChanged(position);
            onQuit();
        }
    }

    /**
     * Called by the list when scrolled to the end; raises pageIndex first so loadMessages asks for
     * the next page, e.g. from 1 to 2.
     */
    @Override
    public void refreshLayout() {
        pageIndex++;
        loadMessages(false);
    }
}
