// Stand-in for the AdMob SDK (an obfuscated SDK internal): an ad overlay.
package com.google.android.gms.ads.internal.overlay;

public class zzz {
    public String b;
    public boolean e;
    public String a;
}
