// Stand-in for Play Billing (an obfuscated SDK internal): a not-null check.
package com.google.android.gms.internal.play_billing;

public class zzaa {
    public static void zzc(Object o, String msg) { if (o == null) throw new NullPointerException(msg); }
}
