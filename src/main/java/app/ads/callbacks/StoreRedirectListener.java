package app.ads.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;

public class StoreRedirectListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public StoreRedirectListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.activity;

        String logTag = MainActivity.logTag;

        // The application's package name is used, so the link points at whatever package this
        // build is installed as.
        Uri str_none_val = Uri.parse("market://details?id=" + activity.getApplication().getPackageName());
        Intent goToMarketActivity = new Intent(Intent.ACTION_VIEW, str_none_val);
        goToMarketActivity.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        );
        try {
            activity.startActivity(goToMarketActivity);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("" + "http://play.google.com/store/apps/details?id="
                            + activity.getApplication().getPackageName()))
            );
        }
        // Reached after either the market link or the web fallback has started.
        this.dialog.dismiss();
    }
}
