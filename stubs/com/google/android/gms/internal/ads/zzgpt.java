// Stand-in for the AdMob SDK (an obfuscated SDK internal): an overlay event listener.
package com.google.android.gms.internal.ads;

public interface zzgpt {
    void zza(zzgps event);
}
