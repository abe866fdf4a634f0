package com.midaza.securefolderlock.applock.safefolderlock.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The device administrator that uninstall protection switches on: while it is active, the app
 * cannot be uninstalled until the user turns it off.
 */
public class UnInstallAppProtectionReceiver extends DeviceAdminReceiver {
    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        return "Turning this off removes the uninstall protection.";
    }
}
