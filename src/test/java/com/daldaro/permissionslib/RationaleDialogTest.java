/*
 * Shows RationaleDialogFragmentCompat in a test AppCompat activity, Host, and checks what each of
 * its two buttons leads to. show() puts the button labels, the message, request code 7 and the
 * storage permission in the fragment's arguments. It then commits the fragment and drains the
 * looper so the AlertDialog exists. Host records what onPermissionsDenied receives, and
 * Robolectric's shadow records permission requests. Each test therefore asserts both that its path
 * ran and that the other path did not.
 */
package com.daldaro.permissionslib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * The permission rationale dialog: "OK" asks the system for the permissions with the request code,
 * "cancel" reports them denied to the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RationaleDialogTest {

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Static so Robolectric can build it without an outer instance; it implements
     * PermissionCallbacks so the fragment has somewhere to report a denial.
     */
    public static class Host extends AppCompatActivity implements PermissionUtils.PermissionCallbacks {
        /**
         * These stay 0 and null unless onPermissionsDenied runs; the OK test relies on null to
         * show the cancel path stayed idle.
         */
        int deniedCode;
        List<String> denied;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // AppCompat dialogs need an AppCompat theme, and the theme must be set before
            // super.onCreate for the window to use it.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            deniedCode = requestCode;
            denied = perms;
        }

        /**
         * Left empty: the tests only check that a request was made, through the shadow, and never
         * feed back a result.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        }
    }

    private AlertDialog show(Host host) {
        Bundle args = new Bundle();
        args.putInt("positiveButton", android.R.string.ok);
        args.putInt("negativeButton", android.R.string.cancel);
        args.putString("rationaleMsg", host.getString(R.string.rationale_sdcard));
        args.putInt("requestCode", 7);
        args.putStringArray("permissions", STORAGE);
        RationaleDialogFragmentCompat fragment = new RationaleDialogFragmentCompat();
        fragment.setArguments(args);
        fragment.show(host.getSupportFragmentManager(), "rationale");
        // Runs the show commit now rather than later, so getDialog() below returns the created
        // dialog instead of null.
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) fragment.getDialog();
    }

    @Test
    public void okRequestsThePermissionsWithTheRequestCode() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();

        AlertDialog dialog = show(host);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Holds the last requestPermissions call made on this activity; it is null when none was
        // made, which the cancel test asserts.
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        assertNull(host.denied);
    }

    @Test
    public void cancelReportsThePermissionsDenied() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();

        AlertDialog dialog = show(host);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(7, host.deniedCode);
        // The denied list must equal the STORAGE array's contents, in order, as a List.
        assertEquals(java.util.Arrays.asList(STORAGE), host.denied);
        assertNull(shadowOf(host).getLastRequestedPermission());
    }
}
