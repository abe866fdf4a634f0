/*
 * Hosts one web service inside an in-app WebView, chosen by boolean Intent extras sent by the
 * social-media menu screen. onCreate configures the WebView, then tests each known key in turn and
 * loads the matching address and title. The refresh menu item restarts the activity with the same
 * Intent, so it reloads the starting page for that key rather than the page the user had navigated
 * to.
 */
package com.midaza.securefolderlock.applock.safefolderlock.socialMedia;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.ads.AudienceNetworkAds;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import app.lock.callback.FaceDownBaseActivity;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;

import app.util.AdUtils;

@SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled, WrongViewCast"})
public class CommonSocialActivity extends FaceDownBaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_common_social);
        AuthByFingerPrint.makeStatusBarTransparent(this);

        // Facebook Ads
        AudienceNetworkAds.initialize(this);

        webView = findViewById(R.id.webView);

        // JavaScript, DOM storage and script-opened windows are enabled so that full sites can
        // run. Access to local files, and cross-origin access from file URLs, stays off, while
        // content-provider URLs remain loadable.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        //prevents intent on navigation tab
        webView.setWebViewClient(new WebViewClient());

        // These are independent ifs, not else-if. With no true key nothing loads and the page
        // stays blank. If several keys are true, each later match calls loadUrl again, so the last
        // one in this order (hotmail) decides the page shown.
        if (getIntent().getBooleanExtra("is_twitter", false)) {
            AdUtils.applyTitle(this, R.string.title_twitter, this);
            webView.loadUrl("https://twitter.com");
        }
        if (getIntent().getBooleanExtra("is_instagram", false)) {
            AdUtils.applyTitle(this, R.string.title_instagram, this);
            webView.loadUrl("https://www.instagram.com");
        }
        if (getIntent().getBooleanExtra("is_facebook", false)) {
            AdUtils.applyTitle(this, R.string.title_facebook, this);
            webView.loadUrl("https://www.facebook.com");
        }
        if (getIntent().getBooleanExtra("is_youtube", false)) {
            AdUtils.applyTitle(this, R.string.title_youtube, this);
            webView.loadUrl("https://www.youtube.com");
        }
        if (getIntent().getBooleanExtra("is_linkedin", false)) {
            AdUtils.applyTitle(this, R.string.title_linked_in, this);
            webView.loadUrl("https://www.linkedin.com");
        }
        if (getIntent().getBooleanExtra("is_pinterest", false)) {
            AdUtils.applyTitle(this, R.string.title_pinterest, this);
            webView.loadUrl("https://www.pinterest.com");
        }
        if (getIntent().getBooleanExtra("is_tumblr", false)) {
            AdUtils.applyTitle(this, R.string.title_tumblr, this);
            webView.loadUrl("https://www.tumblr.com");
        }
        if (getIntent().getBooleanExtra("is_gmail", false)) {
            AdUtils.applyTitle(this, R.string.title_gmail, this);
            webView.loadUrl("https://www.gmail.com");
        }
        if (getIntent().getBooleanExtra("is_yahoo", false)) {
            AdUtils.applyTitle(this, R.string.title_yahoo, this);
            webView.loadUrl("https://login.yahoo.com/");
        }
        if (getIntent().getBooleanExtra("is_hotmail", false)) {
            AdUtils.applyTitle(this, R.string.title_hotmail, this);
            webView.loadUrl("https://outlook.live.com/owa/");
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Get the menu inflater
        MenuInflater menuInflater = getMenuInflater();
        // Menu Inflate from webview_menu_refresh.xml resource
        menuInflater.inflate(R.menu.webview_menu_refresh, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts like back, but control still falls through to super below.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        // Finishing and restarting with the same Intent, with transitions set to 0 on both sides,
        // rebuilds the screen in place without animation. The extras are read again, so the same
        // site loads from its start page.
        if (item.getItemId() == R.id.action_refresh){
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }
        return super.onOptionsItemSelected(item);
    }

    // Only delegates to the base class; the WebView itself is not paused here.
    @Override
    public void onPause() {
        super.onPause();
    }
}
