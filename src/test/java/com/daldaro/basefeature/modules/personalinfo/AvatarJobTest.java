package com.daldaro.basefeature.modules.personalinfo;

import android.app.Activity;
import android.content.Intent;

import cn.net.norsaza.comm.authority.UserControl;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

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

/** Job 19: change the avatar (head → PersonalHeadActivity → the boxing picker → upload). */
@RunWith(RobolectricTestRunner.class)
public class AvatarJobTest {

    private EditResumeActivity resume;
    private ShadowActivity.IntentForResult headScreen;
    private PersonalHeadActivity head;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        signIn("1001", 2, Level.AUTHENTICATION);
        resume = Robolectric.buildActivity(EditResumeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditResumeActivity.class)).setup().get();
        AsyncWait.until(() -> {
            ShadowLooper.idleMainLooper();
            return shows("骨科");
        });
        resume.findViewById(R.id.iv_head).performClick();
        headScreen = shadowOf(resume).getNextStartedActivityForResult();
        assertEquals(PersonalHeadActivity.class.getName(), headScreen.intent.getComponent().getClassName());
        head = open(PersonalHeadActivity.class, headScreen.intent);
    }

    @Test
    public void aPickedAndCroppedPhotoIsUploadedAsTheNewAvatar() throws Exception {
        ShadowActivity.IntentForResult picker = pickerOf(head);
        ArrayList<BaseMedia> picked = new ArrayList<>();
        picked.add(new ImageMedia(photo("avatar.jpg")));
        shadowOf(head).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, picked));
        assertTrue(head.isFinishing());

        shadowOf(resume).receiveResult(headScreen.intent, Activity.RESULT_OK, shadowOf(head).getResultIntent());
        AsyncWait.until(() -> {
            ShadowLooper.idleMainLooper();
            return TestBackend.lastRequest("comm/data/logo/url/v1/create") != null;
        });
        Request upload = TestBackend.lastRequest("comm/data/logo/url/v1/create");
        assertEquals("1001", upload.str("refId"));
        assertFalse(upload.str("fileContent").isEmpty());
        // Leaving the résumé hands the new address to the app, which stores it on the user.
        AsyncWait.until(() -> {
            ShadowLooper.idleMainLooper();
            resume.onBackPressed();
            String logo = UserControl.getInstance().getCurrentUser().getLogoUrl();
            return logo != null && !logo.isEmpty();
        });
    }

    @Test
    public void anEmptyPickLeavesTheAvatarScreenOpenWithNoUpload() {
        ShadowActivity.IntentForResult picker = pickerOf(head);
        shadowOf(head).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, new ArrayList<BaseMedia>()));
        assertFalse(head.isFinishing());
        assertNull(TestBackend.lastRequest("comm/data/logo/url/v1/create"));
    }

    private static ShadowActivity.IntentForResult pickerOf(PersonalHeadActivity head) {
        head.findViewById(R.id.tv_change_head).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(head).getNextStartedActivityForResult();
        assertNotNull(picker);
        assertEquals(BoxingBottomSheetActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(2048, picker.requestCode);
        return picker;
    }
}
