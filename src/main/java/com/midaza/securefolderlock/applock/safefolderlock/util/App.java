package com.midaza.securefolderlock.applock.safefolderlock.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AppOpenManager;
import com.midaza.securefolderlock.applock.safefolderlock.model.Theme;

import d.u.a;
import d.u.b;

import e.j.f.c0.j_2;
import e.j.f.c0.o_2;
import e.j.f.c0.p_2;
import e.j.f.g_2;
import e.j.f.o.i_2;
import e.j.f.o.j.j.a0;
import e.j.f.o.j.j.v;
import e.j.f.o.j.j.w;
import e.j.f.p.e_2;

import app.ads.dialogs.AdConfigLoader;
import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class App extends b {

    public static j_2 remoteConfig;

    public e_2 adsRemoteConfig;


    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public static ProgressDialog progressDialog;


    public static String getPreference(final String key) {
        // Returns null when the key was never stored.
        return prefs.getString(key, null);
    }

    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public static void putPreference(final String key, final String value) {
        prefsEditor.putString(key, value);
        // commit writes synchronously on the calling thread before returning.
        prefsEditor.commit();
    }

    /**
     * At most one dialog is shown at a time, and none for an activity that is finishing.
     */
    public static void showProgress(Activity activity) {
        if (!activity.isFinishing() && (progressDialog == null || !progressDialog.isShowing())) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        a.e(this);
    }

    @Override public void onCreate(){
        super.onCreate();
        FirebaseAnalytics.getInstance(this);

        // Write a message to the Crashlytics log
        g_2 firebaseApp = g_2.b();
        firebaseApp.a();
        i_2 crashlytics = firebaseApp.d.a(i_2.class);
        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
        a0 crashlyticsCore = crashlytics.a;
        long timestamp = System.currentTimeMillis() - crashlyticsCore.c;
        v crashlyticsController = crashlyticsCore.f;
        crashlyticsController.d.b(new w(crashlyticsController, timestamp, "my message"));


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });




        adsRemoteConfig = e.j.f.p.g_2.a().b("ads");

        // prefs and prefsEditor are assigned only here, so getPreference and putPreference must
        // not run before this point in onCreate.
        prefs = getSharedPreferences("my_pref", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.apply();

        // The ads config is requested only when a network is up at startup; an offline start
        // doesn't request it in this onCreate.
        if (NetworkUtils.isNetworkConnected(this)){
            adsRemoteConfig.a(new AdConfigLoader(this));
        }

        // Apply the remote config settings with a one hour minimum fetch interval
        g_2 defaultApp = g_2.b();
        defaultApp.a();
        remoteConfig = defaultApp.d.a(p_2.class).c();
        o_2.b settingsBuilder = new o_2.b();
        // 3600 is in seconds: 60 × 60, the one hour named above.
        settingsBuilder.a = 3600L;
        o_2 configSettings = new o_2(settingsBuilder, null);
        j_2 config = remoteConfig;
        // Tasks.call only schedules this on the given executor, so onCreate goes on without
        // waiting for the settings to be applied.
        Tasks.call(config.b_3, new e.j.f.c0.a(config, configSettings));


        new AppOpenManager(App.this);
        thememod();
    }
    /**
     * Seeds the theme preferences: pref_theme holds one selected default, pref_themes holds the
     * whole list.
     */
    private void thememod() {
        AppPrefs appPrefs = new AppPrefs(this);
        Type listType = new e.j.d.e.b<ArrayList<Theme>>(){}.a_4;
        e.j.g.i_2 gson = new e.j.g.i_2();

        // Check and load default theme if not set in preferences
        if (TextUtils.isEmpty(appPrefs.getStringPref(R.string.pref_theme))) {
            String jsonFileString = NetworkUtils.loadThemesJson(this);
            // A null or empty JSON string leaves the preference empty, so the next start tries
            // again.
            if (jsonFileString != null && !jsonFileString.isEmpty()) {
                ArrayList<Theme> themesList = gson.c(jsonFileString, listType);
                // The JSON must hold at least one theme, since the first one becomes the selected
                // default.
                Theme defaultTheme = themesList.get(0);
                defaultTheme.setSelected(true);
                appPrefs.putValue(R.string.pref_theme, new e.j.g.i_2().g(defaultTheme));
                appPrefs.saveChanges();
            }
        }

        // Load themes into preferences
        if (TextUtils.isEmpty(appPrefs.getStringPref(R.string.pref_themes))) {
            String jsonFileString = NetworkUtils.loadThemesJson(this);
            if (jsonFileString != null && !jsonFileString.isEmpty()) {
                ArrayList<Theme> jsonList = gson.c(jsonFileString, listType);
                appPrefs.putValue(R.string.pref_themes, gson.g(jsonList));
                appPrefs.saveChanges();
            }
        } else {
            ArrayList<Theme> listPref = new e.j.g.i_2().c(appPrefs.getStringPref(R.string.pref_themes), new e.j.d.e.b<ArrayList<Theme>>(){}.a_4);
            Theme firstTheme = listPref.get(0);

            // Override preferences with the default themes list if the local flag is false
            if (!firstTheme.isLocal()) {
                String jsonFileString = NetworkUtils.loadThemesJson(this);
                if (jsonFileString != null && !jsonFileString.isEmpty()) {
                    ArrayList<Theme> jsonList = gson.c(jsonFileString, listType);
                    appPrefs.putValue(R.string.pref_themes, gson.g(jsonList));
                    appPrefs.saveChanges();
                }
            }
        }
    }

}
