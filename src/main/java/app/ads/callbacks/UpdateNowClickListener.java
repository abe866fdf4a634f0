package app.ads.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.SplashActivity;

/**
 * "Update" button on the optional update dialog: opens the store listing, then closes the dialog.
 */
public class UpdateNowClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public UpdateNowClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String appPackageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        // Runs after whichever start succeeded, so the dialog closes on both the store-app path
        // and the browser path.
        activity.updateDialog.dismiss();
    }
}
