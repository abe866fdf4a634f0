/*
 * Loads one app open ad at a time and shows it whenever the whole process comes back to the
 * foreground. The constructor hooks this object into the activity lifecycle, which keeps
 * currentActivity pointing at the latest started or resumed activity. It also hooks into the
 * process lifecycle, whose ON_START runs showAdIfAvailable. A shown ad is dropped when it is
 * dismissed or fails to show, and a new one is fetched at once. A start with nothing loaded also
 * triggers a fetch, so the next foreground has an ad ready.
 */
package com.midaza.securefolderlock.applock.safefolderlock.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.util.AdUtils;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static final String LOG_TAG = "AppOpenManager";
    private final Application myApplication;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;
    /**
     * Static, so every instance shares the flag. It is set only once the ad is on screen and
     * cleared on dismissal, which blocks a second show from another ON_START in the meantime.
     */
    public static boolean isShowingAd = false;


    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest getAdRequest() {
        return AdUtils.createAdRequest();
    }

    public void fetchAd() {
        String AD_UNIT_ID = App.getAdUnitId(Const.PREF_ADMOB_APP_OPEN);
        // Returns early when no unit id comes back for the app_open key or when an ad is already
        // held, so fetchAd does not replace an ad that is waiting to be shown.
        if (AD_UNIT_ID == null || isAdAvailable())
            return;

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // The ad is only stored here; showing it waits for the next process
                        // ON_START.
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("TAG-App Open Ad fail", AdUtils.startMessage("onAdFailedToLoad ").append(loadAdError.getMessage()).toString());

                    }
                };
        AdRequest adRequest = getAdRequest();
        AppOpenAd.load(myApplication, AD_UNIT_ID, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }

    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // On this path the ad is dropped and isShowingAd stays false, so a
                            // fresh ad is fetched for the next start.
                            Log.e("TAG-App Open Ad Fail", adError.getMessage());
                            appOpenAd = null;
                            fetchAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // On the activity named SplashActivity the ad is not shown but stays loaded, with the
            // callback already attached, so a later ON_START can show it.
            if (!currentActivity.getClass().getSimpleName().equals("SplashActivity"))
                appOpenAd.show(currentActivity);


        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // With no ad held, this starts a load for next time. While a show is in progress the
            // ad is still held, so fetchAd returns early.
            fetchAd();
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        if (currentActivity.getClass().getSimpleName().equals("SplashActivity")) {
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        if (currentActivity.getClass().getSimpleName().equals("SplashActivity")) {
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference when any activity is destroyed, even if a different activity is the
        // current one.
        currentActivity = null;

    }


}
