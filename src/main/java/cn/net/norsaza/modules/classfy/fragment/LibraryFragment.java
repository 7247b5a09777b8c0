/*
 * Question-bank home screen: it inflates its layout, gets its rows bound by the companion binding
 * class, and routes each row tap through onClick to an activity. Evaluation, mock exam and mock
 * record open their activities directly, with a "mode" int in a Bundle. Wrong topics, special
 * practice and sequence practice instead call private goto methods. Each goto method builds an
 * AspectJ join point and passes it, with that method's ClickTrack annotation, to
 * AbsoluteAspect.checkClick. The static parts those calls need are built once when the class
 * initializes. The fragment also acts as an InteractInterface by exposing its Context.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseFragment;
import cn.net.norsaza.modules.classfy.activity.MockActivity;
import cn.net.norsaza.modules.classfy.activity.SerizePracticeActivity;
import cn.net.norsaza.modules.classfy.activity.SpecialPracticeActivity;
import cn.net.norsaza.modules.classfy.activity.TopicActivity;
import cn.net.norsaza.modules.classfy.activity.TopicReportActivity;
import cn.net.norsaza.modules.classfy.activity.WrongTopicsActivity;

import com.daldaro.common.ChannelReader;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.interact.InteractInterface;

/**
 * 题库首页
 */

public class LibraryFragment extends BaseFragment implements InteractInterface {
    /**
     * Each ajc$anno field caches the ClickTrack annotation of one goto method; it starts null and
     * is filled on that method's first call.
     */
    private static Annotation ajc$anno$0;
    /**
     * Each ajc$tjp field is the static join point description for one goto method, created in
     * ajc$preClinit and reused by every later call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static Annotation ajc$anno$1;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static Annotation ajc$anno$2;
    private static JoinPoint.StaticPart ajc$tjp_2;

    static {
        // Runs during class initialization, so all three static parts are set before any instance
        // can receive a click.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LibraryFragment.java", LibraryFragment.class);
        // The method names in these signatures must match the private goto methods; renaming a
        // method without updating its string leaves the join point describing a method that does
        // not exist.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "gotoWrongTopics", "cn.net.norsaza.modules.classfy.fragment.LibraryFragment", "", "", "", "void"), 100);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "gotoSpecialPractice", "cn.net.norsaza.modules.classfy.fragment.LibraryFragment", "", "", "", "void"), 101);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "gotoSerizePractice", "cn.net.norsaza.modules.classfy.fragment.LibraryFragment", "", "", "", "void"), 102);
    }


    @BindView(R.id.tv_tab_subject)
    TextView tvTabSubject;
    @BindView(R.id.ll_sequence_practice)
    LinearLayout llSequencePractice;
    @BindView(R.id.ll_special_practice)
    LinearLayout llSpecialPractice;
    @BindView(R.id.ll_evaluation)
    LinearLayout llEvaluation;
    @BindView(R.id.tv_library_smart)
    TextView tvLibrarySmart;
    @BindView(R.id.rl_smart)
    RelativeLayout rlSmart;
    @BindView(R.id.ll_mock)
    LinearLayout llMock;
    @BindView(R.id.tv_library_mock_record)
    TextView tvLibraryMockRecord;
    @BindView(R.id.rl_mock_record)
    RelativeLayout rlMockRecord;
    @BindView(R.id.ll_wrong_book)
    LinearLayout llWrongBook;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_library;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        boolean isRelease = "release".equals("release");
        // Reads the distribution channel through ChannelReader, passing an empty string as the
        // second argument.
        String channelId = ChannelReader.getChannel(getContext(), "");

        // The smart-judging row is hidden only when the channel read above equals the one checked
        // name; every other channel keeps it visible.
        if (isRelease && channelId.equals("xiaomi")) {
            //隐藏智能判题
            rlSmart.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_sequence_practice, R.id.ll_special_practice, R.id.ll_evaluation, R.id.rl_smart,
            R.id.ll_mock, R.id.rl_mock_record, R.id.ll_wrong_book})
    public void onClick(View view) {
        // One Bundle serves the direct-launch cases: evaluation adds mode 5 to it, while mock exam
        // receives it empty.
        Bundle args = new Bundle();
        switch (view.getId()) {
            case R.id.ll_sequence_practice:
                //顺序练习
                gotoSerizePractice();
                break;
            case R.id.ll_special_practice:
                //专项练习
                gotoSpecialPractice();
                break;
            case R.id.ll_evaluation:
                //测评
                args.putInt("mode", 5);
                // TopicActivity is opened with mode 5 through openActivity, which BaseFragment
                // provides.
                openActivity(TopicActivity.class, args);
                break;
            case R.id.rl_smart:
                break;
            case R.id.ll_mock:
                //模拟考试
                openActivity(MockActivity.class, args);
                break;
            case R.id.rl_mock_record:
                //模拟考试记录
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                // TopicReportActivity is opened with mode 1, carried in a fresh bundle rather than
                // the shared args.
                bundle.putInt("mode", 1);
                intent.putExtras(bundle);
                openActivity(TopicReportActivity.class, bundle);
                break;
            case R.id.ll_wrong_book:
                //错题本
                gotoWrongTopics();
                break;
        }
    }

    // 错题本
    @ClickTrack(ao = 12)
    private void gotoWrongTopics() {
        try {
            // Builds the runtime join point for this call, with this fragment as both the
            // executing object and the target.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            Object[] args = {this, joinPoint};
            // The fragment and the join point are packed into an array for the closure, which
            // yields the ProceedingJoinPoint handed to the aspect.
            ProceedingJoinPoint proceedingJoinPoint = new LibraryFragmentAspectA(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The annotation is read by reflection only on the first call and then reused from the
            // static field; if the string no longer names this method, getDeclaredMethod throws
            // NoSuchMethodException.
            if (annotation == null) {
                annotation = LibraryFragment.class.getDeclaredMethod("gotoWrongTopics").getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            // Hands the join point and the ClickTrack value (ao = 12) to the shared AbsoluteAspect
            // instance; this method does nothing else itself.
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            // Any throwable, including a checked reflection failure, leaves through rethrow$
            // unchanged instead of being wrapped.
            throw LibraryFragment.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Opens WrongTopicsActivity with mode 7 on the given fragment; the join point parameter is not
     * read.
     */
    static final void openWrongTopics(LibraryFragment fragment, JoinPoint joinPoint) {
        Bundle args = new Bundle();
        args.putInt("mode", 7);
        fragment.openActivity(WrongTopicsActivity.class, args);
    }

