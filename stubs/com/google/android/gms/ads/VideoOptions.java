// Stand-in for the AdMob SDK (com.google.android.gms.ads): video options, kept and ignored.
package com.google.android.gms.ads;

public class VideoOptions {
    public VideoOptions(Builder builder) {}

    public static class Builder {
        public boolean a;
    }
}
