package cn.net.norsaza.comm.authority;

import cn.net.norsaza.comm.authority.entity.User;

import com.daldaro.aspectlibrary.authority.cfg.Level;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The stored user: what login stores, what the screens read back, and how a partial update merges.
 */
@RunWith(RobolectricTestRunner.class)
public class UserControlTest {

    private final UserControl control = UserControl.getInstance();

    @Before
    public void setUp() {
        control.clearUser();
    }

    private static User loggedIn() {
        User user = new User();
        user.setUserId("1001");
        user.setMobile("13800000001");
        user.setLevel(Level.CUSTOMER);
        user.setAuthFlag("0");
        return user;
    }

    @Test
    public void aStoredUserIsOnlineAndReadBackThroughBothNames() throws Exception {
        assertNull(control.getCurrentUser());
        assertFalse(control.isOnline());
        assertEquals("", control.getUserId());

        control.applyUser(loggedIn());

        assertTrue(control.isOnline());
        assertEquals("1001", control.getUserId());
        assertEquals("13800000001", control.getCurrentUser().getMobile());
        assertEquals("0", control.getCurrentUser().getAuthFlag());
        assertEquals("1001", AuthorityManager.getInstance().getUser().getUserId());
    }

    @Test
    public void aPartialUpdateKeepsTheStoredFieldsAndAReplaceDropsThem() throws Exception {
        control.applyUser(loggedIn());
        User partial = new User();
        partial.setAuthState(2);
        partial.setEmail("a@b.example");

        control.updateUser(partial, false);

        User merged = control.getCurrentUser();
        assertEquals("1001", merged.getUserId());
        assertEquals("13800000001", merged.getMobile());
        assertEquals(Level.CUSTOMER, merged.getLevel());
        assertEquals(2, merged.getAuthState());
        assertEquals("a@b.example", merged.getEmail());

        control.updateUser(partial, true);

        assertNull(control.getCurrentUser().getUserId());
        assertFalse(control.isOnline());
    }
}
