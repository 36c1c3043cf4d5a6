/*
 * Implements the zzkk interface by forwarding every call to the zzdq held in delegate and
 * returning its result unchanged. The class adds no state, checks or threading of its own, so
 * arguments, nulls and exceptions pass straight through to zzdq. The interface method names do not
 * match the delegate's, so each override names its own target explicitly.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdq;
import com.google.android.gms.measurement.internal.zzkk;

import java.util.List;
import java.util.Map;

public final class AnalyticsEventDelegate implements zzkk {
    /**
     * Set once by the constructor and never replaced, so every call on this object reaches the
     * same zzdq instance.
     */
    public final zzdq delegate;

    public AnalyticsEventDelegate(zzdq zzdqVar) {
        this.delegate = zzdqVar;
    }

    @Override // com.google.android.gms.measurement.internal.zzkk
    public final void d(String str, String str2, Bundle bundle) {
        // The names are crossed here: d on the interface goes to zzb on the delegate, and a
        // further down goes to the three-argument zza.
        this.delegate.zzb(str, str2, bundle);
    }

    @Override // com.google.android.gms.measurement.internal.zzkk
    public final int zza(String str) {
        return this.delegate.zza(str);
    }

    @Override // com.google.android.gms.measurement.internal.zzkk
    public final void zza(Bundle bundle) {
        this.delegate.zza(bundle);
    }

    @Override // com.google.android.gms.measurement.internal.zzkk
    public final void a(String str, String str2, Bundle bundle) {
        this.delegate.zza(str, str2, bundle);
    }

    @Override // com.google.android.gms.measurement.internal.zzkk
    public final void zzb(String str) {
        this.delegate.zzb(str);
    }

    @Override // com.google.android.gms.measurement.internal.zzkk
    public final void zzc(String str) {
        this.delegate.zzc(str);
    }

    @Override // com.google.android.gms.measurement.internal.zzkk
    public final String zzg() {
        // Names are shifted: zzg returns delegate.zzf(), and zzh and zzi below return zzg() and
        // zzh() in the same offset pattern.
        return this.delegate.zzf();
    }

    @Override // com.google.android.gms.measurement.internal.zzkk
    public final long zzf() {
        // The interface's long-returning zzf maps to the delegate's no-argument zza.
        return this.delegate.zza();
    }

    @Override // com.google.android.gms.measurement.internal.zzkk
    public final Map<String, Object> c(String str, String str2, boolean z) {
        return this.delegate.zza(str, str2, z);
    }

    @Override // com.google.android.gms.measurement.internal.zzkk
    public final String zzh() {
        return this.delegate.zzg();
    }

    @Override // com.google.android.gms.measurement.internal.zzkk
    public final String zzi() {
        return this.delegate.zzh();
    }

    @Override // com.google.android.gms.measurement.internal.zzkk
    public final String zzj() {
        return this.delegate.zzi();
    }

    @Override // com.google.android.gms.measurement.internal.zzkk
    public final List<Bundle> b(String str, String str2) {
        return this.delegate.zza(str, str2);
    }
}
