/*
 * Shows a grid of cards, one per web service, each opening CommonSocialActivity with a single
 * boolean extra that names the site to load. Native ad slots are shown and bound only when a
 * network connection is detected at creation; otherwise both ad containers are hidden. Going back
 * reports a result of "back" to whichever activity started this one.
 */
package com.midaza.securefolderlock.applock.safefolderlock.socialMedia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import app.social.ads.SocialMediaAdLoader;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import soup.neumorphism.NeumorphCardView;

@SuppressLint("NonConstantResourceId")
public class SocialMediaActivity
        extends FaceDownBaseActivity
        implements View.OnClickListener {

    /**
     * Set to this activity in onCreate and used as the Intent context in onClick.
     */
    public Context context;
    public NeumorphCardView twitterCard;
    public NeumorphCardView instaCard;
    public NeumorphCardView tumblrCard;
    public NeumorphCardView fbCard;
    public NeumorphCardView youtubeCard;
    public NeumorphCardView linkedinCard;
    public NeumorphCardView pinterestCard;
    public NeumorphCardView gmailCard;
    /**
     * The eight ad view fields below are assigned only in the online branch of onCreate; when
     * offline they stay null.
     */
    public FrameLayout nativeAdFrame2;
    public NativeAdLayout nativeAdLayout2;
    public LinearLayout nativeAdBanner2;
    public TextView nativeAdPlaceholder2;
    public FrameLayout nativeAdFrame;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdBanner;
    public TextView nativeAdPlaceholder;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_social_media);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        NetworkUtils.setupToolbar(this, this.getResources().getString(R.string.title_social_media));

        // Facebook Ads
        AudienceNetworkAds.initialize(this);
        // The connectivity check runs only once. If the network comes up later, the ad areas stay
        // hidden until the activity is created again.
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.linear_large_ads).setVisibility(View.VISIBLE);
            findViewById(R.id.linear_large_ads2).setVisibility(View.VISIBLE);
            nativeAdPlaceholder = findViewById(R.id.tvNativePlaceholder);
            nativeAdFrame = findViewById(R.id.frameNativeAdmob);
            nativeAdLayout = findViewById(R.id.nativeAdLayoutFB);
            nativeAdBanner = findViewById(R.id.llSquareBanner);

            nativeAdPlaceholder2 = findViewById(R.id.tvNativePlaceholder2);
            nativeAdFrame2 = findViewById(R.id.frameNativeAdmob2);
            nativeAdLayout2 = findViewById(R.id.nativeAdLayoutFB2);
            nativeAdBanner2 = findViewById(R.id.llSquareBanner2);
            // Native Ads
            App.AppSettings.getInstance().loadNativeAd(this, new SocialMediaAdLoader(this));
        } else {
            findViewById(R.id.linear_large_ads).setVisibility(View.GONE);
            findViewById(R.id.linear_large_ads2).setVisibility(View.GONE);
        }

        context = this;

        twitterCard = findViewById(R.id.layout_twitter);
        instaCard = findViewById(R.id.layout_insta);
        fbCard = findViewById(R.id.layout_fb);
        youtubeCard = findViewById(R.id.layout_youtube);
        linkedinCard = findViewById(R.id.layout_linkedin);
        pinterestCard = findViewById(R.id.layout_pintrest);
        tumblrCard = findViewById(R.id.layout_tumblr);
        gmailCard = findViewById(R.id.layout_gmail);

        // All eight cards share this activity as listener, and onClick tells them apart by view
        // id.
        twitterCard.setOnClickListener(this);
        instaCard.setOnClickListener(this);
        fbCard.setOnClickListener(this);
        youtubeCard.setOnClickListener(this);
        linkedinCard.setOnClickListener(this);
        pinterestCard.setOnClickListener(this);
        tumblrCard.setOnClickListener(this);
        gmailCard.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow is routed to onBackPressed so it also sets the "back" result; the item
        // then still passes to super.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // A new Intent is built for each click. setFlags replaces any existing flags with
        // FLAG_ACTIVITY_NO_USER_ACTION, which stops the system from calling onUserLeaveHint on
        // this screen when the web screen starts.
        Intent i = new Intent(context, CommonSocialActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        // Each case puts exactly one key set to true, so CommonSocialActivity loads one site; an
        // id not listed here starts nothing. For example, a tap on layout_youtube sends
        // is_youtube, and the web screen loads the YouTube address.
        switch (v.getId()) {
            case R.id.layout_fb:
                i.putExtra("is_facebook", true);
                startActivity(i);
                break;

            case R.id.layout_pintrest:
                i.putExtra("is_pinterest", true);
                startActivity(i);
                break;

            case R.id.layout_linkedin:
                i.putExtra("is_linkedin", true);
                startActivity(i);
                break;

            case R.id.layout_tumblr:
                i.putExtra("is_tumblr", true);
                startActivity(i);
                break;

            case R.id.layout_gmail:
                i.putExtra("is_gmail", true);
                startActivity(i);
                break;

            case R.id.layout_youtube:
                i.putExtra("is_youtube", true);
                startActivity(i);
                break;

            case R.id.layout_insta:
                i.putExtra("is_instagram", true);
                startActivity(i);
                break;

            case R.id.layout_twitter:
                i.putExtra("is_twitter", true);
                startActivity(i);
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it. The caller gets RESULT_OK with extra "result" equal to "back".
        Intent intent = new Intent();
        intent.putExtra("result", "back");
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

}
