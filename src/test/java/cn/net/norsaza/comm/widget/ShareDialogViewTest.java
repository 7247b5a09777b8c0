package cn.net.norsaza.comm.widget;

import android.app.Activity;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.CoreTestState;
import cn.net.norsaza.comm.listener.ValueCallback;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;
import cn.net.norsaza.testsupport.server.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Sharing a course, series, question or report: the share sheet hands the chosen channel to ShareSDK and records
 * the share on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogViewTest {

    @Before
    public void setUp() {
        TestBackend.start();
        CoreTestState.reset();
    }

    @Test
    public void choosingAChannelSharesAndRecordsTheShareWithItsChannel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, Object> share = new HashMap<>();
        share.put("refUrl", "https://m.share-site.example/course/501");
        share.put("wxCircleContentString", "骨科基础");
        share.put("emailTitle", "骨科基础");
        share.put("emailContent", "骨科基础 https://m.share-site.example/course/501");
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("shareType", "3");
        extras.put("resourceId", "501");
        final List<Object> results = new ArrayList<>();
        ShareDialogView dialog = new ShareDialogView(activity, R.style.Dialog, new ValueCallback() {
            @Override
            public void onResult(int value) {
                results.add(value);
            }
        }, share, extras);
        dialog.show();

        dialog.findViewById(R.id.ll_wechat).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(11, results.get(0));
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/share/create") != null);
        Request record = TestBackend.lastRequest("norsaza/customer/share/create");
        assertEquals("4", record.str("shareChannel"));
        assertEquals("https://m.share-site.example/course/501", record.str("resourceUrl"));
        assertEquals("501", record.str("resourceId"));

        // The e-mail channel runs through the click aspect (woven form) and is recorded the same way.
        dialog.show();
        System.err.println("DBG site=" + com.daldaro.aspectlibrary.AspectLibApp.getmVisitSiteId() + " showing=" + dialog.isShowing());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        
        boolean clicked = dialog.findViewById(R.id.ll_share_email).performClick();
        System.err.println("DBG clicked=" + clicked + " results=" + results + " showing=" + dialog.isShowing());
        AsyncWait.until(() -> "7".equals(TestBackend.lastRequest("norsaza/customer/share/create").str("shareChannel")));
        assertEquals(16, results.get(1));
    }
}
