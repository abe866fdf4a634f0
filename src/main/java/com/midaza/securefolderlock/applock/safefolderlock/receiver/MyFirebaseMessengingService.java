/*
 * Firebase messaging service that answers every incoming push message by posting the notification
 * built in NetworkUtils.showNotification, without reading the message content.
 */
package com.midaza.securefolderlock.applock.safefolderlock.receiver;

import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;
import app.ads.dialogs.NetworkUtils;

public class MyFirebaseMessengingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        NetworkUtils.showNotification(MyFirebaseMessengingService.this);
    }
}
