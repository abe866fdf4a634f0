package com.midaza.securefolderlock.applock.safefolderlock.receiver;

import com.google.firebase.messaging.FirebaseMessagingService;

import e.j.f.a0.f0;
import app.secure.folder.lock.base.utils.AppUtils;

public class MyFirebaseMessengingService extends FirebaseMessagingService {
    @Override
    public void f(f0 remoteMessage) {
        AppUtils.showNotification(MyFirebaseMessengingService.this);
    }
}
