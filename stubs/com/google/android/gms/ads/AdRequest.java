// Stand-in for the AdMob SDK (com.google.android.gms.ads): an ad request that no ad answers.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {}

    public static class Builder {
        public AdRequest build() { return new AdRequest(this); }
    }
}
