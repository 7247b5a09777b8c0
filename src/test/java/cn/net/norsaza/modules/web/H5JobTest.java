/*
 * Checks H5Activity, the in-app web page screen, under Robolectric with the local TestBackend and
 * customer 1001 signed in. Pages are opened either through UIHelper.openWebPage or by tapping a
 * dynamic message. Robolectric only records the activities an app starts, so each test takes the
 * recorded intent from the shadow and builds H5Activity from it directly. The tests then use the
 * WebView's shadow to read the loaded URL and the registered JavaScript interface, and to call the
 * page's WebViewClient link handling directly.
 */
package cn.net.norsaza.modules.web;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.message.activity.DynamicInfoActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;
import cn.net.norsaza.utils.UIHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static cn.net.norsaza.modules.Screens.login;
import static cn.net.norsaza.modules.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Open an H5 page (a dynamic message → UIHelper.openWebPage → H5Activity): the page the message names is
 * loaded, with the app's JavaScript kit telling the page who is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class H5JobTest {

    @Before
    public void setUp() throws Exception {
        // The backend must run before login and before the message list asks for its rows.
        TestBackend.start();
        login("1001");
    }

    @Test
    public void aDynamicMessageOpensItsPageWithTheJsKit() {
        final DynamicInfoActivity list = Robolectric.buildActivity(DynamicInfoActivity.class).setup().get();
        // The message list loads its rows from the backend, so the test waits for a message before
        // tapping.
        AsyncWait.until(() -> shows(list, "学习提醒"));
        View row = list.findViewById(R.id.sil_item_bgaswipe_root);
        row.performClick();
        // The tap only records the intent for H5Activity; the next line builds the page from it.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        H5Activity page = Robolectric.buildActivity(H5Activity.class, open).setup().get();
        WebView web = page.findViewById(R.id.wb_content);
        String url = shadowOf(web).getLastLoadedUrl();
        // The message's page path is resolved against the backend's base URL; the URL doubles as
        // the failure message.
        assertTrue(url, url.startsWith(TestBackend.baseUrl()) && url.endsWith("files/page/series/301.html"));
        // The title passed along with the page shows on the page screen.
        assertTrue(shows(page, "示例应用"));
        // The kit registered under the name appjs reports the signed-in customer to the page.
        AppJsKit kit = (AppJsKit) shadowOf(web).getJavascriptInterface("appjs");
        assertEquals("1001", kit.getAuthorCustomerId());

        // The close button finishes the page.
        page.findViewById(R.id.tv_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePageShowsOnlyItsOwnTitleBar() {
        // A plain activity is enough to start the page from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.openWebPage(from, TestBackend.baseUrl() + "files/page/series/301.html", "示例应用");
        Intent open = shadowOf(from).getNextStartedActivity();
        assertNull(Robolectric.buildActivity(H5Activity.class, open).setup().get().getSupportActionBar());
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserAndALinkOnTheSiteStays() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.openWebPage(from, TestBackend.baseUrl() + "files/page/series/301.html", "示例应用");
        H5Activity page = Robolectric.buildActivity(H5Activity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.wb_content);

        // Calls the client as the WebView would: an off-site address leaves the loaded page
        // unchanged and starts an ACTION_VIEW intent with that address for the browser.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.org/news.html");
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("files/page/series/301.html"));
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/news.html", browser.getDataString());

        // An address on the backend's own site is loaded into the same WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, TestBackend.baseUrl() + "files/page/series/302.html");
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("files/page/series/302.html"));
    }

    @Test
    public void anEmptyAddressOpensNoPage() {
        // The application serves as the context; an empty address starts no activity at all.
        UIHelper.openWebPage(RuntimeEnvironment.getApplication(), "", "示例应用");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
