package cn.net.norsaza.comm.service;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Video decode: a downloaded course video is kept with a one-byte header; the course screen binds the decode
 * service, which writes the playable copy without the header into the user's hidden folder and broadcasts its
 * progress and its end (the course screen then plays that copy).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDecodeServiceTest {

    @Test
    public void aStoredVideoIsCopiedWithoutItsHeaderAndTheProgressAndTheEndAreBroadcast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The folders as the download manager stores a video and the course screen asks for its decoded copy.
        String stored = FileUtil.appDirectory + File.separator + "1001" + File.separator + "downed" + File.separator;
        // The decoded copy goes into a dot-named folder under the user's folder ("/.1001"), which
        // keeps it hidden.
        String decoded = FileUtil.appDirectory + File.separator + "1001" + "/.1001" + File.separator + "downed" + File.separator;
        byte[] video = new byte[300000];
        // A fixed seed gives the same 300000 bytes on every run.
        new Random(7).nextBytes(video);
        new File(stored).mkdirs();
        try (FileOutputStream out = new FileOutputStream(stored + "f401.ag")) {
            // The one-byte header comes first; the decoded copy must equal exactly the bytes after
            // it.
            out.write(0);
            out.write(video);
        }
        final List<String> progress = new ArrayList<>();
        final boolean[] finished = {false};
        IntentFilter filter = new IntentFilter("net.medplus.social.comm.download.action.DECODEPROGRESS");
        filter.addAction("net.medplus.social.comm.download.action.DECODEFINISH");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter lets only the two actions through, so any action other than the
                // progress action is the end.
                if (intent.getAction().endsWith("DECODEPROGRESS")) {
                    progress.add(intent.getStringExtra("percent"));
                } else {
                    finished[0] = true;
                }
            }
        }, filter);

        VideoDecodeService service = Robolectric.buildService(VideoDecodeService.class).create().get();
        // The binder returned by onBind gives the service instance on which the course screen
        // calls startDecode.
        VideoDecodeService decoder = ((VideoDecodeService.LocalBinder) service.onBind(
                new Intent(app, VideoDecodeService.class))).getService();
        // Arguments are the target folder, the source folder and the file name without its
        // extension; f401.ag is written out as f401.all.
        decoder.startDecode(decoded, stored, "f401");

        AsyncWait.until(() -> finished[0]);
        assertArrayEquals(video, Files.readAllBytes(new File(decoded + "f401.all").toPath()));
        assertFalse(progress.isEmpty());
        // Progress arrives as a string percent, so the last value is "100.0".
        assertEquals("100.0", progress.get(progress.size() - 1));
    }
}
