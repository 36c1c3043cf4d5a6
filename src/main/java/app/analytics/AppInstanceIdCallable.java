/*
 * Wraps one read from a FirebaseAnalytics instance in a Callable, so it can be submitted to an
 * executor; call returns analytics.a.zze() as an untyped Object.
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    public final FirebaseAnalytics analytics;

    public AppInstanceIdCallable(FirebaseAnalytics firebaseAnalytics) {
        this.analytics = firebaseAnalytics;
    }

    @Override
    public final Object call() {
        return this.analytics.a.zze();
    }
}
