/*
 * Broadcast receiver that posts the NetworkUtils notification for every intent it receives,
 * whatever its action or extras.
 */
package com.midaza.securefolderlock.applock.safefolderlock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads.dialogs.NetworkUtils;

public class ScheduledNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkUtils.showNotification(context);
    }
}
