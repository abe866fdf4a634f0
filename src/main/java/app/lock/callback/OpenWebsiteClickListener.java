/*
 * Click handler for the settings screen that opens a fixed website address through
 * NetworkUtils.openUrl. It uses the activity as the context and holds no other state.
 */
package app.lock.callback;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.settings.SettingNextActivity;

import app.ads.dialogs.NetworkUtils;

public class OpenWebsiteClickListener implements View.OnClickListener {
    public final SettingNextActivity activity;

    public OpenWebsiteClickListener(SettingNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NetworkUtils.openUrl(activity, "https://app-site.example");
    }
}
