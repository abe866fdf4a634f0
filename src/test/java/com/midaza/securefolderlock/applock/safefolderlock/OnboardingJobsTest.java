/*
 * Tests the first-run path from the launcher: the splash, the welcome screens, the more-apps list
 * and the first password screen, plus a forced update that stops on the splash. Each test edits
 * the data document with data(). That helper changes a JSON copy of the default document, writes
 * it to a temp file and points the StandInData file property at that file. restore() puts the
 * previous property back after each test. welcome() sets is_show_welcome and native_welcome before
 * the splash runs, so the index screen acts on them.
 */
package com.midaza.securefolderlock.applock.safefolderlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.StandInData;
import com.google.gson.JsonObject;
import com.midaza.securefolderlock.applock.safefolderlock.settings.SetPasswordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest {
    /**
     * Read per test instance, before that test changes the property.
     */
    private final String saved = System.getProperty(StandInData.FILE_PROPERTY);

    @After
    public void restore() {
        if (saved == null) System.clearProperty(StandInData.FILE_PROPERTY);
        else System.setProperty(StandInData.FILE_PROPERTY, saved);
    }

    /** Serves the stand-in's default document, changed by {@code edit}. */
    static void data(Consumer<JsonObject> edit) throws Exception {
        // The property is cleared before loading, so each edit starts from the default document
        // rather than from an earlier call's file.
        System.clearProperty(StandInData.FILE_PROPERTY);
        JsonObject root = StandInData.load().getAsJsonObject();
        edit.accept(root);
        // Each call writes a new temp file, deleted when the JVM exits.
        File file = File.createTempFile("firebase", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        // The property is set only after the file is fully written, so it never points at a
        // partial document.
        System.setProperty(StandInData.FILE_PROPERTY, file.getPath());
    }

    /**
     * Prepares the device and starts the launcher. Idling five seconds lets the splash start its
     * next screen before callers read it.
     */
    private static SplashActivity splash() {
        Flow.device();
        SplashActivity splash = Flow.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Flow.idle(5);
        return splash;
    }

    private static IndexActivity welcome(String show) throws Exception {
        return welcome(show, "ADMOB");
    }

    /**
     * Both values go in before the splash starts. Clicking txt_lets on the index screen then moves
     * on according to them.
     */
    private static IndexActivity welcome(String show, String network) throws Exception {
        data(j -> {
            j.getAsJsonObject("app_data").getAsJsonObject("settings").addProperty("is_show_welcome", show);
            j.getAsJsonObject("remote_config").addProperty("native_welcome", network);
        });
        IndexActivity index = Flow.next(splash(), IndexActivity.class);
        Flow.click(index, R.id.txt_lets);
        return index;
    }

    @Test
    public void forcedUpdateStopsOnTheSplash() throws Exception {
        // Setting min_version to 2 makes the update dialog forced: Not now is gone and only Exit
        // is offered.
        data(j -> j.getAsJsonObject("user").getAsJsonObject("build_management").addProperty("min_version", 2));
        SplashActivity splash = splash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.txt_notnow).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.txt_exit).getVisibility());
        // Ten seconds of idling show that the splash starts nothing while the dialog is up; Exit
        // then finishes it.
        Flow.idle(10);
        assertNull(shadowOf(splash).getNextStartedActivity());
        dialog.findViewById(R.id.txt_exit).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void welcomeLeadsThroughStartAndMoreAppsToTheFirstPassword() throws Exception {
        // With is_show_welcome set to yes, the index screen goes to IndexActivity3. With no, it
        // goes straight to SetPasswordActivity, as the end of this test checks.
        IndexActivity3 start = Flow.next(welcome("yes"), IndexActivity3.class);
        Flow.click(start, R.id.image_start);
        Flow.idle(2);
        IndexActivity2 intro = Flow.next(start, IndexActivity2.class);
        RecyclerView apps = intro.findViewById(R.id.recyclerapps);
        // The more-apps list holds seven entries. Clicking the first opens that entry's link with
        // ACTION_VIEW.
        assertEquals(7, apps.getAdapter().getItemCount());
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent store = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(intro.moreApps.get(0).getLink(), store.getDataString());
        Flow.click(intro, R.id.txt_data);
        // txt_data starts the password screen for a result rather than with a plain start.
        assertEquals(SetPasswordActivity.class.getName(), shadowOf(intro).getNextStartedActivityForResult().intent.getComponent().getClassName());

        Flow.next(welcome("no"), SetPasswordActivity.class);
    }

    @Test
    public void startScreenSharesRatesAndOpensMoreApps() throws Exception {
        IndexActivity3 start = Flow.next(welcome("yes"), IndexActivity3.class);
        Flow.click(start, R.id.image_share);
        Intent share = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + start.getPackageName()));
        Flow.click(start, R.id.image_more_app);
        assertTrue(shadowOf(start).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/developer"));
        Flow.click(start, R.id.image_rate_us);
        Dialog rate = ShadowDialog.getLatestDialog();
        // Four stars sets the label to Liked it. OK opens the store page and closes the dialog.
        rate.findViewById(R.id.fourStars).performClick();
        assertEquals("Liked it", ((TextView) rate.findViewById(R.id.txt)).getText().toString());
        rate.findViewById(R.id.alert_btn_ok).performClick();
        assertEquals("market://details?id=" + start.getPackageName(), shadowOf(start).getNextStartedActivity().getDataString());
        assertFalse(rate.isShowing());
    }

    @Test
    public void startScreenPlacesNativeAdsOfEitherNetwork() throws Exception {
        // Each network gets its own full run. ADMOB puts a NativeAdView in commonFrame4 and hides
        // fbCardSquare4; FB fills fbNativeContainer4 and shows that card.
        for (String network : new String[]{"ADMOB", "FB"}) {
            IndexActivity3 start = Flow.next(welcome("yes", network), IndexActivity3.class);
            boolean admob = network.equals("ADMOB");
            assertEquals(admob, start.commonFrame4.getChildAt(0) instanceof NativeAdView);
            assertEquals(!admob, start.fbNativeContainer4.getChildCount() > 0);
            assertEquals(admob ? View.GONE : View.VISIBLE, start.fbCardSquare4.getVisibility());
        }
    }
}
