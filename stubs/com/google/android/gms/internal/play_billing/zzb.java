// Stand-in for Play Billing (an obfuscated SDK internal): does nothing; calls return null.
package com.google.android.gms.internal.play_billing;

public class zzb {
    public static Object zzk(Object... a) { return null; }
}
