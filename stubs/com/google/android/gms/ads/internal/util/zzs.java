// Stand-in for the AdMob SDK (an obfuscated SDK internal): ad utilities holder.
package com.google.android.gms.ads.internal.util;

public class zzs {
    public static zzf l = new zzf();
}
