package com.midaza.securefolderlock.applock.safefolderlock.receiver;

import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;
import app.secure.folder.lock.base.utils.AppUtils;

public class MyFirebaseMessengingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppUtils.showNotification(MyFirebaseMessengingService.this);
    }
}
