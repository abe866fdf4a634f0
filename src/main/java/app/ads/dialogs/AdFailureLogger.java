/*
 * An AdListener that handles only load failures. It writes the error's domain, integer code and
 * message as one warning line tagged with the class's simple name.
 */
package app.ads.dialogs;

import android.util.Log;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdFailureLogger extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.w(AdFailureLogger.class.getSimpleName(), String.format(
                "domain: %s, code: %d, message: %s",
                adError.getDomain(), adError.getCode(), adError.getMessage()));
    }
}
