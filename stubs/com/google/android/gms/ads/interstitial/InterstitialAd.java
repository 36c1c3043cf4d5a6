// Stand-in for the AdMob SDK (com.google.android.gms.ads): an interstitial ad; none is ever loaded here.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.ResponseInfo;

public abstract class InterstitialAd {
    public abstract ResponseInfo getResponseInfo();
}
