// Stand-in for the UMP consent SDK (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.google.android.gms.internal.consent_sdk;

public class zza {
    public static Object zza(Object... a) { return null; }
}
