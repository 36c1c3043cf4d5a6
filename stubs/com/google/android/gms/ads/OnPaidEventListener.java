// Stand-in for the AdMob SDK (com.google.android.gms.ads): paid-event callback (never called here).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
