/*
 * Keeps a process-wide list of activities, treats its last entry as the top, and routes navigation
 * back to MainActivity. The lookup helpers only read that list. openMain does one of two things.
 * When the app is in the foreground it starts MainActivity with a tab and a from-stack flag.
 * Otherwise it walks the list, finishing each activity whose class isn't exactly MainActivity and
 * switching the tab of each MainActivity it finds. The backToMain, openRecordings and close entry
 * points all lead to openMain, the Int-mask ones through openMainWithDefault, while restartApp
 * finishes everything tracked and starts MainActivity again.
 */
package voicerecorder.audiorecorder.voice.util

import app.adapter.DispatchAdapter
import android.app.Activity
import android.content.Intent
import android.os.Process
import app.base.BaseActivity
import compat.ActivityInstance as ActivityBase
import strings.StringDecoder
import app.drive.task.MultiTask
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import java.lang.ref.WeakReference

object ActivityStack {

    /**
     * Ordered from bottom to top: the last element is what getLastActivity, topActivity and
     * topContext return, and previous reads the element just below it.
     */
    @JvmField
    val activities = ArrayList<ActivityBase>()

    @JvmField
    val activityHistory = ArrayList<Any>()

    /**
     * Held weakly so this singleton doesn't keep an activity from being garbage collected; reads
     * return null once it is collected or before anything is assigned.
     */
    @JvmField
    var currentActivity: WeakReference<ActivityBase?> =
        WeakReference(null)

    @JvmStatic
    fun post(activity: ActivityBase) {
        App.mainHandler.post(MultiTask(activity, 4))
    }

    @JvmStatic
    fun findActivity(cls: Class<*>): Any? {
        return activities.firstOrNull { it.javaClass == cls }
    }

    @JvmStatic
    fun getCurrentActivity(): ActivityBase? {
        return currentActivity.get()
    }

    @JvmStatic
    fun isEmpty(): Boolean = activities.isEmpty()

    // Back to the recording screen for a recording that was interrupted.
    @JvmStatic
    fun recoverRecording(activity: BaseActivity) = RecordActivity.Launcher.startDefault(activity)

    @JvmStatic
    fun current(): ActivityBase? = getCurrentActivity()

    /**
     * With fewer than two entries the index is -1 or -2, and getOrNull returns null instead of
     * throwing.
     */
    @JvmStatic
    fun previous(): ActivityBase? = activities.getOrNull(activities.size - 2)

    @JvmStatic
    fun find(cls: Class<*>): Any? = findActivity(cls)

    @JvmStatic
    fun remove(activity: ActivityBase) = activities.remove(activity)

    @JvmStatic
    fun topContext(): android.content.Context? = getLastActivity()

    @JvmStatic
    fun backToMain(activity: BaseActivity, tab: Int = 0, fromStack: Boolean = false) = openMain(activity, tab, fromStack)

    /**
     * An Int third argument selects this overload and the mask rule of openMainWithDefault; a
     * Boolean selects the overload above.
     */
    @JvmStatic
    fun backToMain(activity: BaseActivity, tab: Int, mask: Int) = openMainWithDefault(activity, tab, mask)

    @JvmStatic
    fun openRecordings(activity: BaseActivity, tab: Int, mask: Int) = openMainWithDefault(activity, tab, mask)

    @JvmStatic
    fun close(activity: BaseActivity, tab: Int, mask: Int) = openMainWithDefault(activity, tab, mask)

    @JvmStatic
    fun topActivity(): ActivityBase? = getLastActivity()

    @JvmStatic
    fun getLastActivity(): ActivityBase? {
        return activities.lastOrNull() as ActivityBase?
    }

    @JvmStatic
    fun restartApp(killProcess: Boolean, activity: Activity) {
        val iterator: Iterator<ActivityBase> = activities.iterator()
        while (iterator.hasNext()) {
            iterator.next().finish()
        }
        val intent = Intent(activity, MainActivity::class.java)
        intent.setFlags(335544320)
        activity.startActivity(intent)
        if (killProcess) {
            Process.killProcess(Process.myPid())
        }
    }

    @JvmStatic
    fun openMain(activity: BaseActivity, tab: Int, fromStack: Boolean) {
        DispatchAdapter.copyResolvedText("", "", LogUtils2)
        // In the foreground the list is left untouched and a new MainActivity start carries tab
        // and fromStack as extras.
        if (App.inForeground) {
            activity.startActivity(
                Intent(
                    activity,
                    MainActivity::class.java
                ).putExtra(StringDecoder.decode("", ""), tab)
                    .putExtra(StringDecoder.decode("", ""), fromStack)
            )
            return
        }
        val a = activities
        // Walks from the top down; switchTab runs for every MainActivity instance in the list, and
        // post is queued for it only when fromStack is true.
        for (i in a.indices.reversed()) {
            if (a[i].javaClass != MainActivity::class.java) {
                a[i].finish()
            } else {
                val mainActivity = a[i] as MainActivity
                MainActivity.switchTab(mainActivity, tab, false, 2)
                if (fromStack) {
                    post(mainActivity)
                }
            }
        }
    }

    @JvmStatic
    fun openMainWithDefault(
        activity: BaseActivity,
        tab: Int = 0,
        mask: Int = 0,
    ) {
        // Bit 2 of mask forces tab 1: mask 3 gives 3 and 2 = 2, so tab 1, while mask 1 keeps the
        // tab passed in; fromStack is always false on this path.
        openMain(activity, if (mask and 2 != 0) 1 else tab, false)
    }
}
