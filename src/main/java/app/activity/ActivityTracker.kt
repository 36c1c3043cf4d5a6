/*
 * Keeps a list of created Activities that have not yet been destroyed, plus a StateFlow of the
 * most recently resumed one; both are updated only by the lifecycle callbacks below.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 用 [currentActivity] StateFlow 记录最近 resumed 的 Activity，销毁时清空
 *
 * 注册到 Application.registerActivityLifecycleCallbacks 即可生效
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
  val activities = ArrayList<Activity>()
  /**
   * This is not cleared on pause, so it can keep holding a backgrounded Activity until that
   * Activity is destroyed.
   */
  val currentActivity =
    MutableStateFlow<Activity?>(null)
  val topActivity get() = currentActivity

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    activities.add(activity)
  }

  override fun onActivityStarted(activity: Activity) {}
  override fun onActivityResumed(activity: Activity) {
    currentActivity.value = activity
  }

  override fun onActivityPaused(activity: Activity) {}
  override fun onActivityStopped(activity: Activity) {}
  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
  override fun onActivityDestroyed(activity: Activity) {
    // Clears the flow only when the destroyed Activity is the one it holds, so a newer resumed
    // Activity is left in place.
    if (activity == currentActivity.value) {
      currentActivity.value = null
    }
    activities.remove(activity)
  }
}
