/*
 * Reacts to lifecycle events through annotated callbacks. On ON_START it checks two
 * ForegroundHelper flags, which can run foreground work and cancel a notification once. ON_STOP
 * does nothing.
 */
package voicerecorder.audiorecorder.voice.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import foreground.ForegroundHelper
import voicerecorder.audiorecorder.voice.App

class MyLifecycleObserver: LifecycleObserver   {

    // 在应用程序前台时会调用一次，此方法可以用来唤醒你的服务或者执行其他初始化操作
     @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        val app = App.instance()
        if (ForegroundHelper.shouldRunOnForeground) {
            ForegroundHelper.runOnForeground(app)
        }
        // Cancel the pending notification once, then reset the flag
        if (ForegroundHelper.shouldCancelNotification) {
            // A failure in the cancel is printed and swallowed, so it does not escape the start
            // callback.
            try {
                ForegroundHelper.getNotificationManager(app)?.cancel(null, 80000)
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                // Resetting in finally clears the flag even when cancel throws or the manager is
                // null, so the cancel is attempted only once.
                ForegroundHelper.shouldCancelNotification = false
            }
        }
    }

    // 在应用程序后台时会调用一次，此方法可以用来暂停或待命你的服务
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
    }

}
