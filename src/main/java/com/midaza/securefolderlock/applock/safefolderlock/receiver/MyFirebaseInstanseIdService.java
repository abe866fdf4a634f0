/*
 * Firebase messaging service whose token-refresh callback has an empty body.
 */
package com.midaza.securefolderlock.applock.safefolderlock.receiver;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanseIdService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String s) {
    }
}
