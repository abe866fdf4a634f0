/*
 * Drives the app-lock feature end to end: setting a pattern or pin, granting overlay and usage
 * access, locking apps from the list, and the lock screen put over a locked app. Helpers register
 * fake installed apps, press keypad buttons by label, draw patterns as touch events, and read lock
 * state and intruder rows from the ORMLite database. The monitor is driven by hand. A foreground
 * usage event or broadcast is added, the last started AppListService intent is replayed, and then
 * the last started LockerService intent, whose views the test inspects.
 */
package com.midaza.securefolderlock.applock.safefolderlock.appLock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midaza.securefolderlock.applock.safefolderlock.Flow;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.widget.PatternView;

import app.ads.dialogs.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppLockJobsTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void inlineTasks() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the app's AsyncTasks run in order, on the test's thread
        OpenHelperManager.setHelper(null); // screens an earlier test left open still hold its database
        AppListService.unlockedPackage = null;
    }

    private static MainActivity main() {
        return Flow.unlock(Flow.firstStart("1234", "Rex"), "1234");
    }

    /**
     * Registers the package with its label, plus a launcher ResolveInfo for activity pkg.Main, so
     * the app shows both as installed and as launchable.
     */
    private static void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
        ResolveInfo ri = new ResolveInfo();
        ri.nonLocalizedLabel = label;
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
    }

    /** A new install, announced to the app's manifest receivers (Robolectric drops the data scheme of their filters). */
    private static void installed(String pkg, String label) {
        install(pkg, label);
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
        // Each matching receiver is called directly with the intent that carries the package data.
        for (android.content.BroadcastReceiver r : shadowOf(app()).getReceiversForIntent(added)) r.onReceive(app(), added);
        Flow.idle(1);
    }

    /** The "lock this app?" window over the screen, if any. */
    private static View prompt() {
        // The lock prompt is a view added through the window manager, not a Dialog, so the window
        // manager's views are scanned for dialog_add_lock_appName.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE))).getViews())
            if (v.findViewById(R.id.dialog_add_lock_appName) != null) return v;
        return null;
    }

    /**
     * Overlay permission comes from ShadowSettings. Usage access is simulated by adding one daily
     * UsageStats entry, so a stats query is not empty.
     */
    private static void grantOverlayAndUsage() {
        ShadowSettings.setCanDrawOverlays(true);
        UsageStats stats = new UsageStats();
        shadowOf((UsageStatsManager) app().getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_DAILY, stats);
    }

    /**
     * Fails the test if any key of the sequence cannot be found.
     */
    private static void pin(ViewGroup keypad, String keys) {
        for (char c : keys.toCharArray()) assertTrue(press(keypad, String.valueOf(c)));
    }

    /**
     * Depth-first search for a Button whose text equals label, labels such as DEL and OK included.
     * It returns that button's performClick result, or false if none is found.
     */
    private static boolean press(ViewGroup g, String label) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof Button && ((Button) v).getText().toString().equals(label)) return v.performClick();
            if (v instanceof ViewGroup && press((ViewGroup) v, label)) return true;
        }
        return false;
    }

    /** Draws through the cells of the 3x3 grid, numbered 0..8 row by row. */
    private static void draw(PatternView p, int... cells) {
        // Cell c sits at column c % 3 and row c / 3, and each touch lands in the centre of its
        // cell. For example, on a 300 by 300 view cell 5 is at column 2, row 1, so the touch is at
        // (250, 150).
        float w = p.getWidth() / 3f, h = p.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        // Sends cells.length + 1 events, all stamped with time t. For cells 0, 1, 2, 5 this gives
        // DOWN at 0, MOVE at 1, 2 and 5, then UP again at 5 through the Math.min clamp. An empty
        // cells array throws.
        for (int i = 0; i <= cells.length; i++) {
            int c = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            p.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (c % 3 + .5f) * w, (c / 3 + .5f) * h, 0));
        }
    }

    /**
     * Scans every started service and keeps the last start of that class, without consuming the
     * queue the way getNextStartedService does. Fails the test if there is none.
     */
    private static Intent lastStarted(Class<?> service) {
        Intent last = null;
        for (Intent i : shadowOf(app()).getAllStartedServices())
            if (i.getComponent() != null && i.getComponent().getClassName().equals(service.getName())) last = i;
        assertNotNull(service.getSimpleName() + " not started", last);
        return last;
    }

    /** The app lock tile the first time: the setup screen, pattern first. */
    private static ApplicationLockActivity setup(MainActivity main) {
        // The first visit to the tile opens setup. Once setup is done, the same tile opens the app
        // list, as permissionsDefaultsAndRecommendedApps checks.
        Flow.click(main, R.id.layout_applock);
        return Flow.next(main, ApplicationLockActivity.class);
    }

    private static void setPin(ApplicationLockActivity setup, String pin) {
        // The type button must be visible, since it switches setup from pattern to pin. The pin is
        // then entered twice, each time confirmed with the right footer button.
        assertTrue(setup.typeButton.isShown());
        Flow.click(setup, R.id.lock_type_button);
        pin(setup.passwordView, pin);
        Flow.click(setup, R.id.lock_footer_b_right);
        pin(setup.passwordView, pin);
        Flow.click(setup, R.id.lock_footer_b_right);
    }

    /** The package comes to the front; the running monitor puts the lock screen over it. */
    private static LockerService lockScreen(String pkg) {
        // Adds a MOVE_TO_FOREGROUND event for pkg stamped now. The last AppListService start is
        // replayed so the monitor can see it, and the LockerService start it issues is then built
        // and returned.
        shadowOf((UsageStatsManager) app().getSystemService(Context.USAGE_STATS_SERVICE)).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(pkg).setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        Robolectric.buildService(AppListService.class, lastStarted(AppListService.class)).create().startCommand(0, 1);
        Flow.idle(1);
        return Robolectric.buildService(LockerService.class, lastStarted(LockerService.class)).create().startCommand(0, 1).get();
    }

    /** With "Chat" installed and locked under pin 5678, the app-lock settings opened from the app list. */
    private static AppLockSettingActivity chatLockSettings() {
        // Permissions are granted first, so the default-lock button goes straight to the list
        // instead of the permission dialogs.
        grantOverlayAndUsage();
        install("com.example.chat", "Chat");
        ApplicationListActivity list = appList("5678", "Chat");
        shadowOf(list).clickMenuItem(R.id.appLock_setting);
        return Flow.next(list, AppLockSettingActivity.class);
    }

    /** App lock set up with the pin, then the app list with {@code lock} locked through its search and toggle. */
    private static ApplicationListActivity appList(String pin, String lock) {
        ApplicationLockActivity setup = setup(main());
        setPin(setup, pin);
        DefaultAppLockActivity def = Flow.next(setup, DefaultAppLockActivity.class);
        Flow.click(def, R.id.default_lock_app);
        ApplicationListActivity list = Flow.next(def, ApplicationListActivity.class);
        ((androidx.appcompat.widget.SearchView) shadowOf(list).getOptionsMenu().findItem(R.id.listsearch).getActionView()).setQuery(lock, false);
        Flow.idle(1);
        View toggle = row(list.appList, lock).findViewById(R.id.switchAppLock);
        // The toggle is marked pressed before the click, as a user's touch would leave it.
        toggle.setPressed(true);
        toggle.performClick();
        return list;
    }

    /** Turns on the switch of the fake-cover page with that name. */
    private static void pick(FakeLockCoverPagerActivity pager, String name) {
        // The page is chosen by the name's index in optionNames. An unknown name gives -1.
        pager.pagerView.setCurrentItem(java.util.Arrays.asList(pager.optionNames).indexOf(name));
        Flow.idle(1);
        // The pager also keeps neighbouring pages as children, so only the page whose text_rank
        // equals name has its switch clicked.
        for (int i = 0; i < pager.pagerView.getChildCount(); i++) {
            View page = pager.pagerView.getChildAt(i);
            if (!((TextView) page.findViewById(R.id.text_rank)).getText().toString().equals(name)) continue;
            page.findViewById(R.id.switch_on_off).setPressed(true);
            page.findViewById(R.id.switch_on_off).performClick();
        }
    }

    /**
     * Fails the test when no child row has that app_text; the final null is never returned.
     */
    private static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.app_text);
            if (t != null && t.getText().toString().equals(name)) return list.getChildAt(i);
        }
        fail(name + " not listed");
        return null;
    }

    /**
     * Reads the first row stored for the package; an empty result throws. The finally block
     * releases the helper so ORMLite's usage count stays balanced.
     */
    private static boolean locked(String pkg) throws Exception {
        try {
            return OpenHelperManager.getHelper(app(), DatabaseHelper.class).getAppListInfoDao().queryForEq("package_name", pkg).get(0).isLocked;
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    private static long intruders() throws Exception {
        try {
            // Counts every intruder row, and releases the helper the same way.
            return OpenHelperManager.getHelper(app(), DatabaseHelper.class).getIntruderDao().countOf();
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    @Test
    public void setAppLockPin() {
        ApplicationLockActivity setup = setup(main());
        setPin(setup, "5678");
        // The pin 5678 is saved with lock type 1, and the flow then moves on to the default-apps
        // screen.
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        AppPrefs prefs = new AppPrefs(setup);
        assertEquals("5678", prefs.getStringPref(R.string.pref_key_password));
        assertEquals(1, prefs.getCurrentLockType());
        Flow.next(setup, DefaultAppLockActivity.class);
    }

    @Test
    public void setupRefusesShortEmptyMismatchingAndOverlongEntries() {
        ApplicationLockActivity setup = setup(main());
        // Three cells fall short of the four-cell minimum. Four cells move setup to the confirm
        // step, and a different four then fail to match.
        draw(setup.patternView, 0, 1, 2);
        assertEquals("Pattern minimum length must be 4 digit.", ShadowToast.getTextOfLatestToast());
        draw(setup.patternView, 0, 1, 2, 5);
        assertEquals(setup.getString(R.string.pattern_change_confirm), setup.descText.getText().toString());
        draw(setup.patternView, 0, 1, 2, 4);
        assertEquals(setup.getString(R.string.pattern_change_not_match), ShadowToast.getTextOfLatestToast());
        // After switching to pin, both an empty entry and 123 get the same message. The toast is
        // reset in between so the second check cannot pass on the first toast.
        Flow.click(setup, R.id.lock_type_button);
        Flow.click(setup, R.id.lock_footer_b_right);
        assertEquals("Password cannot be empty and minimum length must be 4 digit.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        pin(setup.passwordView, "123");
        Flow.click(setup, R.id.lock_footer_b_right);
        assertEquals("Password cannot be empty and minimum length must be 4 digit.", ShadowToast.getTextOfLatestToast());
        // Three DEL presses clear the 123 entered above.
        for (int i = 0; i < 3; i++) press(setup.passwordView, "DEL");
        pin(setup.passwordView, "5678");
        Flow.click(setup, R.id.lock_footer_b_right);
        pin(setup.passwordView, "5679");
        Flow.click(setup, R.id.lock_footer_b_right);
        // A mismatched confirmation leaves no password saved.
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        AppPrefs prefs = new AppPrefs(setup);
        assertTrue(prefs.isCurrentPasswordEmpty());
        // Nine keys bring up the confirm prompt without a footer click. After one DEL, entering
        // 12345678 makes it the saved password.
        pin(setup.passwordView, "123456789");
        assertEquals(setup.getString(R.string.password_change_confirm), setup.descText.getText().toString());
        press(setup.passwordView, "DEL");
        pin(setup.passwordView, "12345678");
        assertEquals("12345678", prefs.getStringPref(R.string.pref_key_password));
    }

    @Test
    public void permissionsDefaultsAndRecommendedApps() throws Exception {
        // WhatsApp is installed before setup, so it appears first among the defaults, already
        // checked.
        install("com.whatsapp", "WhatsApp");
        ApplicationLockActivity setup = setup(main());
        setPin(setup, "5678");
        DefaultAppLockActivity def = Flow.next(setup, DefaultAppLockActivity.class);
        View whatsapp = def.appListView.getChildAt(0);
        assertEquals("WhatsApp", ((TextView) whatsapp.findViewById(R.id.lockAppCheckbox)).getText().toString());
        assertTrue(((android.widget.CheckBox) whatsapp.findViewById(R.id.lockAppCheckbox)).isChecked());
        Flow.click(def, R.id.default_lock_app);
        // Without overlay permission, a toast and a dialog lead to the overlay settings. Coming
        // back with permission granted starts AppListService, and the next click then asks for
        // usage access.
        assertEquals("Please give permission of overlay.", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(def.getString(R.string.app_permission_overlay_alert), ((TextView) dialog.findViewById(R.id.text_data)).getText().toString());
        dialog.findViewById(R.id.text_ok).performClick();
        Intent overlay = shadowOf(def).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(def).receiveResult(overlay, Activity.RESULT_OK, null);
        lastStarted(AppListService.class);
        Flow.click(def, R.id.default_lock_app);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(def.getString(R.string.app_permission_usage_alert), ((TextView) dialog.findViewById(R.id.text_data)).getText().toString());
        dialog.findViewById(R.id.text_ok).performClick();
        Intent usage = shadowOf(def).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, usage.getAction());
        grantOverlayAndUsage();
        shadowOf(def).receiveResult(usage, Activity.RESULT_OK, null);
        // With both grants in place the defaults are on: vibrate, notify on new install and the
        // intruder switch. The screen then moves to main, where the tile now opens the list.
        AppPrefs prefs = new AppPrefs(def);
        assertTrue(prefs.getBooleanPref(R.string.pref_key_vibrate, false));
        assertTrue(prefs.getBooleanPref(R.string.pref_key_notify_new_install, false));
        assertTrue(AppPrefs.isIntruderSwitchOn(def));
        MainActivity main = Flow.next(def, MainActivity.class);
        Flow.click(main, R.id.layout_applock);
        Flow.next(main, ApplicationListActivity.class);
    }

    @Test
    public void lockedAppShowsTheLockScreen() throws Exception {
        grantOverlayAndUsage();
        install("com.example.chat", "Chat");
        ApplicationLockActivity setup = setup(main());
        draw(setup.patternView, 0, 1, 2, 5);
        draw(setup.patternView, 0, 1, 2, 5);
        assertEquals(setup.getString(R.string.pattern_change_saved), ShadowToast.getTextOfLatestToast());
        DefaultAppLockActivity def = Flow.next(setup, DefaultAppLockActivity.class);
        Flow.click(def, R.id.default_lock_app);
        ApplicationListActivity list = Flow.next(def, ApplicationListActivity.class);
        // The first row is a Switch Lock entry, and the query cha leaves exactly one row.
        assertEquals("Switch Lock", ((TextView) list.appList.getChildAt(0).findViewById(R.id.listName)).getText().toString());
        ((androidx.appcompat.widget.SearchView) shadowOf(list).getOptionsMenu().findItem(R.id.listsearch).getActionView()).setQuery("cha", false);
        Flow.idle(1);
        assertEquals(1, list.appList.getChildCount());
        View chat = row(list.appList, "Chat");
        View toggle = chat.findViewById(R.id.switchAppLock);
        toggle.setPressed(true);
        toggle.performClick();
        assertNull(lastStarted(AppListService.class).getAction()); // the refresh, after the list's own restart
        LockerService lock = lockScreen("com.example.chat");
        assertEquals(View.VISIBLE, lock.lockView.getVisibility());
        assertEquals("Chat", lock.titleText.getText().toString());
        // A wrong pattern shows Wrong pattern and records one intruder. The saved pattern then
        // hides the lock view.
        draw(lock.patternView, 0, 1, 2, 4);
        assertEquals("Wrong pattern", lock.descText.getText().toString());
        assertEquals(1, intruders());
        draw(lock.patternView, 0, 1, 2, 5);
        Flow.idle(1);
        assertEquals(View.GONE, lock.lockView.getVisibility());
        assertTrue(locked("com.example.chat"));
        // Clicking the same toggle again turns the stored lock off.
        toggle.performClick();
        assertFalse(locked("com.example.chat"));
    }

    @Test
    public void lockedBluetoothRowLocksItsStateChange() throws Exception {
        grantOverlayAndUsage();
        ApplicationListActivity list = appList("5678", "Bluetooth");
        assertTrue(locked("setting.bluetooth"));
        // Bluetooth is listed as setting.bluetooth. With the monitor running, a state-change
        // broadcast starts the lock screen, which the pin dismisses.
        Robolectric.buildService(AppListService.class, lastStarted(AppListService.class)).create().startCommand(0, 1);
        app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        Flow.idle(1);
        LockerService lock = Robolectric.buildService(LockerService.class, lastStarted(LockerService.class)).create().startCommand(0, 1).get();
        assertEquals(View.VISIBLE, lock.lockView.getVisibility());
        assertEquals("Bluetooth", lock.titleText.getText().toString());
        pin(lock.passwordView, "5678");
        Flow.idle(1);
        assertEquals(View.GONE, lock.lockView.getVisibility());
        row(list.appList, "Bluetooth").findViewById(R.id.switchAppLock).performClick();
        assertFalse(locked("setting.bluetooth"));
        // Cleared so that any service start following the broadcast for the now-unlocked row would
        // be caught.
        shadowOf(app()).clearStartedServices();
        app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        Flow.idle(1);
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void changePasswordThemeAndFakeCover() {
        AppLockSettingActivity settings = chatLockSettings();
        Flow.click(settings, R.id.txt_change_applock_password);
        ApplicationLockActivity change = Flow.next(settings, ApplicationLockActivity.class);
        // The new pin goes through the same setup screen and replaces 5678.
        setPin(change, "2468");
        assertEquals("2468", new AppPrefs(change).getStringPref(R.string.pref_key_password));
        Flow.click(settings, R.id.txt_change_theme);
        ChangeThemeActivity themes = Flow.next(settings, ChangeThemeActivity.class);
        themes.themeRecycler.getChildAt(1).findViewById(R.id.image_theme).performClick();
        // The theme at index 1 saves a theme preference that contains t1, and the lock screen
        // later shows the t1_bg background.
        assertTrue(new AppPrefs(themes).getStringPref(R.string.pref_theme).contains("\"t1\""));
        Flow.click(settings, R.id.fakeCover);
        FakeLockCoverPagerActivity pager = Flow.next(settings, FakeLockCoverPagerActivity.class);
        pick(pager, "Force Close");
        FakeLockCoverActivity demo = Flow.next(pager, FakeLockCoverActivity.class);
        // A long click on Force Close in the demo finishes it, and the pager is then given a
        // cancelled result.
        assertTrue(demo.findViewById(R.id.btn_force_close).performLongClick());
        assertTrue(demo.isFinishing());
        shadowOf(pager).receiveResult(shadowOf(pager).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        LockerService lock = lockScreen("com.example.chat");
        assertEquals("Unfortunately, Chat has stopped.", ((TextView) lock.fakeCover.findViewById(R.id.text_fake_cover_text)).getText().toString());
        // With the cover on, the lock content stays invisible until the cover's Force Close is
        // long-clicked.
        assertEquals(View.INVISIBLE, lock.lockContent.getVisibility());
        lock.fakeCover.findViewById(R.id.btn_force_close).performLongClick();
        assertEquals(View.VISIBLE, lock.lockContent.getVisibility());
        assertEquals(R.mipmap.t1_bg, shadowOf(lock.backgroundImage.getBackground()).getCreatedFromResId());
        // The old pin 5678 followed by OK is rejected; 2468 unlocks.
        pin(lock.passwordView, "5678");
        press(lock.passwordView, "OK");
        assertEquals("Wrong password", lock.descText.getText().toString());
        pin(lock.passwordView, "2468");
        Flow.idle(1);
        assertEquals(View.GONE, lock.lockView.getVisibility());
        pick(pager, "None");
        // Choosing None stores 3 in pref_is_fake_cover_selected.
        assertEquals(3, new AppPrefs(pager).getIntPref(R.string.pref_is_fake_cover_selected, 0));
    }

    @Test
    public void vibrateAndNotifyOnNewInstall() throws Exception {
        AppLockSettingActivity settings = chatLockSettings();
        // Both switches start on. Turning them off means the Game install shows no prompt, and
        // turning notify back on brings the prompt for Maps.
        assertTrue(settings.vibrationSwitch.isChecked());
        settings.vibrationSwitch.setPressed(true);
        settings.vibrationSwitch.performClick();
        settings.notifyNewInstallSwitch.setPressed(true);
        settings.notifyNewInstallSwitch.performClick();
        AppPrefs prefs = new AppPrefs(settings);
        assertFalse(prefs.getBooleanPref(R.string.pref_key_vibrate, true));
        assertFalse(prefs.getBooleanPref(R.string.pref_key_notify_new_install, true));
        installed("com.example.game", "Game");
        assertNull(prompt());
        settings.notifyNewInstallSwitch.performClick();
        installed("com.example.maps", "Maps");
        View prompt = prompt();
        assertEquals("Do you want to lock 'Maps' app?", ((TextView) prompt.findViewById(R.id.dialog_add_lock_appName)).getText().toString());
        prompt.findViewById(R.id.dialog_add_lock_add).performClick();
        assertTrue(locked("com.example.maps"));
        // An update arrives as REMOVED and then ADDED, both with EXTRA_REPLACING, and the lock
        // must survive it.
        for (String action : new String[]{Intent.ACTION_PACKAGE_REMOVED, Intent.ACTION_PACKAGE_ADDED}) {
            Intent update = new Intent(action, Uri.parse("package:com.example.maps")).putExtra(Intent.EXTRA_REPLACING, true);
            for (android.content.BroadcastReceiver r : shadowOf(app()).getReceiversForIntent(update)) r.onReceive(app(), update);
        }
        Flow.idle(1);
        assertTrue("an update keeps the lock", locked("com.example.maps"));
    }

    @Test
    public void failedAdLoadsAreNotRequestedAgainAtOnce() {
        AppLockSettingActivity settings = chatLockSettings();
        // From here no ad can be had: the stand-in fails each load of an empty ad unit
        App.putPreference("interstitial", "");
        // Leaving settings gives the interstitial a chance to load. One second later the main
        // looper must drain, so no retry loop is keeping it busy.
        settings.onBackPressed();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(settles());
        // The list's first load fails too; setup runs the main thread until nothing more is due
        assertNull(Robolectric.buildActivity(ApplicationListActivity.class).setup().get().interstitialAd);
    }

    /** Runs what is due on the main thread, at most 100 tasks; true when nothing more is due. */
    private static boolean settles() {
        // Stops after 100 tasks, so a task that keeps re-posting itself ends the loop and yields
        // false instead of hanging the test.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 100 && !looper.isIdle(); i++) looper.runOneTask();
        return looper.isIdle();
    }
}
