// Stand-in for Firebase Analytics (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.google.android.gms.internal.measurement;

public class zzcy {
    public static Object zza(Object... a) { return null; }
}
