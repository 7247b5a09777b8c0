/*
 * Checks under Robolectric that the subject list fragment fills its RecyclerView from the backend.
 * The setup first starts the test backend, resets shared core state, switches course support to
 * wifi and logs in customer 1001. Only then is the fragment attached to a bare, themed
 * FragmentActivity.
 */
package cn.net.norsaza.modules.classfy;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.CoreTestState;
import cn.net.norsaza.modules.Screens;
import cn.net.norsaza.modules.classfy.fragment.SubjectFragment;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;

/** The classify tab's subject list (the page the course screens are reached from). */
@RunWith(RobolectricTestRunner.class)
public class SubjectFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        CoreTestState.reset();
        CourseTestSupport.wifi();
        Screens.login("1001");
    }

    @Test
    public void listsTheSeriesOfTheStandIn() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set on the unstarted activity so that it is in place before setup() runs
        // onCreate and the fragment inflates its views.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity host = controller.setup().get();
        SubjectFragment fragment = new SubjectFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerview_subject_fragment);
        // Until the asynchronous load ends, the adapter may be null or empty, so both are checked
        // before the request log is read.
        AsyncWait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertNotNull(TestBackend.lastRequest("norsaza/cms/series/getMapClassifying"));
    }
}
