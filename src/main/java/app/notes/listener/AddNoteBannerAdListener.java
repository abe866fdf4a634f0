/*
 * Runs when the remote-config fetch task completes, whatever its result, and loads a banner into
 * the note editor according to the "banner" config value.
 */
package app.notes.listener;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.secureNotes.AddNote;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class AddNoteBannerAdListener implements OnCompleteListener<Boolean> {
    public final AddNote addNote;

    public AddNoteBannerAdListener(AddNote addNote) {
        this.addNote = addNote;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        // The chosen network name is stored in the note screen's pendingFileName field.
        addNote.pendingFileName = App.remoteConfig.getString("banner");
        Log.println(Log.ASSERT, "App.this", "banner==" + addNote.pendingFileName);

        // "FB" loads an Audience Network banner into bannerContainer using the fb_banner unit.
        // "ADMOB" and every other value, including an empty one, load an AdMob banner into
        // bannerAdmob with the banner unit.
        if (!(addNote.pendingFileName.equals("ADMOB"))) {
            if (!(addNote.pendingFileName.equals("FB"))) {
                AdManager.loadBannerAds(addNote, addNote.placeholderText, addNote.bannerAdmob, App.getAdUnitId("banner"));
            } else AdManagerFB.simpleFacebookBanner(addNote, addNote.placeholderText, addNote.bannerContainer, App.getAdUnitId("fb_banner"));
        } else AdManager.loadBannerAds(addNote, addNote.placeholderText, addNote.bannerAdmob, App.getAdUnitId("banner"));


    }
}
