// Stand-in for Firebase Analytics (an obfuscated SDK internal): the measurement interface.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import java.util.List;
import java.util.Map;

public interface zzkk {
    void d(String a, String b, Bundle c);

    int zza(String a);

    void zza(Bundle b);

    void a(String a, String b, Bundle c);

    void zzb(String a);

    void zzc(String a);

    String zzg();

    long zzf();

    Map<String, Object> c(String a, String b, boolean z);

    String zzh();

    String zzi();

    String zzj();

    List<Bundle> b(String a, String b);
}
