/*
 * Shows one reply thread under a header that names the course or exercise it belongs to, and lets
 * the author delete their latest reply. loadData reads the launch extras and builds the model and
 * an adapter that is handed model.dialogLines, then loadDialogs requests the thread. Its success
 * callback fills the header through refreshHeader, switches the loading overlay and schedules a
 * scroll toward the last line. The title-bar menu opens a confirm dialog whose request sets review
 * status 3 and removes the last item. finish returns resultType and position to the caller, and
 * onDestroy stops the guide timer, the pending scroll and the model.
 */
package cn.net.norsaza.modules.reply;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.dialog.DialogHelper;
import cn.net.norsaza.comm.listener.DebouncedClickListener;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity;
import cn.net.norsaza.modules.classfy.activity.TopicActivity;
import cn.net.norsaza.modules.classfy.event.RefreshTopicDiscussListEvent;
import cn.net.norsaza.modules.entity.DialogLineEntity;
import cn.net.norsaza.modules.reply.adapter.DialogLineAdapter;
import cn.net.norsaza.modules.reply.model.DialogLineModel;
import cn.net.norsaza.modules.reply.view.ItemDialogLineView;
import cn.net.norsaza.utils.DataConverter;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.aspectlibrary.GlobalAspect;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.refreshandload.loadmore.Refreshable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 对话线activty
 */
