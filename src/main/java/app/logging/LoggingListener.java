/*
 * handleEvent ignores its event and only asks whether a fixed tag is loggable at level 3,
 * Log.DEBUG.
 */
package app.logging;

import android.util.Log;

public final class LoggingListener implements LogListener {

    @Override
    public final void handleEvent(LogEvent event) {
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}
