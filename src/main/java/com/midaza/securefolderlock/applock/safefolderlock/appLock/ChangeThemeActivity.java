/*
 * Shows the selectable lock themes in a 3-column grid, with an optional ad area. onCreate sets up
 * the toolbar and grid, then either shows the ad container and requests a banner through
 * App.AppSettings with a ChangeThemeBannerLoader or hides it, based on NetworkUtils.isAdEnabled.
 * onResume reads the theme list as JSON from AppPrefs, seeding it from the defaults on first use,
 * marks the theme equal to the stored current theme as selected, and attaches a fresh
 * ThemeAdapter. Because this runs on every resume, returning to the screen re-reads the prefs.
 */
package com.midaza.securefolderlock.applock.safefolderlock.appLock;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.model.Theme;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import com.google.gson.Gson;
import app.adapter.ThemeAdapter;
import app.lock.listeners.ChangeThemeBannerLoader;
import app.lock.listeners.ThemeListTokenA;
import app.lock.listeners.ThemeListTokenB;
import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;

import java.util.ArrayList;

public class ChangeThemeActivity extends FaceDownBaseActivity {


    public RecyclerView themeRecycler;
    public GridLayoutManager gridLayoutManager;

    /**
     * These ad views are assigned only when ads are enabled and stay null otherwise.
     */
    public LinearLayout bannerAdView;
    public FrameLayout nativeAdView;
    public NativeAdLayout fbNativeAdView;
    public TextView adContainer;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);

        setContentView(R.layout.activity_choose_theme);
        NetworkUtils.setupToolbar(this, getResources().getString(R.string.change_theme));

        AudienceNetworkAds.initialize(this);


        if (NetworkUtils.isAdEnabled(this)) {
            findViewById(R.id.linear_large_ads).setVisibility(View.VISIBLE);

            adContainer = findViewById(R.id.tvNativePlaceholder);
            nativeAdView = findViewById(R.id.frameNativeAdmob);
            fbNativeAdView = findViewById(R.id.nativeAdLayoutFB);
            bannerAdView = findViewById(R.id.llSquareBanner);


            App.AppSettings.getInstance().showBannerAd(this, new ChangeThemeBannerLoader(this));
        } else {
            findViewById(R.id.linear_large_ads).setVisibility(View.GONE);
        }

        themeRecycler = findViewById(R.id.theme_recycler_view);
        themeRecycler.setHasFixedSize(true);

        // Three theme cells per row.
        gridLayoutManager = new GridLayoutManager(this, 3);
        themeRecycler.setLayoutManager(gridLayoutManager);
        themeRecycler.setVisibility(View.VISIBLE);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's home arrow acts like the back key; the item is then still passed to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        AppPrefs prefs = new AppPrefs(this);

        Gson gson = new Gson();

        // Theme list comes from prefs, or from the defaults which are then stored
        ArrayList<Theme> themes;
        // A stored list wins; only when the pref is absent are the defaults parsed and saved, so
        // later resumes read from prefs.
        if (prefs.getStringPref(R.string.pref_themes) != null)
            themes = (ArrayList<Theme>) gson.fromJson(prefs.getStringPref(R.string.pref_themes), new ThemeListTokenA(this).getType());
        else {
            themes = (ArrayList<Theme>) gson.fromJson(NetworkUtils.getDefaultThemes(this), new ThemeListTokenB(this).getType());
            prefs.putValue(R.string.pref_themes, gson.toJson(themes));
            prefs.saveChanges();
        }

        Gson gson1 = new Gson();
        // If no current theme is stored, currentTheme is null and every theme keeps the selected
        // flag it was deserialized with.
        Theme currentTheme = gson1.fromJson(prefs.getStringPref(R.string.pref_theme), Theme.class);

        for (Theme theme : themes) {
            if (currentTheme != null)
                theme.setSelected(currentTheme.equals(theme));
        }

        // A new adapter is built on each resume, so changes written to prefs elsewhere appear when
        // the screen returns.
        ThemeAdapter themeAdapter = new ThemeAdapter(this, themes);
        themeRecycler.setAdapter(themeAdapter);
        themeAdapter.notifyDataSetChanged();

        super.onResume();
    }
}
