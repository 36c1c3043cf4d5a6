// Stand-in for Firebase Analytics (an obfuscated SDK internal): task wrapper; hands tasks back unchanged.
package com.google.android.gms.internal.measurement;

public class zzcy {
    private static final zzcy INSTANCE = new zzcy();

    public static zzcy zza() { return INSTANCE; }

    public Runnable zza(Runnable r) { return r; }
}
