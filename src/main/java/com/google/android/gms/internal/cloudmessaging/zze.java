/*
 * Keeps a default instance plus a volatile reference that starts out pointing at it.
 */
package com.google.android.gms.internal.cloudmessaging;

import e.j.b.b.g.f.a;

public final class zze {
    public static final zzb a = new a();
    public static volatile zzb b = zze.a;
}
