/*
 * Job service that BootReceiver queues intents into; onHandleWork receives each one on a
 * background thread with an empty body.
 */
package com.midaza.securefolderlock.applock.safefolderlock.receiver;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

public class BackgroundNotificationService extends JobIntentService {
    public static final int JOB_ID = 0;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
    }
}
