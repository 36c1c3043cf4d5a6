/*
 * Handles the result of a start-recording check on the main screen, or forwards a failure,
 * depending on a mode fixed at construction. In mode 0, a true first argument restores a cached
 * recording state when one exists. Otherwise it starts recording with the given name and size when
 * MainActivity.hasFreeSpace() is true. If not, it shows a non-closable free-space dialog and keeps
 * the name and size in static fields.
 */
package app.callbacks2

import app.dialog.ForciblyPauseDialog
import app.dialog.FreeSpaceDialog
import app.strings.StringLookup
import com.google.firebase.crashlytics.FirebaseCrashlytics
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.util.AnalyticsLogger
import voicerecorder.audiorecorder.voice.util.EventLogger2
import waveform.RecordingStateCache

class StartRecordingCallback(
    private val target: Any?,
    private val mode: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
    ) {
        when (mode) {
            0 -> {
                // These casts run before the try, so a wrong argument type is not caught below.
                // The size and name may be null.
                val isFreeSpace = first as Boolean
                val fileSize = second as Long?
                val fileName = third as String?
                val activity = target as MainActivity
                try {
                    if (isFreeSpace) {
                        val state = RecordingStateCache.currentState
                        if (state != null) {
                            activity.pendingStateRestore = true
                            MainActivity.openRecordState(activity, true, state, null, null, 122)
                        }

                        EventLogger2.logEvent(StringLookup.decode("", ""), StringLookup.decode("", ""))
                        EventLogger2.logEvent(StringLookup.decode("", ""), StringLookup.decode("", ""))
                        AnalyticsLogger.track(StringLookup.decode("", ""))

                    } else {
                        if (MainActivity.hasFreeSpace()) {
                            activity.startRecording(fileName, fileSize)
                            AnalyticsLogger.track(StringLookup.decode("", ""))
                        } else {
                            val freeSpaceDialog = FreeSpaceDialog.newInstance(1, 4, 0L).apply {
                                this.closable = false
                                this.callback = AppUtils(activity, 5)
                            }
                            freeSpaceDialog.show(activity.supportFragmentManager, StringLookup.decode("", ""))
                            // These static fields are process-wide and are overwritten by every
                            // call that reaches this branch.
                            FreeSpaceDialog.sFreeSpaceShown = true
                            ForciblyPauseDialog.sFileSize = fileSize
                            ForciblyPauseDialog.sFileName = fileName
                        }
                        EventLogger2.logEvent(StringLookup.decode("", ""), StringLookup.decode("", ""))
                    }
                } catch (e: Exception) {
                    // Any exception inside the try is recorded to Crashlytics and swallowed, so
                    // the caller never sees it.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            else -> {
                // Forwards the failure to the wrapped handler.
                (target as CancellationHandler).invoke(first as Throwable)
            }
        }
    }
}
