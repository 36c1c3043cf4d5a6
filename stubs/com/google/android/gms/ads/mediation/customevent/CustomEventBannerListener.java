// Stand-in for the AdMob SDK (com.google.android.gms.ads.mediation): a custom-event listener (never called here).
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventBannerListener {}
