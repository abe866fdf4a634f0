/*
 * Listens for ACTION_CLOSE_SYSTEM_DIALOGS broadcasts and routes them by their "reason" extra.
 * "homekey" calls onHomePressed, "recentapps" calls onRecentAppsPressed, and any other reason is
 * ignored. The filter is built in the constructor, while the receiver and listener fields start
 * null. Nothing is delivered until a receiver is registered with the context using this filter and
 * a listener is set.
 */
package app.ads.dialogs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

/******Defines a BroadcastReceiver to listen when the user presses the home button*****/

public class HomeKeyWatcher {
    public final Context context;
    public final IntentFilter filter;
    public HomeKeyReceiver receiver;
    public HomeKeyListener listener;

    public HomeKeyWatcher(Context context) {
        this.context = context;
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public class HomeKeyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                // Broadcasts without a reason extra are skipped before logging.
                if (reason != null) {
                    Log.e("hg","action:" + action + ",reason:" + reason);
                    // With no listener set, a matching broadcast is logged but otherwise dropped.
                    if (listener != null) {
                        if (reason.equals("homekey"))
                            listener.onHomePressed();
                        else if (reason.equals("recentapps")) {
                            listener.onRecentAppsPressed();
                        }
                    }
                }
            }
        }
    }

}
