// Stand-in for the AdMob SDK (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.google.android.gms.ads.internal;

public class zzt {
    public static final zzt D = new zzt();
    public final zzt h = this;

    public void zzg(Throwable e, String where) {}
}
