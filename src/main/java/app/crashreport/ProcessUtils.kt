/*
 * Builds ProcessDetails records for Android processes, either from raw values passed in or from
 * the ActivityManager's list of running processes. createConfig wraps one set of values and always
 * marks the record as not the default process. getSameUidProcesses keeps only the running
 * processes that share this app's uid, and marks as default the one whose name equals the
 * application's process name. No state is kept between calls.
 */
package app.crashreport

import android.app.ActivityManager
import android.content.Context
import app.reportmodel.ProcessDetails

object ProcessUtils {

    @JvmStatic
    fun createConfig(pid: Int, importance: Int, defaultsMask: Int, processName: String): ProcessDetails {
        // Bit 4 of the mask selects the default importance of 0
        val effectiveImportance = if ((defaultsMask and 4) != 0) {
            0
        } else {
            importance
        }

        val builder = ProcessDetails.Builder()
        builder.processName = processName
        builder.pid = pid
        builder.importance = effectiveImportance
        builder.defaultProcess = false
        return builder.build()
    }

    @JvmStatic
    fun getSameUidProcesses(context: Context): ArrayList<ProcessDetails> {
        val myUid = context.applicationInfo.uid
        val myPackage = context.applicationInfo.processName
        val activityManager = context.getSystemService("activity") as? ActivityManager
        // A missing ActivityManager or a null process list gives an empty result instead of an
        // error.
        val runningProcesses = activityManager?.runningAppProcesses ?: emptyList()

        val filtered = runningProcesses.filterNotNull().filter { it.uid == myUid }

        val result = ArrayList<ProcessDetails>(filtered.size)
        for (info in filtered) {
            val builder = ProcessDetails.Builder()
            // One running process without a name makes the whole call fail with
            // NullPointerException.
            builder.processName = info.processName ?: throw NullPointerException("Null processName")
            builder.pid = info.pid
            builder.importance = info.importance
            builder.defaultProcess = info.processName == myPackage
            result.add(builder.build())
        }
        return result
    }
}
