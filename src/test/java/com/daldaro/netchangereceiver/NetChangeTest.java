/*
 * Checks the path from the system connectivity broadcast to a screen's NetChangeListener.
 * registerScreen files a receiver under the key "screen" in the NetChangeManager singleton.
 * networkChangesTo sets the shadow ConnectivityManager's active network and delivers
 * CONNECTIVITY_ACTION to NetChangeBroadcastReceiver. The listener appends each callback to heard,
 * so a test reads the whole sequence at once. The singleton outlives each test, so tearDown
 * removes the key after every test.
 */
package com.daldaro.netchangereceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.daldaro.netchangereceiver.network.NetChangeListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen registers a NetChangeReceiver with NetChangeManager; the system's connectivity broadcast
 * reaches it as onWifi / onMobile / onOther.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetChangeTest {

    /**
     * JUnit makes a new instance for each test, so the list starts empty each time; tests compare
     * its toString, for example "[wifi, mobile, other]".
     */
    private final List<String> heard = new ArrayList<>();


    @After
    public void tearDown() {
        // This also runs after anUnregisteredScreenHearsNothing has already removed the key, so
        // that test depends on a second unregister of the same key not failing.
        NetChangeManager.getInstance().unregister("screen");
    }

    /** Registers "screen", whose listener records what it hears in heard. */
    private void registerScreen() {
        NetChangeManager.getInstance().register("screen", new NetChangeReceiver(new NetChangeListener() {
            @Override
            public void onWifi() {
                heard.add("wifi");
            }

            @Override
            public void onMobile() {
                heard.add("mobile");
            }

            @Override
            public void onOther() {
                heard.add("other");
            }
        }));
    }

    private void networkChangesTo(NetworkInfo info) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is set before the broadcast, so whatever the receiver reads from
        // ConnectivityManager on delivery is the new state.
        shadowOf(cm).setActiveNetworkInfo(info);
        // Delivered to the library's receiver alone (the app's other connectivity receivers need
        // the whole app started); that the manifest registers it is checked below.
        new NetChangeBroadcastReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs any listener calls posted to the main thread before the test reads heard.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectivityBroadcastReachesTheRegisteredScreen() {
        registerScreen();

        networkChangesTo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        networkChangesTo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // A null active network (no connection) must arrive as onOther, the third entry.
        networkChangesTo(null);

        assertEquals("[wifi, mobile, other]", heard.toString());
        // The calls above bypass system dispatch, so this part separately requires the manifest to
        // declare NetChangeBroadcastReceiver for CONNECTIVITY_ACTION.
        boolean registered = false;
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryBroadcastReceivers(new Intent(ConnectivityManager.CONNECTIVITY_ACTION), 0)) {
            // With |=, the flag stays true once any resolved receiver's class name matches.
            registered |= NetChangeBroadcastReceiver.class.getName().equals(info.activityInfo.name);
        }
        assertTrue(registered);
    }

    @Test
    public void anUnregisteredScreenHearsNothing() {
        registerScreen();
        // The broadcast comes after the unregister, so heard must stay "[]".
        NetChangeManager.getInstance().unregister("screen");

        networkChangesTo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        assertEquals("[]", heard.toString());
    }
}
