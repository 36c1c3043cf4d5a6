// Stand-in for the AdMob SDK: does nothing, loads no ad; calls return null.
package com.google.android.gms.ads.mediation.customevent;

public class CustomEventAdapter {
}
