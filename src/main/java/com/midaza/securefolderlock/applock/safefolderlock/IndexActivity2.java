/*
 * Intro screen that shows a horizontally scrolling, shuffled list of other apps, may show a native
 * ad, and has a continue button that routes into the app's lock flow. Tapping continue reads lock
 * settings from AppPrefs. With no first password it starts SetPasswordActivity for a result; any
 * enabled PIN, pattern or password sends the user to AuthByFingerPrint, and otherwise MainActivity
 * opens. onActivityResult handles the return from password setup by closing the task or moving on
 * to security-question setup. Unlike IndexActivity, it has no remote config listener and no
 * consent check.
 */
package com.midaza.securefolderlock.applock.safefolderlock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.midaza.securefolderlock.applock.safefolderlock.model.MoreApps;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.settings.SetPasswordActivity;
import com.midaza.securefolderlock.applock.safefolderlock.settings.SetupSecurityQuestionActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.callbacks.IndexTwoSquareAdListener;
import app.adapter.MoreAppsAdapter;
import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;

public class IndexActivity2 extends AppCompatActivity {


    /**
     * Cleared and refilled with seven entries in onCreate, then shuffled before being given to the
     * adapter.
     */
    public final ArrayList<MoreApps> moreApps = new ArrayList<>();


    /**
     * The ad views are looked up only when shouldShowAds is true and otherwise stay null.
     */
    public TextView nativePlaceholder;
    public FrameLayout admobContainer;

    public NativeAdLayout facebookAdLayout;


    public LinearLayout squareBannerContainer;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called when SetPasswordActivity (request 300) returns; the result codes and data are
        // ignored, and the saved preferences decide what happens next.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // If no first password was saved, finishAffinity closes this activity and those below it
        // in the task.
        if (!AppPrefs.isFirstPasswordSet(this)) {
            finishAffinity();
        } else if (!AppPrefs.isPinEnabled(this)) {
            if (!AppPrefs.isPatternEnabled(this)) {
                if (AppPrefs.isPasswordEnabled(this)) {
                    Intent securityIntent = new Intent(this, SetupSecurityQuestionActivity.class);
                    // FLAG_ACTIVITY_NO_USER_ACTION keeps this launch from counting as the user
                    // leaving, so onUserLeaveHint is not called on this activity.
                    securityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    securityIntent.putExtra("from_settings", false);
                    startActivity(securityIntent);
                    finish();
                }
            } else {
                Intent securityIntent = new Intent(this, SetupSecurityQuestionActivity.class);
                securityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                securityIntent.putExtra("from_settings", false);
                startActivity(securityIntent);
                finish();
            }
        } else {
            Intent securityIntent = new Intent(this, SetupSecurityQuestionActivity.class);
            securityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            securityIntent.putExtra("from_settings", false);
            startActivity(securityIntent);
            finish();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        AudienceNetworkAds.initialize(this);

        RecyclerView recyclerview = findViewById(R.id.recyclerapps);
        moreApps.clear();
        // Each entry pairs an icon resource, a title and a store link with a referrer parameter;
        // the order set here is discarded by the shuffle below.
        moreApps.add(new MoreApps(R.drawable.pdfff, "Free PDF Viewer: PDF File Reader and Creator",
                "https://play.google.com/store/apps/details?id=com.photo.pdfviewer&referrer=utm_source%3Dfrom_welcome_applist"));
        moreApps.add(new MoreApps(R.drawable.habito, "Habitos: Habit Tracker",
                "https://play.google.com/store/apps/details?id=com.habitos.habittrackerapp&referrer=utm_source%3Dfrom_welcome_applist"));
        moreApps.add(new MoreApps(R.drawable.lovestatus, "LOVE: Video Status Maker",
                "https://play.google.com/store/apps/details?id=com.videostatus.maker.app.lyricsmaker&referrer=utm_source%3Dfrom_welcome_applist"));
        moreApps.add(new MoreApps(R.drawable.calculator_red, "Calculator Vault: Hide Photos & Videos",
                "https://play.google.com/store/apps/details?id=com.midaza.calculatorvault&referrer=utm_source%3Dfrom_welcome_applist"));
        moreApps.add(new MoreApps(R.drawable.photoeditor, "Photo Editor Lab Studio",
                "https://play.google.com/store/apps/details?id=com.photoeditorlab.photoeditorproapp.polishapp&referrer=utm_source%3Dfrom_welcome_applist"));
        moreApps.add(new MoreApps(R.drawable.document, "Document Viewer: PDF, Word, Excel, PPT & Text File",
                "https://play.google.com/store/apps/details?id=com.document.viewer&referrer=utm_source%3Dfrom_welcome_applist"));
        moreApps.add(new MoreApps(R.drawable.calblue, "Calculator Vault: Private AppLock, Photo and Video",
                "https://play.google.com/store/apps/details?id=com.midaza.calculator&referrer=utm_source%3Dfrom_welcome_applist"));
        // The layout is horizontal and not reversed; shuffling before setAdapter means each
        // creation shows the apps in a random order.
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Collections.shuffle(moreApps);
        recyclerview.setAdapter(new MoreAppsAdapter(moreApps, IndexActivity2.this));


        // When ads are allowed, the large ad block is shown and a native ad is requested with a
        // listener that holds this activity; otherwise the block is hidden.
        if (NetworkUtils.shouldShowAds(IndexActivity2.this)) {
            findViewById(R.id.linear_large_ads).setVisibility(View.VISIBLE);
            nativePlaceholder = (TextView) findViewById(R.id.tvNativePlaceholder);
            admobContainer = findViewById(R.id.frameNativeAdmob);
            facebookAdLayout = findViewById(R.id.nativeAdLayoutFB);
            squareBannerContainer = (LinearLayout) findViewById(R.id.llSquareBanner);
            App.AppSettings.getInstance().loadNativeAd(IndexActivity2.this, new IndexTwoSquareAdListener(IndexActivity2.this));
        } else {
            findViewById(R.id.linear_large_ads).setVisibility(View.GONE);
        }


        findViewById(R.id.txt_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no first password, SetPasswordActivity opens for result 300 with the extra
                // index=back, and this screen is kept so onActivityResult can run.
                if (!AppPrefs.isFirstPasswordSet(IndexActivity2.this)) {
                    startActivityForResult(new Intent(IndexActivity2.this, SetPasswordActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION).putExtra("index", "back"), 300);

                } else if (!AppPrefs.isPinEnabled(IndexActivity2.this)) {
                    if (!AppPrefs.isPatternEnabled(IndexActivity2.this)) {
                        if (!AppPrefs.isPasswordEnabled(IndexActivity2.this)) {
                            Intent intent = new Intent(IndexActivity2.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            startActivity(intent);
                            finish();
                        } else {

                            Intent intent = new Intent(IndexActivity2.this, AuthByFingerPrint.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            startActivity(intent);
                            finish();

                        }
                    } else {
                        Intent intent = new Intent(IndexActivity2.this, AuthByFingerPrint.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivity(intent);
                        finish();

                    }
                } else {
                    Intent intent = new Intent(IndexActivity2.this, AuthByFingerPrint.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(intent);
                    finish();

                }


            }
        });

    }


}
