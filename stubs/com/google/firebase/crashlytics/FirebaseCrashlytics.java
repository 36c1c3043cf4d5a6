// Stand-in for Firebase Crashlytics: sends nothing; log and recordException only write to logcat.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void log(String msg) { Log.d("Crashlytics", String.valueOf(msg)); }

    public void recordException(Throwable t) { Log.w("Crashlytics", t); }
}
