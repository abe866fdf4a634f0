package com.midaza.securefolderlock.applock.safefolderlock.appLock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.AppListInfo;
import com.midaza.securefolderlock.applock.safefolderlock.model.Theme;
import com.midaza.securefolderlock.applock.safefolderlock.settings.PatternPasswordActivity;
import com.midaza.securefolderlock.applock.safefolderlock.settings.SettingNextActivity;

import app.ads.dialogs.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLockEngineTest {
    Context ctx = RuntimeEnvironment.getApplication();

    void setPin(int cover) {
        AppPrefs p = new AppPrefs(ctx);
        p.putValue(R.string.pref_key_password, "1234");
        p.putValue(R.string.pref_theme, new Gson().toJson(new Theme("t1", "t1_thumb", true, true, "1", "1", "#000000")));
        p.putValue(R.string.pref_is_fake_cover_selected, cover);
        p.saveChanges();
    }

    void press(ViewGroup g, String label) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof Button && ((Button) v).getText().toString().equals(label)) { v.performClick(); return; }
            if (v instanceof ViewGroup) press((ViewGroup) v, label);
        }
    }

    LockerService lock(int cover) {
        setPin(cover);
        Intent i = new Intent(ctx, LockerService.class).putExtra(LockerService.EXTRA_PACKAGE, "com.example.chat").putExtra(LockerService.EXTRA_LOCKED, true);
        return Robolectric.buildService(LockerService.class, i).create().startCommand(0, 1).get();
    }

    @Test
    public void pinLockLetsTheRightPinThrough() {
        LockerService s = lock(3);
        assertEquals(LockerService.ViewState.SHOWN, s.viewState);
        assertEquals(View.VISIBLE, s.lockView.getVisibility());
        assertNotNull(s.passwordView);
        for (String d : new String[]{"1", "1", "1", "1", "OK"}) press(s.passwordView, d);
        assertEquals("Wrong password", s.descText.getText().toString());
        assertEquals(LockerService.ViewState.SHOWN, s.viewState);
        for (String d : new String[]{"1", "2", "3", "4"}) press(s.passwordView, d);
        ShadowLooper.idleMainLooper();
        assertEquals(LockerService.ViewState.HIDDEN, s.viewState);
        assertEquals(View.GONE, s.lockView.getVisibility());
        assertEquals("com.example.chat", AppListService.unlockedPackage);
    }

    @Test
    public void fakeCoverHidesTheLockUntilLongPress() {
        LockerService s = lock(1);
        assertNotNull(s.fakeCover);
        assertEquals(View.INVISIBLE, s.lockContent.getVisibility());
        s.fakeCover.findViewById(R.id.btn_force_close).performLongClick();
        assertNull(s.fakeCover);
        assertEquals(View.VISIBLE, s.lockContent.getVisibility());
    }

    @Test
    public void serviceLocksTheForegroundLockedApp() throws Exception {
        setPin(3);
        DatabaseHelper h = OpenHelperManager.getHelper(ctx, DatabaseHelper.class);
        h.getAppListInfoDao().create(new AppListInfo("com.example.chat", "Chat", true, "1", "1", 1));
        OpenHelperManager.releaseHelper();
        ShadowUsageStatsManager usm = shadowOf((UsageStatsManager) ctx.getSystemService(Context.USAGE_STATS_SERVICE));
        usm.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage("com.example.chat").setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        AppListService s = Robolectric.buildService(AppListService.class).create().startCommand(0, 1).get();
        assertTrue(AppListService.isRunning);
        assertEquals(Boolean.TRUE, new AppPrefs(ctx).getBoolean(R.string.pref_is_service_running));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf((Application) ctx).getNextStartedService();
        assertEquals(LockerService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra(LockerService.EXTRA_LOCKED, false));
        assertEquals("com.example.chat", started.getStringExtra(LockerService.EXTRA_PACKAGE));
        s.onDestroy();
        assertFalse(AppListService.isRunning);
    }

    @Test
    public void settingNextOpensThePatternScreenAndHidesTheIcon() {
        shadowOf((android.net.ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SettingNextActivity a = Robolectric.buildActivity(SettingNextActivity.class, new Intent(ctx, SettingNextActivity.class).putExtra("category", 1)).setup().get();
        a.findViewById(R.id.text_change_pattern).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PatternPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("inside2", next.getStringExtra("inside"));
        SettingNextActivity b = Robolectric.buildActivity(SettingNextActivity.class, new Intent(ctx, SettingNextActivity.class).putExtra("category", 3)).setup().get();
        assertEquals(View.VISIBLE, b.findViewById(R.id.layout_hide_app).getVisibility());
        b.switchCustomCall.setPressed(true);
        b.switchCustomCall.setChecked(true);
        assertTrue(b.alertDialog.isShowing());
        b.alertDialog.findViewById(R.id.text_ok).performClick();
        assertTrue(AppPrefs.isDialLaunch(b));
    }
}
