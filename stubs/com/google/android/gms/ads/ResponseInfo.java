// Stand-in for the AdMob SDK (com.google.android.gms.ads): response details of a loaded ad.
package com.google.android.gms.ads;

public class ResponseInfo {
    public String a() { return null; }
}
