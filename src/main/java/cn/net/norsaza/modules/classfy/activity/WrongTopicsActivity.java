/*
 * Loads the wrong-answer book for userId with one request, then fills two counters from its
 * collect list and an expandable list from its data list. LoadingHelper switches between loading,
 * error, message and content around the list. The mode comes from the launching Intent and goes to
 * the adapter, and to TopicActivity when a status row is clicked. It is also checked against
 * SubmitAnswerSuccessEvent, which reloads the book. The three click methods build a join point and
 * pass it, with their @ClickTrack annotation, to AbsoluteAspect.checkClick instead of acting in
 * their own body. The static advise methods call openByStatus.
 */
package cn.net.norsaza.modules.classfy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.modules.classfy.adpater.SpecialExpandableListAdapter;
import cn.net.norsaza.modules.classfy.api.ClassfyTopicService;
import cn.net.norsaza.modules.classfy.event.SubmitAnswerSuccessEvent;
import cn.net.norsaza.modules.entity.Group;
import cn.net.norsaza.modules.entity.Item;
import cn.net.norsaza.modules.entity.TopicSpecialListDataBean;
import cn.net.norsaza.modules.entity.WrongTopicBookCollectBean;
import cn.net.norsaza.modules.entity.rep.WrongTopicsBooksListData;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 错题本: the user's wrong answers from the server, as a list of series and their chapters (each
 * opens its wrong questions in TopicActivity, mode 7), and above it the count of questions not
 * yet mastered and mastered, each of which opens those questions.
 */
