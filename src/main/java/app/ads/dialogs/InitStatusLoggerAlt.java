/*
 * Logs every adapter in the status map when Mobile Ads initialization completes. The output
 * matches InitStatusLogger: one "MyApp" debug line per adapter with its name, description and
 * latency.
 */
package app.ads.dialogs;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class InitStatusLoggerAlt implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> statuses = initializationStatus.getAdapterStatusMap();
        for (String key : statuses.keySet()) {
            // The status is fetched by key from the same map the loop iterates, so each lookup
            // finds an entry.
            AdapterStatus status = statuses.get(key);
            Log.d(
                    "MyApp",
                    String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            key, status.getDescription(), status.getLatency()));
        }
    }
}
