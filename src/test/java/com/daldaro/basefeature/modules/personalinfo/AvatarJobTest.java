/*
 * Robolectric tests for changing the avatar. The setup starts the test backend, signs in user
 * "1001" and opens the résumé screen. It waits for the résumé to show its data, taps the head
 * image, and opens the avatar screen from the intent that tap started. Robolectric only records
 * started intents, so each test passes results back up the chain of screens itself with
 * receiveResult, using the intent the parent started. It then checks the upload request the
 * backend recorded. One test starts from the main screen's mine tab instead and runs the real
 * picker and crop screens against an image placed in the media store.
 */
package com.daldaro.basefeature.modules.personalinfo;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.modules.Screens;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;
import cn.net.norsaza.testsupport.server.Request;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingBottomSheetActivity;
import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.modules.personalinfo.personalcenter.EditResumeActivity;
import com.daldaro.basefeature.modules.personalinfo.personalcenter.PersonalHeadActivity;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static com.daldaro.basefeature.modules.ProfileScreens.open;
import static com.daldaro.basefeature.modules.ProfileScreens.photo;
import static com.daldaro.basefeature.modules.ProfileScreens.shows;
import static com.daldaro.basefeature.modules.ProfileScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change the avatar (head → PersonalHeadActivity → the boxing picker → upload). */
@RunWith(RobolectricTestRunner.class)
public class AvatarJobTest {

