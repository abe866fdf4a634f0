package com.midaza.securefolderlock.applock.safefolderlock.browser;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import app.util.AdUtils;
import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;
import app.browser.listeners.BrowserBannerLoadListener;
import app.browser.listeners.BrowserDismissClickListener;
import app.browser.listeners.BrowserFullScreenCallback;
import app.browser.listeners.BrowserInterstitialLoadListener;
import app.browser.listeners.BrowserInterstitialShowRunnable;


import java.util.ArrayList;
import androidx.core.content.res.ResourcesCompat;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;

public class BrowserActivity extends FaceDownBaseActivity {
    public static final int UNUSED_INDEX = 0;
    /**
     * The internet warning built by showInternetWarning; onBackPressed and onPause dismiss it when
     * it is showing, and each new warning replaces the previous reference.
     */
    public AlertDialog alertDialog;
    public LinearLayout bannerContainer;
    public TextView buttonBefore;
    public FrameLayout buttonRefresh;
    public TextView buttonNext;
    public TextView closeButton;
    public String currentUrl;
    /**
     * Saved default link as it stood at the last load (possibly empty); onResume compares the
     * current saved value against it to decide whether to reload.
     */
    public String shownDefaultLink;
    public TextView desktopViewButton;
    public String extraText;
    public Dialog infoDialog;
    /**
     * Stays null until an AdMob load succeeds, and is set back to null when a load fails, so a
     * null value means there is nothing ready to show.
     */
    public InterstitialAd admobInterstitialAd;
    /**
     * Rebuilt on every loadFbInterstitial call, after the earlier instance is destroyed, and
     * destroyed again in onDestroy.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public FrameLayout admobBanner;
    public FrameLayout settingBtn;
    public RelativeLayout loadingLayout;
    public TextView mobileViewButton;
    public String pendingUrl;
    public TextView setDefaultHomeButton;
    public LinearLayout settingLayout;
    public TextView placeholderText;
    public EditText urlEditText;
    public WebView webView;
    public String bannerAdType, interstitialAdType;

    /**
     * Shows the loaded AdMob interstitial; its full-screen callback was attached when it loaded.
     * With nothing loaded, it asks for a fresh ad using the id stored under the "interstitial"
     * preference and then calls proceedAfterAd straight away, so leaving the browser never waits
     * for an ad.
     */
    public static void showAdMobInterstitial(final BrowserActivity browserActivity) {
        if (browserActivity.admobInterstitialAd != null) {
            browserActivity.admobInterstitialAd.show(browserActivity);
        } else {
            Log.e("BrowserActivity", "Ad did not load");
            String interstitial_ad = App.getPreference("interstitial");
            browserActivity.loadAdMobInterstitial(interstitial_ad);
            browserActivity.proceedAfterAd();
        }
    }

