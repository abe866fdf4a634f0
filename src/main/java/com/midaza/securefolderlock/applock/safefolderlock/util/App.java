/*
 * Application class that starts analytics, crash logging, the mobile ads SDK, a Realtime Database
 * listener for ad settings and remote config, then seeds theme preferences from the JSON that
 * NetworkUtils.loadThemesJson returns. Its static fields prefs, prefsEditor, remoteConfig and
 * progressDialog are shared across the process. The static helpers and the AppSettings singleton
 * read those fields, so they only work after onCreate has assigned them. The many one-line methods
 * are aliases for four operations: read or write a string preference, show or dismiss the one
 * progress dialog, and start a remote-config fetch whose completion reaches an activity-scoped
 * listener.
 */
package com.midaza.securefolderlock.applock.safefolderlock.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AppOpenManager;
import com.midaza.securefolderlock.applock.safefolderlock.model.Theme;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.ads.dialogs.AdConfigLoader;
import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class App extends MultiDexApplication {

    /**
     * Assigned in onCreate; AppSettings reads it, so calls made before that point hit a null
     * reference.
     */
    public static FirebaseRemoteConfig remoteConfig;

    /**
     * Points at the database node named ads; onCreate attaches an AdConfigLoader to it when a
     * network is present.
     */
    public DatabaseReference adsRemoteConfig;


    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Holds at most one dialog at a time: showProgress replaces it only when none is showing, and
     * dismissProgress closes whichever one it holds.
     */
    public static ProgressDialog progressDialog;


    /**
     * Returns null when the key was never stored, since null is the default passed to getString.
     */
    public static String getPreference(final String key) {
        return prefs.getString(key, null);
    }

    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * commit blocks the calling thread until the write to disk finishes.
     */
    public static void putPreference(final String key, final String value) {
        prefsEditor.putString(key, value);
        prefsEditor.commit();
    }

    /**
     * A new dialog is built only when the activity is not finishing and no dialog is already
     * showing, so repeated calls while one is up do nothing; the user cannot cancel it, and it
     * stays until dismissProgress runs.
     */
    public static void showProgress(Activity activity) {
        if (!activity.isFinishing() && (progressDialog == null || !progressDialog.isShowing())) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }


    /**
     * Each of these accessors returns getPreference(key) unchanged, and setPref writes through
     * putPreference.
     */
    public static String getPref(String key) { return getPreference(key); }
    public static String getAdUnitId(String key) { return getPreference(key); }
    public static String getAdId(String key) { return getPreference(key); }
    public static String getAdUnit(String key) { return getPreference(key); }
    public static String getAdConfig(String key) { return getPreference(key); }
    public static void setPref(String key, String value) { putPreference(key, value); }

    /**
     * Every method in this group, whatever its name, just calls showProgress with the given
     * activity.
     */
    public static void prepareAds(Activity a) { showProgress(a); }
    public static void prepareInterstitial(Activity a) { showProgress(a); }
    public static void prepareAd(Activity a) { showProgress(a); }
    public static void resetAdState(Activity a) { showProgress(a); }
    public static void beginAdRequest(Activity a) { showProgress(a); }
    public static void prepareAdDisplay(Activity a) { showProgress(a); }
    public static void initAds(Activity a) { showProgress(a); }
    public static void beforeInterstitialShow(Activity a) { showProgress(a); }
    public static void unlockApp(Activity a) { showProgress(a); }
    public static void handleNullAd(Activity a) { showProgress(a); }
    public static void beginAdFlow(Activity a) { showProgress(a); }
    /**
     * Every no-argument method from here down just calls dismissProgress; resetAdState is
     * overloaded, so the version taking an Activity shows the dialog and this one closes it.
     */
    public static void resetAdState() { dismissProgress(); }
    public static void prepareNextScreen() { dismissProgress(); }
    public static void onAdFlowComplete() { dismissProgress(); }
    public static void markInternalNavigation() { dismissProgress(); }
    public static void endAdFlow() { dismissProgress(); }
    public static void clearSession() { dismissProgress(); }
    public static void resetSession() { dismissProgress(); }
    public static void prepareNavigation() { dismissProgress(); }
    public static void onNextScreen() { dismissProgress(); }
    public static void onNavigate() { dismissProgress(); }
    public static void onInternalNavigation() { dismissProgress(); }

    /**
     * Static initializers run top to bottom, so appSettings is assigned first and the other four
     * names all refer to that same AppSettings instance.
     */
    public static final AppSettings appSettings = new AppSettings(), instanceHolder = appSettings, settingsHolder = appSettings,
            adManagerProvider = appSettings, Companion = appSettings;

    /**
     * The remote config: a value by key, or a fetch whose completion goes to the listener.
     */
    public static class AppSettings {
        /**
         * getInstance returns the shared instance and the two instance getters return this, so all
         * three give the same object.
         */
        public static AppSettings getInstance() { return appSettings; }
        public AppSettings getAppSettings() { return this; }
        public AppSettings getAdManager() { return this; }

        /**
         * Reads the currently activated value from App.remoteConfig, which onCreate must have
         * assigned.
         */
        public static String getString(String key) { return remoteConfig.getString(key); }
        public static String getRemoteValue(String key) { return getString(key); }
        /**
         * Each call starts a fetch; with the one-hour minimum interval set in onCreate, a repeat
         * call within that hour is served from cached values instead of the network.
         */
        public static Task<Boolean> fetchAndActivate() { return remoteConfig.fetchAndActivate(); }

        /**
         * The listener is registered with the activity, so it is removed when that activity stops
         * and a fetch finishing later does not reach it. Every method below this one passes
         * straight through to loadAd.
         */
        public void loadAd(Activity a, OnCompleteListener<Boolean> l) { fetchAndActivate().addOnCompleteListener(a, l); }
        public void load(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
        public void loadAds(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
        public void fetchConfig(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
        public void fetch(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
        public void requestAdConfig(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
        public void loadSettings(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
        public void addListener(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
        public void loadNativeAd(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
        public void loadBanner(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
        public void requestConfig(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
        public void fetchAdIds(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
        public void fetchAdConfig(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
        public void addOnCompleteListener(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
        public void requestSettings(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
        public void register(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
        public void configure(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
        public void showBannerAd(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
        public void loadSquareAd(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
        public void loadConfig(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
        public void loadBannerAds(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
        public void loadBannerAd(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
        public void attachListener(Activity a, OnCompleteListener<Boolean> l) { loadAd(a, l); }
    }

    @Override
    public void attachBaseContext(Context base) {
        // MultiDex.install needs the base context that super.attachBaseContext has just attached,
        // so it must come second.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * prefs is assigned before the database listener is attached and before thememod runs.
     * remoteConfig is set here, and Application.onCreate runs before any activity can call
     * AppSettings.
     */
    @Override public void onCreate(){
        super.onCreate();
        FirebaseAnalytics.getInstance(this);

        // Write a message to the Crashlytics log
        FirebaseCrashlytics.getInstance().log("my message");


        // Initialization runs asynchronously; the callback only logs each adapter's name,
        // description and latency in milliseconds.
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




        adsRemoteConfig = FirebaseDatabase.getInstance().getReference("ads");

        prefs = getSharedPreferences("my_pref", MODE_PRIVATE);
        // The editor is created once and kept in the static field, so every putPreference call
        // reuses it.
        prefsEditor = prefs.edit();
        prefsEditor.apply();

        // Connectivity is checked once at startup; without a network no listener is attached, and
        // none is added later in this class.
        if (NetworkUtils.isNetworkConnected(this)){
            adsRemoteConfig.addValueEventListener(new AdConfigLoader(this));
        }

        // Apply the remote config settings with a one hour minimum fetch interval
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build();
        // setConfigSettingsAsync only schedules this, so onCreate goes on without waiting for the
        // settings to be applied.
        remoteConfig.setConfigSettingsAsync(configSettings);


        new AppOpenManager(App.this);
        thememod();
    }
    /**
     * Seeds two preferences from the theme JSON: pref_theme gets the first theme marked selected,
     * and pref_themes gets the whole list. A stored list is replaced by the JSON list on every
     * launch when its first theme is not local; a list whose first theme is local is left as
     * stored.
     */
    private void thememod() {
        AppPrefs appPrefs = new AppPrefs(this);
        // The anonymous TypeToken subclass keeps the generic ArrayList<Theme> type, so Gson builds
        // Theme objects instead of plain maps.
        Type listType = new TypeToken<ArrayList<Theme>>(){}.getType();
        Gson gson = new Gson();

        // Check and load default theme if not set in preferences
        if (TextUtils.isEmpty(appPrefs.getStringPref(R.string.pref_theme))) {
            String jsonFileString = NetworkUtils.loadThemesJson(this);
            // A null or empty result stores nothing, so the preference stays empty and the next
            // launch tries again.
            if (jsonFileString != null && !jsonFileString.isEmpty()) {
                ArrayList<Theme> themesList = gson.fromJson(jsonFileString, listType);
                // The JSON must hold at least one theme; get(0) throws on an empty array.
                Theme defaultTheme = themesList.get(0);
                defaultTheme.setSelected(true);
                // Stored as the JSON of that single Theme object, unlike pref_themes, which holds
                // a list.
                appPrefs.putValue(R.string.pref_theme, new Gson().toJson(defaultTheme));
                appPrefs.saveChanges();
            }
        }

        // Load themes into preferences
        if (TextUtils.isEmpty(appPrefs.getStringPref(R.string.pref_themes))) {
            String jsonFileString = NetworkUtils.loadThemesJson(this);
            if (jsonFileString != null && !jsonFileString.isEmpty()) {
                ArrayList<Theme> jsonList = gson.fromJson(jsonFileString, listType);
                appPrefs.putValue(R.string.pref_themes, gson.toJson(jsonList));
                appPrefs.saveChanges();
            }
        } else {
            ArrayList<Theme> listPref = new Gson().fromJson(appPrefs.getStringPref(R.string.pref_themes), new TypeToken<ArrayList<Theme>>(){}.getType());
            Theme firstTheme = listPref.get(0);

            // Override preferences with the default themes list if the local flag is false
            if (!firstTheme.isLocal()) {
                String jsonFileString = NetworkUtils.loadThemesJson(this);
                if (jsonFileString != null && !jsonFileString.isEmpty()) {
                    ArrayList<Theme> jsonList = gson.fromJson(jsonFileString, listType);
                    appPrefs.putValue(R.string.pref_themes, gson.toJson(jsonList));
                    appPrefs.saveChanges();
                }
            }
        }
    }

}
