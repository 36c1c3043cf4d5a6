// Stand-in for the UMP consent SDK (an obfuscated SDK internal): hands out the consent information.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import com.google.android.ump.ConsentInformation;

public class zza {
    private static final zza INSTANCE = new zza();
    private final ConsentInformation info = new ConsentInformation();

    public static zza zza(Context context) { return INSTANCE; }

    public ConsentInformation zzb() { return info; }
}
