package com.midaza.securefolderlock.applock.safefolderlock.receiver;

import d.i.b.h_2;

public class BackgroundNotificationService extends h_2 {
    public static final int JOB_ID = 0;
}
