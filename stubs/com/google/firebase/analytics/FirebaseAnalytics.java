// Stand-in for Firebase Analytics: records nothing.
package com.google.firebase.analytics;

import com.google.android.gms.internal.measurement.zzdq;

public class FirebaseAnalytics {
    public final zzdq a = new zzdq();

    /**
     * Returns a new object on every call, unlike Firebase, which returns one shared instance.
     */
    public static FirebaseAnalytics getInstance(android.content.Context context) { return new FirebaseAnalytics(); }

    public void logEvent(String name, android.os.Bundle params) { }
}
