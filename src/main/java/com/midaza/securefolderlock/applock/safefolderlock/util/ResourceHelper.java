/*
 * Wraps a Context so callers can turn string resource ids into text through that context's
 * resources.
 */
package com.midaza.securefolderlock.applock.safefolderlock.util;

import android.content.Context;

public class ResourceHelper {
    public final Context context;

    public ResourceHelper(Context context) {
        this.context = context;
    }

    public String getString(int resId) {
        return context.getResources().getString(resId);
    }
}
