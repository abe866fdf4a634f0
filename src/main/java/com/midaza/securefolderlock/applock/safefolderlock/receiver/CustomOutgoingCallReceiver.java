/*
 * Watches outgoing calls and, when the dialed number equals the stored dial-launch password or the
 * default number from resources, cancels the call and opens IndexActivity3 in a new task. Matching
 * only happens while dial launch is enabled in AppPrefs or NetworkUtils.dialLaunched is set, and
 * only when the intent carries a phone number.
 */
package com.midaza.securefolderlock.applock.safefolderlock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.midaza.securefolderlock.applock.safefolderlock.IndexActivity3;
import com.midaza.securefolderlock.applock.safefolderlock.R;

import app.ads.dialogs.NetworkUtils;
import app.ads.dialogs.AppPrefs;

public class CustomOutgoingCallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isDailLaunchEnable = AppPrefs.isDialLaunchEnabled(context);

        String phone = null;
        if (intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER) != null) {
            phone = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
        }
        String password = AppPrefs.getDialLaunchPassword(context);
        String defaultNumber = context.getString(R.string.pref_def_dial_launch_number);
        if ((isDailLaunchEnable || NetworkUtils.dialLaunched) && phone != null) {
            if (phone.equals(password) || phone.equals(defaultNumber)) {
                // Clearing the result data of the ordered outgoing-call broadcast stops the call
                // from being placed.
                setResultData(null);
                Intent loginIntent = new Intent(context, IndexActivity3.class);
                // Needed because a receiver context has no activity task to start the screen into.
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(loginIntent);
            }
        }
    }
}
