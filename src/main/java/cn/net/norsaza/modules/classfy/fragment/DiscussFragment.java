/*
 * Shows a course's discussion area: a list of comments with an optional header of questions, paged
 * loading, two sort toggles and a login prompt for users who are not online. Loading follows a
 * fixed order: initViews reads the course id and builds the comment list, initData creates the
 * repository and fetches questions, and the question request's onCompleted starts the first
 * comment load. Every comment fetch goes through loadComments, which takes a sort code and a flag
 * that chooses between replacing and appending; sort clicks, login events, reset and paging all
 * call it. Tracked clicks hand a join point and a closure to a shared click aspect instead of
 * running their work inline.
 */
package cn.net.norsaza.modules.classfy.fragment;

import java.lang.annotation.Annotation;
import com.daldaro.aspectlibrary.AbsoluteAspect;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.JoinPoint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseFragment;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.classfy.adpater.CommentAdapter;
import cn.net.norsaza.modules.classfy.adpater.QuestionAdapter;
import cn.net.norsaza.modules.classfy.api.CommentQuestionRepository;
import cn.net.norsaza.modules.entity.CommentBean;
import cn.net.norsaza.modules.entity.QuestionBean;
import cn.net.norsaza.modules.entity.ReplyBean;
import cn.net.norsaza.modules.entity.rep.CommentListData;
import cn.net.norsaza.modules.entity.rep.QuestionListData;
import cn.net.norsaza.modules.main.event.LoginSuccessEvent;
import cn.net.norsaza.modules.reply.DialogLineActivity;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.common.log.Logger;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.FieldTrack;
import com.daldaro.aspectlibrary.authority.interact.InteractInterface;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.refreshandload.loadmore.Refreshable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 评论
 */
public class DiscussFragment extends BaseFragment implements InteractInterface, Refreshable {
    /**
     * Each of the three pairs serves one tracked method and caches its ClickTrack annotation and
     * its static join-point descriptor; the descriptors are filled once when the class loads, and
     * each annotation is filled on that method's first click.
     */
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static Annotation ajc$anno$1;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static Annotation ajc$anno$2;
    private static JoinPoint.StaticPart ajc$tjp_2;

    static {
        ajc$preClinit();
    }

    /**
     * Builds one method-execution descriptor each for gotoLogin, clickOld and clickNew from a
     * shared Factory, so each click can create its join point without rebuilding this metadata.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("DiscussFragment.java", DiscussFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "gotoLogin", "cn.net.norsaza.modules.classfy.fragment.DiscussFragment", "", "", "", "void"), 100);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "clickOld", "cn.net.norsaza.modules.classfy.fragment.DiscussFragment", "", "", "", "void"), 101);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "clickNew", "cn.net.norsaza.modules.classfy.fragment.DiscussFragment", "", "", "", "void"), 102);
    }



    /**
     * Holds only the latest page returned by the server and is replaced on every successful
     * response; the adapter keeps the accumulated rows.
     */
    private List<CommentBean> commentList;
    @BindView(R.id.rv_discuss_list)
    RecyclerViewFinal mRvDiscussList;

    @BindView(R.id.tv_old_above)
    TextView btn_old;
    @BindView(R.id.tv_new_bottom)
    TextView btn_new;
    @BindView(R.id.rl_switch_bottom)
    RelativeLayout rl_switch_old;
    @BindView(R.id.rl_switch_above)
    RelativeLayout rl_switch_new;
    @BindView(R.id.tv_discuss_count)
    TextView mTvDiscussCount;
    @BindView(R.id.rl_discussNumBar)
    RelativeLayout mRlDiscussNumBar;
    /**
     * Reassigned in showQuestionHeader for the header's nested list; the main list keeps the
     * manager it was given in initViews.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Static, so every instance shares one value; it is set from the "courseId" argument, sent as
     * refId with comment requests and as courseId with question requests.
     */
    @FieldTrack(fieldName = "refId")
    public static String refId;
    @FieldTrack(fieldName = "sourceClasspath")
    private String sourceClasspath;

    public void setSourceClasspath(String sourceClasspath) {
        this.sourceClasspath = sourceClasspath;
    }

    @FieldTrack(fieldName = "refType")
    public String refType = "3";