    /**
     * Builds the no-internet dialog from a custom layout and stores it in alertDialog so other
     * methods can close it. The dialog cannot be cancelled, so only its two buttons dismiss it.
     */
    public void showInternetWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
        builder.setView(inflate);
        TextView textView = (TextView) inflate.findViewById(R.id.text_title);
        TextView textView2 = (TextView) inflate.findViewById(R.id.text_ok);
        TextView textView3 = (TextView) inflate.findViewById(R.id.text_close);
        TextView textView4 = (TextView) inflate.findViewById(R.id.text_data);
        textView.setText(getResources().getString(R.string.internet_Warning_msg));
        textView4.setText(getResources().getString(R.string.internet_enable_msg));
        textView2.setText(getResources().getString(R.string.enable_internet));
        textView3.setText("NOT NOW");
        // Opens the system settings screen so the user can turn on a connection; the dialog is
        // cancelled first so it is gone on return.
        textView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BrowserActivity.this.alertDialog.cancel();
                Intent intent = new Intent("android.settings.SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.addFlags(268435456);
                intent.putExtra("no_user_leave_hint", true);
                BrowserActivity.this.startActivity(intent);
            }
        });
        // Shows the bundled offline page and then cancels the dialog before calling onBackPressed.
        // Because alertDialog is no longer showing, the back handler skips that branch: with the
        // settings panel hidden and no info dialog, it takes the delayed-ad exit path.
        textView3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BrowserActivity.this.webView.loadUrl("file:///android_asset/internet.html");
                BrowserActivity.this.alertDialog.cancel();
                BrowserActivity.this.onBackPressed();
            }
        });
        this.alertDialog = builder.create();
        alertDialog.setCancelable(false);
        AdUtils.setStatusBarColor(0, alertDialog.getWindow());
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.show();
    }

    /**
     * True only when the connectivity service exists, there is an active network, and that network
     * is both connected and available; any missing piece gives false.
     */
    public final boolean isNetworkAvailable() {
        NetworkInfo networkInfo;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } else {
            networkInfo = null;
        }
        return (networkInfo == null || !networkInfo.isConnected() || !networkInfo.isAvailable()) ?
                false :
                true;
    }

    /**
     * A null id does nothing and leaves any earlier ad in place. The anonymous callback extends
     * BrowserInterstitialLoadCallback, so it carries this activity and the ad id.
     */
    public void loadAdMobInterstitial(final String admobInterstitial) {
        if (admobInterstitial != null) {
            InterstitialAd.load(this, admobInterstitial, AdUtils.buildAdRequest(),
                    new BrowserInterstitialLoadCallback(admobInterstitial) {
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i("BrowserActivity", loadAdError.getMessage());
                            // Clearing the field on failure makes showAdMobInterstitial take its
                            // reload-and-leave branch.
                            BrowserActivity.this.admobInterstitialAd = null;
                        }

                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            BrowserActivity.this.admobInterstitialAd = interstitialAd;
                            Log.e("BrowserActivity", "onAdLoaded");
                            // Here "this" is the load callback itself, not the activity;
                            // BrowserFullScreenCallback reaches the activity and ad id through the
                            // callback's fields.
                            BrowserActivity.this.admobInterstitialAd.setFullScreenContentCallback(
                                    new BrowserFullScreenCallback(this));
                        }
                    });
        }
    }

    /**
     * Destroys any earlier Audience Network interstitial before creating a new one, so only one
     * instance is held at a time. The listener keeps the context and placement id so a dismissal
     * can start the next load with the same values.
     */
    public void loadFbInterstitial(final Context context, final String facebookInterstitial) {
        if (this.facebookInterstitialAd != null) {
            this.facebookInterstitialAd.destroy();
        }
        this.facebookInterstitialAd = new com.facebook.ads.InterstitialAd(context,
                facebookInterstitial);
        this.facebookInterstitialAd.loadAd(this.facebookInterstitialAd.buildLoadAdConfig().withAdListener(
                new InterstitialAdListener() {
                    public void onAdClicked(Ad ad) {
                        Log.e("BrowserActivity", "Interstitial ad clicked!");
                    }

                    public void onAdLoaded(Ad ad) {
                        Log.e("BrowserActivity", "Interstitial ad is loaded and ready to be displayed!");
                    }

                    // A load error is only logged. Nothing proceeds from here, so the exit path
                    // depends on a later dismissal or on the AdMob route.
                    public void onError(Ad ad, AdError adError) {
                        AdUtils.logAdError(adError, AdUtils.createStringBuilder("Interstitial ad failed to load: "), "BrowserActivity");
                    }

                    // After the ad is closed, a replacement is requested first and then the
                    // browser hands off to MainActivity.
                    public void onInterstitialDismissed(Ad ad) {
                        Log.e("BrowserActivity", "Interstitial ad dismissed.");
                        BrowserActivity.this.loadFbInterstitial(context, facebookInterstitial);
                        BrowserActivity.this.proceedAfterAd();
                    }

                    public void onInterstitialDisplayed(Ad ad) {
                        Log.e("BrowserActivity", "Interstitial ad displayed.");
                    }

                    public void onLoggingImpression(Ad ad) {
                        Log.e("BrowserActivity", "Interstitial ad impression logged!");
                    }
                }).build());
    }

    /**
     * Shared exit step for every ad outcome. It closes any progress indicator App is showing,
     * opens MainActivity and finishes this activity so back does not return to the browser.
     */
    public final void proceedAfterAd() {
        App.dismissProgress();
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
        finish();
    }

    // One-time walkthrough highlighting the back, forward and URL controls.
    public final void showShowcase() {
        Color.parseColor("#dd335075");
        Color.parseColor("#ffffff");
        Color.parseColor("#ffffff");
        // The library keys the sequence to this id and records when it has played, so the many
        // calls from the refresh button and URL editor do not replay it once it has been seen.
        MaterialShowcaseSequence showcaseSequence = new MaterialShowcaseSequence(this, "sequence_04");
        showcaseSequence.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {
            public void onShow(MaterialShowcaseView showcaseView, int i) { }
        });
        // Items play in the order they are added: back button, forward button, then the URL field.
        // Each is dismissed by a touch.
        MaterialShowcaseView showcaseView = new MaterialShowcaseView.Builder(this)
                .setTarget(this.buttonBefore)
                .setContentText("By tapping this icon you can go to the previous URLs you have searched.")
                .setDismissOnTouch(true)
                .setMaskColour(ResourcesCompat.getColor(getResources(), R.color.showcase_color,
                null))
                .build();
        showcaseSequence.addSequenceItem(showcaseView);
        MaterialShowcaseView showcaseView2 = new MaterialShowcaseView.Builder(this)
                .setTarget(this.buttonNext)
                .setContentText("By tapping this icon you can go to the next URLs you have searched.")
                .setDismissOnTouch(true)
                .setMaskColour(ResourcesCompat.getColor(getResources(), R.color.showcase_color,
                null))
                .build();
        showcaseSequence.addSequenceItem(showcaseView2);
        // A rectangle shape suits the wide text field better than the default circle used for the
        // two buttons.
        MaterialShowcaseView showcaseView3 = new MaterialShowcaseView.Builder(this)
                .setTarget(this.urlEditText)
                .setContentText("Type your URL here to search.")
                .setDismissOnTouch(true)
                .setMaskColour(ResourcesCompat.getColor(getResources(), R.color.showcase_color,
                null))
                .withRectangleShape()
                .build();
        showcaseSequence.addSequenceItem(showcaseView3);
        showcaseSequence.start();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 2001 && getIntent().getBooleanExtra("no_user_leave_hint", false)) {
            if (!TextUtils.isEmpty(AppPrefs.getDefaultLink(this))) {
                this.urlEditText.setText(AppPrefs.getDefaultLink(this));
            }
            this.webView.setWebViewClient(new BrowserWebClient());
            this.webView.loadUrl(this.urlEditText.getText().toString());
            AdUtils.showKeyboard(this.urlEditText);
        }
    }

    @Override
    public void onBackPressed() {
        LinearLayout linearLayout = this.settingLayout;
        if (linearLayout != null && linearLayout.getVisibility() == View.VISIBLE) {
            this.settingLayout.setVisibility(View.GONE);
            return;
        }
        Dialog dialog = this.infoDialog;
        if (dialog == null || !dialog.isShowing()) {
            Dialog dialog2 = this.alertDialog;
            if (dialog2 == null || !dialog2.isShowing()) {
                new Handler().postDelayed(new BrowserInterstitialShowRunnable(this), 1000);
                return;
            }
            this.alertDialog.dismiss();
            return;
        }
        this.infoDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The status bar is made transparent before the layout is set.
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_browser);
        getWindow().setSoftInputMode(3);
        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_browser));
        AudienceNetworkAds.initialize(this);
        this.placeholderText = (TextView) findViewById(R.id.tv_placeholder);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layout_ads);
        this.admobBanner = (FrameLayout) findViewById(R.id.banner_admob);
        this.bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Ad loading is gated on NetworkUtils' own check, separate from isNetworkAvailable below.
        // Offline, the ad area stays INVISIBLE, so it still takes up its space in the layout. Both
        // the banner and the interstitial loads go through App.AppSettings, with listeners built
        // from this activity.
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.AppSettings.getInstance().loadAd(this, new BrowserBannerLoadListener(this));
            App.AppSettings.getInstance().loadAd(this, new BrowserInterstitialLoadListener(this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        this.urlEditText = (EditText) findViewById(R.id.edit_text_url);
        this.webView = (WebView) findViewById(R.id.WebView);
        this.buttonBefore = (TextView) findViewById(R.id.button_before);
        this.settingLayout = (LinearLayout) findViewById(R.id.setting_layout);
        this.settingBtn = (FrameLayout) findViewById(R.id.setting_btn);
        this.buttonNext = (TextView) findViewById(R.id.button_next);
        this.buttonRefresh = (FrameLayout) findViewById(R.id.button_refresh);
        this.setDefaultHomeButton = (TextView) findViewById(R.id.setDefaultHomePage);
        this.desktopViewButton = (TextView) findViewById(R.id.goDesktopView);
        this.mobileViewButton = (TextView) findViewById(R.id.goMobileView);
        this.loadingLayout = (RelativeLayout) findViewById(R.id.rel);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.closeButton = (TextView) findViewById(R.id.close_btn);
        // The loading overlay starts hidden; BrowserWebClient shows it when a page starts and
        // hides it when the page finishes.
        this.loadingLayout.setVisibility(View.GONE);
        showShowcase();
        // The warning only informs the user; the start address below is still loaded while
        // offline.
        if (!isNetworkAvailable()) {
            showInternetWarning();
        }
        // A non-empty saved default link wins; otherwise the fixed fallback address is used.
        if (!TextUtils.isEmpty(AppPrefs.getDefaultLink(this))) {
            this.urlEditText.setText(AppPrefs.getDefaultLink(this));
        } else {
            this.urlEditText.setText("http://www.google.co.in");
            AdUtils.showKeyboard(this.urlEditText);
        }
        this.currentUrl = this.urlEditText.getText().toString();
        // Records the saved link as loaded, so the first onResume sees no change unless the
        // setting was edited meanwhile.
        this.shownDefaultLink = AppPrefs.getDefaultLink(this);
        AdUtils.showKeyboard(this.urlEditText);
        this.webView.setVisibility(View.VISIBLE);
        WebSettings settings = this.webView.getSettings();
        // JavaScript, DOM storage and script-opened windows are enabled, and wide viewport with
        // overview mode fits desktop-width pages to the screen. File and file-URL access are
        // turned off, while content access stays on.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        // The client must be set before loadUrl so that this first page already drives the overlay
        // and URL bar and keeps link taps inside the WebView.
        this.webView.setWebViewClient(new BrowserWebClient());
        this.webView.loadUrl(this.currentUrl);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BrowserActivity.this.settingLayout.setVisibility(View.GONE);
            }
        });
        this.urlEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Only action id 2 is handled; any other id returns false so the field keeps its
            // default behaviour. When offline the warning is shown and true is still returned, so
            // the action is used up either way.
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                BrowserActivity.this.showShowcase();
                if (i != 2) {
                    return false;
                }
                if (BrowserActivity.this.isNetworkAvailable()) {
                    BrowserActivity.this.currentUrl = BrowserActivity.this.urlEditText.getText().toString();
                    BrowserActivity.this.webView.setWebViewClient(new BrowserWebClient());
                    if (!BrowserActivity.this.currentUrl.startsWith("www.") && !BrowserActivity.this.currentUrl.startsWith(
                            "http://") && !BrowserActivity.this.currentUrl.startsWith("https://")) {
                        BrowserActivity.this.currentUrl = AdUtils.createStringBuilder("www.").append(
                                BrowserActivity.this.currentUrl).toString();
                    }
                    if (!BrowserActivity.this.currentUrl.startsWith("http://") && !BrowserActivity.this.currentUrl.startsWith(
                            "https://")) {
                        BrowserActivity.this.currentUrl = AdUtils.createStringBuilder("http://").append(
                                BrowserActivity.this.currentUrl).toString();
                    }
                    BrowserActivity.this.webView.loadUrl(BrowserActivity.this.currentUrl);
                    AdUtils.showKeyboard(BrowserActivity.this.urlEditText);
                } else {
                    BrowserActivity.this.showInternetWarning();
                }
                return true;
            }
        });
        this.urlEditText.setOnTouchListener(new View.OnTouchListener() {
            // Returning false lets the EditText carry on with its normal touch handling, such as
            // placing the cursor and focusing.
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == 1) {
                    Layout layout = ((EditText) view).getLayout();
                    layout.getOffsetForHorizontal(layout.getLineForVertical((int) (motionEvent.getY() + ((float) BrowserActivity.this.urlEditText.getScrollY()))), motionEvent.getX() + ((float) BrowserActivity.this.urlEditText.getScrollX()));
                }
                return false;
            }
        });
        this.urlEditText.setOnClickListener(new View.OnClickListener() {
            // Select-all-on-focus lets the next focus replace the whole address, and the settings
            // panel is closed so it does not cover the field.
            public void onClick(View view) {
                BrowserActivity.this.urlEditText.setSelectAllOnFocus(true);
                AdUtils.showKeyboard(BrowserActivity.this.urlEditText);
                BrowserActivity.this.settingLayout.setVisibility(View.GONE);
            }
        });
        this.setDefaultHomeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Request code 2001 is the value onActivityResult checks before it reloads the
                // default link.
                Intent intent = new Intent(BrowserActivity.this, SetDefaultLinkActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                BrowserActivity.this.startActivityForResult(intent,
                        2001);
            }
        });
        this.desktopViewButton.setOnClickListener(new View.OnClickListener() {
            // Switches to the desktop user agent, then loads the home address (saved link or
            // fallback) rather than reloading the current page, so the new agent applies from the
            // home page. The mobile button below does the same with a mobile agent.
            public void onClick(View view) {
                BrowserActivity.this.webView.getSettings().setUserAgentString(
                        "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko)" +
                                " Chrome/37.0.2049.0 Safari/537.36");
                BrowserActivity.this.webView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(AppPrefs.getDefaultLink(BrowserActivity.this))) {
                    BrowserActivity.this.urlEditText.setText(AppPrefs.getDefaultLink(BrowserActivity.this));
                    AdUtils.showKeyboard(BrowserActivity.this.urlEditText);
                } else {
                    BrowserActivity.this.urlEditText.setText("http://www.google.co.in");
                    AdUtils.showKeyboard(BrowserActivity.this.urlEditText);
                }
                AdUtils.showKeyboard(BrowserActivity.this.urlEditText);
                BrowserActivity.this.webView.setWebViewClient(new BrowserWebClient());
                BrowserActivity.this.webView.loadUrl(BrowserActivity.this.urlEditText.getText().toString());
                BrowserActivity.this.settingLayout.setVisibility(View.GONE);
            }
        });
        this.mobileViewButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BrowserActivity.this.webView.getSettings().setUserAgentString(
                        "Mozilla/5.0 (Linux; U; Android 4.4; en-us; Nexus 4 Build/JOP24G) " +
                                "AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile " +
                                "Safari/534.30");
                BrowserActivity.this.webView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(AppPrefs.getDefaultLink(BrowserActivity.this))) {
                    BrowserActivity.this.urlEditText.setText(AppPrefs.getDefaultLink(BrowserActivity.this));
                    AdUtils.showKeyboard(BrowserActivity.this.urlEditText);
                } else {
                    BrowserActivity.this.urlEditText.setText("http://www.google.co.in");
                    AdUtils.showKeyboard(BrowserActivity.this.urlEditText);
                }
                AdUtils.showKeyboard(BrowserActivity.this.urlEditText);
                BrowserActivity.this.webView.setWebViewClient(new BrowserWebClient());
                BrowserActivity.this.webView.loadUrl(BrowserActivity.this.urlEditText.getText().toString());
                BrowserActivity.this.settingLayout.setVisibility(View.GONE);
            }
        });
        this.buttonBefore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Does nothing when the WebView has no back history; otherwise it goes back,
                // closes the panel and shows a short toast.
                if (BrowserActivity.this.webView.canGoBack()) {
                    BrowserActivity.this.webView.goBack();
                    BrowserActivity.this.settingLayout.setVisibility(View.GONE);
                    Toast.makeText(BrowserActivity.this, "Go To Back", 0).show();
                }
            }
        });
        // An empty click listener makes the panel consume taps, so they do not fall through to the
        // WebView underneath.
        this.settingLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) { }
        });
        this.settingBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BrowserActivity.this.settingLayout.setVisibility(View.VISIBLE);
            }
        });
        this.buttonNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Moves forward only when the WebView has forward history.
                if (BrowserActivity.this.webView.canGoForward()) {
                    BrowserActivity.this.webView.goForward();
                    BrowserActivity.this.settingLayout.setVisibility(View.GONE);
                    BrowserActivity.this.settingLayout.setVisibility(View.GONE);
                }
            }
        });
        this.buttonRefresh.setOnClickListener(new View.OnClickListener() {
            // Also offers the walkthrough; the sequence id keeps it from repeating once seen.
            public void onClick(View view) {
                BrowserActivity.this.showShowcase();
                BrowserActivity.this.settingLayout.setVisibility(View.GONE);
                BrowserActivity.this.webView.reload();
            }
        });
        AdUtils.showKeyboard(this.urlEditText);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        WebSettings webSettings = this.webView.getSettings();
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_info:
                this.settingLayout.setVisibility(View.GONE);
                this.infoDialog = new Dialog(this);
                this.infoDialog.setContentView(R.layout.faq_alert_yout);
                LinearLayout linearLayout = (LinearLayout) this.infoDialog.findViewById(R.id.linear_delete);
                LinearLayout linearLayout2 = (LinearLayout) this.infoDialog.findViewById(R.id.linear_rotate);
                LinearLayout linearLayout3 = (LinearLayout) this.infoDialog.findViewById(R.id.linear_lock);
                LinearLayout linearLayout4 = (LinearLayout) this.infoDialog.findViewById(R.id.linear_slide);
                LinearLayout linearLayout5 = (LinearLayout) this.infoDialog.findViewById(R.id.linear_share);
                LinearLayout linearLayout6 = (LinearLayout) this.infoDialog.findViewById(R.id.linear_bowser);
                ImageView imageView = (ImageView) this.infoDialog.findViewById(R.id.close);
                linearLayout2.setVisibility(View.GONE);
                linearLayout4.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                linearLayout3.setVisibility(View.GONE);
                linearLayout5.setVisibility(View.GONE);
                linearLayout6.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(new BrowserDismissClickListener(this));
                this.infoDialog.setCancelable(true);
                AdUtils.setStatusBarColor(0, this.infoDialog.getWindow());
                this.infoDialog.show();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Dismisses the warning whenever the screen pauses, for example when the settings screen
        // opens, so it is gone on return; onResume does not build it again.
        AppCompatDialog dialog = this.alertDialog;
        if (dialog != null) {
            this.alertDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reloads when the WebView has no page yet or the saved default link differs from the one
        // last loaded. If the link was cleared to empty, the bar keeps its current text and that
        // text is reloaded. shownDefaultLink is updated first, so later resumes without a change
        // skip the reload.
        super.onResume();
        if (this.webView.getUrl() == null || !TextUtils.equals(AppPrefs.getDefaultLink(this), this.shownDefaultLink)) {
            this.shownDefaultLink = AppPrefs.getDefaultLink(this);
            this.webView.setWebViewClient(new BrowserWebClient());
            if (!TextUtils.isEmpty(AppPrefs.getDefaultLink(this))) {
                this.urlEditText.setText(AppPrefs.getDefaultLink(this));
            }
            this.webView.loadUrl(this.urlEditText.getText().toString());
        }
        AdUtils.showKeyboard(this.urlEditText);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The Audience Network ad is destroyed and dropped before the superclass tears the
        // activity down.
        if (this.facebookInterstitialAd != null) {
            this.facebookInterstitialAd.destroy();
            this.facebookInterstitialAd = null;
        }
        super.onDestroy();
    }

    /**
     * Installed fresh before each explicit load. It ties page events to the activity's URL bar and
     * loading overlay, and it decides which links stay inside the WebView.
     */
    public class BrowserWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            // The overlay is hidden and the WebView cache is cleared, disk files included, after
            // every finished page.
            BrowserActivity.this.loadingLayout.setVisibility(View.GONE);
            BrowserActivity.this.webView.clearCache(true);
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            super.onPageStarted(webView, str, bitmap);
            // Writes each starting page's address into the bar, including redirects, so anything
            // typed there is replaced as soon as navigation begins.
            BrowserActivity.this.urlEditText.setText(str);
            BrowserActivity.this.loadingLayout.setVisibility(View.VISIBLE);
            new ArrayList();
            AdUtils.showKeyboard(BrowserActivity.this.urlEditText);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            // Unpacks the newer error callback into code, description and URL and forwards them to
            // the older four-argument overload.
            onReceivedError(webView, webResourceError.getErrorCode(), webResourceError.getDescription().toString(), webResourceRequest.getUrl().toString());
        }

        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
            AlertDialog.Builder builder = new AlertDialog.Builder(BrowserActivity.this);
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setPositiveButton(R.string.continue_msg, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    sslErrorHandler.proceed();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    sslErrorHandler.cancel();
                }
            });
            final Dialog dialog = builder.create();
            if (!BrowserActivity.this.isFinishing()) {
                dialog.show();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // Links whose scheme is not http or https, or that have no scheme (equalsIgnoreCase on
            // null gives false), go to another app through ACTION_VIEW. If no app can handle the
            // link, only a log line is written. Both branches return true, so the WebView never
            // follows the link by itself. http and https links are loaded again in this same
            // WebView.
            String scheme = webResourceRequest.getUrl().getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                try {
                    BrowserActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, webResourceRequest.getUrl()));
                } catch (ActivityNotFoundException e) {
                    Log.e("BrowserActivity", "No app to handle link");
                }
                return true;
            }
            webView.loadUrl(webResourceRequest.getUrl().toString());
            return true;
        }
    }

    /**
     * Base for the AdMob load callback. It keeps the outer activity and the ad id in final fields,
     * so objects handed this callback, such as BrowserFullScreenCallback, can reach both.
     */
    public class BrowserInterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final BrowserActivity activity = BrowserActivity.this;
        public final String adId;
        public BrowserInterstitialLoadCallback(String adId) { this.adId = adId; }
    }
}
