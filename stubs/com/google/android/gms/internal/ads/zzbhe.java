// Stand-in for the AdMob SDK (an obfuscated SDK internal): the feature flags the callers read.
package com.google.android.gms.internal.ads;

public class zzbhe {
    public static final zzbgv zzbr = new zzbgv(), zzlg = new zzbgv(), zzlh = new zzbgv(), zzmV = new zzbgv();
}
