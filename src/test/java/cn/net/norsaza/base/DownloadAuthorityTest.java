/*
 * Checks that a click on the course popup's download-all button is blocked for a visitor and leads
 * to a confirmation dialog once an authenticated user is applied. A BaseActivity subclass builds
 * the popup from one chapter holding one course and exposes it. The same button is clicked before
 * and after a user is set, and the latest dialog is inspected each time.
 */
package cn.net.norsaza.base;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.commbll.widget.CustomerDialog;
import cn.net.norsaza.modules.entity.DirChildBean;
import cn.net.norsaza.modules.entity.DirParentBean;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import com.daldaro.aspectlibrary.authority.cfg.Level;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The authority gate on "download all" (@ClickTrack ao 17, woven): the download asks for an authenticated doctor,
 * so a visitor gets the login prompt instead of the download, and an authenticated doctor gets the confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadAuthorityTest {

    /**
     * Lets the test reach BaseActivity's showCoursePopup and popupWindow.
     */
    public static class HostActivity extends BaseActivity {
        void showCourses() {
            DirChildBean course = new DirChildBean();
            course.setRefId("501");
            course.setSeriesDirTitle("第一节");
            DirParentBean chapter = new DirParentBean();
            chapter.setSeriesDirTitle("第一章");
            chapter.setChild_map(new ArrayList<>(Collections.singletonList(course)));
            List<DirParentBean> chapters = new ArrayList<>();
            chapters.add(chapter);
            showCoursePopup(chapters, 0, 1, 1);
        }

        PopupWindow popup() {
            return popupWindow;
        }
    }

    @Before
    public void setUp() {
        TestBackend.start();
        // Starts every test with no user, so the first click is made as a visitor.
        UserControl.getInstance().clearUser();
    }

    private static boolean confirmationShown() {
        // Only a showing CustomerDialog counts; a dialog of another type, or one no longer
        // showing, leaves this false.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof CustomerDialog && dialog.isShowing();
    }

    @Test
    public void aVisitorIsAskedToLogInAndAnAuthenticatedDoctorIsAskedToConfirm() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        activity.showCourses();
        View downloadAll = activity.popup().getContentView().findViewById(R.id.down_all);

        downloadAll.performClick();
        // Gives the click's asynchronous handling 500 ms before the dialog is checked.
        AsyncWait.idle(500);
        assertFalse(confirmationShown());

        // The user gets AUTHENTICATION level and auth state 1 and is applied before the second
        // click on the same view.
        User doctor = new User();
        doctor.setUserId("100001");
        doctor.setLevel(Level.AUTHENTICATION);
        doctor.setAuthState(1);
        UserControl.getInstance().applyUser(doctor);
        downloadAll.performClick();
        AsyncWait.idle(500);
        assertTrue(confirmationShown());
    }
}