    /**
     * Set in setUp: the résumé is the screen that receives the avatar screen's result, which is
     * what sends the upload.
     */
    private EditResumeActivity resume;
    /**
     * Kept so a test can return the avatar screen's result to the résumé under the same intent it
     * started.
     */
    private ShadowActivity.IntentForResult headScreen;
    private PersonalHeadActivity head;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        signIn("1001", 2, Level.AUTHENTICATION);
        resume = Robolectric.buildActivity(EditResumeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditResumeActivity.class)).setup().get();
        // Polls, running posted main-looper work on each pass, until the résumé shows "骨科", so the
        // tap below hits a loaded screen.
        AsyncWait.until(() -> {
            ShadowLooper.idleMainLooper();
            return shows("骨科");
        });
        resume.findViewById(R.id.iv_head).performClick();
        // The click only records the started intent; taking it here lets the test check its target
        // and open that screen from the same intent.
        headScreen = shadowOf(resume).getNextStartedActivityForResult();
        assertEquals(PersonalHeadActivity.class.getName(), headScreen.intent.getComponent().getClassName());
        head = open(PersonalHeadActivity.class, headScreen.intent);
    }

    @Test
    public void aPickedAndCroppedPhotoIsUploadedAsTheNewAvatar() throws Exception {
        // Opens the picker through the shared helper, which also checks its class and request
        // code.
        ShadowActivity.IntentForResult picker = pickerOf(head);
        // A one-image selection is handed to the avatar screen as the picker's result under
        // Boxing.EXTRA_RESULT.
        ArrayList<BaseMedia> picked = new ArrayList<>();
        picked.add(new ImageMedia(photo("avatar.jpg")));
        shadowOf(head).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, picked));
        // With a non-empty pick the avatar screen finishes at once; the empty-pick test below
        // checks the opposite.
        assertTrue(head.isFinishing());

        // Forwarding the avatar screen's result to the résumé is the step after which the upload
        // request is awaited.
        shadowOf(resume).receiveResult(headScreen.intent, Activity.RESULT_OK, shadowOf(head).getResultIntent());
        AsyncWait.until(() -> {
            ShadowLooper.idleMainLooper();
            return TestBackend.lastRequest("comm/data/logo/url/v1/create") != null;
        });
        Request upload = TestBackend.lastRequest("comm/data/logo/url/v1/create");
        // refId is the id passed to signIn in setUp.
        assertEquals("1001", upload.str("refId"));
        assertFalse(upload.str("fileContent").isEmpty());
        // Leaving the résumé hands the new address to the app, which stores it on the user.
        AsyncWait.until(() -> {
            // Back is pressed inside the poll, so it is repeated until the current user's logo URL
            // becomes non-empty.
            ShadowLooper.idleMainLooper();
            resume.onBackPressed();
            String logo = UserControl.getInstance().getCurrentUser().getLogoUrl();
            return logo != null && !logo.isEmpty();
        });
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as StartApp: uCrop calls Matrix.set(itself), which legacy graphics resets
    public void mineTabPicksAPhotoCropsItAndShowsTheUploadedAvatar() throws Exception {
        // a photo in the device's media store
        ContentValues values = new ContentValues();
        // Inserting a media store row gives a DATA path; the photo is copied to that path so the
        // picker's grid has a real image to load.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "gallery.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor row = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values),
                new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            // The query is on the URI just inserted, so its first row is that image and column 0
            // is its DATA path.
            row.moveToFirst();
            File file = new File(row.getString(0));
            // The parent folder of that path is created first so the copy has a place to land.
            file.getParentFile().mkdirs();
            Files.copy(photo("gallery.jpg").toPath(), file.toPath());
        }
        // Granted before the picker opens, since it reads images from the media store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.clickTab(main, cn.net.norsaza.R.id.ll_mine);
        main.findViewById(cn.net.norsaza.R.id.iv_photo).performClick();
        ShadowActivity.IntentForResult toHead = shadowOf(main).getNextStartedActivityForResult();
        PersonalHeadActivity mine = open(PersonalHeadActivity.class, toHead.intent);
        // The helper checks that the picker is the Boxing bottom sheet with request code 2048.
        ShadowActivity.IntentForResult toPicker = pickerOf(mine);
        BoxingBottomSheetActivity sheet = open(BoxingBottomSheetActivity.class, toPicker.intent);
        RecyclerView grid = sheet.findViewById(com.bilibili.boxing_impl.R.id.boxing_recycler);
        // The click goes to the child at index 1, so the poll waits until the grid holds at least
        // two children.
        AsyncWait.until(() -> {
            ShadowLooper.idleMainLooper();
            return grid.getChildCount() > 1;
        });
        grid.getChildAt(1).performClick();

        // The crop hand-off starts uCrop's screen, which the manifest declares; it loads the photo and crops it.
        ShadowActivity.IntentForResult toCrop = shadowOf(sheet).getNextStartedActivityForResult();
        // A non-null resolve shows the crop intent matches an activity declared in the manifest.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(toCrop.intent, 0));
        UCropActivity crop = open(UCropActivity.class, toCrop.intent);
        UCropView cropView = crop.findViewById(com.yalantis.ucrop.R.id.ucrop);
        // Crop is pressed only once the crop view holds a bitmap.
        AsyncWait.until(() -> cropView.getCropImageView().getViewBitmap() != null);
        shadowOf(crop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        // The crop screen finishes after the menu click, so the test polls for it instead of
        // asserting at once.
        AsyncWait.until(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Results go back in reverse launch order: crop to sheet, sheet to avatar screen, avatar
        // screen to main; each uses the intent its parent started.
        shadowOf(sheet).receiveResult(toCrop.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        shadowOf(mine).receiveResult(toPicker.intent, Activity.RESULT_OK, shadowOf(sheet).getResultIntent());
        shadowOf(main).receiveResult(toHead.intent, Activity.RESULT_OK, shadowOf(mine).getResultIntent());

        AsyncWait.until(() -> {
            // Idling in 100 ms steps lets the toast that appears 500 ms after the answer show
            // within a few polls.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the success toast comes 500 ms after the answer
            return ShadowToast.getLatestToast() != null && "上传成功！".equals(((TextView) ShadowToast.getLatestToast()
                    .getView().findViewById(cn.net.norsaza.R.id.tv_toast_content)).getText().toString());
        });
        assertEquals("1001", TestBackend.lastRequest("comm/data/logo/url/v1/create").str("refId"));
        // 我的 now shows the new avatar: it is the one its avatar screen opens with
        String stored = TestBackend.find("accounts", "customerId", "1001").getAsJsonObject("customer_att").get("logoUrl").getAsString();
        main.findViewById(cn.net.norsaza.R.id.iv_photo).performClick();
        // Opening the avatar screen again carries the currently shown photo in the "photoPath"
        // extra.
        String shown = shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra("photoPath");
        // Only the part after the "FILES/" prefix is compared; a stored "FILES/x.jpg" must match a
        // path ending in "x.jpg".
        assertTrue(shown, shown.endsWith(stored.substring("FILES/".length())));
    }

    @Test
    public void anEmptyPickLeavesTheAvatarScreenOpenWithNoUpload() {
        // An empty selection list is returned as the picker's result.
        ShadowActivity.IntentForResult picker = pickerOf(head);
        shadowOf(head).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, new ArrayList<BaseMedia>()));
        // With nothing picked the avatar screen stays open and no create request is recorded.
        assertFalse(head.isFinishing());
        assertNull(TestBackend.lastRequest("comm/data/logo/url/v1/create"));
    }

    /**
     * Taps the change-head control, checks the picker intent's target class and request code 2048,
     * and returns it so the caller can answer it or open it.
     */
    private static ShadowActivity.IntentForResult pickerOf(PersonalHeadActivity head) {
        head.findViewById(R.id.tv_change_head).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(head).getNextStartedActivityForResult();
        assertNotNull(picker);
        assertEquals(BoxingBottomSheetActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(2048, picker.requestCode);
        return picker;
    }
}
