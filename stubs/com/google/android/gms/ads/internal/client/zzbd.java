// Stand-in for the AdMob SDK (an obfuscated SDK internal): the flag registry; every flag reads as off (false).
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.zzbgv;

public class zzbd {
    public static final zzbd e = new zzbd();
    public final zzbd c = this;

    public Object zzd(zzbgv flag) { return Boolean.FALSE; }
}
