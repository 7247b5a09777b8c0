package com.daldaro.tinkerlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;

import cn.net.norsaza.testsupport.TestBackend;

import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * Start-up of the hot patch: Tinker is installed for the application delegate, and the patch
 * server is asked for a patch of this version; the one stored for it is downloaded and handed to Tinker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotPatchTest {

    private Application app;
    private String hotfixUrl;

    @Before
    public void setUp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Base address of the patch endpoints; it ends with a slash.
        hotfixUrl = "http://127.0.0.1:" + System.getProperty("norsaza.server.port") + "/hotfix/";
    }

    @Test
    public void installsTinkerAndAsksThePatchServer() {
        // What TinkerApplication hands the delegate when the loader found no patch installed yet.
        Intent loadResult = new Intent();
        ShareIntentUtil.setIntentReturnCode(loadResult, ShareConstants.ERROR_LOAD_PATCH_INFO_NOT_EXIST);
        // All patch types are enabled, load verification is off, and both start times are 0.
        DefaultApplicationLike like = new DefaultApplicationLike(app, ShareConstants.TINKER_ENABLE_ALL, false,
                0L, 0L, loadResult);
        TinkerInitializer.setTinkerApplicationLike(like);
        // Same order as at start-up: the delegate is set first, then prepare, then install.
        TinkerInitializer.prepare();
        TinkerInitializer.installTinker(like);
        assertTrue(Tinker.isTinkerInstalled());

        PatchUpgrade.init(app, hotfixUrl, "norsaza", "YOUR_HOTFIX_APP_KEY", "tencent", "1001");
        PatchUpgrade.Result result = PatchUpgrade.check();

        // For this app and version "1001", the server answers 200 with patchVersion "1".
        assertEquals(200, result.code);
        assertEquals("1", result.data.get("patchVersion"));
        // Tinker's patch listener schedules its patch service with the downloaded file (the stored 2048 bytes).
        JobScheduler jobs = (JobScheduler) app.getSystemService(Application.JOB_SCHEDULER_SERVICE);
        // The patch job is taken as the first pending job, and its patch_path_extra names the
        // downloaded file.
        assertEquals(2048, new File(jobs.getAllPendingJobs().get(0).getExtras().getString("patch_path_extra")).length());
    }
}
