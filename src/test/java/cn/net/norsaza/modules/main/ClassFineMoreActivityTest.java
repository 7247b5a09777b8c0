/*
 * Covers the fine-course list screen against the test backend. It is reached from the home feed's
 * 更多精品课程 footer. A sort menu reloads the list with a new sortType, and a series menu reloads it
 * with a seriesId. Filter menu rows are found as TextViews whose parent is a ListView and picked
 * with performItemClick. Each reload is checked through the last getFineMapList request the
 * backend recorded.
 */
package cn.net.norsaza.modules.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import static cn.net.norsaza.modules.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fine-course list, reached from the home feed's footer, and its filters. */
@RunWith(RobolectricTestRunner.class)
public class ClassFineMoreActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void homeFooterOpensTheFineCoursesAndTheSortMenuReloadsThem() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView homeList = (RecyclerView) main.findViewById(R.id.rv_home_list);
        AsyncWait.until(() -> shows(main, "系列课程推荐"));
        // The footer is the last item of the home list, so the list is scrolled to its end for the
        // footer to be laid out and found.
        homeList.scrollToPosition(homeList.getAdapter().getItemCount() - 1);
        AsyncWait.until(() -> shows(main, "更多精品课程"));
        main.findViewById(R.id.layout_more).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassFineMoreActivity.class.getName(), opened.getComponent().getClassName());

        final ClassFineMoreActivity activity = Robolectric.buildActivity(ClassFineMoreActivity.class, opened).setup().get();
        AsyncWait.until(() -> shows(activity, "颈椎解剖与影像"));
        // The first load is expected to use sortType "4" while 智能排序 is the label shown.
        assertEquals("4", TestBackend.lastRequest("norsaza/cms/series/course/getFineMapList").str("sortType"));

        text(activity, "智能排序").performClick();
        AsyncWait.until(() -> shows(activity, "最新发布"));
        View item = text(activity, "最新发布");
        ListView menu = (ListView) item.getParent();
        // performItemClick with the row's position fires the menu's item listener, which a plain
        // click on the TextView would not reach.
        menu.performItemClick(item, menu.getPositionForView(item), 0);

        // Picking 最新发布 is expected to reload with sortType "1".
        AsyncWait.until(() -> "1".equals(TestBackend.lastRequest("norsaza/cms/series/course/getFineMapList").str("sortType")));
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_class_fine_list);
        AsyncWait.until(() -> list.isShown() && list.getChildCount() > 0);
        // After the pick, the menu is hidden while 最新发布 stays on screen.
        assertFalse(menu.isShown());
        assertTrue(shows(activity, "最新发布"));
    }

    @Test
    public void theSeriesMenuOffersAllSeriesFirstAndFiltersByTheOnePicked() {
        // Opened with no intent from the feed; the series menu data and the first course page must
        // both be requested before the menu is used.
        final ClassFineMoreActivity activity = Robolectric.buildActivity(ClassFineMoreActivity.class).setup().get();
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/cms/series/getMapSerachList") != null
                && TestBackend.lastRequest("norsaza/cms/series/course/getFineMapList") != null);
        // The extra idle lets both responses reach the screen before the menu is opened.
        AsyncWait.idle(300);

        text(activity, "全部系列课程").performClick();
        AsyncWait.until(() -> menuItem(activity, "关节置换术精讲") != null);
        View item = menuItem(activity, "关节置换术精讲");
        ListView menu = (ListView) item.getParent();
        // The first row must be the all-series entry, ahead of the series the backend supplies.
        assertEquals("全部系列课程", ((TextView) menu.getChildAt(0)).getText().toString());
        menu.performItemClick(item, menu.getPositionForView(item), 0);

        // The picked title is expected to filter by seriesId "302".
        AsyncWait.until(() -> "302".equals(TestBackend.lastRequest("norsaza/cms/series/course/getFineMapList").str("seriesId")));
    }

    /** The shown row of an open filter menu with this text, or null. */
    private static View menuItem(ClassFineMoreActivity activity, String text) {
        // Only rows inside a ListView count, so the same title shown elsewhere on the screen is
        // skipped.
        return texts(activity.getWindow().getDecorView(), text).stream()
                .filter(v -> v.getParent() instanceof ListView).findFirst().orElse(null);
    }
}