    /**
     * Set to "1" at the start of every comment load.
     */
    public static String reviewType;
    private String courseName;
    /**
     * Remembered so paging and the load chained after the questions reuse the last sort; it stays
     * null until loadComments receives a non-null value.
     */
    private String sortType;

    private CommentAdapter commentAdapter;
    private QuestionAdapter questionAdapter;
    private CommentQuestionRepository discussRepository;
    private CommentListData commentListData;

    private ArrayList<ReplyBean> replyList = new ArrayList<>();
    private ArrayList<QuestionBean> questionList = new ArrayList<>();
    /**
     * Page counter starting at 1; refreshLayout increments it, while resetAndReload and both sort
     * clicks set it back to 1.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    /**
     * Read again at the start of each loadComments, so the response handler uses the login state
     * from the time of the request.
     */
    private boolean online;
    /**
     * Kept so the next response can remove these prompt views before it adds a new one.
     */
    private View noDataView;
    private View noLoginView;

    private ScrollListener scrollListener;

    /**
     * Lets a host observe list scrolling; while no listener is set, the calls are skipped.
     */
    public interface ScrollListener {

        public void onScrolled(int position);

        public void onScrollStateChanged(int scrollState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("DiscussFragment", "onResume:");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_discuss;
    }

    /**
     * The comment adapter and views built here are used by every comment response handler. The
     * EventBus registration made here is undone in onDestroy, not in onDestroyView.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // If no arguments are present, refId and courseName keep their current values; because
        // refId is static, it may hold a value set by another instance.
        Bundle bundle = getArguments();
        if (bundle != null) {
            refId = bundle.getString("courseId");
            courseName = bundle.getString("courseName");
        }
        online = UserControl.getInstance().isOnline();
        mRvDiscussList.setFocusable(false);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvDiscussList.setLayoutManager(layoutManager);
        mRvDiscussList.setOnLoadMoreListener(this);
        // Starts empty; the first successful replacing load fills it through setComments.
        commentAdapter = new CommentAdapter(getContext(), new ArrayList<>(), courseName, refId);
        commentAdapter.setAvatarUrl("cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity");
        commentAdapter.setContentTag(sourceClasspath);
        mRvDiscussList.setAdapter(commentAdapter);
        initScrollListener();
        registerEventBus();
    }

    /**
     * The repository must exist before loadQuestions or any loadComments call, because both use it
     * without a null check.
     */
    @Override
    protected void initData() {
        super.initData();
        discussRepository = new CommentQuestionRepository();
        loadQuestions();


    }

