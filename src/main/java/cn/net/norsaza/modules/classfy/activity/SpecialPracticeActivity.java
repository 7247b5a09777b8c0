/*
 * Shows the user's special-practice topic list as a two-level expandable list. initView creates
 * the request service and loading helper, then calls onQuit to fetch the list. A successful
 * response is saved per user as JSON and drawn. A failed status or error instead falls back to
 * that saved copy. buildExpandableData turns the response into the parallel groups/items lists
 * that initGestureDetector hands to a new adapter. onResume and the group click listener then
 * manage which group is expanded, and group clicks are reported through uploadGroupExpand.
 */
package cn.net.norsaza.modules.classfy.activity;

import java.lang.annotation.Annotation;
import com.daldaro.aspectlibrary.AbsoluteAspect;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.JoinPoint;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.db.entity.SpecialPracticeList;
import cn.net.norsaza.comm.db.service.SpecialListService;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.modules.classfy.adpater.SpecialExpandableListAdapter;
import cn.net.norsaza.modules.classfy.api.ClassfyTopicService;
import cn.net.norsaza.modules.classfy.event.SubmitAnswerSuccessEvent;
import cn.net.norsaza.modules.entity.Group;
import cn.net.norsaza.modules.entity.Item;
import cn.net.norsaza.modules.entity.TopicSpecialListDataBean;
import cn.net.norsaza.modules.entity.rep.TopicSepcialListData;
import cn.net.norsaza.utils.DataConverter;
import cn.net.norsaza.utils.GsonUtil;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.common.log.Logger;
import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.ParamTrack;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings({"FieldCanBeLocal", "ALL"})
public class SpecialPracticeActivity extends BaseActivity {
    // Holds the ClickTrack annotation of uploadGroupExpand after its first reflective lookup, so
    // later calls reuse it.
    private static Annotation ajc$anno$0;
    // Static join-point description for executions of uploadGroupExpand, filled once by
    // ajc$preClinit during class initialisation.
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SpecialPracticeActivity.java", SpecialPracticeActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "uploadGroupExpand", "cn.net.norsaza.modules.classfy.activity.SpecialPracticeActivity", "int", "state", "", "void"), 100);
    }

    @BindView(R.id.ll_special_practice_root)
    LinearLayout llSpecialRoot;
    @BindView(R.id.eplv_special_practice)
    ExpandableListView eplvSpecialPractice;
    // Issues the list request; released in onDestroy.
    private ClassfyTopicService presenter;
    // Receives the locally stored list when the request ends in onError.
    private TopicSepcialListData cachedData;
    // Read from the starting intent and passed unchanged to each new adapter.
    private int mode;
    private LoadingHelper loadingManager;
    private SpecialListService specialListService;
    private SpecialExpandableListAdapter adapter;
    // Index of the group onResume collapses before re-expanding the stored index; starts at 0.
    private int expandedGroupIndex = 0;
    // groups and items are parallel: items.get(i) holds the children of groups.get(i). Both stay
    // null until the first list is built and are replaced on every rebuild.
    private ArrayList<Group> groups = null;
    private ArrayList<ArrayList<Item>> items = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_practice;
    }

    @Override
    protected void initData() {
        super.initData();
        setActionBarTitle("专项练习");
        // Requires the starting intent to carry an extras bundle; without one getExtras() returns
        // null and this throws. A missing "mode" key gives 0.
        mode = getIntent().getExtras().getInt("mode");
        //清空actionbar右按钮文字
        rightView.setText("");
        // cacheData and setActionBarListeners both read this service, so the list callbacks depend
        // on it being set.
        specialListService = DbServiceHolder.getSpecialListService();
    }


    @Override
    protected void initView() {
        // Order matters: onQuit immediately uses both presenter and the loadingManager created in
        // registerEventBus, and either being null would throw.
        presenter = new ClassfyTopicService();
        registerEventBus();
        onQuit();
    }

    private void registerEventBus() {
        // Wraps the root layout so loading, empty, error and content states can be swapped.
        // Tapping the retry view re-runs onQuit, which issues the request again.
        loadingManager = LoadingHelper.create(llSpecialRoot, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onQuit();
                    }
                });
            }
        });
    }

    // One pass of loading: show the loading state, request the list, then either draw the fresh
    // data or fall back to the copy saved for this user. The error state appears only when no
    // saved copy exists.
    private void onQuit() {
        //发送获取专项列表请求
        HashMap<String, Object> map = RequestParams.defaultParams();
        loadingManager.showLoading();
        presenter.getSpecialTopics(map, new HttpCallback<TopicSepcialListData>() {
            @Override
            public void onSuccess(TopicSepcialListData topicSepcialListData) {
                handleResult(topicSepcialListData);
            }

            // A null response changes no state, so the loading view stays up.
            public void handleResult(TopicSepcialListData topicSepcialListData) {
                if (topicSepcialListData != null) {
                    // Saved before the emptiness check, so an empty list is stored too and is
                    // later restored as the empty state.
                    cacheData(topicSepcialListData);
                    if (topicSepcialListData.getData_list().isEmpty()) {
                        loadingManager.showEmpty();
                    } else {
                        loadingManager.showContent();
                        buildExpandableData(topicSepcialListData);
                    }
                }
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
                // Same fallback as onError, but the restored list stays local instead of going
                // into cachedData.
                TopicSepcialListData data = setActionBarListeners();
                if (data != null) {
                    if (data.getData_list().isEmpty()) {
                        loadingManager.showEmpty();
                    } else {
                        loadingManager.showContent();
                        buildExpandableData(data);
                    }
                } else {
                    loadingManager.showError();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cachedData = setActionBarListeners();
                if (cachedData != null) {
                    if (cachedData.getData_list().isEmpty()) {
                        loadingManager.showEmpty();
                    } else {
                        loadingManager.showContent();
                        buildExpandableData(cachedData);
                    }
                } else {
                    loadingManager.showError();
                }
            }
        });
    }

    // Stores the whole response as JSON under the current user id. It returns without saving when
    // the id is null or empty, so no fallback copy exists for such a user.
    private void cacheData(TopicSepcialListData topicSepcialListData) {
        if (userId == null || userId.equals("")) {
            return;
        }
        SpecialPracticeList practiceListBean = new SpecialPracticeList();
        practiceListBean.setUserID(userId);
        practiceListBean.setSpecialListInfo(GsonUtil.toJson(topicSepcialListData));
        specialListService.addSpecialList(practiceListBean);
    }

    private TopicSepcialListData setActionBarListeners() {
        // Concatenating null with "" yields "null", so a null userId looks up the key "null".
        // cacheData never writes that key, because it returns early for a null id, so the lookup
        // finds nothing.
        SpecialPracticeList specialPracticeList = specialListService.selectSpecialList(userId + "");
        if (specialPracticeList != null) {
            TopicSepcialListData topicSepcialListData = DataConverter.toTopicSepcialListData(specialPracticeList);
            return topicSepcialListData;
        }
        return null;
    }

    /**
     * 建立ExpandableListView列表项数据(解析数据)
     *
     * @param topicSepcialListData 专项列表数据
     */
    private void buildExpandableData(TopicSepcialListData topicSepcialListData) {
        // Each top-level bean becomes one Group, and its child_map entries become that group's
        // Items at the same index. Example: beans with 2, 0 and 4 children give groups of size 3
        // and items sized [2, 0, 4].
        List<TopicSpecialListDataBean> data_list = topicSepcialListData.getData_list();
        groups = new ArrayList<Group>();
        items = new ArrayList<ArrayList<Item>>();
        for (int i = 0; i < data_list.size(); i++) {
            TopicSpecialListDataBean topicSpecialListDataBean = data_list.get(i);
            groups.add(new Group(topicSpecialListDataBean.getSeriesDirTitle(), topicSpecialListDataBean.getExercisesNum(), topicSpecialListDataBean.getSeriesDirId(), topicSpecialListDataBean.getTreeLevel()));
            List<TopicSpecialListDataBean.ChildMapBeanX> child_map = topicSpecialListDataBean.getChild_map();//二级列表
            ArrayList<Item> items1 = new ArrayList<Item>();
            for (int j = 0; j < child_map.size(); j++) {
                //获取二级列表数据并保存起来
                items1.add(new Item(child_map.get(j).getExercisesNum(), child_map.get(j).getSeriesDirTitle(), child_map.get(j).getSeriesDirId(), child_map.get(j).getTreeLevel()));
            }
            items.add(items1);
        }
        // Each rebuild ends by creating a fresh adapter over the new lists.
        initGestureDetector();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null until a list has been drawn, so a resume before the first load does
        // nothing.
        if (eplvSpecialPractice != null && adapter != null) {
            // Collapsing the previously recorded group first means only the stored group ends up
            // expanded. The stored index is read from PreferenceStore under
            // "lastExpandGrounIndex", which no code in this class writes.
            eplvSpecialPractice.collapseGroup(expandedGroupIndex);//折叠上次展开的分组
            //每次重新加载ExpandableListView时需要得到上次展开时记录的索引
            expandedGroupIndex = PreferenceStore.getInt("lastExpandGrounIndex");
            eplvSpecialPractice.expandGroup(expandedGroupIndex);
        }
    }

    /**
     * 设置列表适配器和点击监听
     */
    private void initGestureDetector() {
        // A new adapter is built on every load with the current mode and the parallel lists, and
        // it is told this class's name as its page path.
        adapter = new SpecialExpandableListAdapter(mode, groups, items, SpecialPracticeActivity.this);
        adapter.setCurrentPagePath(getClass().getName());
        eplvSpecialPractice.setAdapter(adapter);
        //展开上次记录的分组
        expandedGroupIndex = PreferenceStore.getInt("lastExpandGrounIndex");
        eplvSpecialPractice.expandGroup(expandedGroupIndex);
        //Group 开闭监听器
        eplvSpecialPractice.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The state is read before the list reacts. Returning false below lets
                // ExpandableListView toggle the group afterwards, so 1 is sent for a group about
                // to expand and 2 for one about to collapse.
                boolean expand = parent.isGroupExpanded(groupPosition);
                if (!expand) {
                    uploadGroupExpand(1);
                } else {
                    uploadGroupExpand(2);
                }
                Logger.log("SpecialPracticeActivity", "" + expand);
                return false;
            }
        });
        eplvSpecialPractice.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning true consumes child clicks, so the list performs no default action for
                // them.
                return true;
            }
        });
    }

    // The ParamTrack tag name matches the ClickTrack tag, tying the state argument to the
    // actionIdRule string. The values 1 and 2 sent from onGroupClick appear in that rule.
    @ClickTrack(actionIdRule = "1-199,2-198", desc = "专项练习列表展开收起", tag = "actionIdRule")
    private void uploadGroupExpand(@ParamTrack(tagName = "actionIdRule") int state) {
        try {
            // Packs this activity, the boxed state and a join point into an invoker, then passes
            // it with the cached annotation to AbsoluteAspect.checkClick. What runs after that is
            // decided inside checkClick.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(state));
            Object[] args = {this, Conversions.intObject(state), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new SpecialPracticeActivityInvoker(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = SpecialPracticeActivity.class.getDeclaredMethod("uploadGroupExpand", int.class).getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable, checked or not, leave this method without a throws
            // clause.
            throw SpecialPracticeActivity.<RuntimeException>rethrow$(undeclared$);
        }
    }

    static final void uploadGroupExpandAdvice(SpecialPracticeActivity activity, int state, JoinPoint joinPoint) {

    }

    /**
     * 刷新列表数据
     * <p>
     * 运行在主线程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void flushList(SubmitAnswerSuccessEvent event) {
        // Only events whose mode is 2 reload the list, through the same onQuit path with the
        // loading view shown again. Other modes are ignored.
        if (event.getMode() == 2) {
            onQuit();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is null if initView never ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    // The cast to T is erased, so any Throwable is thrown without a checked-exception requirement.
    // The method never returns; its return type only lets callers write "throw rethrow$(...)".
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
