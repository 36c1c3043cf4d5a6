// Stand-in for the AdMob SDK (the SDK class of this name): does nothing, loads no ad; calls return null.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public static class Image {}
    public static class OnNativeAdLoadedListener {}
}
