// Stand-in for Firebase Analytics (an obfuscated SDK internal): measurement client; records nothing.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class zzdq {
    public void zza(String a, String b, Bundle c) {}

    public void zzb(String a, String b, Bundle c) {}

    public int zza(String a) { return 25; }

    public void zza(Bundle b) {}

    public void zzb(String a) {}

    public void zzc(String a) {}

    public long zza() { return 0; }

    public Map<String, Object> zza(String a, String b, boolean z) { return Collections.emptyMap(); }

    public List<Bundle> zza(String a, String b) { return Collections.emptyList(); }

    public String zze() { return null; }

    public String zzf() { return null; }

    public String zzg() { return null; }

    public String zzh() { return null; }

    public String zzi() { return null; }
}
