package cn.net.norsaza.modules.main;

import android.content.Intent;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.modules.main.activity.ClassFineMoreActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static cn.net.norsaza.modules.Screens.shows;
import static cn.net.norsaza.modules.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the fine-course list, reached from the home feed's footer, and its filters. */
@RunWith(RobolectricTestRunner.class)
public class ClassFineMoreActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void homeFooterOpensTheFineCoursesAndTheSortMenuReloadsThem() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AsyncWait.until(() -> shows(main, "更多精品课程"));
        text(main, "更多精品课程").performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassFineMoreActivity.class.getName(), opened.getComponent().getClassName());

        final ClassFineMoreActivity activity = Robolectric.buildActivity(ClassFineMoreActivity.class, opened).setup().get();
        AsyncWait.until(() -> shows(activity, "颈椎解剖与影像"));
        assertEquals("4", TestBackend.lastRequest("norsaza/cms/series/course/getFineMapList").str("sortType"));

        text(activity, "智能排序").performClick();
        AsyncWait.until(() -> shows(activity, "最新发布"));
        text(activity, "最新发布").performClick();

        AsyncWait.until(() -> "1".equals(TestBackend.lastRequest("norsaza/cms/series/course/getFineMapList").str("sortType")));
        AsyncWait.until(() -> shows(activity, "最新发布") && activity.findViewById(R.id.rv_class_fine_list).isShown());
    }
}
