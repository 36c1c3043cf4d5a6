/*
 * Serves as a one-argument callback whose behaviour is chosen by kind. Kind 0 takes an update-info
 * message and builds a multi-line debug text from its availability, version, priority, allowed
 * flags, status and download progress. It logs that text through UpdateManagerHelper and passes
 * the same message, possibly null, to a CallbackSetter target. Any other kind treats the argument
 * as a completion throwable and settles the future of a ListenableJob target to match.
 */
package app.update

import kotlin.jvm.internal.Lambda

import java.util.concurrent.CancellationException

import app.bridge.EventMessage
import app.work.ListenableJob

class UpdateCheckLambda(val target: Any, val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(field: Any?) {
        val updateInfo: EventMessage?
        when (this.kind) {
            0 -> {
                // A null argument is allowed here and still reaches the callback below; only the
                // log text differs.
                updateInfo = field as EventMessage?
                val log: String
                if (updateInfo == null) {
                    log = "updateInfo is null"
                } else {
                    val msg = StringBuilder("availableStatus = ")
                    val availableStatus: Int = updateInfo.availableStatus
                    // The nested checks map 1, 2 and 3 to names, so any other code, such as 0 or
                    // 4, logs as UNKNOWN.
                    val availableStatusStr: String = if (availableStatus != 1) {
                        if (availableStatus != 2) {
                            if (availableStatus != 3) "UNKNOWN" else "TRIGGERED_IN_PROGRESS"
                        } else {
                            "AVAILABLE"
                        }
                    } else {
                        "NOT_AVAILABLE"
                    }

                    msg.append(availableStatusStr)
                     .append(" availableVersionCode = ")
                     .append(updateInfo.availableVersionCode)

                    // The argument to isAllowed picks the update type: 1 is labelled immediate and
                    // 0 flexible in the log.
                    msg.append("\n                    updatePriority = ")
                     .append(updateInfo.updatePriority)
                     .append("\n                    isImmediateAllowed = ")
                     .append(updateInfo.isAllowed(1))
                     .append(" isFlexibleAllowed = ")
                     .append(updateInfo.isAllowed(0))
                     .append("\n                    Status = ")

                    val status: Int = updateInfo.status
                    // For example status 11 logs DOWNLOADED, while an unlisted code such as 7
                    // falls to UNKNOWN.
                    val statusStr: String = when (status) {
                        1 -> "PENDING"
                        2 -> "DOWNLOADING"
                        3 -> "INSTALLING"
                        4 -> "INSTALLED"
                        5 -> "FAILED"
                        6 -> "CANCELED"
                        10 -> "REQUIRES_UI_INTENT"
                        11 -> "DOWNLOADED"
                        else -> "UNKNOWN"
                    }

                    // Progress is written as downloaded over total bytes, for example 512/2048.
                    msg.append(statusStr)
                     .append("\n                    Download = ")
                     .append(updateInfo.bytesDownloaded)
                     .append('/')
                     .append(updateInfo.totalBytes)

                    log = msg.toString()
                }

                UpdateManagerHelper.logDebug(log)

                val callback = target as CallbackSetter
                // The callback runs whether or not info was present, so receivers must handle
                // null.
                callback.setCallback(updateInfo)
            }
            else -> {
                val innerTask = target as ListenableJob
                // Here the argument is a completion throwable, and null means the job finished
                // normally.
                val exception: Throwable? = field as Throwable?
                if (exception == null) {
                    // On normal completion the future must already be done; otherwise require
                    // throws IllegalArgumentException.
                    require(innerTask.future.isDone)
                } else if (exception is CancellationException) {
                    // Cancellation is forwarded as a cancel that may interrupt the running work.
                    innerTask.future.cancel(true)
                } else {
                    val result = innerTask.future
                    val cause = exception.cause
                    // The wrapped cause is stored when there is one, so the future holds the
                    // underlying error rather than its wrapper.
                    result.setException(cause ?: exception)
                }
            }
        }
    }
}