    private void initScrollListener() {
        mRvDiscussList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reports the index of the last visible item, for example 14 when items 10 through
                // 14 are on screen.
                int position = ((LinearLayoutManager) mRvDiscussList
                        .getLayoutManager()).findLastVisibleItemPosition();
                if (scrollListener != null) {
                    scrollListener.onScrolled(position);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(newState);
                }
            }
        });
    }

    /**
     * Builds the request map and fetches one page. isCoverPre true replaces the adapter's list and
     * false appends to it. pageIndex is read from the field, so callers must set it first.
     */
    public void loadComments(String sortType, boolean isCoverPre) {
        online = UserControl.getInstance().isOnline();
        reviewType = "1";
        this.sortType = sortType;
        Map m = RequestParams.createParams(null);
        m.put("reviewType", reviewType);
        m.put("pageIndex", pageIndex);
        m.put("pageSize", pageSize);
        m.put("refId", refId);
        m.put("customerId", UserControl.getInstance().getUserId());
        m.put("reviewId", "0");
        m.put("sortType", sortType);
        m.put("scene", "0");
        m.put("logoUseFlag", 4);
        discussRepository.fetchCommentList(m, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                handleCommentResponse((BaseResponse<CommentListData>) object);

            }

            /**
             * 根据已经拿到的数据做相应的响应处理
             * @param response
             */
            private void handleCommentResponse(BaseResponse<CommentListData> response) {
                // Both prompt views are removed first so that repeated loads do not stack prompt
                // headers.
                mRvDiscussList.removeHeaderView(noDataView);
                mRvDiscussList.removeHeaderView(noLoginView);
                if (response.getResponseStatus()) {
                    commentListData = response.getResponseData();
                    commentList = commentListData.getData_list();
                    // Count header, for example "全部 (57)" for a total of 57.
                    mTvDiscussCount.setText("全部 (" + commentListData.getTotal_count() + ")");
                    // Users who are not online see only the prompt with the total; the list itself
                    // is left unchanged.
                    if (!online) {
                        showLoginPrompt(commentListData.getTotal_count());
                    } else {
                        // Clearing the list before setting it means a replacing load shows only
                        // the rows of this page.
                        if (isCoverPre && commentAdapter.getComments() != null) {
                            commentAdapter.getComments().clear();
                        }
                        if (isCoverPre) {
                            commentAdapter.setComments(((ArrayList<CommentBean>) commentList));
                        } else {
                            commentAdapter.addComments(commentList);
                        }

                        // A full page means more may follow: with pageSize 20, a page of 20 rows
                        // turns load-more on and a page of 13 turns it off.
                        if (commentList.size() >= pageSize) {
                            mRvDiscussList.setHasLoadMore(true);
                        } else {
                            mRvDiscussList.setHasLoadMore(false);

                        }
                    }

                } else {
                    // On a failed status, users who are not online get the prompt with "0", and
                    // online users get the empty-state view at header position 2.
                    if (!online) {
                        showLoginPrompt("0");
                    } else {
                        noDataView = LayoutInflater.from(getContext()).inflate(R.layout.layout_disscuss_no_data, null, false);
                        mRvDiscussList.addHeaderView(noDataView, 2);
                    }

                }

            }

            // Errors go to the base callback only; no view changes here.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        });
    }

    /**
     * Inflates a new prompt on each call, showing "登录查看全部57条讨论" for a count of 57, and inserts it
     * at header position 2, the same slot the empty-state view uses.
     */
    private void showLoginPrompt(String totalCount) {
        noLoginView = LayoutInflater.from(getContext()).inflate(R.layout.layout_discuss_no_login, null, false);
        Button button = ((Button) noLoginView.findViewById(R.id.btn_goLogin));
        TextView textView = (TextView) noLoginView.findViewById(R.id.tv_disscuss_prompt);
        textView.setText("登录查看全部" + totalCount + "条讨论");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLogin();
            }
        });
        mRvDiscussList.addHeaderView(noLoginView, 2);
    }

    /**
     * Creates a join point for this call, pairs it with the fragment in a closure, looks up the
     * ClickTrack annotation by reflection and caches it, then passes both to checkClick on the
     * shared aspect. Any Throwable, including the checked exception from the method lookup, is
     * rethrown without wrapping.
     */
    @ClickTrack(actionId = "141", ao = 7, desc = "讨论页去登录")
    private void gotoLogin() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new DiscussFragmentAspectA(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = DiscussFragment.class.getDeclaredMethod("gotoLogin").getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw DiscussFragment.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Static body that takes the fragment as a parameter; it does a replacing load with sort "7"
     * and leaves pageIndex unchanged.
     */
    static final void reloadNewest(DiscussFragment fragment, JoinPoint joinPoint) {
        fragment.loadComments("7", true);
    }

    /**
     * Runs on the main thread for posted login events; an empty customer id is ignored, and any
     * other id starts a replacing load with sort "7".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent event) {
        if (!event.getCustomerId().equals("")) {
            loadComments("7", true);
        }
    }

    /**
     * Requests the valid questions for the course. The first comment load is started from
     * onCompleted rather than onSuccess, using the current sortType.
     */
    public void loadQuestions() {
        Map m = RequestParams.createParams(null);
        m.put("courseId", refId);
        m.put("sessionCustomerId", UserControl.getInstance().getUserId());
        m.put("isValid", "1");
        discussRepository.fetchQuestionList(m, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                handleQuestionResponse((QuestionListData) object);
            }

            private void handleQuestionResponse(QuestionListData data) {
                showQuestionHeader(data.getData_list());
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }


            @Override
            public void onCompleted() {
                super.onCompleted();
                loadComments(sortType, true);
            }
        });
    }

    /**
     * A null list adds no header. Otherwise a nested list of questions is inserted at header
     * position 1, above the prompt slot at position 2.
     */
    public void showQuestionHeader(List<QuestionListData.DataListBean> questions) {
        if (questions != null) {
            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_class_question, null, false);
            RecyclerViewFinal rvf = (RecyclerViewFinal) headerView.findViewById(R.id.rv_question_list);
            rvf.setFocusable(false);
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvf.setLayoutManager(layoutManager);
            questionAdapter = new QuestionAdapter(getContext(), R.layout.item_after_question, questions, courseName);
            questionAdapter.setCurrentPagePath("cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity");
            questionAdapter.setSourcePagePath(sourceClasspath);
            rvf.setAdapter(questionAdapter);
            rvf.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                    // A click does nothing if the user is not online. Otherwise the question's
                    // course id and question id open DialogLineActivity with request code 1002,
                    // which onActivityResult checks.
                    if (UserControl.getInstance().isOnline()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("refId", questions.get(position).getCourseId());
                        bundle.putString("questionId", questions.get(position).getQuestionId());
                        bundle.putInt("comePage", 1);
                        openActivityForResult(DialogLineActivity.class, bundle, 1002);
                    }

                }

            });

            mRvDiscussList.addHeaderView(headerView, 1);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Pairs with registerEventBus in initViews, so login events still arrive between onDestroyView
     * and onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * Load-more callback: moves to the next page and appends it, for example from page 2 to page
     * 3.
     */
    @Override
    public void refreshLayout() {
        pageIndex++;
        loadComments(sortType, false);
    }

    /**
     * Goes back to page 1 and replaces the list using sort "7".
     */
    public void resetAndReload() {
        this.pageIndex = 1;
        loadComments("7", true);
    }

    /**
     * The hosting activity serves as the context for authority checks.
     */
    @Override
    public Context getAuthorityContext() {
        return getActivity();
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Both toggles reach this method through the binding class; any other id is ignored.
     */
    @OnClick({R.id.tv_old_above, R.id.tv_new_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_old_above:
                clickOld();
                break;
            case R.id.tv_new_bottom:
                clickNew();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same delegation as gotoLogin, with its own cached descriptor and annotation slot.
     */
    @ClickTrack(actionId = "177", desc = "课程终端页-讨论最旧", refType = 3)
    public void clickOld() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new DiscussFragmentAspectB(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = DiscussFragment.class.getDeclaredMethod("clickOld").getAnnotation(ClickTrack.class);
                ajc$anno$1 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw DiscussFragment.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Shows rl_switch_old, hides rl_switch_new, restarts at page 1 with sort "1", then records a
     * source location built from the static refId, for example "/42/3" when refId is "42".
     */
    static final void applyOldSort(DiscussFragment fragment, JoinPoint joinPoint) {
        fragment.rl_switch_old.setVisibility(View.VISIBLE);
        fragment.rl_switch_new.setVisibility(View.GONE);
        fragment.pageIndex = 1;
        fragment.loadComments("1", true);
        AspectLibApp.setSourceLocationURL("/" + refId + "/3");
    }

    /**
     * Uses the same delegation as gotoLogin, with its own cached descriptor and annotation slot.
     */
    @ClickTrack(actionId = "176", desc = "课程终端页-讨论最新", refType = 3)
    public void clickNew() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new DiscussFragmentAspectC(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$2;
            if (annotation == null) {
                annotation = DiscussFragment.class.getDeclaredMethod("clickNew").getAnnotation(ClickTrack.class);
                ajc$anno$2 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw DiscussFragment.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Same as applyOldSort, but with the two layouts swapped and sort "7".
     */
    static final void applyNewSort(DiscussFragment fragment, JoinPoint joinPoint) {
        fragment.rl_switch_new.setVisibility(View.VISIBLE);
        fragment.rl_switch_old.setVisibility(View.GONE);
        fragment.pageIndex = 1;
        fragment.loadComments("7", true);
        AspectLibApp.setSourceLocationURL("/" + refId + "/3");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 1002, which the question list uses, are handled. Type 5
        // with a position removes that row from the comment adapter; if no position is sent, it
        // reads as -1 and nothing is removed.
        if (requestCode == 1002) {
            if (data != null) {
                int type = data.getIntExtra("type", 0);
                switch (type) {
                    case 5:
                        int position = data.getIntExtra("position", -1);
                        if (position != -1) {
                            commentAdapter.notifyItemRemoved(position);
                            commentAdapter.getComments().remove(position);
                            commentAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }

        }
    }


    /**
     * The check avoids a second registration, which EventBus rejects by throwing.
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters only if this fragment is currently registered.
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The cast to the type variable is unchecked and erased, so the original Throwable is thrown
     * as it is; the RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
