// Stand-in for the AdMob SDK (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.google.android.gms.ads.internal.util.client;

public class zzo {
    public static Object a(Object... a) { return null; }
    public static Object c(Object... a) { return null; }
}
