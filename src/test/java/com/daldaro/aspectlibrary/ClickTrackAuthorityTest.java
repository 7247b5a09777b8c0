/*
 * Calls AbsoluteAspect's checkClick advice directly to test click tracking and the authority gate
 * without weaving. It builds each join point by hand through AspectJ's Factory, with an
 * around-closure that runs the real method body. setUp starts the test backend, points the tracker
 * at the backend's track-log endpoint, and registers two operate ids, each with a required level
 * and allowed roles. Each test then sets a user or leaves it anonymous and calls click(). The
 * Screen counters show whether the body ran, the shadow application shows which page was opened,
 * and the backend's last track-log request shows what was logged.
 */
package com.daldaro.aspectlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.ParamTrack;
import com.daldaro.aspectlibrary.authority.AspectAuthority;
import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.cfg.roles.NorsazaRoles;
import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.aspectlibrary.authority.entity.AbstractUser;
import com.daldaro.aspectlibrary.authority.entity.OperateCollection;
import com.daldaro.aspectlibrary.util.ObjectsCompat;
import com.daldaro.common.CommonLibrary;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A @ClickTrack method reached the way the hand-woven code reaches it (join point, around-closure,
 * AbsoluteAspect.aspectOf().checkClick): the click is logged to the backend, and a gated click runs
 * only for a user the authority framework lets through; an anonymous user is sent to the login page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClickTrackAuthorityTest {

    private static final int GATED_OPERATE = 13;
    private static final int AUTH_OPERATE = 17;

    /** The login page that the app configures; any activity class will do here. */
    public static class LoginPage extends Activity {
    }

    /** The doctor authentication page that the app configures. */
    public static class AuthPage extends Activity {
    }

    /** A screen with tracked clicks, as the app writes them. */
    public static class Screen {
        /**
         * Counters raised by the method bodies, so a test can see whether the aspect let the body
         * run.
         */
        int joined;
        int shared;
        int downloaded;

        /**
         * Gated by the authentication-level operate id.
         */
        @ClickTrack(actionId = "60", ao = AUTH_OPERATE, desc = "download all")
        public void downloadAll(String refId) {
            downloaded++;
        }

        /**
         * Gated by the customer-level operate id; actionId 56 is what the log must carry.
         */
        @ClickTrack(actionId = "56", ao = GATED_OPERATE, desc = "join course")
        public void joinCourse(String refId) {
            joined++;
        }

        @ClickTrack(tag = "actionIdRule", actionIdRule = "1-57,2-58", desc = "share")
        public void share(@ParamTrack(tagName = "actionIdRule") int mode) {
            shared++;
        }

        @ClickTrack(tag = "actionIdRule", actionIdRule = "1-57,2-58", desc = "share all")
        public void shareAll(String refId) {
            shared++;
        }
    }

    /** The around-closure of one woven method: run() calls the original body. */
    static class BodyClosure extends AroundClosure {
        /**
         * The state array follows the layout click() builds: the screen, the argument array, the
         * method name and the join point.
         */
        BodyClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            Screen screen = (Screen) state[0];
            // Dispatches on the method name, since one closure class serves all four methods. Any
            // name not matched goes to share, whose int argument arrives boxed as an Integer.
            if ("joinCourse".equals(state[2])) {
                screen.joinCourse((String) ((Object[]) state[1])[0]);
            } else if ("downloadAll".equals(state[2])) {
                screen.downloadAll((String) ((Object[]) state[1])[0]);
            } else if ("shareAll".equals(state[2])) {
                screen.shareAll((String) ((Object[]) state[1])[0]);
            } else {
                screen.share((Integer) ((Object[]) state[1])[0]);
            }
            return null;
        }
    }

    /**
     * The Robolectric application, whose shadow records the pages the aspect starts.
     */
    private Application app;

    @Before
    public void setUp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // CommonLibrary is set up before AspectLibApp. AspectLibApp's site id 15 and track URL, on
        // the port given by the norsaza.server.port property, decide where click logs go.
        CommonLibrary.init(app);
        AspectLibApp.init(app, 15, "127.0.0.1", "http://127.0.0.1:" + System.getProperty("norsaza.server.port") + "/services/log/norsaza/track/create",
                AspectLibApp.NETWORKUTIL_RETROFIT);
        // The login and authentication pages are set before init, so a refused click has a page to
        // open.
        new AspectAuthority.Builder().setLoginPage(LoginPage.class).setAuthPage(AuthPage.class).build().init();
        // Both operate ids allow the same two roles and differ only in level.
        OperateCollection.addAuthBean(GATED_OPERATE, Level.CUSTOMER,
                ObjectsCompat.getRoleSet(NorsazaRoles.registeredUser, NorsazaRoles.certifiedDoctor));
        OperateCollection.addAuthBean(AUTH_OPERATE, Level.AUTHENTICATION,
                ObjectsCompat.getRoleSet(NorsazaRoles.registeredUser, NorsazaRoles.certifiedDoctor));
        // Each test starts with no user, that is, anonymous.
        new AbstractUserControl().clearUser();
    }

    @After
    public void tearDown() {
        // Removes the operate ids so the next setUp registers them afresh.
        OperateCollection.clear();
    }

    private void click(Screen screen, String method, Object arg, Class<?> argType) throws Throwable {
        // Builds the static part of a method-execution join point for the named method, with one
        // parameter of argType and a void return.
        Factory factory = new Factory("Screen.java", Screen.class);
        JoinPoint.StaticPart tjp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", method, Screen.class.getName(), argType.getName(), "arg", "", "void"), 1);
        Object[] args = new Object[]{arg};
        // The screen is both this and the target, as for an instance method.
        JoinPoint jp = Factory.makeJP(tjp, screen, screen, args);
        // Links the closure to a proceeding join point, so proceed() in the advice runs the method
        // body through BodyClosure.run.
        ProceedingJoinPoint pjp = new BodyClosure(new Object[]{screen, args, method, jp}).linkClosureAndJoinPoint(69648);
        // argType must be the declared parameter type, for example int.class for share, or
        // getDeclaredMethod throws NoSuchMethodException.
        ClickTrack track = Screen.class.getDeclaredMethod(method, argType).getAnnotation(ClickTrack.class);
        // Passes the annotation as woven code would.
        AbsoluteAspect.aspectOf().checkClick(pjp, track);
    }

    @Test
    public void gatedClickOfAnAnonymousUserOpensTheLoginPageAndIsLogged() throws Throwable {
        Screen screen = new Screen();

        click(screen, "joinCourse", "c-1", String.class);

        // The anonymous click does not run the body and opens the login page, yet it is still
        // logged with its action id and description.
        assertEquals(0, screen.joined);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginPage.class.getName(), next.getComponent().getClassName());
        AsyncWait.until(() -> TestBackend.lastRequest("log/norsaza/track/create") != null);
        assertEquals("56", TestBackend.lastRequest("log/norsaza/track/create").str("actionId"));
        assertEquals("join course", TestBackend.lastRequest("log/norsaza/track/create").str("opDesc"));
    }

    @Test
    public void gatedClickOfALoggedInUserRuns() throws Throwable {
        AbstractUser user = new AbstractUser();
        user.setUserId("1001");
        user.setLevel(Level.CUSTOMER);
        user.setRole(NorsazaRoles.registeredUser);
        // A customer-level registered user passes the customer-level gate: the body runs, no page
        // opens, and the log carries the user's id.
        new AbstractUserControl().setUser(user);
        Screen screen = new Screen();

        click(screen, "joinCourse", "c-1", String.class);

        assertEquals(1, screen.joined);
        assertNull(shadowOf(app).getNextStartedActivity());
        AsyncWait.until(() -> TestBackend.lastRequest("log/norsaza/track/create") != null);
        assertEquals("1001", TestBackend.lastRequest("log/norsaza/track/create").str("customerId"));
    }

    @Test
    public void gatedClickOfALoggedInUserWithoutTheRoleIsRefused() throws Throwable {
        AbstractUser user = new AbstractUser();
        user.setUserId("1002");
        user.setLevel(Level.CUSTOMER);
        // The student role is not in the allowed set.
        user.setRole(NorsazaRoles.student);
        new AbstractUserControl().setUser(user);
        Screen screen = new Screen();

        click(screen, "joinCourse", "c-1", String.class);

        assertEquals(0, screen.joined);
        assertNull(shadowOf(app).getNextStartedActivity());
        // The refusal shows only a toast and opens no page.
        assertEquals("无操作权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clickNeedingAuthenticationSendsAnUnauthenticatedUserToTheAuthPage() throws Throwable {
        AbstractUser user = new AbstractUser();
        user.setUserId("1003");
        user.setLevel(Level.CUSTOMER);
        // A customer-level user does not meet the authentication level, so the user is sent to the
        // authentication page and the body does not run.
        user.setRole(NorsazaRoles.registeredUser);
        new AbstractUserControl().setUser(user);
        Screen screen = new Screen();

        click(screen, "downloadAll", "c-1", String.class);

        assertEquals(0, screen.downloaded);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AuthPage.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void ungatedClickRunsAndLogsTheActionIdPickedByItsRule() throws Throwable {
        Screen screen = new Screen();

        // The rule maps mode 2 to action id 58.
        click(screen, "share", 2, int.class);

        assertEquals(1, screen.shared);
        assertNull(shadowOf(app).getNextStartedActivity());
        AsyncWait.until(() -> TestBackend.lastRequest("log/norsaza/track/create") != null);
        assertEquals("58", TestBackend.lastRequest("log/norsaza/track/create").str("actionId"));
    }

    /** The app's tracker (site 15) and site 19's: a rule-tagged method with no rule parameter still runs, though its action id is not found. */
    @Test
    public void aClickWithoutItsRuleParameterStillRuns() throws Throwable {
        Screen screen = new Screen();

        click(screen, "shareAll", "c-1", String.class);
        // The site id is switched between the two clicks; a count of 2 shows the body ran under
        // each.
        AspectLibApp.setVisitSiteId(19);
        click(screen, "shareAll", "c-1", String.class);

        assertEquals(2, screen.shared);
    }
}
