/*
 * Covers the main screen's help topics, contacts info dialog, privacy policy, rate dialog, drawer
 * rows, notifications, boot job and ad placement. Most tests begin with main(), which runs a fresh
 * first start and unlock. Ad tests rewrite the data document through OnboardingJobsTest.data,
 * which repoints the StandInData file property; each test's saved value is put back afterwards so
 * later tests see the original. The app-open test finds the AppOpenManager among the application's
 * activity lifecycle callbacks and reads its appOpenAd field by reflection.
 */
package com.midaza.securefolderlock.applock.safefolderlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.StandInData;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AppOpenManager;
import com.midaza.securefolderlock.applock.safefolderlock.contact.ContactListActivity;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.BootReceiver;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.MyFirebaseMessengingService;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.ScheduledNotificationReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpRateAdsJobsTest {
    /**
     * JUnit creates a new instance for each test, so this reads the property before that test
     * rewrites it.
     */
    private final String saved = System.getProperty(StandInData.FILE_PROPERTY);

    @After
    public void restore() {
        // A null saved value means the property was unset, so it is cleared; System.setProperty
        // would throw on a null value.
        if (saved == null) System.clearProperty(StandInData.FILE_PROPERTY);
        else System.setProperty(StandInData.FILE_PROPERTY, saved);
    }

    /**
     * Each call repeats the whole first-start path with password 1234 and answer Rex, then
     * unlocks.
     */
    private static MainActivity main() {
        return Flow.unlock(Flow.firstStart("1234", "Rex"), "1234");
    }

    private static FAQActivity help(MainActivity main) {
        Flow.click(main, R.id.layout_help);
        return Flow.next(main, FAQActivity.class);
    }

    /**
     * position serves as both the child index and the row id. getChildAt counts laid-out children
     * only, so this matches the adapter position while the list is scrolled to the top.
     */
    private static NewFaq topic(FAQActivity faq, int position) {
        ListView list = faq.findViewById(R.id.faq_list);
        list.performItemClick(list.getChildAt(position), position, position);
        Flow.idle(2);
        return Flow.next(faq, NewFaq.class);
    }

    @Test
    public void helpTopicAndInfoDialog() {
        MainActivity main = main();
        // Topic 1 is expected to be the one on hiding photos, with its title and detail strings.
        NewFaq faq = topic(help(main), 1);
        assertEquals(faq.getString(R.string.txt_how_to_hide_photos), ((TextView) faq.findViewById(R.id.faq_title)).getText().toString());
        assertEquals(faq.getString(R.string.photo_detail_1), ((TextView) faq.findViewById(R.id.txtDetail)).getText().toString());
        faq.onBackPressed();
        Flow.idle(2);
        // Going back from the topic starts the FAQ screen again, which Flow.next checks by class.
        Flow.next(faq, FAQActivity.class);
        Flow.click(main, R.id.layout_contacts);
        ContactListActivity contacts = Flow.next(main, ContactListActivity.class);
        // The info menu action shows a dialog with linear_addnew visible, and its close view
        // dismisses it.
        shadowOf(contacts).clickMenuItem(R.id.action_info);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals(View.VISIBLE, info.findViewById(R.id.linear_addnew).getVisibility());
        info.findViewById(R.id.close).performClick();
        assertFalse(info.isShowing());
    }

    @Test
    public void privacyPolicyTileShowsThePolicy() {
        MainActivity main = main();
        Flow.click(main, R.id.layout_privacypolicy);
        PrivacyPolicyActivity policy = Flow.next(main, PrivacyPolicyActivity.class);
        assertEquals(policy.getText(R.string.info_privacy_policy).toString(), policy.policyTextView.getText().toString());
    }

    @Test
    public void rateDialogOnTheSeventhStartOpensTheStorePage() {
        MainActivity main = main();
        // Six more MainActivity creations on top of the first make seven starts in all. The rate
        // dialog, recognised by its oneStar view, must have been shown exactly once across them.
        for (int i = 0; i < 6; i++) main = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.oneStar) != null).count());
        Dialog rate = ShadowDialog.getLatestDialog();
        // Two stars sets the label to Disliked it. OK then opens the app's store page and
        // dismisses the dialog.
        rate.findViewById(R.id.twoStars).performClick();
        assertEquals("Disliked it", ((TextView) rate.findViewById(R.id.txt)).getText().toString());
        rate.findViewById(R.id.alert_btn_ok).performClick();
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(rate.isShowing());
    }

    @Test
    public void drawerSharesRatesAndOpensMoreApps() {
        MainActivity main = main();
        RecyclerView drawer = main.findViewById(R.id.left_drawer);
        // Drawer rows 0 to 3 are expected to be share, rate, more apps, and a row whose title ends
        // with the version 1.0.
        drawer.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + main.getPackageName()));
        drawer.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        drawer.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/developer"));
        assertTrue(((TextView) drawer.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.txt_title)).getText().toString().endsWith("1.0"));
    }

    @Test
    public void pushScheduleAndBootNotify() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Starts the messaging service with its ACTION and a title extra, then expects exactly one
        // notification.
        Robolectric.buildService(MyFirebaseMessengingService.class, new Intent(FirebaseMessagingService.ACTION).putExtra("title", "Hi")).create().startCommand(0, 1);
        assertEquals(1, shadowOf(notifications).size());
        // Cleared so that the scheduled receiver's notification is the first entry read below.
        notifications.cancelAll();
        new ScheduledNotificationReceiver().onReceive(app, new Intent());
        assertEquals(app.getString(R.string.app_name), shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Boot completion must leave exactly one pending job.
        assertEquals(1, app.getSystemService(JobScheduler.class).getAllPendingJobs().size());
    }

    @Test
    public void bannerAndInterstitialOfEitherNetwork() throws Exception {
        MainActivity main = main();
        // Both networks run against the same main screen. Each round rewrites remote_config before
        // help is opened, so the FAQ screen reads the new values.
        for (String network : new String[]{"ADMOB", "FB"}) {
            OnboardingJobsTest.data(j -> {
                j.getAsJsonObject("remote_config").addProperty("banner", network);
                j.getAsJsonObject("remote_config").addProperty("interstitial", network);
            });
            FAQActivity faq = help(main);
            ViewGroup admob = faq.findViewById(R.id.banner_admob), fb = faq.findViewById(R.id.banner_container);
            // The network name is the assertion message. Only the chosen network's banner
            // container may hold that network's ad view as its first child.
            assertEquals(network, network.equals("ADMOB"), admob.getChildAt(0) instanceof AdView);
            assertEquals(network, network.equals("FB"), fb.getChildAt(0) instanceof com.facebook.ads.AdView);
            // Opens a topic under the same network settings before moving on to the next network.
            topic(faq, 2);
        }
    }

    /** The process comes back to the foreground on {@code front}; returns the app-open ad held then. */
    private static Object foreground(AppOpenManager manager, Class<? extends android.app.Activity> front, Intent intent) {
        // front is created and resumed before onStart, so it is the screen on top when the manager
        // reacts to the return to the foreground.
        Robolectric.buildActivity(front, intent).setup();
        manager.onStart();
        Flow.idle(1);
        // appOpenAd is read by reflection. Getting the same object back means the held ad was
        // neither used nor replaced.
        return ReflectionHelpers.getField(manager, "appOpenAd");
    }

    @Test
    public void appOpenAdOnReturnToTheForegroundButNotOverTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        // The lifecycle-process provider is acquired only to assert that it is registered;
        // try-with-resources closes it.
        try (ContentProviderClient lifecycle = app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".lifecycle-process")) {
            assertNotNull(lifecycle);
        }
        MainActivity main = main();
        // The manager is found by type among the registered callbacks. get() fails the test if
        // none is registered.
        AppOpenManager manager = (AppOpenManager) ((List<?>) ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks"))
                .stream().filter(c -> c instanceof AppOpenManager).findFirst().get();
        Object ad = foreground(manager, MainActivity.class, main.getIntent());
        assertNotNull(ad);
        // Over the splash, the held ad stays the same object.
        assertSame(ad, foreground(manager, SplashActivity.class, null));
        Object next = foreground(manager, MainActivity.class, main.getIntent());
        assertNotNull(next);
        // Back on the main screen, a different non-null object replaces the earlier ad.
        assertNotSame(ad, next);
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void withoutAdIdsTheScreensGoOn() throws Exception {
        // An empty ad_units object leaves no ad unit ids at all.
        OnboardingJobsTest.data(j -> j.getAsJsonObject("ads").add("ad_units", new com.google.gson.JsonObject()));
        FAQActivity faq = help(main());
        // The placeholder is hidden and no banner is added, yet opening a topic still goes
        // through.
        assertEquals(View.GONE, faq.findViewById(R.id.tv_placeholder).getVisibility());
        assertEquals(0, ((ViewGroup) faq.findViewById(R.id.banner_admob)).getChildCount());
        topic(faq, 0);
    }
}
