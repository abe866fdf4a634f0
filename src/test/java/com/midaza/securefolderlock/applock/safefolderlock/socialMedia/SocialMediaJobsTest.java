/*
 * Robolectric tests for the social media entry on the main screen. The reward dialog's watch-video
 * button opens SocialMediaActivity, and each of its tiles opens CommonSocialActivity, whose
 * WebView loads that site. Cancelling the dialog, or tapping with no active network, starts
 * nothing. The ORMLite helper is cleared before and after each test, so each run opens its own
 * database.
 */
package com.midaza.securefolderlock.applock.safefolderlock.socialMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midaza.securefolderlock.applock.safefolderlock.Flow;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SocialMediaJobsTest {
    /**
     * The helper is cleared in both places, so one left by a test in another class cannot reach
     * these tests either.
     */
    @Before @After
    public void freshDatabase() {
        OpenHelperManager.setHelper(null);
    }

    @Test
    public void rewardOpensSocialMediaAndEachSite() {
        MainActivity main = Flow.unlock(Flow.firstStart("1234", "Rex"), "1234");
        Flow.click(main, R.id.layout_social_media);
        ShadowDialog.getLatestDialog().findViewById(R.id.watchVideo).performClick();
        Flow.idle(1);
        SocialMediaActivity social = Flow.next(main, SocialMediaActivity.class);
        // The tile and site arrays are parallel, with tile i expected to load site i, so they must
        // keep the same length and order.
        int[] tiles = {R.id.layout_fb, R.id.layout_twitter, R.id.layout_insta, R.id.layout_youtube, R.id.layout_linkedin, R.id.layout_pintrest, R.id.layout_tumblr, R.id.layout_gmail};
        String[] sites = {"https://www.facebook.com", "https://twitter.com", "https://www.instagram.com", "https://www.youtube.com",
                "https://www.linkedin.com", "https://www.pinterest.com", "https://www.tumblr.com", "https://www.gmail.com"};
        for (int i = 0; i < tiles.length; i++) {
            Flow.click(social, tiles[i]);
            assertEquals(sites[i], shadowOf(Flow.next(social, CommonSocialActivity.class).webView).getLastLoadedUrl());
        }
    }

    @Test
    public void offlineOrCancelledOpensNothing() {
        MainActivity main = Flow.unlock(Flow.firstStart("1234", "Rex"), "1234");
        Flow.click(main, R.id.layout_social_media);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        Flow.idle(1);
        assertNull(shadowOf(main).getNextStartedActivity());
        // A null active network means there is no connection, so the next tap shows the internet
        // warning instead of the reward dialog.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Flow.click(main, R.id.layout_social_media);
        assertEquals(main.getString(R.string.internet_Warning_msg), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_title)).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
