/*
 * Shows the review-rejected prompt by opening AuthFailActivity, then waits for a local broadcast
 * that reports the user's choice. The activity field is set in build, and both show and dismiss
 * depend on it. show registers the receiver before it launches the screen, and dismiss unregisters
 * it. A broadcast with action "ACTION_AUTHREJECT_TIP" and int extra "KEY_AUTHREJECT_TIP" set to 0
 * calls reAuthenticate, and 1 calls cancel; either case then calls dismiss.
 */
package cn.net.norsaza.comm.authority.tip;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import cn.net.norsaza.modules.authentication.activity.AuthFailActivity;

import com.daldaro.aspectlibrary.authority.prompts.AbstractReviewRejectedPrompt;

public class AuthRejectTip extends AbstractReviewRejectedPrompt {

    private AuthRejectTipReceiver receiver;

    private Activity activity;

    @Override
    protected void build(Context context) {
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    public void show() {
        // A new receiver is made on each show and kept in the field, so dismiss unregisters that
        // same instance.
        receiver = new AuthRejectTipReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_AUTHREJECT_TIP");
        // Registered through LocalBroadcastManager, so only broadcasts sent in-process through the
        // same manager reach it.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);

        // Launched after registration, so an answer sent back from the launched screen finds the
        // receiver already listening.
        AuthFailActivity.launch(activity, true);
    }

    @Override
    public void dismiss() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }

    public static class AuthRejectTipReceiver extends BroadcastReceiver {
        AuthRejectTip tip;

        public AuthRejectTipReceiver(AuthRejectTip tip) {
            this.tip = tip;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields Integer.MIN_VALUE, which falls to the default branch: nothing
            // runs and the receiver stays registered.
            int flag = intent.getIntExtra("KEY_AUTHREJECT_TIP", Integer.MIN_VALUE);
            switch (flag) {
                case 0:
                    if (tip != null) {
                        tip.reAuthenticate();
                        // dismiss follows the callback, so the receiver stops listening after a
                        // single answer.
                        tip.dismiss();
                    }
                    break;
                case 1:
                    if (tip != null) {
                        tip.cancel();
                        tip.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
