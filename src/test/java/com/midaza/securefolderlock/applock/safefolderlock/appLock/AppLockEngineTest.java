package com.midaza.securefolderlock.applock.safefolderlock.appLock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.settings.PatternPasswordActivity;
import com.midaza.securefolderlock.applock.safefolderlock.settings.SettingNextActivity;

import app.ads.dialogs.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLockEngineTest {
    Context ctx = RuntimeEnvironment.getApplication();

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