public class DialogLineActivity extends BaseActivity implements ItemDialogLineView.ReplyListener,
        Refreshable {

    /**
     * Static join point describing the execution of onDestroy; ajc$preClinit fills it when the
     * class loads, and onDestroy passes it to GlobalAspect.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @BindView(R.id.rl_titlebar)
    RelativeLayout rl_titlebar;
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.iv_guide)
    ImageView iv_guide;
    @BindView(R.id.lv_discuss)
    RecyclerViewFinal lv_discuss;

    /**
     * Used only by showDeleteConfirm, which dismisses it right after the delete request is sent.
     */
    private DialogHelper confirmDialog;


    private DialogLineAdapter adapter;
    private LinearLayoutManager layoutManager = null;
    private View headerView;
    private TextView titleView2;
    private boolean firstLoad = true;


    //是否已显示引导标志
    private boolean guideShown = false;
    // -1:默认 2:回复 5:删除
    private int resultType = -1;//返回的操作类型


    private DialogLineModel model;
    private LoadingHelper stateManager;
    private int firstVisiblePosition = 0;
    /**
     * Counts onScrolled callbacks, not gestures; the guide timer is considered only when the count
     * is exactly 2, so it can be scheduled at most once per activity.
     */
    private int scrollCount = 0;
    String userId12; // 登录人ID
    private LinearLayout titleContainer; // 标题
    public String refId;     // 外部传入的ID，仅在有questionId时用于请求
    public String reviewId; // 回复ID
    public String reviewType; // 回复类型
    public String courseName; // 来源的标题
    private int comePage; //页面来源
    private LinearLayout practiceTitleLayout;
    private TextView practiceTitleView;
    private String questionId;  //外部传入的问题ID
    private String refType;  //外部传入的类型，非空时传给适配器
    private int position;  //列表中的位置，返回时带回

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialogline;
    }

    @Override
    protected void initView() {

        confirmDialog = new DialogHelper(this); // 删除
        // Inflated without a parent, so it carries no layout params; they are set by hand before
        // the header is added to the list.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_dialogline, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView2 = (TextView) headerView.findViewById(R.id.tv_titlee); // 题目  或者 章节吧
        titleContainer = (LinearLayout) headerView.findViewById(R.id.ll_tilteall);

        practiceTitleLayout = (LinearLayout) headerView.findViewById(R.id.ll_practice_title);
        practiceTitleView = (TextView) headerView.findViewById(R.id.tv_practice_title);

        titleContainer.setVisibility(View.VISIBLE);
        // 课程跳转
        titleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果是课程 跳转到详情页面   如果是 习题 则跳转到 习题页面
                if (model.lastDialog == null) {
                    return;
                }
                // Review type 1 points at a course and type 2 at an exercise; any other type makes
                // the tap do nothing.
                if (model.lastDialog.getReviewType() == 1) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("courseId", "" + model.lastDialog.getRefId());
                    // With comePage 1 the activity just closes instead of opening
                    // ClassTerminalActivity; finish still returns resultType and position.
                    if (comePage == 1) {
                        finish();
                    } else {
                        mBundle.putString("sourceClasspath", DialogLineActivity.this.getClass().getName());
                        DialogLineActivity.this.openActivity(ClassTerminalActivity.class, mBundle);
                    }
                } else if (model.lastDialog.getReviewType() == 2) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("mode", 9); // 练习
                    mBundle.putString("exercisesId", "" + model.lastDialog.getRefId());
                    DialogLineActivity.this.openActivity(TopicActivity.class, mBundle);
                }
            }
        });

        // headerview设置
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_discuss.setLayoutManager(layoutManager);
        lv_discuss.setItemAnimator(new DefaultItemAnimator());
        lv_discuss.addHeaderView(headerView);
        lv_discuss.setOnLoadMoreListener(this);
        // 设定监听事件
        lv_discuss.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    firstVisiblePosition = linearManager.findFirstVisibleItemPosition();
                    scrollCount++;
                    // 第二次滚动时，2秒后显示引导
                    if (model.headCount > 0 && firstVisiblePosition > 0 && scrollCount == 2) {
                        // Timer runs its task on a background thread, so showGuide is posted back
                        // to the UI thread; onDestroy cancels the timer so a pending guide cannot
                        // fire after the activity is gone.
                        scrollTimer = new Timer();
                        scrollTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showGuide();
                                    }
                                });
                            }
                        }, 2000);

                    }
                }
            }
        });

        setupStateManager();

    }

    /**
     * Stays null until the second scroll creates it, which is why onDestroy checks it before
     * cancelling.
     */
    Timer scrollTimer;

    @Override
    protected void loadData() {
        // 获取参数
        Bundle bundle = getIntent().getExtras();
        // Without extras the string ids stay null and comePage and position stay 0.
        if (bundle != null && bundle.size() > 0) {
            refId = bundle.getString("refId");
            questionId = bundle.getString("questionId");
            reviewId = bundle.getString("reviewId");
            reviewType = bundle.getString("reviewType");
            courseName = bundle.getString("courseName");
            comePage = bundle.getInt("comePage");
            position = bundle.getInt("position");
            refType = bundle.getString("refType");
        }

        // The model is built before the adapter because the adapter is handed the model's
        // dialogLines list.
        model = new DialogLineModel();
        if (refType != null) {
            adapter = new DialogLineAdapter(this, model.dialogLines, refType);
        } else {
            adapter = new DialogLineAdapter(this, model.dialogLines);
        }
        adapter.setReferenceId("cn.net.norsaza.modules.reply.DialogLineActivity");
        adapter.setOnLineClickListener(this);
        lv_discuss.setAdapter(adapter);

        // Read before loadDialogs, which sends it as customerId; refreshHeader also compares it
        // with the last reply's author to decide whether deleting is offered.
        userId12 = UserControl.getInstance().getUserId();  //登录用户ID
        // 加载数据
        loadDialogs();
    }

    /**
     * Title rule: the last reply's refName is preferred, turned into plain text with newlines
     * removed when it contains HTML; otherwise the courseName extra is shown.
     */
    public void refreshHeader() {

        if (model.lastDialog != null && StringUtils.isValid(model.lastDialog.getRefName())) {
            boolean mIsRefHtml = DataConverter.containsHtml(model.lastDialog.getRefName());
            if (mIsRefHtml) {
                titleView2.setText(Html.fromHtml(model.lastDialog.getRefName()).toString().replaceAll("\n", ""));
            } else {
                titleView2.setText(model.lastDialog.getRefName()); // 设置课程标题
            }
        } else {
            titleView2.setText(courseName);
        }
        // Delete button rule: hidden for a real question id (not empty and not "0"); shown only
        // when the last reply's customerId, as a string, equals userId12 and its reviewStatus is
        // not 3. Example: customerId 42, userId12 "42", status 1 gives VISIBLE. In every other
        // case the visibility is left as it was.
        if (StringUtils.isValid(questionId) && !"0".equals(questionId)) {
            // 有问题 说明是所有话题 不能删除
            rl_more.setVisibility(View.GONE);
        } else if (model.lastDialog != null && StringUtils.isValid("" + model.lastDialog.getCustomerId()) && ("" + model.lastDialog.getCustomerId()).equals(userId12) && !"3".equals("" + model.lastDialog.getReviewStatus())) {
            // 显示删除按钮
            rl_more.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Wraps lv_discuss in loading, empty and error states; tapping the retry view reruns
     * loadDialogs with the same parameters.
     */
    private void setupStateManager() {
        stateManager = LoadingHelper.create(lv_discuss, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        loadDialogs();
                    }
                });
            }
        });
    }

    /**
     * Always asks for the first page, firstResult 0 with maxResult model.pageSize, whatever was
     * loaded before.
     */
    private void loadDialogs() {
        // 加载对话线，按是否有问题Id选择请求参数
        Map<String, Object> map = RequestParams.commonParams();
        map.put("customerId", userId12); // 个人Id
        // 课程有过来的 问题Id
        if (StringUtils.isValid(questionId) && !"0".equals(questionId)) {
            map.put("refId", refId);
            map.put("refBelongId", questionId);
            map.put("scene", "0");
        } else {
            // 其余情况
            map.put("reviewId", reviewId);
            map.put("scene", "4");
        }
        map.put("logoUseFlag", 3);
        //将分页信息添加到map
        map.put("firstResult", 0);
        map.put("maxResult", model.pageSize);

        stateManager.showLoading();

        model.loadDialogLines(map, new HttpCallback<List<DialogLineEntity>>() {
            @Override
            public void onSuccess(List<DialogLineEntity> result) {

                // refreshHeader runs first; the course title from headQuestion set below then
                // overrides whatever title it chose.
                refreshHeader();

                // 更新标题
                if (model.firstDialog != null && StringUtils.isValid(model.firstDialog.getRefBelongId()) && !"0".equals(model.firstDialog.getRefBelongId()) && StringUtils.isValid(model.firstDialog.getParentReviewContent())) {
                    practiceTitleLayout.setVisibility(View.VISIBLE);
                    practiceTitleView.setText(model.firstDialog.getParentReviewContent()); // 设置练习标题
                }

                if (model.headQuestion != null && StringUtils.isValid(model.headQuestion.getCourseTitle())) {
                    // 更新课程标题
                    titleView2.setText(model.headQuestion.getCourseTitle()); // 设置课程标题
                }

                // Empty only when there is neither a head question nor any reply; a head question
                // alone still shows content.
                if (model.headQuestion == null && model.dialogLines.isEmpty()) {
                    // 说明课程和回复都没有 就是缺省图
                    stateManager.showEmpty();
                } else {
                    stateManager.showContent();
                }

                adapter.setLines(model.dialogLines);
                lv_discuss.setVisibility(View.VISIBLE);

                // 滚到最底部
                if (model.headCount > 0) {
                    refreshSubscription = Observable.timer(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            onTick((Long) o);
                        }

                        public void onTick(Long aLong) {
                            layoutManager.scrollToPositionWithOffset(model.lastIndex + 1, 0);
                        }
                    });
                }
            }

            @Override
            public void onStatusFalse() {
                if (model.headQuestion == null && model.dialogLines.isEmpty()) {
                    // 说明课程和回复都没有 就是缺省图
                    stateManager.showEmpty();
                } else {
                    stateManager.showContent();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error view's retry button, set in setupStateManager, calls loadDialogs
                // again.
                stateManager.showError();
            }
        });
    }

    /**
     * Load-more callback registered on lv_discuss; it is empty, and loadDialogs only ever fetches
     * from offset 0.
     */
    @Override
    public void refreshLayout() {
    }

    /**
     * Pending one-second scroll from loadDialogs, kept so onDestroy can unsubscribe it.
     */
    Subscription refreshSubscription;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 刷新当前数据
        if (requestCode == 1001 && data != null) {
            resultType = 2; // 回复
            if (model.dialogLines != null) {
                model.dialogLines.clear();
            }
            EventBus.getDefault().post(new RefreshTopicDiscussListEvent(true));
            loadDialogs();
        }
    }

    @OnClick(R.id.ll_back)
    public void goback() {
        finish();
    }

    @OnClick(R.id.rl_more)
    public void more() {
        // 删除事件
        if (ll_delete.getVisibility() == View.VISIBLE) {
            hideDeleteMenu();
        } else {
            showDeleteMenu();
        }
    }

    @OnClick(R.id.ll_delete)
    public void delete() {
        // The menu is hidden before the confirm dialog opens, so it does not stay visible behind
        // the dialog.
        hideDeleteMenu();
        showDeleteConfirm();
    }

    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    /**
     * Fades the menu in from GONE over 500 ms; the update listener copies the animated alpha into
     * scaleX and scaleY, so the menu also grows from 0 to full size. Does nothing if the menu is
     * already visible.
     */
    private void showDeleteMenu() {
        if (ll_delete.getVisibility() == View.GONE) {
            ll_delete.setVisibility(View.VISIBLE);
            ObjectAnimator showAnimator = ObjectAnimator.ofFloat(ll_delete, "alpha", 0.f, 1.f);
            showAnimator.setDuration(500);
            showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            showAnimator.start();
            showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float cVal = (Float) animation.getAnimatedValue();
                    ll_delete.setAlpha(cVal);
                    ll_delete.setScaleY(cVal);
                    ll_delete.setScaleX(cVal);
                }
            });
        }
    }

    /**
     * Fades alpha from 1 to 0.8 over 100 ms and only then sets GONE, so getVisibility still
     * reports VISIBLE during those 100 ms.
     */
    private void hideDeleteMenu() {
        if (ll_delete.getVisibility() == View.VISIBLE) {
            ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(ll_delete, "alpha", 1.f, 0.8f);
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ll_delete.setVisibility(View.GONE);
                }
            });

            hideAnimator.setDuration(100);
            hideAnimator.setInterpolator(new LinearInterpolator());
            hideAnimator.start();
        }
    }


    /**
     * 显示删除确认
     */
    private void showDeleteConfirm() {
        // On confirm, sends reviewId with reviewStatus 3. On success the local last reply gets the
        // same status, its item at model.lastIndex is removed, the delete button is hidden and
        // resultType becomes 5 for the caller.
        confirmDialog.showAlertWithCancelAlt(getString(R.string.delete_reply),
                getString(R.string.delete), getString(R.string.cancel), true, new DialogHelper.ButtonCallback() {
                    @Override
                    public void onConfirm() {
                        HashMap<String, Object> map = RequestParams.commonParams();
                        map.put("id", reviewId);
                        map.put("reviewStatus", "3");

                        model.fetchDialogDetail(map, new HttpCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                ToastUtils.showToast(getString(R.string.reply_delete));

                                resultType = 5;
                                model.lastDialog.setReviewStatus(3);
                                adapter.removeItem(model.lastIndex);
                                // 修改话题列表中的数据
                                rl_more.setVisibility(View.GONE);
                                EventBus.getDefault().post(new RefreshTopicDiscussListEvent(true));
                            }

                            @Override
                            public void onStatusFalse() {
                                ToastUtils.showToast("由于网络原因，删除失败");
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showToast("由于网络原因，删除失败");
                            }
                        });
                        // The dialog closes as soon as the request is sent, not when it completes;
                        // failures are reported only by toast.
                        confirmDialog.dismissDialog();
                    }
                });
    }

    /**
     * Called by item views after a reply; it only asks the topic discussion list to refresh, and
     * this thread is not reloaded here.
     */
    @Override
    public void onResult(Object payload) {
        // 回复
        EventBus.getDefault().post(new RefreshTopicDiscussListEvent(true));
    }

    /**
     * 显示动画引导
     */
    public void showGuide() {
        // Pulses iv_guide once, scaling to 1.1 and back over 2 seconds, then hides it. guideShown
        // becomes true only when the animation ends, so a call during the pulse starts another
        // one.
        if (!guideShown) {
            if (iv_guide != null) {
                iv_guide.setVisibility(View.VISIBLE);
            }
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(iv_guide, "scaleX", 1.0f, 1.1f, 1.0f),
                    ObjectAnimator.ofFloat(iv_guide, "scaleY", 1.0f, 1.1f, 1.0f)
            );
            animatorSet.setDuration(2000);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    if (iv_guide != null) {
                        iv_guide.setVisibility(View.GONE);
                        guideShown = true;
                    }
                }
            });
            animatorSet.start();
        }
    }

    /**
     * 按下时收起删除菜单
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every press starts hiding the delete menu, so touching anywhere closes it, and the press
        // is then dispatched as usual. Other events go straight to the window and fall back to
        // onTouchEvent when the window does not consume them.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideDeleteMenu();
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // The onDestroy join point is handed to GlobalAspect before any teardown.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        GlobalAspect.aspectOf().destroy(joinPoint);


        if (scrollTimer != null) {
            scrollTimer.cancel();
        }
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
        // Released after the timer and subscription are stopped, so neither callback can reach the
        // model afterwards.
        model.onDestroy();
        super.onDestroy();
    }

    /**
     * Builds the static part describing the execution of onDestroy; the static block below runs it
     * at class load, so ajc$tjp_0 is set before onDestroy can use it.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("DialogLineActivity.java", DialogLineActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "cn.net.norsaza.modules.reply.DialogLineActivity", "", "", "", "void"), 523);
    }

    static {
        ajc$preClinit();
    }

    /**
     * Every exit, including back and the header tap with comePage 1, returns RESULT_OK with
     * resultType (-1, 2 or 5) and the position received at launch.
     */
    @Override
    public void finish() {
        Intent intent = new Intent(); // 定义一个意图对像
        intent.putExtra("type", resultType);
        intent.putExtra("position", position);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }
}
