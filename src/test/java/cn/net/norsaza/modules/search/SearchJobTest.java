/*
 * Drives SearchActivity under Robolectric against the local TestBackend, signed in as customer
 * 1001, and checks both what the screen shows and which requests it sent. Each test builds a fresh
 * activity in setUp, waits with AsyncWait.until for text or requests to appear, and reads the
 * backend's recorded requests by path to check their parameters. The input() helper types into the
 * focused search field. searchFor() also taps the search button and waits until the keyword log
 * names the word, and the history helpers read the rows of the history list. Most tests first wait
 * for the hot word 脊柱, so the screen's first load has finished before typing.
 */
package cn.net.norsaza.modules.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;
import cn.net.norsaza.testsupport.server.Request;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static cn.net.norsaza.modules.Screens.login;
import static cn.net.norsaza.modules.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search (Home → SearchActivity): the hot words, suggestions while typing, the courses and series found, and
 * the searched word kept in the history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    /**
     * The activity under test, built anew for each test in setUp.
     */
    private SearchActivity search;

    @Before
    public void setUp() throws Exception {
        // The backend must be running before login and before the activity is built, since the
        // activity asks it for the hot words with no user action.
        TestBackend.start();
        // Signs in as customer 1001; the search request later must carry this id as customerId.
        login("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        // The general search type is the kind of search these tests cover; setup() then takes the
        // activity through create, start and resume.
        intent.putExtra("searchType", SearchActivity.searchTypeGeneral);
        search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** The search field, focused as when the user taps it (Robolectric tracks the activity's focus apart). */
    private EditText input() {
        EditText input = search.findViewById(R.id.et_search_content);
        input.requestFocus();
        shadowOf(search).setCurrentFocus(input);
        return input;
    }

    @Test
    public void showsTheHotWordsAndSuggestsAsYouType() {
        // The hot words come from the backend, so the test waits for them instead of asserting at
        // once.
        AsyncWait.until(() -> shows(search, "脊柱") && shows(search, "关节置换"));

        input().setText("关节");
        AsyncWait.until(() -> shows(search, "关节翻修"));
        // Typing alone sends the suggestion request, and it must carry exactly the typed text as
        // searchParam.
        assertEquals("关节", TestBackend.lastRequest("norsaza/search/associational/word/getMapList").str("searchParam"));
    }

    @Test
    public void theSearchShowsOnlyItsOwnTitleBar() {
        // No support action bar, so the only title bar is the activity's own.
        assertNull(search.getSupportActionBar());
    }

    @Test
    public void findsTheSeriesAndCoursesAndKeepsTheWord() {
        AsyncWait.until(() -> shows(search, "脊柱"));
        input().setText("脊柱");
        // Waiting for a suggestion before the tap keeps a late suggestion answer from replacing
        // the results.
        AsyncWait.until(() -> shows(search, "脊柱解剖"));
        search.findViewById(R.id.tv_search_title_search).performClick();

        AsyncWait.until(() -> shows(search, "脊柱外科基础"));
        // Once the results show, the last search request is checked for the word and the signed-in
        // customer.
        Request sent = TestBackend.lastRequest("norsaza/all/search/getMapList");
        assertEquals("脊柱", sent.str("searchParam"));
        assertEquals("1001", sent.str("customerId"));
        // The series heading counts one series for this word in the backend data.
        assertTrue(shows(search, "系列课程(1)"));
        // The keyword log is a separate request from the search, so it is awaited before its body
        // is checked for the word.
        AsyncWait.until(() -> TestBackend.lastRequest("log/norsaza/customer/keyword/create") != null);
        assertTrue(TestBackend.lastRequest("log/norsaza/customer/keyword/create").toString().contains("脊柱"));
    }

    /** 查看更多精品课 appends the next courses to the list and, the courses being all shown, offers no more. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void moreFineCoursesAreAppendedUntilNoneAreLeft() {
        // The 1600dp-tall screen set by @Config lets the result list lay out enough rows for the
        // more-courses link and the appended courses to be shown.
        AsyncWait.until(() -> shows(search, "脊柱"));
        input().setText("外科");
        AsyncWait.until(() -> shows(search, "脊柱外科"));
        search.findViewById(R.id.tv_search_title_search).performClick();
        AsyncWait.until(() -> shows(search, "查看更多精品课"));
        // Tapping the more-courses row asks the backend for the next page of courses.
        search.findViewById(R.id.ll_search_more_perfect_classes).performClick();
        // Waits for the paging request, whose courseFirstResult is 5, and for a course from the
        // new page, so the screen is not read before the append.
        AsyncWait.until(() -> "5".equals(TestBackend.lastRequest("norsaza/all/search/getMapList").str("courseFirstResult"))
                && shows(search, "全膝关节置换术"));
        // A course from the first page still shows, so the new page was appended and did not
        // replace the list; the link is gone because nothing is left.
        assertTrue(shows(search, "颈椎解剖与影像"));
        assertFalse(shows(search, "查看更多精品课"));
    }

    @Test
    public void aSearchWithNoResultSaysSoAndOffersNoMore() {
        AsyncWait.until(() -> shows(search, "脊柱"));
        // A word the backend has no results for.
        input().setText("量子力学");
        // the (empty) suggestions answer first: a later one would hide the results
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/search/associational/word/getMapList") != null);
        AsyncWait.idle(300);
        search.findViewById(R.id.tv_search_title_search).performClick();

        // The heading counts zero courses, a no-course message shows, and no more-courses link is
        // offered.
        AsyncWait.until(() -> shows(search, "精品课程(0)"));
        assertTrue(shows(search, "没有找到相关课程"));
        assertFalse(shows(search, "查看更多精品课"));
    }

    /** A meeting among the 唯医 resources found shows its start and end time and its place. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void aMeetingFoundShowsItsTimeAndPlace() {
        // Builds a meeting resource field by field from key and value pairs and adds it to the
        // backend's weiyiResources before searching, so the search can find it.
        JsonObject meeting = new JsonObject();
        for (String[] kv : new String[][]{{"resourceId", "9402"}, {"resourceName", "脊柱外科学术年会"}, {"typeId", "3"},
                {"customerName", "张伟"}, {"startTime", "2018-05-01"}, {"endTime", "2018-05-03"}, {"conLocation", "北京国际会议中心"},
                {"picUrl", ""}, {"resourceUrl", "FILES/page/resource/9402.html"}}) {
            meeting.addProperty(kv[0], kv[1]);
        }
        TestBackend.insert("weiyiResources", meeting);
        AsyncWait.until(() -> shows(search, "脊柱"));
        searchFor("脊柱");

        AsyncWait.until(() -> shows(search, "脊柱外科学术年会"));
        // The start and end times are shown joined by a hyphen.
        assertTrue(shows(search, "2018-05-01-2018-05-03"));
        assertTrue(shows(search, "北京国际会议中心"));
    }

    /** The rows of the history list, top first. */
    private List<View> historyRows() {
        // Only children that hold a history text view count as rows, so other children of the list
        // are skipped; only rows the RecyclerView has laid out are seen.
        RecyclerView list = search.findViewById(R.id.recyclerview_search_history);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_search_history) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private List<String> historyWords() {
        List<String> words = new ArrayList<>();
        for (View row : historyRows()) {
            // Reads each row's word, keeping list order.
            words.add(((TextView) row.findViewById(R.id.tv_search_history)).getText().toString());
        }
        return words;
    }

    /** Types the word, taps search and waits until the word is kept in the history. */
    private void searchFor(String word) {
        input().setText(word);
        // A short idle lets work queued by the typing run before the tap.
        AsyncWait.idle(50);
        search.findViewById(R.id.tv_search_title_search).performClick();
        // The word check is needed because the last keyword log can still be the one from an
        // earlier search.
        AsyncWait.until(() -> TestBackend.lastRequest("log/norsaza/customer/keyword/create") != null
                && word.equals(TestBackend.lastRequest("log/norsaza/customer/keyword/create").str("keyWord")));
    }

    @Test
    public void aHistoryRowSearchesTheWordItShowsAndLogsItsPlace() {
        AsyncWait.until(() -> shows(search, "脊柱"));
        searchFor("脊柱");
        // Clearing the field brings back the history list, which must now hold just this one word.
        input().setText("");
        AsyncWait.until(() -> historyWords().equals(Arrays.asList("脊柱")));
        searchFor("关节");
        // cleared again, the list shows the newer history
        input().setText("");
        // The newest word is listed first.
        AsyncWait.until(() -> historyWords().equals(Arrays.asList("关节", "脊柱")));

        // Row index 1 holds the older word, 脊柱, which the tap must search again.
        historyRows().get(1).performClick();
        AsyncWait.until(() -> "脊柱".equals(TestBackend.lastRequest("norsaza/all/search/getMapList").str("searchParam")));
        Request logged = null;
        // Goes through all requests and keeps the last track log with actionId 175, the one the
        // history tap sends.
        for (Request request : TestBackend.requests()) {
            if (request.path.equals("log/norsaza/track/create") && "175".equals(request.str("actionId"))) {
                logged = request;
            }
        }
        assertTrue(logged != null);
        assertEquals("脊柱", logged.str("keyWord"));
        // locationId is 2 for the tapped row, the second in the list.
        assertEquals("2", logged.str("locationId"));
    }

    /** A series joined from the results still shows as joined when its row is bound again (scrolled off and back). */
    @Test
    public void aJoinedSeriesStaysJoinedWhenItsRowIsBoundAgain() {
        AsyncWait.until(() -> shows(search, "脊柱"));
        searchFor("创伤");
        // Before the tap, the series row offers the join label.
        AsyncWait.until(() -> shows(search, "创伤骨科急救") && shows(search, "加入"));
        RecyclerView series = search.findViewById(R.id.recyclerview_search_classes_series);
        series.getChildAt(0).findViewById(R.id.ll_search_join).performClick();
        AsyncWait.until(() -> shows(search, "已加入"));

        // Rebinding every row does what scrolling off and back does, so the joined state must come
        // from the row's data and not from the old view.
        series.getAdapter().notifyDataSetChanged();
        AsyncWait.idle(50);
        assertTrue(shows(search, "已加入"));
        // No row is left showing the plain join label.
        assertFalse(shows(search, "加入"));
    }

    @Test
    public void anEmptySearchSendsNothing() {
        AsyncWait.until(() -> shows(search, "脊柱"));
        // A field of only spaces counts as empty.
        input().setText("  ");
        search.findViewById(R.id.tv_search_title_search).performClick();
        // Waits long enough for any request the tap would send, then checks that neither a search
        // nor a keyword log went out; the failure message is the offending request.
        AsyncWait.idle(300);
        for (Request request : TestBackend.requests()) {
            assertFalse(request.toString(), request.path.equals("norsaza/all/search/getMapList")
                    || request.path.equals("log/norsaza/customer/keyword/create"));
        }
    }
}
