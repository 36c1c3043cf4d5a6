// Stand-in for Firebase Analytics: records nothing.
package com.google.firebase.analytics;

import com.google.android.gms.internal.measurement.zzdq;

public class FirebaseAnalytics {
    public final zzdq a = new zzdq();
}
