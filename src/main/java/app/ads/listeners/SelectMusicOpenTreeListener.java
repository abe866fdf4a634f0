/*
 * Click handler that closes the write-access dialog if it is showing, then opens the system folder
 * picker (ACTION_OPEN_DOCUMENT_TREE) with request code 8. The picked folder is delivered back to
 * the activity's result handler under that code.
 */
package app.ads.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.music.SelectMusicActivity;

import java.util.Objects;

public class SelectMusicOpenTreeListener implements View.OnClickListener {
    public final SelectMusicActivity activity;

    public SelectMusicOpenTreeListener(SelectMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.writeAccessDialog != null && activity.writeAccessDialog.isShowing()) {
            activity.writeAccessDialog.dismiss();
        }
        Objects.requireNonNull(activity);
        // If no app can handle the intent, the ActivityNotFoundException is caught and the tap
        // ends with nothing launched.
        try {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            activity.startActivityForResult(intent, 8);
        } catch (ActivityNotFoundException e) {
        }
    }
}
