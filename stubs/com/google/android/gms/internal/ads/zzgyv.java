// Stand-in for the AdMob SDK (an obfuscated SDK internal): a value provider.
package com.google.android.gms.internal.ads;

public interface zzgyv {
    Object zza();
}
