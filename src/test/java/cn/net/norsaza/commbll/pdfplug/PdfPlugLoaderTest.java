/*
 * Runs PdfPlugLoader twice for the same downloaded courseware on a bare BaseActivity host. The
 * first run must fetch the plug-in file once, store it under StoragePaths.pdfPlugDir and save "1"
 * under appVersion. The second run still queries getMapList but must not fetch the file again.
 * Counting requests that end in pdfApkPlug.apk shows this.
 */
package cn.net.norsaza.commbll.pdfplug;

import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.config.StoragePaths;
import cn.net.norsaza.comm.db.entity.DownloadInfo;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;
import cn.net.norsaza.testsupport.server.Request;

import com.daldaro.common.prefs.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The PDF courseware plug-in: opening a downloaded courseware fetches the reader plug-in that the server offers,
 * installs it into the plug-in host and remembers its version; with that version installed it opens at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfPlugLoaderTest {

    /**
     * An empty BaseActivity subclass, so Robolectric has a concrete host for the loader.
     */
    public static class HostActivity extends BaseActivity {
    }

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Matching by suffix ignores whatever prefix the request path carries. Every request since the
     * backend started is counted.
     */
    private static long requestsEndingWith(String path) {
        long n = 0;
        for (Request r : TestBackend.requests()) {
            if (r.path.endsWith(path)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void theFirstCoursewareDownloadsThePluginAndTheNextOpensWithIt() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        DownloadInfo courseware = new DownloadInfo();
        courseware.setVideoFileId("401");
        courseware.setVideoSaveUrl(new File(StoragePaths.pdfDir, "401.pdf").getPath());
        final File plugin = new File(StoragePaths.pdfPlugDir, "pdfApkPlug.apk");

        new PdfPlugLoader(activity).startDownload(courseware);

        // The saved version is the signal that the first run finished installing.
        AsyncWait.until(() -> "1".equals(PreferenceStore.getString("appVersion")));
        assertTrue(plugin.length() > 0);
        assertEquals(1, requestsEndingWith("pdfApkPlug.apk"));
        // Lets the rest of the first run settle before the second run starts.
        AsyncWait.idle(400);

        new PdfPlugLoader(activity).startDownload(courseware);

        // A second getMapList request shows that the second run has asked for the offer. The idle
        // that follows gives it time to start a download, if it were going to.
        AsyncWait.until(() -> requestsEndingWith("comm/data/application/v2/getMapList") == 2);
        AsyncWait.idle(400);
        assertEquals(1, requestsEndingWith("pdfApkPlug.apk"));
    }
}
