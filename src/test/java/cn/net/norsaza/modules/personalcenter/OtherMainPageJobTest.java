/*
 * Opens another user's page the way a comment does. openUserPage is called from a plain host
 * activity with a comment bean that holds only an id and a name, and the page is built from the
 * intent it starts. The tests wait for customer 1001's profile, joined series and watched courses,
 * check the empty state for 2001, and check that the signed-in user's own id, 1003, starts
 * nothing.
 */
package cn.net.norsaza.modules.personalcenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.CommentBean;
import cn.net.norsaza.modules.personalcenter.othercenter.OtherMainPageActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;
import cn.net.norsaza.utils.UIHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Another doctor's page, opened from a comment's avatar (UIHelper.openUserPage): profile, series, history.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherMainPageJobTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // Signed in as 1003 with an empty email, so 1001 and 2001 are other users while 1003 is
        // the user's own id.
        PersonalTestSupport.signIn("1003", "13800000003", "");
    }

    /**
     * Only the id and the name are set, the two fields the tests vary.
     */
    private static CommentBean author(String customerId, String name) {
        CommentBean bean = new CommentBean();
        bean.setCustomerId(customerId);
        bean.setCustomerName(name);
        return bean;
    }

    /** The screen the author's name is tapped on (a comment list): openUserPage starts the page from an activity. */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void showsTheDoctorsProfileSeriesAndHistory() {
        UIHelper.openUserPage(host(), author("1001", "评论里的名字"));
        // startNext fails the test unless the next started intent names this page, then builds the
        // page from that intent.
        OtherMainPageActivity page = PersonalTestSupport.startNext(OtherMainPageActivity.class);

        // The wait also requires the name to differ from the comment's name. Without that, the
        // assertion below could read the name the comment passed in rather than the profile's.
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/unite/getMapById") != null
                && !"评论里的名字".equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("1001", TestBackend.lastRequest("norsaza/customer/unite/getMapById").str("customerId"));
        assertEquals("李华", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        // the series that 1001 joined (301, 304) fill the header's course list
        AsyncWait.until(() -> ((LinearLayout) page.findViewById(R.id.ll_class)).getChildCount() == 2);
        // texts reads only shown name views, so both series rows must be visible, not merely
        // added.
        assertTrue(PersonalTestSupport.texts(page.findViewById(R.id.ll_class), R.id.tv_class_name).size() == 2);
        // and the courses 1001 watched are the record rows
        AsyncWait.until(() -> PersonalTestSupport.rowTexts((RecyclerView) page.findViewById(R.id.rv_list), R.id.tv_title)
                .contains("颈椎解剖与影像"));
    }

    @Test
    public void aDoctorWithoutCoursesShowsThatThereAreNone() {
        UIHelper.openUserPage(host(), author("2001", "张伟"));
        OtherMainPageActivity page = PersonalTestSupport.startNext(OtherMainPageActivity.class);

        // The no-data view must be shown, not just present, before its text is checked.
        AsyncWait.until(() -> page.findViewById(R.id.tv_nodata).isShown());
        assertEquals("暂无数据", ((TextView) page.findViewById(R.id.tv_nodata)).getText().toString());
    }

    @Test
    public void ownCommentOpensNoPage() {
        UIHelper.openUserPage(host(), author("1003", "我"));
        // nextStartedClass returns null when no intent was started, so this passes only if tapping
        // one's own comment launches nothing.
        assertNull(PersonalTestSupport.nextStartedClass());
    }
}
