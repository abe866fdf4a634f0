/*
 * Forwards every broadcast it receives to BackgroundNotificationService by enqueuing the incoming
 * intent as job work.
 */
package com.midaza.securefolderlock.applock.safefolderlock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Retargets the received intent at the job service before it is queued, so its original
        // action and extras travel with it.
        intent.setClass(context, BackgroundNotificationService.class);
        // Hand the intent to the job service's work queue
        JobIntentService.enqueueWork(context, BackgroundNotificationService.class, 1000, intent);
    }
}
