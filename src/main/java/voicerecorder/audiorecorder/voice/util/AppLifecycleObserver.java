/*
 * Clears the app's pending reminder notifications when the observed lifecycle reaches ON_START,
 * meaning the app has come to the foreground. Shared static flags on ReminderNotifier say which
 * notifications are showing. The ON_STOP callback does nothing.
 */
package voicerecorder.audiorecorder.voice.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import notification.NotificationHelper;
import app.support2.ReminderNotifier;
import voicerecorder.audiorecorder.voice.App;

public final class AppLifecycleObserver implements LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onForeground() {
        App app = App.Companion.getInstance();
        // The flag lives in ReminderNotifier's shared static state, so cancelling is skipped when
        // that notification was never shown.
        if (ReminderNotifier.noTranscribeNotificationShown) {
            ReminderNotifier.cancelNoTranscribeNotification(app);
        }
        if (ReminderNotifier.autoSaveNotificationShown) {
            try {
                NotificationHelper notificationHelper = ReminderNotifier.getNotificationHelper(app);
                if (notificationHelper != null) {
                    // NotificationManager removes a notification only when both tag and id match
                    // what it was posted with. Here that is a null tag and id 80000.
                    notificationHelper.notificationManager.cancel(null, 80000);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // This sits in finally so the flag is reset even when fetching the helper or
                // cancelling throws. A later ON_START then makes no second attempt.
                ReminderNotifier.autoSaveNotificationShown = false;
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onBackground() {
    }
}
