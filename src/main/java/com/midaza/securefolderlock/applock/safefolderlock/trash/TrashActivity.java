/*
 * Shows the trash menu: six cards that each open the trash view for one kind of vault item, plus a
 * native ad slot bound only when online. It also manages one interstitial ad. loadInterstitial
 * fills the interstitialAd field when the ad arrives and clears it on failure. showInterstitial
 * either shows that ad or, when none is ready, starts a new load and leaves for MainActivity at
 * once. Back presses are not handled directly but passed to TrashLoadTask after a delay.
 */
package com.midaza.securefolderlock.applock.safefolderlock.trash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import app.ads.dialogs.NetworkUtils;
import com.midaza.securefolderlock.applock.safefolderlock.music.TrashMusicActivity;
import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.PhotoVideoActivity;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import app.trash.listeners.TrashAdCallback;
import app.trash.listeners.TrashAdLoader;
import app.trash.listeners.TrashLoadTask;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AdUtils;

import soup.neumorphism.NeumorphCardView;

public class TrashActivity
        extends AppCompatActivity
        implements View.OnClickListener {
    public static final int DEFAULT_CODE;
    public NeumorphCardView photoVaultCard;
    public NeumorphCardView movieVaultCard;
    public NeumorphCardView audioVaultCard;
    public NeumorphCardView intruderVaultCard;
    public NeumorphCardView notesVaultCard;
    public NeumorphCardView contactVaultCard;
    public FrameLayout nativeAdFrame;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdBanner;
    public TextView nativeAdPlaceholder;
    /**
     * Null until a load succeeds, and set back to null when a load fails. showInterstitial reads
     * it to choose between showing the ad and exiting.
     */
    @Nullable
    public InterstitialAd interstitialAd;

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * When an ad is ready it is only shown here, and what follows is left to the full-screen
     * callback set in onAdLoaded. With no ad ready, it logs, requests a new interstitial for the
     * "interstitial" unit id, and exits to MainActivity without waiting for that load.
     */
    public static void showInterstitial(@NonNull TrashActivity activity) {
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        }
        else {
            Log.e("TrashActivity", "Ad did not load");
            activity.loadInterstitial(App.getAdUnitId("interstitial"));
            activity.exitToMain();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_trash);
        NetworkUtils.setupToolbar(this, this.getString(R.string.trash));

        // Facebook Ads
        AudienceNetworkAds.initialize(this);
        // The ad slot is shown and its views bound only if a network is detected at creation time.
        // Offline, the slot is hidden and the four ad fields stay null.
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.linear_large_ads).setVisibility(View.VISIBLE);
            nativeAdPlaceholder = findViewById(R.id.tvNativePlaceholder);
            nativeAdFrame = findViewById(R.id.frameNativeAdmob);
            nativeAdLayout = findViewById(R.id.nativeAdLayoutFB);
            nativeAdBanner = findViewById(R.id.llSquareBanner);
            // Native Ads
            App.AppSettings.getInstance().loadNativeAd(this, new TrashAdLoader(this));
        }
        else {
            findViewById(R.id.linear_large_ads).setVisibility(View.GONE);
        }

        photoVaultCard = findViewById(R.id.photo_vault);
        movieVaultCard = findViewById(R.id.movie_vault);
        audioVaultCard = findViewById(R.id.audio_vault);
        intruderVaultCard = findViewById(R.id.intruder_vault);
        notesVaultCard = findViewById(R.id.notes_vault);
        contactVaultCard = findViewById(R.id.contact_vault);
        intruderVaultCard = findViewById(R.id.intruder_vault);

        // The six cards share this activity as click listener, and onClick dispatches on view id.
        photoVaultCard.setOnClickListener(this);
        movieVaultCard.setOnClickListener(this);
        audioVaultCard.setOnClickListener(this);
        intruderVaultCard.setOnClickListener(this);
        contactVaultCard.setOnClickListener(this);
        notesVaultCard.setOnClickListener(this);
    }

    /**
     * A null unit id makes this a no-op and leaves interstitialAd as it was. The load is
     * asynchronous: one of the two callbacks below runs later and sets the field.
     */
    public void loadInterstitial(@Nullable String unitId) {
        if (unitId != null) {
            InterstitialAd.load(this, unitId, AdUtils.buildAdRequest(), new InterstitialCallback(unitId) {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    int defaultCode = TrashActivity.DEFAULT_CODE;
                    Log.i("TrashActivity", loadAdError.getMessage());
                    // Clearing the field makes showInterstitial take the exit path until a later
                    // load succeeds. That path starts the next load.
                    interstitialAd = null;
                }

                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    interstitialAd = ad;
                    int defaultCode = TrashActivity.DEFAULT_CODE;
                    Log.e("TrashActivity", "onAdLoaded");
                    // Here this is the InterstitialCallback itself, not the activity.
                    // TrashAdCallback can reach the activity through that callback's activity
                    // field.
                    ad.setFullScreenContentCallback(new TrashAdCallback(this));
                }
            });
        }
    }

    /**
     * prepareNavigation runs before MainActivity is started, and the flag keeps onUserLeaveHint
     * from firing on this screen. finish then removes the trash screen from the back stack.
     */
    public final void exitToMain() {
        App.prepareNavigation();
        startActivity((new Intent(this, MainActivity.class)).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * super is not called, so back does not close this screen by itself. After 1000 ms the posted
     * TrashLoadTask, built with this activity, decides what happens. A second press within that
     * second posts another task.
     */
    @Override
    public void onBackPressed() {
        new Handler().postDelayed(new TrashLoadTask(this), 1000);
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        // Photo and movie both open PhotoVideoActivity and differ only in isMovieTypeMedia. The
        // datatrash extra is set to true for the photo, movie and contact screens but not for
        // audio, intruder and notes, which open their own trash activities.
        switch (v.getId()) {
            case R.id.photo_vault:
                intent = new Intent(this, PhotoVideoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("isMovieTypeMedia", false);
                intent.putExtra("datatrash", true);
                startActivity(intent);
                break;
            case R.id.movie_vault:
                intent = new Intent(this, PhotoVideoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("isMovieTypeMedia", true);
                intent.putExtra("datatrash", true);
                startActivity(intent);
                break;
            case R.id.audio_vault:
                startActivity(new Intent(this, TrashMusicActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
                break;
            case R.id.intruder_vault:
                startActivity(new Intent(this, TrashIntruderActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
                break;
            case R.id.contact_vault:
                intent = new Intent(this, TrashContactListActivity.class);
                intent.putExtra("datatrash", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;
            case R.id.notes_vault:
                startActivity(new Intent(this, TrashSecureNotesActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
                break;
        }
    }

    /**
     * Load callback that remembers the outer activity and the ad unit id it was created for.
     * loadInterstitial subclasses it anonymously to add the load handlers and passes it on to
     * TrashAdCallback.
     */
    public class InterstitialCallback extends InterstitialAdLoadCallback {
        public final TrashActivity activity = TrashActivity.this;
        public final String adUnitId;
        public InterstitialCallback(String adUnitId) { this.adUnitId = adUnitId; }
    }
}
