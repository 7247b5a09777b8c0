package cn.net.norsaza.modules.classfy;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.CoreTestState;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.db.entity.ExamRecord;
import cn.net.norsaza.comm.db.service.ExamReocrdService;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.comm.widget.ShareDialogView;
import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.modules.Screens;
import cn.net.norsaza.modules.classfy.activity.TopicActivity;
import cn.net.norsaza.modules.classfy.activity.TopicReportActivity;
import cn.net.norsaza.modules.classfy.adpater.TopicFragmentAdapter;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Practising the questions of a tollgate in sequence (TopicActivity, mode 1, as the sequence list opens it),
 * answering them, and the report.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * Each test starts with the backend running, state reset, Wi-Fi and user 1001 logged in.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        CoreTestState.reset();
        CourseTestSupport.wifi();
        Screens.login("1001");
    }

    private static TopicActivity openTollgate(String tollgateId) {
        Intent intent = new Intent(CourseTestSupport.app(), TopicActivity.class).putExtra("mode", 1).putExtra("tollgateId", tollgateId);
        final TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager_topic);
        // Waits for the pager to fill and for the shown page's option rows to exist, since
        // optionRows is null until then.
        AsyncWait.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0 && optionRows(activity) != null);
        return activity;
    }

    /** Tollgate 30101 answered wrongly throughout, and the report that its hand-in opens. */
    private static TopicReportActivity failedTollgateReport() {
        final TopicActivity activity = openTollgate("30101");
        optionRows(activity).getChildAt(1).performClick(); // 901: B, wrong
        next(activity);
        // 902 and 903 are multiple choice with A, B and C right, so A alone is wrong; their pick
        // needs the commit button.
        for (int question = 0; question < 2; question++) {
            optionRows(activity).getChildAt(0).performClick(); // A alone, wrong
            commitButton(activity).performClick();
            next(activity);
        }
        // The last next, on 903, hands the paper in; all three are answered, so no prompt comes.
        return reportOf(activity);
    }

    /** The report that the question screen starts once its answers are handed in. */
    static TopicReportActivity reportOf(TopicActivity activity) {
        // The report starts asynchronously after the hand-in, so wait for it before taking the
        // intent.
        AsyncWait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(TopicReportActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /** The option rows of the question shown. */
    static ViewGroup optionRows(TopicActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager_topic);
        TopicFragmentAdapter adapter = (TopicFragmentAdapter) pager.getAdapter();
        // Null while the shown page's fragment or its view is not made yet; callers poll on this.
        if (adapter.getCurrentFragment() == null || adapter.getCurrentFragment().getView() == null) {
            return null;
        }
        ViewGroup rows = (ViewGroup) adapter.getCurrentFragment().getView().findViewById(R.id.ll_option_rootview);
        // An empty container counts as not ready, so callers never get a page without options.
        return rows != null && rows.getChildCount() > 0 ? rows : null;
    }

    /** The multiple-choice commit button of the question shown. */
    static View commitButton(TopicActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager_topic);
        // Unlike optionRows this checks nothing, so call it only once optionRows has returned
        // rows.
        return ((TopicFragmentAdapter) pager.getAdapter()).getCurrentFragment().getView().findViewById(R.id.btn_topic_mulity_commit);
    }

    private static void next(TopicActivity activity) {
        // Waits on both sides let the answer's handling finish before the page turns, and the new
        // page settle before it is read.
        AsyncWait.idle(600);
        activity.findViewById(R.id.ll_topic_next_layout).performClick();
        AsyncWait.idle(600);
    }

    /** Two users who save their answers of one tollgate each keep their own stored record. */
    @Test
    public void eachUserKeepsTheirOwnSavedAnswersOfATollgate() {
        ExamReocrdService exams = DbServiceHolder.getExamRecordService();
        for (String user : new String[]{"1001", "1002"}) {
            ExamRecord record = new ExamRecord();
            record.setTollgateId("30101");
            record.setUserID(user);
            record.setExamInfo("{}");
            // Same tollgate for both users; only the user differs.
            exams.addExamRecordEvalateByTolgate(record);
        }
        // Looking up by tollgate and user returns each user's own record, not the one saved last.
        assertEquals("1001", exams.selectExamRecordBTollgateId("30101", "1001").getUserID());
        assertEquals("1002", exams.selectExamRecordBTollgateId("30101", "1002").getUserID());
    }

    @Test
    public void answersTheQuestionsOfATollgateAndShowsTheReport() {
        final TopicActivity activity = openTollgate("30101");
        // The paper request names the tollgate as exercisesTollgate; the hand-in below uses
        // tollgate.
        assertEquals("30101", TestBackend.lastRequest("norsaza/customer/exercises/answer/createExampaper").str("exercisesTollgate"));
        // Tollgate 30101 has three questions.
        assertEquals("/3", ((TextView) activity.findViewById(R.id.tv_topic_card_total)).getText().toString());

        // 901 (single choice, A right), 902 and 903 (multiple choice, A, B and C right).
        optionRows(activity).getChildAt(0).performClick();
        // 901 is single choice: the click alone answers it, with no commit button.
        next(activity);
        for (int question = 0; question < 2; question++) {
            ViewGroup rows = optionRows(activity);
            for (int i = 0; i < 3; i++) {
                rows.getChildAt(i).performClick();
            }
            // Multiple-choice picks count only once committed.
            commitButton(activity).performClick();
            next(activity);
        }

        // With all three answered the last next hands in straight away, with no prompt.
        AsyncWait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("30101", TestBackend.lastRequest("norsaza/customer/exercises/answer/updateResult").str("tollgate"));
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicReportActivity.class.getName(), report.getComponent().getClassName());
        TopicReportActivity reportScreen = Robolectric.buildActivity(TopicReportActivity.class, report).setup().get();
        // All three finished out of three.
        assertEquals("3", ((TextView) reportScreen.findViewById(R.id.tv_reprot_finish_counts)).getText().toString());
        assertEquals("/3题", ((TextView) reportScreen.findViewById(R.id.tv_report_total_count)).getText().toString());
    }

    /** First use: each guide shows over the questions and goes at a tap; the title bar's back arrow asks before leaving. */
    @Test
    public void theFirstUseGuidesShowAndTheBackArrowAsksBeforeLeaving() {
        final TopicActivity activity = openTollgate("30101");
        // The guides come one after another; each next one shows only once the previous is
        // dismissed and its trigger is done.
        assertTrue(activity.findViewById(R.id.guide_view).isShown());
        activity.findViewById(R.id.guide_view).performClick();
        assertTrue(activity.findViewById(R.id.guide_view_card).isShown());
        AsyncWait.idle(0);
        activity.findViewById(R.id.guide_view_card).performClick();
        AsyncWait.idle(0);
        // The question guide shows once the collect button is tapped.
        activity.findViewById(R.id.ll_topic_collect_layout).performClick();
        assertTrue(activity.findViewById(R.id.guide_view_topic).isShown());
        AsyncWait.idle(0);
        activity.findViewById(R.id.guide_view_topic).performClick();
        // B is wrong for 901, and a wrong pick brings up the error guide.
        optionRows(activity).getChildAt(1).performClick();
        AsyncWait.idle(0);
        assertTrue(activity.findViewById(R.id.guide_view_error).isShown());

        // The back arrow does not leave at once but opens a confirmation dialog.
        activity.findViewById(R.id.iv_left).performClick();
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title);
        assertEquals("确定退出答题么？", title.getText().toString());
    }

    /** A failed tollgate's report offers 再练一次, which opens that tollgate again. */
    @Test
    public void practiseAgainReopensTheFailedTollgate() {
        TopicReportActivity report = failedTollgateReport();
        TextView again = (TextView) report.findViewById(R.id.tv_report_more_practice);
        assertEquals("再练一次", again.getText().toString());
        again.performClick();
        // The reopened tollgate is the same 30101.
        assertEquals("30101", shadowOf(report).getNextStartedActivity().getStringExtra("tollgateId"));
    }

    /** 返回分类 on the report closes it and turns the 分类 tab back to its first page (学科). */
    @Test
    public void backToTheCategoriesShowsTheSubjects() {
        // The main screen must exist before the report, since the report's button turns the 分类
        // tab's pager.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.clickTab(main, R.id.ll_classfy);
        Screens.text(main, "题库").performClick();
        final ViewPager pages = (ViewPager) main.findViewById(R.id.viewPager);
        // 题库 is the tab's second page, index 1.
        assertEquals(1, pages.getCurrentItem());

        TopicReportActivity report = failedTollgateReport();
        report.findViewById(R.id.tv_report_into_classes).performClick();
        assertTrue(report.isFinishing());
        // Back on the first page, 学科.
        assertEquals(0, pages.getCurrentItem());
    }

    /** Turning the phone keeps the question screen: its question pages have no empty constructor to be made again with. */
    @Test
    public void turningThePhoneKeepsTheQuestions() {
        Intent intent = new Intent(CourseTestSupport.app(), TopicActivity.class).putExtra("mode", 1).putExtra("tollgateId", "30101");
        ActivityController<TopicActivity> controller = Robolectric.buildActivity(TopicActivity.class, intent).setup();
        AsyncWait.until(() -> optionRows(controller.get()) != null);
        // Copy the current configuration and swap width and height, so for example 360 by 640 dp
        // becomes 640 by 360.
        Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        turned.screenWidthDp = turned.screenHeightDp;
        // The height is read from the untouched original, since the copy's width was overwritten
        // above.
        turned.screenHeightDp = controller.get().getResources().getConfiguration().screenWidthDp;
        controller.configurationChange(turned);
        // Rows still present after the change show the question screen was kept.
        assertTrue(optionRows(controller.get()).isShown());
    }

    @Test
    public void theQuestionScreenShowsOnlyItsOwnTitleBar() {
        assertNull(openTollgate("30101").getSupportActionBar());
    }

    /** A wrong pick reveals the analysis: the right option under "correct answer", the pick under "your answer". */
    @Test
    public void aWrongAnswerShowsThePickAsTheUsersAnswer() {
        final TopicActivity activity = openTollgate("30101");
        // B is wrong for 901, whose right answer is A.
        optionRows(activity).getChildAt(1).performClick();

        View page = ((TopicFragmentAdapter) ((ViewPager) activity.findViewById(R.id.viewpager_topic)).getAdapter())
                .getCurrentFragment().getView();
        assertEquals("正确答案：A", ((TextView) page.findViewById(R.id.tv_right_answer)).getText().toString());
        assertEquals("你的答案：B", ((TextView) page.findViewById(R.id.tv_your_answer)).getText().toString());
    }

    /** The report's 查看解析 (mode 11) for a tollgate with no stored run opens with no questions. */
    @Test
    public void checkingTheResultsOfATollgateWithNoStoredRunOpensEmpty() {
        Intent intent = new Intent(CourseTestSupport.app(), TopicActivity.class).putExtra("mode", 11)
                .putExtra("type", "1").putExtra("tollgateId", "30101");
        TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        // No wait needed: with no stored run the pager is empty right after setup.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewpager_topic)).getAdapter().getCount());
    }

    @Test
    public void aMultipleChoiceAnswerCannotBeSubmittedWithNoOptionChosen() {
        final TopicActivity activity = openTollgate("30101");
        // Answer 901 first to reach 902, the first multiple-choice question.
        optionRows(activity).getChildAt(0).performClick();
        next(activity);

        View commit = commitButton(activity);
        // Commit stays off until at least one option is picked.
        assertFalse(commit.isClickable());
        optionRows(activity).getChildAt(1).performClick();
        assertTrue(commit.isClickable());
        // A second click on the same option unpicks it and turns commit off again.
        optionRows(activity).getChildAt(1).performClick();
        assertFalse(commit.isClickable());
    }

    /** Special practice (mode 2) of one directory leaf: its questions come from the directory sent. */
    @Test
    public void specialPracticeLoadsTheQuestionsOfItsDirectory() {
        Intent intent = new Intent(CourseTestSupport.app(), TopicActivity.class).putExtra("mode", 2)
                .putExtra("seriesDirId", "30111").putExtra("treeLevel", "2");
        final TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        AsyncWait.until(() -> optionRows(activity) != null);
        cn.net.norsaza.testsupport.server.Request sent = TestBackend.lastRequest("norsaza/customer/exercises/answer/createExampaper");
        assertEquals("2", sent.str("type"));
        assertEquals("30111", sent.str("seriesDirId"));
    }

    /** Special practice of lesson 30111, handed in (交卷) unanswered from its last question, and its report. */
    private static TopicReportActivity lessonReport() {
        Intent intent = new Intent(CourseTestSupport.app(), TopicActivity.class).putExtra("mode", 2)
                .putExtra("seriesDirId", "30111").putExtra("treeLevel", "2");
        final TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        AsyncWait.until(() -> optionRows(activity) != null);
        ((ViewPager) activity.findViewById(R.id.viewpager_topic)).setCurrentItem(1);
        AsyncWait.idle(0);
        activity.findViewById(R.id.ll_topic_next_layout).performClick();
        // The questions are unanswered, so a prompt comes; its negative button hands the paper in.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_negative).performClick();
        return reportOf(activity);
    }

    /** A special practice's report offers the chapter's next lesson (进入下一课) and opens it. */
    @Test
    public void theSpecialPracticeReportOpensTheNextLesson() {
        TopicReportActivity report = lessonReport();
        TextView next = (TextView) report.findViewById(R.id.tv_report_more_practice);
        // Label and lesson name are joined by a tab.
        assertEquals("进入下一课\t腰椎解剖与影像", next.getText().toString());
        next.performClick();
        // 30112 is the lesson after 30111.
        assertEquals("30112", shadowOf(report).getNextStartedActivity().getStringExtra("seriesDirId"));
    }

    /** 分享 on a special practice's report, then 复制链接: the link copied is the lesson's. */
    @Test
    public void theSpecialPracticeReportSharesALinkToItsLesson() {
        TopicReportActivity report = lessonReport();
        AsyncWait.until(() -> { // the share sheet opens once the share texts have come
            report.findViewById(R.id.tv_share).performClick();
            return ShadowDialog.getLatestDialog() instanceof ShareDialogView;
        });
        AsyncWait.idle(0); // ButterKnife takes a click again once its re-enable message has run
        // ll_station_dynamics is the sheet's 复制链接 entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_station_dynamics).performClick();
        ClipboardManager clipboard = (ClipboardManager) report.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link ends in the lesson's seriesDirId, 30111.
        assertEquals("https://m.share-site.example/exercise/30111", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The library's evaluation (mode 5) opens a paper of its own. */
    @Test
    public void theEvaluationLoadsItsPaper() {
        Intent intent = new Intent(CourseTestSupport.app(), TopicActivity.class).putExtra("mode", 5);
        final TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        AsyncWait.until(() -> optionRows(activity) != null);
        assertEquals("5", TestBackend.lastRequest("norsaza/customer/exercises/answer/createExampaper").str("type"));
    }

    /** The evaluation's last question hands the paper in (交卷), after asking about the unanswered ones; a visitor's too. */
    @Test
    public void theEvaluationIsHandedInFromItsLastQuestion() {
        UserControl.getInstance().clearUser(); // the library opens the evaluation to visitors as well
        Intent intent = new Intent(CourseTestSupport.app(), TopicActivity.class).putExtra("mode", 5);
        final TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        AsyncWait.until(() -> optionRows(activity) != null);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager_topic);
        // Jump straight to the last page without answering.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // The next button turns to 交卷 on the last page; wait for it before clicking.
        AsyncWait.until(() -> "交卷".equals(((TextView) activity.findViewById(R.id.tv_topic_next)).getText().toString()));

        activity.findViewById(R.id.ll_topic_next_layout).performClick();
        // The negative button hands in despite the unanswered questions.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_negative).performClick();
        AsyncWait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The hand-in carries the mode as type, for a visitor too.
        assertEquals("5", TestBackend.lastRequest("norsaza/customer/exercises/answer/updateResult").str("type"));
        assertEquals(TopicReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The evaluation's report names under 需要提高 the majors of the questions not answered right, not those answered. */
    @Test
    public void theEvaluationReportNamesTheMajorsToImprove() {
        Intent intent = new Intent(CourseTestSupport.app(), TopicActivity.class).putExtra("mode", 5);
        final TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        AsyncWait.until(() -> optionRows(activity) != null);
        // The four 脊柱外科 questions come first: 901 A, 903 A, B and C, 905 C, 907 A.
        for (int[] right : new int[][]{{0}, {0, 1, 2}, {2}, {0}}) {
            for (int option : right) {
                optionRows(activity).getChildAt(option).performClick();
            }
            // Only multiple-choice picks need the commit button.
            if (right.length > 1) {
                commitButton(activity).performClick();
            }
            next(activity);
        }
        // The rest stay unanswered; handing in from the answer card prompts about them first.
        activity.findViewById(R.id.ll_topic_card_layout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_take_on_answer_card).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_negative).performClick();

        TopicReportActivity report = reportOf(activity);
        // Majors of the unanswered questions, comma-separated; 脊柱外科, all answered right, is left
        // out.
        assertEquals("关节外科,创伤骨科,冠心病", ((TextView) report.findViewById(R.id.tv_report_need_improve_txt)).getText().toString());
    }
}
