/*
 * Shows an app open ad whenever the whole app comes to the foreground, keeping an ad loaded ahead
 * of time. The constructor registers for per-activity callbacks, which track the activity in front
 * in currentActivity, and for process-wide lifecycle events, whose ON_START either shows the held
 * ad over currentActivity or starts a new load. loadAd and onStart share the appOpenAd field: a
 * load only starts while it is null, and the load callback fills it.
 */
package com.midaza.securefolderlock.applock.safefolderlock.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** Prefetches App Open Ads. */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public AppOpenAd appOpenAd = null;

   /**
    * Static, so every instance shares it; onStart only reads it and skips showing while it is
    * true.
    */
   public static boolean isShowingAd;

    public final Application application;
    public Activity currentActivity;

    
    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    /**
     * Returns at once while an ad is held, so a held ad is never replaced; a failed load leaves
     * appOpenAd null and the next ON_START tries again.
     */
    public void loadAd() {
        // Do not load ad if there is an unused ad.
        if (appOpenAd != null) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(appOpenAd);
                        appOpenAd = ad;

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                    }
                };

        AdRequest request = new AdRequest.Builder().build();
        // Loads for portrait orientation using the application context rather than an activity.
        AppOpenAd.load(application, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT , loadCallback);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Needs both no ad on screen and a loaded ad; otherwise a load is requested, which returns
        // at once if an ad is already held.
        if (!isShowingAd && appOpenAd != null) {
            Log.d("AppOpenManager", "Will show ad.");

            FullScreenCallback fullScreenContentCallback = new FullScreenCallback(this);



           // Matches the splash screen by simple class name, so any class named SplashActivity is
           // skipped and the ad stays held for a later ON_START; currentActivity must be non-null
           // here.
           if(!currentActivity.getClass().getSimpleName().equals("SplashActivity")){
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
               appOpenAd.show(currentActivity);
           }

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {


    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed record the activity, so onStart shows the ad over the one in
        // front.
        currentActivity = activity;

        if(!activity.getClass().getSimpleName().equals("SplashActivity")) {


        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;

        if(!activity.getClass().getSimpleName().equals("SplashActivity")) {

        }

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference when any activity is destroyed, even one other than
        // currentActivity, so a destroyed activity is not kept.
        currentActivity = null;

    }
}
