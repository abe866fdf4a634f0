/*
 * Runs the first start with password 1234 and answer Rex. It checks that AppPrefs holds that
 * password, the enabled flag, the answer and the first-pet question, then unlocks to the main
 * screen. NATIVE graphics mode renders the views with real drawing.
 */
package com.midaza.securefolderlock.applock.safefolderlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.ads.dialogs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPathTest {
    @Test
    public void launcherThroughFirstPasswordAndLockToMain() {
        AuthByFingerPrint lock = Flow.firstStart("1234", "Rex");
        assertEquals("1234", AppPrefs.getPassword(lock));
        assertTrue(AppPrefs.isPasswordEnabled(lock));
        assertEquals("Rex", AppPrefs.getSecurityAnswer(lock));
        assertEquals("What is the name of your first pet?", AppPrefs.getSecurityQuestion(lock));
        MainActivity main = Flow.unlock(lock, "1234");
        assertNotNull(main.findViewById(R.id.layout_security));
    }
}
