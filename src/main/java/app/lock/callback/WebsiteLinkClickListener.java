/*
 * Opens the same fixed website address as OpenWebsiteClickListener, through NetworkUtils.openUrl
 * with the settings activity as context, so the two classes behave identically.
 */
package app.lock.callback;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.settings.SettingNextActivity;

import app.ads.dialogs.NetworkUtils;

public class WebsiteLinkClickListener implements View.OnClickListener {
    public final SettingNextActivity activity;

    public WebsiteLinkClickListener(SettingNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetworkUtils.openUrl(activity, "https://app-site.example");
    }
}
