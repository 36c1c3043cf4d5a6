// Stand-in for the AdMob SDK (com.google.android.gms.ads): native ad options, kept and ignored.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    public NativeAdOptions(Builder builder) {}

    public static class Builder {
        public boolean a, c;
        public int b, e;
        public VideoOptions d;
    }
}
