/*
 * Closes the browser activity's info dialog on tap; the dialog field is read at click time, so it
 * must be set before the first click.
 */
package app.browser.listeners;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.browser.BrowserActivity;

public class BrowserDismissClickListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public BrowserDismissClickListener(BrowserActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.infoDialog.dismiss();
    }
}
