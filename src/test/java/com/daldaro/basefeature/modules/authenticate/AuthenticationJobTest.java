/*
 * Robolectric tests drive the doctor authentication screens against the in-process TestBackend and
 * check both the requests the screens send and the rows the backend keeps. Each test signs a user
 * in and starts a screen through its static start method, then takes the recorded intent and
 * builds the activity with open. It fills fields, answers pickers and the gallery with prepared
 * results, and polls with AsyncWait, idling the main looper, until a request or view state shows
 * up. The private helpers reset the static SubmitView tap timer, answer the next picker launched
 * for a result, and find credential cards by their title text.
 */
package com.daldaro.basefeature.modules.authenticate;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.modules.personalcenter.selectandsearch.SelectJobTitleActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;
import cn.net.norsaza.testsupport.server.Request;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.modules.authenticate.baseinfo.AuthBaseInfoActivity;
import com.daldaro.basefeature.modules.authenticate.cardinfo.AuthCardInfoActivity;
import com.daldaro.basefeature.modules.authenticate.cardinfo.adatper.CommonCardInfoListAdapter;
import com.daldaro.basefeature.modules.authenticate.cardinfo.data.CardInfo;
import com.daldaro.basefeature.modules.authenticate.cardinfo.row.CategoryRow;
import com.daldaro.basefeature.modules.authenticate.cardinfo.view.SimpleExpandableItem;
import com.daldaro.basefeature.modules.authenticate.cardinfo.view.SubmitView;
import com.daldaro.basefeature.modules.personalinfo.credentialinfo.CredentialInfoActivity;
import com.daldaro.basefeature.modules.selectandsearch.SelectHospitalActivity;
import com.daldaro.basefeature.modules.selectandsearch.SelectMajorActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static com.daldaro.basefeature.modules.ProfileScreens.clickText;
import static com.daldaro.basefeature.modules.ProfileScreens.find;
import static com.daldaro.basefeature.modules.ProfileScreens.lastToast;
import static com.daldaro.basefeature.modules.ProfileScreens.open;
import static com.daldaro.basefeature.modules.ProfileScreens.photo;
import static com.daldaro.basefeature.modules.ProfileScreens.signIn;
import static com.daldaro.basefeature.modules.ProfileScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Doctor authentication, base info → card photos → submitted. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationJobTest {

    /**
     * Each test gets a freshly started backend and user 1002 signed in at customer level. Camera
     * and storage permissions are granted before any screen opens, so the photo flows never depend
     * on a permission result.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        signIn("1002", -1, Level.CUSTOMER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aNewDoctorSendsBaseInfoThenACardPhotoAndTheAuthenticationGoesUnderReview() throws Exception {
        // Scene 1 is the new-doctor entry. openBaseInfo returns only once the stored birthday is
        // on screen, so the form is fully loaded before anything is typed.
        final AuthBaseInfoActivity base = openBaseInfo(1);
        // The name is still empty: the code keeps "next" off, and a tap sends nothing.
        SubmitView next = (SubmitView) base.findViewById(R.id.submit_auth_base_info);
        assertFalse(next.isSubmittable());
        // Even with the timer reset by submit, a tap on a non-submittable view must not send
        // createAuth, which the next assertion checks.
        submit(next);
        assertNull(TestBackend.lastRequest("customer/auth/v2/createAuth"));

        ((EditText) base.findViewById(R.id.et_auth_base_info_name)).setText("王芳");
        // The company field opens a dialog first; idling the looper lets it appear so find can
        // reach its hospital option.
        base.findViewById(R.id.tv_auth_base_info_company).performClick();
        ShadowLooper.idleMainLooper();
        find(R.id.flayout_company_school_dialog_hospital).performClick();
        // pick asserts that the hospital picker was launched with request code 1, then answers it
        // with RESULT_OK and a hospital id and name.
        pick(base, SelectHospitalActivity.class, 1, new Intent().putExtra("hospitalId", "5001").putExtra("hospitalName", "北京协和医院"));
        base.findViewById(R.id.tv_auth_base_info_medical_title).performClick();
        // The title picker uses request code 3 and the major picker code 4. For the major,
        // showSelectMajor is the shown text and commitSelectMajor is the value that later goes out
        // as areasExpertise.
        pick(base, SelectJobTitleActivity.class, 3, new Intent().putExtra("medicalTitle", "2_主治医师"));
        base.findViewById(R.id.tv_auth_base_info_specialist).performClick();
        pick(base, SelectMajorActivity.class, 4, new Intent().putExtra("showSelectMajor", "脊柱外科")
                .putExtra("commitSelectMajor", "5402_脊柱外科").putExtra("chooseMajor", "5402"));
        assertTrue(next.isSubmittable());
        submit(next);

        // Submitting is asynchronous, so the request is polled for instead of being read right
        // after the tap.
        AsyncWait.until(() -> TestBackend.lastRequest("customer/auth/v2/createAuth") != null);
        Request sent = TestBackend.lastRequest("customer/auth/v2/createAuth");
        assertEquals("王芳", sent.str("fullName"));
        assertEquals("北京协和医院", sent.str("company"));
        assertEquals("2_主治医师", sent.str("medicalTitle"));
        assertEquals("5402_脊柱外科", sent.str("areasExpertise"));
        // The base-info step sends opflag 1; the card step later sends opflag 2 to the same
        // endpoint.
        assertEquals("1", sent.str("opflag"));

        // The next screen is started from a callback posted to the main looper, so every poll
        // idles the looper first.
        AsyncWait.until(() -> {
            ShadowLooper.idleMainLooper();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        AuthCardInfoActivity cards = open(AuthCardInfoActivity.class, started(AuthCardInfoActivity.class));
        // The saved attachment list must be loaded before card() searches the views, or the card
        // titles are not there yet.
        AsyncWait.until(() -> TestBackend.lastRequest("customer/auth/attachment/v2/getMapList") != null);

        // The work card (no number to type) gets a photo from the gallery.
        SimpleExpandableItem workCard = (SimpleExpandableItem) card(cards, "工作证");
        assertFalse(workCard.isExpanded());
        ((ViewGroup) workCard).getChildAt(0).performClick(); // the card's header opens it
        assertTrue(workCard.findViewById(R.id.ll_credentials_none).isShown());
        workCard.findViewById(R.id.ll_credentials_none).performClick();
        ShadowLooper.idleMainLooper();
        // Choosing the album option in the chooser launches the gallery for a result, which the
        // next lines check and then answer.
        clickText(cards.getString(R.string.common_confirm_byalbum));
        Intent gallery = shadowOf(cards).getNextStartedActivityForResult().intent;
        assertEquals(BoxingActivity.class.getName(), gallery.getComponent().getClassName());
        ArrayList<BaseMedia> picked = new ArrayList<>();
        picked.add(new ImageMedia(photo("work-card.jpg")));
        // The picked image goes back under Boxing.EXTRA_RESULT as a one-item list, the shape the
        // screen reads its result from.
        shadowOf(cards).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, picked));
        AsyncWait.until(() -> {
            ShadowLooper.idleMainLooper();
            return TestBackend.lastRequest("customer/auth/attachment/v1/upload") != null;
        });
        // Upload is not the last step: the card still has to swap its loading view for the delete
        // button before the card can be submitted.
        AsyncWait.until(() -> {
            ShadowLooper.idleMainLooper();
            // Uploaded: the photo can be deleted and the progress is gone.
            return workCard.findViewById(R.id.iv_credentials_delete).isShown()
                    && !workCard.findViewById(R.id.ll_credentials_loading).isShown();
        });

        submit(cards.findViewById(R.id.submit_auth_card_info));
        // lastRequest still holds the opflag 1 request from the base-info step, so the wait is for
        // the newest one to carry opflag 2; str tolerates a null request.
        AsyncWait.until(() -> "2".equals(str(TestBackend.lastRequest("customer/auth/v2/createAuth"), "opflag")));
        String credentials = TestBackend.lastRequest("customer/auth/v2/createAuth").str("authAttList");
        // The list itself is the assertion message, so a failure prints what was sent.
        assertTrue(credentials, credentials.contains("\"attType\":11"));
        assertTrue(credentials, credentials.contains("/files/upload/")); // the address the upload answered

        // After the card submit a view with id submit appears; tapping it finishes the flow, and
        // MainActivity must be the next screen started.
        AsyncWait.until(() -> {
            ShadowLooper.idleMainLooper();
            return find(R.id.submit) != null;
        });
        submit(find(R.id.submit));
        ShadowLooper.idleMainLooper();
        started(MainActivity.class);
        // Submitted: under review (1), no longer unauthenticated (-1), so 我的 stops offering 去认证.
        assertEquals("1", TestBackend.find("accounts", "customerId", "1002").getAsJsonObject("customer_auth")
                .get("state").getAsString());
    }

    @Test
    public void aCredentialPhotoUploadsAndTheCredentialsSave() throws Exception {
        // An earlier test's late answer may still store its own user; it lands here first, so the user below stays.
        AsyncWait.idle(1000);
        // User 1001 is signed in at authentication level, unlike the setUp user, and the screen
        // opens on the credentials that are already saved.
        signIn("1001", 2, Level.AUTHENTICATION);
        CredentialInfoActivity.start(RuntimeEnvironment.getApplication(), null, 3, null, true, null, false);
        CredentialInfoActivity screen = open(CredentialInfoActivity.class, started(CredentialInfoActivity.class));
        AsyncWait.until(() -> ((TextView) screen.findViewById(R.id.tv_tip)).getText().length() > 0); // the saved ones are in
        SimpleExpandableItem titleCard = (SimpleExpandableItem) card(screen, "医师职称证");
        ((EditText) titleCard.findViewById(R.id.et_credential_number)).setText("20180001");
        titleCard.findViewById(R.id.ll_credentials_none).performClick();
        ShadowLooper.idleMainLooper();
        clickText(screen.getString(R.string.common_confirm_byalbum));
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<BaseMedia> picked = new ArrayList<>();
        picked.add(new ImageMedia(photo("work-card.jpg")));
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, picked));
        AsyncWait.until(() -> {
            ShadowLooper.idleMainLooper();
            return titleCard.findViewById(R.id.iv_credentials_delete).isShown()
                    && !titleCard.findViewById(R.id.ll_credentials_loading).isShown();
        });
        // The upload request's extName follows the picked file's suffix.
        assertEquals("jpg", TestBackend.lastRequest("customer/auth/attachment/v1/upload").str("extName"));

        submit(screen.findViewById(R.id.submit_credential_info_actionbar_submit));
        AsyncWait.until(() -> TestBackend.lastRequest("customer/auth/v2/createAuth") != null);
        String credentials = TestBackend.lastRequest("customer/auth/v2/createAuth").str("authAttList");
        assertTrue(credentials, credentials.contains("/files/upload/"));
    }

    @Test
    public void aNumberWithoutItsPhotosIsRefusedWithAHint() throws Exception {
        // No user action leads here; the card screen is opened directly with cardIntent.
        AuthCardInfoActivity cards = open(AuthCardInfoActivity.class, cardIntent());
        AsyncWait.until(() -> TestBackend.lastRequest("customer/auth/attachment/v2/getMapList") != null);
        ((EditText) card(cards, "医师执业证").findViewById(R.id.et_credential_number)).setText("110101198001011234");

        submit(cards.findViewById(R.id.submit_auth_card_info));
        // The card has a number but no photo, so saving stops with a hint naming that card, and
        // createAuth is never sent.
        assertEquals("请完整上传医师执业证后再保存", lastToast());
        assertNull(TestBackend.lastRequest("customer/auth/v2/createAuth"));
    }

    /** A saved photo deleted and then replaced in its slot is sent as the slot's photo, not deleted with the old one. */
    @Test
    public void aSavedPhotoDeletedAndAddedAgainStaysOnTheServer() throws Exception {
        // Seeds one saved, valid attachment row (isValid 1) for user 1002 so that the card screen
        // loads it as an existing photo.
        JsonObject saved = new JsonObject();
        for (String[] kv : new String[][]{{"id", "att-9001"}, {"customerId", "1002"}, {"attType", "13"},
                {"attPositionType", "1"}, {"attCode", "T-1"}, {"attPath", "FILES/title.jpg"}, {"isValid", "1"}}) {
            saved.addProperty(kv[0], kv[1]);
        }
        TestBackend.insert("authAttachments", saved);
        AuthCardInfoActivity cards = open(AuthCardInfoActivity.class, cardIntent());
        // Polls the whole window for the card's title, since the card list is built only after the
        // saved attachments arrive.
        AsyncWait.until(() -> {
            ShadowLooper.idleMainLooper();
            return label(cards.getWindow().getDecorView(), "医师职称证") != null;
        });
        // Drives bindCardView directly with a delete and then an add for the same slot index 0.
        // The new example path lives under the backend's base URL, like a real upload answer.
        CategoryRow row = new CategoryRow(13, "医师职称证", true, false);
        CardInfo slot = new CardInfo(1);
        slot.setExample(0, TestBackend.baseUrl() + "files/new-title.jpg");
        cards.bindCardView(CommonCardInfoListAdapter.CredentialState.STATE_PHOTO_DELETE, row, slot, 0);
        cards.bindCardView(CommonCardInfoListAdapter.CredentialState.STATE_PHOTO_ADD, row, slot, 0);

        submit(cards.findViewById(R.id.submit_auth_card_info));
        AsyncWait.until(() -> TestBackend.lastRequest("customer/auth/v2/createAuth") != null);
        // After the save the seeded row must still be valid: the earlier delete must not have been
        // sent for it once the slot was filled again.
        assertEquals("1", TestBackend.find("authAttachments", "id", "att-9001").get("isValid").getAsString());
    }

    @Test
    public void aRejectedDoctorSeesWhyOnTheFormToAuthenticateAgain() throws Exception {
        // User 1004 is signed in with state 3, which the inline comment marks as refused.
        signIn("1004", 3, Level.CUSTOMER); // authentication refused
        final AuthBaseInfoActivity base = openBaseInfo(0);
        // The rejection reason is shown in a view that appears only after the process list has
        // been fetched, hence the poll.
        AsyncWait.until(() -> {
            ShadowLooper.idleMainLooper();
            return find(R.id.tv_auth_rejected_reason) != null;
        });
        assertEquals("执业证书照片不清晰，请重新上传", ((TextView) find(R.id.tv_auth_rejected_reason)).getText().toString());
        // The process lookup is made for the signed-in customer id.
        assertEquals("1004", TestBackend.lastRequest("customer/auth/process/v3/getMapList").str("customerId"));
        // The stored base info is filled in, so "next" can go on at once.
        assertEquals("陈杰", ((EditText) base.findViewById(R.id.et_auth_base_info_name)).getText().toString());
        // Closing the notice removes the reason view from the screen.
        find(R.id.iv_close).performClick();
        assertNull(find(R.id.tv_auth_rejected_reason));
    }

    private static Intent cardIntent() {
        // start only records the intent; started picks it up so that the test can build the
        // activity itself with open.
        AuthCardInfoActivity.start(RuntimeEnvironment.getApplication(), null, 0L, 1, null, true, null);
        return started(AuthCardInfoActivity.class);
    }

    private static AuthBaseInfoActivity openBaseInfo(int scene) {
        AuthBaseInfoActivity.start(RuntimeEnvironment.getApplication(), scene, null, true, null);
        final AuthBaseInfoActivity activity = open(AuthBaseInfoActivity.class, started(AuthBaseInfoActivity.class));
        AsyncWait.until(() -> {
            ShadowLooper.idleMainLooper();
            // The birthday is filled in from the stored profile, so seeing it means the screen's
            // load request has completed.
            return "1980-01-01".equals(((TextView) activity.findViewById(R.id.tv_auth_base_info_birthday)).getText().toString());
        });
        return activity;
    }

    /**
     * Taps a SubmitView as a person would after a pause. SubmitView drops a tap that comes within 800 ms of the last
     * one any SubmitView took (ViewUtils.isFastClick keeps that time in a static field, across screens and tests),
     * so the last tap is put far back first.
     */
    private static void submit(View submitView) throws Exception {
        java.lang.reflect.Field lastTap = com.daldaro.basefeature.common.util.ViewUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // The field is static, hence the null receiver; any current time minus a time this far
        // back exceeds 800 ms, so the tap is never dropped.
        lastTap.setLong(null, -1_000_000L);
        submitView.performClick();
    }

    /** The picker that the screen started answers with this result. */
    private static void pick(Activity screen, Class<? extends Activity> picker, int requestCode, Intent result) {
        // Each call takes the next launch from the queue, so successive picks see the screen's
        // launches in order.
        org.robolectric.shadows.ShadowActivity.IntentForResult sent = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(picker.getName(), sent.intent.getComponent().getClassName());
        assertEquals(requestCode, sent.requestCode);
        shadowOf(screen).receiveResult(sent.intent, Activity.RESULT_OK, result);
    }

    /** The credential card whose title is this. */
    private static View card(Activity activity, String title) {
        // label finds the title text; the loop then climbs the parents to the enclosing
        // SimpleExpandableItem, so callers get the whole card, never just its title.
        View v = label(activity.getWindow().getDecorView(), title);
        while (v != null && !(v instanceof SimpleExpandableItem)) {
            v = (View) v.getParent();
        }
        if (v == null) {
            throw new AssertionError("no card " + title);
        }
        return v;
    }

    /** The first TextView under root with this text, shown or not (an open card hides its title). */
    private static View label(View root, String text) {
        // A depth-first search that checks a view before its children, so the first match in child
        // order is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof check in the loop condition makes leaf views skip the loop and fall
        // through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = label(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String str(Request request, String key) {
        return request == null ? null : request.str(key);
    }
}
