package com.midaza.securefolderlock.applock.safefolderlock.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import d.i.b.h_2;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.setClass(context, BackgroundNotificationService.class);
        ComponentName component = new ComponentName(context, BackgroundNotificationService.class);
        // Hand the intent to the job service's work queue
        synchronized (h_2.f) {
            h_2.h_3 enqueuer = h_2.b(context, component, true, 1000);
            enqueuer.b(1000);
            enqueuer.a(intent);
        }
    }
}
