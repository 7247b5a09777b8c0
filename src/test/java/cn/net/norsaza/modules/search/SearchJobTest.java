package cn.net.norsaza.modules.search;

import android.content.Intent;
import android.widget.EditText;

import cn.net.norsaza.R;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;
import cn.net.norsaza.testsupport.server.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static cn.net.norsaza.modules.Screens.login;
import static cn.net.norsaza.modules.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: search (Home → SearchActivity): the hot words, suggestions while typing, the courses and series found, and
 * the searched word kept in the history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    private SearchActivity search;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        login("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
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
        AsyncWait.until(() -> shows(search, "脊柱") && shows(search, "关节置换"));

        input().setText("关节");
        AsyncWait.until(() -> shows(search, "关节翻修"));
        assertEquals("关节", TestBackend.lastRequest("norsaza/search/associational/word/getMapList").str("searchParam"));
    }

    @Test
    public void findsTheSeriesAndCoursesAndKeepsTheWord() {
        AsyncWait.until(() -> shows(search, "脊柱"));
        input().setText("脊柱");
        AsyncWait.until(() -> shows(search, "脊柱解剖"));
        search.findViewById(R.id.tv_search_title_search).performClick();

        AsyncWait.until(() -> shows(search, "脊柱外科基础"));
        Request sent = TestBackend.lastRequest("norsaza/all/search/getMapList");
        assertEquals("脊柱", sent.str("searchParam"));
        assertEquals("1001", sent.str("customerId"));
        assertTrue(shows(search, "系列课程(1)"));
        AsyncWait.until(() -> TestBackend.lastRequest("log/norsaza/customer/keyword/create") != null);
        assertTrue(TestBackend.lastRequest("log/norsaza/customer/keyword/create").toString().contains("脊柱"));
    }

    @Test
    public void anEmptySearchSendsNothing() {
        AsyncWait.until(() -> shows(search, "脊柱"));
        input().setText("  ");
        search.findViewById(R.id.tv_search_title_search).performClick();
        AsyncWait.idle(300);
        for (Request request : TestBackend.requests()) {
            assertFalse(request.toString(), request.path.equals("norsaza/all/search/getMapList")
                    || request.path.equals("log/norsaza/customer/keyword/create"));
        }
    }
}
