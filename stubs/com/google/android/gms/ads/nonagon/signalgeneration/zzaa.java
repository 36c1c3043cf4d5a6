// Stand-in for the AdMob SDK (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.google.android.gms.ads.nonagon.signalgeneration;

public class zzaa {
    public static Object d(Object... a) { return null; }
}