public class WrongTopicsActivity extends BaseActivity {
    /** errorStatus of the questions the user has not mastered yet, and of those mastered. */
    private static final int STATUS_NOT_MASTER = 0;
    private static final int STATUS_HAS_MASTER = 1;

    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;
    private static Annotation ajc$anno$2;
    /**
     * Join point descriptions for the three click methods, built once when the class is
     * initialised.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;

    static {
        // Runs at class initialisation, so the join point parts are set before any click method
        // reads them.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WrongTopicsActivity.java", WrongTopicsActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "uploadGroupExpand",
                "cn.net.norsaza.modules.classfy.activity.WrongTopicsActivity", "int", "state", "", "void"), 190);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasMasterClick",
                "cn.net.norsaza.modules.classfy.activity.WrongTopicsActivity", "", "", "", "void"), 215);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "notMasterClick",
                "cn.net.norsaza.modules.classfy.activity.WrongTopicsActivity", "", "", "", "void"), 240);
    }

    @BindView(R.id.ll_wrong_topics_root)
    LinearLayout llWrongTopicsRoot;
    @BindView(R.id.tv_not_master_count)
    TextView tvNotMasterCount;
    @BindView(R.id.tv_has_master_count)
    TextView tvHasMasterCount;
    @BindView(R.id.eplv_wrong_topics)
    ExpandableListView eplvWrongTopics;

    /**
     * Read once from the Intent in initData, with a default of 7; loadData never changes it.
     */
    private int mode;
    private ClassfyTopicService presenter;
    private LoadingHelper loadingManager;
    private SpecialExpandableListAdapter adapter;
    /**
     * Kept parallel: items.get(i) holds the children of groups.get(i). Both are replaced on each
     * successful, non-empty load.
     */
    private ArrayList<Group> groups;
    private ArrayList<ArrayList<Item>> items;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wrong_topics;
    }

    @Override
    protected void initData() {
        super.initData();
        mode = getIntent().getIntExtra("mode", 7);
        presenter = new ClassfyTopicService();
    }

    @Override
    protected int getTitleResId() {
        return R.string.wrong_topics_title;
    }

    @Override
    protected void initView() {
        // The helper wraps the list, and its retry view calls loadData again, so a failed load can
        // be repeated with the same parameters.
        loadingManager = LoadingHelper.create(eplvWrongTopics, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }
        });
        eplvWrongTopics.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The listener runs before the list toggles the group, so an expanded group
                // reports 2 (about to close) and a closed one reports 1. Returning false lets the
                // list expand or collapse it as usual.
                uploadGroupExpand(parent.isGroupExpanded(groupPosition) ? 2 : 1);
                return false;
            }
        });
    }

    @Override
    protected void loadData() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("customerId", userId);
        // Loading is shown before the request, and each outcome replaces it: showError for a false
        // status or an error, and showMessage or showContent from showWrongTopics.
        loadingManager.showLoading();
        presenter.getWrongTopicBooks(params, new HttpCallback<WrongTopicsBooksListData>() {
            @Override
            public void onSuccess(WrongTopicsBooksListData data) {
                showWrongTopics(data);
            }

            @Override
            public void onStatusFalse() {
                loadingManager.showError();
            }

            @Override
            public void onError(Throwable e) {
                loadingManager.showError();
            }
        });
    }

    private void showWrongTopics(WrongTopicsBooksListData data) {
        int notMasterNum = 0;
        int hasMasterNum = 0;
        // Each entry's errorNum replaces the count for its status rather than adding to it, so
        // with two entries of one status the last one wins. Other statuses are ignored, and a
        // missing one stays 0. Example: [status 0 num 5, status 1 num 3] shows 5 not mastered and
        // 3 mastered.
        if (data.getCollect_list() != null) {
            for (WrongTopicBookCollectBean collect : data.getCollect_list()) {
                if (collect.getErrorStatus() == STATUS_HAS_MASTER) {
                    hasMasterNum = collect.getErrorNum();
                } else if (collect.getErrorStatus() == STATUS_NOT_MASTER) {
                    notMasterNum = collect.getErrorNum();
                }
            }
        }
        // The counters are written before the empty check, so they update even when there is no
        // list to show.
        tvNotMasterCount.setText(getString(R.string.wrong_topics_not_master, notMasterNum));
        tvHasMasterCount.setText(getString(R.string.wrong_topics_has_master, hasMasterNum));

        List<TopicSpecialListDataBean> dataList = data.getData_list();
        if (dataList == null || dataList.isEmpty()) {
            // On an empty list, the earlier adapter, if any, stays on the view, and the fields
            // groups and items keep their old contents.
            loadingManager.showMessage(getString(R.string.wrong_topics_empty));
            return;
        }
        loadingManager.showContent();
        groups = new ArrayList<>();
        items = new ArrayList<>();
        for (TopicSpecialListDataBean bean : dataList) {
            // Group takes title, count, id and level, while Item below takes count, title, id and
            // level; the order differs between the two constructors.
            groups.add(new Group(bean.getSeriesDirTitle(), bean.getExercisesNum(), bean.getSeriesDirId(), bean.getTreeLevel()));
            ArrayList<Item> children = new ArrayList<>();
            // A series with no child map still gets an empty child list, which keeps items and
            // groups of equal length.
            if (bean.getChild_map() != null) {
                for (TopicSpecialListDataBean.ChildMapBeanX child : bean.getChild_map()) {
                    children.add(new Item(child.getExercisesNum(), child.getSeriesDirTitle(), child.getSeriesDirId(), child.getTreeLevel()));
                }
            }
            items.add(children);
        }
        // A new adapter is made on each load instead of the old one being updated.
        adapter = new SpecialExpandableListAdapter(mode, groups, items, this);
        adapter.setCurrentPagePath(getClass().getName());
        eplvWrongTopics.setAdapter(adapter);
    }

    @ClickTrack(desc = "错题本列表展开收起")
    private void uploadGroupExpand(int state) {
        try {
            // The int state is boxed with Conversions.intObject, since the join point and the
            // argument array take Objects.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(state));
            Object[] args = {this, Conversions.intObject(state), joinPoint};
            // The argument array holds the activity, the argument and the join point, in that
            // order.
            ProceedingJoinPoint proceedingJoinPoint = new WrongTopicsActivityInvokerX(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = WrongTopicsActivity.class.getDeclaredMethod("uploadGroupExpand", int.class).getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            // The method's own body does nothing more; what the click does is left to checkClick
            // and the proceeding join point it is given.
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, leaves through rethrow$ as it is, without wrapping.
            throw rethrow$(undeclared$);
        }
    }

    /** The click is only tracked; the list opens or closes by itself. */
    static final void uploadGroupExpandAdvice(WrongTopicsActivity activity, int state, JoinPoint joinPoint) {
    }

    @ClickTrack(desc = "错题本已掌握")
    @OnClick(R.id.ll_has_master)
    public void hasMasterClick() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new WrongTopicsActivityInvokerY(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = WrongTopicsActivity.class.getDeclaredMethod("hasMasterClick").getAnnotation(ClickTrack.class);
                ajc$anno$1 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Opens the mastered questions. It is static, so it takes the activity as its first argument.
     */
    static final void adviseHasMasterClick(WrongTopicsActivity activity, JoinPoint joinPoint) {
        activity.openByStatus(STATUS_HAS_MASTER);
    }

    @ClickTrack(desc = "错题本未掌握")
    @OnClick(R.id.ll_not_master)
    public void notMasterClick() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new WrongTopicsActivityInvokerZ(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$2;
            if (annotation == null) {
                annotation = WrongTopicsActivity.class.getDeclaredMethod("notMasterClick").getAnnotation(ClickTrack.class);
                ajc$anno$2 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Opens the questions not yet mastered, with errorStatus 0.
     */
    static final void adviseNotMasterClick(WrongTopicsActivity activity, JoinPoint joinPoint) {
        activity.openByStatus(STATUS_NOT_MASTER);
    }

    /**
     * Opens all wrong questions of one status.
     */
    private void openByStatus(int errorStatus) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        // The status travels as a String, "0" or "1", so the receiving screen has to read it with
        // getString.
        bundle.putString("errorStatus", String.valueOf(errorStatus));
        Intent intent = new Intent(this, TopicActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /** A question answered or removed in TopicActivity changes the book, so it is loaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void flushList(SubmitAnswerSuccessEvent event) {
        // Only an event for the same mode reloads; events from other question modes are ignored.
        if (event.getMode() == mode) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        // presenter is null only if initData never ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
