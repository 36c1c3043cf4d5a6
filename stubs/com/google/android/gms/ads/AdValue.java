// Stand-in for the AdMob SDK (com.google.android.gms.ads): the paid value of an ad impression (never reported here).
package com.google.android.gms.ads;

public class AdValue {
    public long getValueMicros() { return 0L; }
    public String getCurrencyCode() { return ""; }
}
