/*
 * Holds a MainActivity as a RewardAdDialog.AdSkipCallback and declares no methods of its own.
 */
package app.ads.callbacks;

import app.ads.dialogs.RewardAdDialog;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;

public class MainAdCallbackStub implements RewardAdDialog.AdSkipCallback {
    public final MainActivity activity;

    public MainAdCallbackStub(MainActivity activity) {
        this.activity = activity;
    }
}
