package app.ads.dialogs;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeKeyWatcherTest {

    @Test
    public void passesOnlyHomeAndRecentAppsReasons() {
        StringBuilder calls = new StringBuilder();
        HomeKeyWatcher watcher = new HomeKeyWatcher(RuntimeEnvironment.getApplication());
        watcher.listener = new HomeKeyListener() {
            @Override public void onHomePressed() { calls.append("home "); }
            @Override public void onRecentAppsPressed() { calls.append("recent "); }
        };
        HomeKeyWatcher.HomeKeyReceiver receiver = watcher.new HomeKeyReceiver();
        for (String reason : new String[]{"homekey", "recentapps", "assist", null}) {
            receiver.onReceive(watcher.context, new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        }
        assertEquals("home recent ", calls.toString());
    }
}
