// Stand-in for the AdMob SDK (com.google.android.gms.ads): settings are ignored, the ad inspector never opens.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void setRequestConfiguration(RequestConfiguration configuration) {}

    public static void openAdInspector(Context context, Object listener) {}
}
