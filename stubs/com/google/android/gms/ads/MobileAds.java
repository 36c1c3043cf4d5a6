// Stand-in for the AdMob SDK (the SDK class of this name): does nothing, loads no ad; calls return null.
package com.google.android.gms.ads;

public class MobileAds {
    public static Object openAdInspector(Object... a) { return null; }
    public static Object setRequestConfiguration(Object... a) { return null; }
}