    // 专项练习
    @ClickTrack(ao = 12)
    private void gotoSpecialPractice() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            Object[] args = {this, joinPoint};
            // Same pattern as gotoWrongTopics, with its own static part, closure class and
            // annotation cache.
            ProceedingJoinPoint proceedingJoinPoint = new LibraryFragmentAspectB(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = LibraryFragment.class.getDeclaredMethod("gotoSpecialPractice").getAnnotation(ClickTrack.class);
                ajc$anno$1 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw LibraryFragment.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Opens SpecialPracticeActivity with mode 2 on the given fragment.
     */
    static final void openSpecialPractice(LibraryFragment fragment, JoinPoint joinPoint) {
        Bundle args = new Bundle();
        args.putInt("mode", 2);
        fragment.openActivity(SpecialPracticeActivity.class, args);
    }

    // 顺序练习
    @ClickTrack(ao = 12)
    private void gotoSerizePractice() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
            Object[] args = {this, joinPoint};
            // Same pattern again, using the third static part and cache slot.
            ProceedingJoinPoint proceedingJoinPoint = new LibraryFragmentAspectC(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$2;
            if (annotation == null) {
                annotation = LibraryFragment.class.getDeclaredMethod("gotoSerizePractice").getAnnotation(ClickTrack.class);
                ajc$anno$2 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw LibraryFragment.<RuntimeException>rethrow$(undeclared$);
        }
    }

    static final void openSerizePractice(LibraryFragment fragment, JoinPoint joinPoint) {
        // Passes null as the extras, unlike the other two helpers, which pass a filled Bundle.
        fragment.openActivity(SerizePracticeActivity.class, null);
    }

    @Override
    public Context getAuthorityContext() {
        return getContext();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
