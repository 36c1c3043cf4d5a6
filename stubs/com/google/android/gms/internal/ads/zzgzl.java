// Stand-in for the AdMob SDK (an obfuscated SDK internal): a future callback.
package com.google.android.gms.internal.ads;

public interface zzgzl<V> {
    void zza(Throwable t);

    void zzb(V result);
}
