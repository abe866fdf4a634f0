/*
 * Click handler that opens the store page for the installed package and then dismisses the given
 * dialog.
 */
package app.ads.callbacks;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.IndexActivity3;

import java.util.Objects;

public class RateAppClickListener implements View.OnClickListener {
    public final IndexActivity3 activity;
    public final Dialog dialog;

    public RateAppClickListener(IndexActivity3 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Fails fast with a NullPointerException if no activity was given.
        Objects.requireNonNull(activity);
        // The package name comes from the running application, so the link follows whatever
        // package the app is installed under.
        Uri parse = Uri.parse("market://details?id=" + activity.getApplication().getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app installed: open the store page in a browser
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getApplication().getPackageName())));
        }
        // This line is reached after either launch attempt succeeds.
        dialog.dismiss();
    }
}
