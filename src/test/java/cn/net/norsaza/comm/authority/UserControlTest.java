/*
 * Stores a customer through UserControl, opens and pauses a plain screen, and reads the customerId
 * of the visit record the backend received. It then clears the user and repeats. Before each
 * screen the requests already recorded are counted, and only newer requests are searched. This
 * stops the first screen's record from answering the second check.
 */
package cn.net.norsaza.comm.authority;

import cn.net.norsaza.comm.CoreTestState;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.modules.personalcenter.myself.setting.AboutUsActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;
import cn.net.norsaza.testsupport.server.Request;

import com.daldaro.aspectlibrary.authority.cfg.Level;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The stored user as the screens read it: a screen's visit record (sent when the screen is left) names the
 * signed-in user, and a visitor as "0" once the stored user is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class UserControlTest {

    /**
     * Compared exactly with each recorded request's path.
     */
    private static final String VISITS = "log/norsaza/customer/browse/create";

    @Before
    public void setUp() {
        TestBackend.start();
        CoreTestState.reset();
        // Every test starts signed out, whatever an earlier test stored.
        UserControl.getInstance().clearUser();
    }

    /** Opens and leaves a screen, and returns the customer that its visit record names. */
    private static String visitRecordedFor() {
        // Requests at this index and later belong to this call. For example, with 5 requests
        // already recorded, the search starts at index 5.
        final int before = TestBackend.requests().size();
        ActivityController<AboutUsActivity> screen = Robolectric.buildActivity(AboutUsActivity.class).setup();
        // Pausing the screen is enough to send the record. Stop and destroy come only after the
        // record is found.
        screen.pause();
        // A one-element array lets the lambda hand back the result, because a lambda can only read
        // effectively final locals.
        final String[] customer = {null};
        AsyncWait.until(() -> {
            List<Request> requests = TestBackend.requests();
            for (Request request : requests.subList(before, requests.size())) {
                if (VISITS.equals(request.path)) {
                    customer[0] = request.str("customerId");
                    return true;
                }
            }
            return false;
        });
        // Tears the screen down so that the next call builds a fresh one.
        screen.stop().destroy();
        return customer[0];
    }

    @Test
    public void aScreensVisitNamesTheSignedInUserAndAVisitorOnceTheUserIsCleared() throws Exception {
        User user = new User();
        user.setUserId("1001");
        user.setMobile("13800000001");
        user.setLevel(Level.CUSTOMER);
        UserControl.getInstance().applyUser(user);
        assertTrue(UserControl.getInstance().isOnline());
        assertEquals("1001", visitRecordedFor());

        UserControl.getInstance().clearUser();
        assertFalse(UserControl.getInstance().isOnline());
        // With no stored user, the record names the visitor id "0" instead of a customer.
        assertEquals("0", visitRecordedFor());
    }
}
