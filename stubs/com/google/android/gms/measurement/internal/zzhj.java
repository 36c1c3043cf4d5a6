// Stand-in for Firebase Analytics (an obfuscated SDK internal): does nothing; calls return null; its logger logs nothing.
package com.google.android.gms.measurement.internal;

public class zzhj {
    public String b;
    public final zzhj i = this;

    public static Object d(Object... a) { return null; }

    public boolean z(int level) { return false; }
}
