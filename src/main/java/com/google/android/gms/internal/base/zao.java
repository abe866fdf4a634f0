/*
 * Holds a fixed default instance and a volatile, replaceable reference initialized to it.
 */
package com.google.android.gms.internal.base;

import e.j.b.b.g.e.a;

public final class zao {
    public static final zal a = new a();
    public static volatile zal b = zao.a;
}
