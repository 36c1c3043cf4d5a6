// Stand-in for the AdMob SDK (com.google.android.gms.ads): ad events; here only the load failure ever comes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {}
}
