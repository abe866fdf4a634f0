/*
 * Stores a constant default and a volatile field initialized to that default.
 */
package com.google.android.gms.internal.stats;

import e.j.b.b.g.l.a;

public final class zzh {
    public static final zze a = new a();
    public static volatile zze b = zzh.a;
}
