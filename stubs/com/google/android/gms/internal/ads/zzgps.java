// Stand-in for the AdMob SDK (an obfuscated SDK internal): an overlay event (none is ever sent here).
package com.google.android.gms.internal.ads;

public class zzgps {
    public String zzb() { return null; }

    public int zza() { return 0; }
}
