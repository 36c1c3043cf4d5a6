// Stand-in for the AdMob SDK (an obfuscated SDK internal): a listener.
package com.google.android.gms.internal.ads;

public interface zzasc {
    void zza(zzash value);
}
