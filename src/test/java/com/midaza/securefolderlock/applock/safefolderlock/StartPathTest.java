package com.midaza.securefolderlock.applock.safefolderlock;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPathTest {
    @Test
    public void launcherThroughFirstPasswordAndLockToMain() {
        MainActivity main = Flow.unlock(Flow.firstStart("1234", "Rex"), "1234");
        assertNotNull(main.findViewById(R.id.layout_security));
    }
}
