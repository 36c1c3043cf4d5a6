/*
 * Counts started activities so that the first start and the last stop are reported as app
 * foreground and background through the two overridable hooks. Each callback logs the activity
 * name, and creation and destruction keep ActivityStack.activityHistory in step. The count rises
 * in onActivityStarted and falls in onActivityStopped, so the hooks rely on the system pairing
 * those calls.
 */
package voicerecorder.audiorecorder.voice.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import voicerecorder.audiorecorder.voice.util.StringDecryptor

/** 应用前后台生命周期追踪基类 */
open class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    // 记录处于活动状态的Activity个数
    var startedActivityCount = 0

    open fun onAppForeground(activity: Activity) {}
    open fun onAppBackground(activity: Activity) {}

    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LogUtils2.log(activity.javaClass.simpleName + "-->onCreate(" + (savedInstanceState != null) + ")")
        // 将新创建的Activity添加到历史记录集合中
        ActivityStack.activityHistory.add(activity)
    }

    final override fun onActivityStarted(activity: Activity) {
        LogUtils2.log(activity.javaClass.simpleName + "-->onStart()")
        // Only the change from 0 to 1 counts. For example, moving from activity A to B starts B
        // (count 2) before stopping A (count 1), so no foreground event fires.
        if (++startedActivityCount == 1) {
            LogUtils2.log(StringDecryptor.decrypt("", ""))
            onAppForeground(activity)
        }
    }

    final override fun onActivityResumed(activity: Activity) {
        LogUtils2.log(activity.javaClass.simpleName + "-->onResume()")
    }

    final override fun onActivityPaused(activity: Activity) {
        LogUtils2.log(activity.javaClass.simpleName + "-->onPause()")
    }

    override fun onActivityStopped(activity: Activity) {
        LogUtils2.log(activity.javaClass.simpleName + "-->onStop()")
        // Fires only when the count drops to exactly 0, meaning no activity remains started.
        if (--startedActivityCount == 0) {
            LogUtils2.log(StringDecryptor.decrypt("", ""))
            onAppBackground(activity)
        }
    }

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        LogUtils2.log(activity.javaClass.simpleName + "-->onSaveInstanceState()")
    }

    final override fun onActivityDestroyed(activity: Activity) {
        LogUtils2.log(activity.javaClass.simpleName + "-->onDestroy()")
        // 将销毁的Activity从追踪器中移除
        ActivityStack.activityHistory.remove(activity)
    }

}
