/*
 * Routes each click to one of several actions picked by the integer kind, casting target and extra
 * to whatever that branch expects. Kinds 0 and 5 run a supplied lambda, kind 1 sends a compressed
 * record to PlayActivity and closes the screen, and kind 2 toggles merge-result playback through
 * PlayService. Any other kind dismisses a dialog and runs a confirm function. Kind 2 shares a
 * process-wide last-click time in ClickGate and a lazily created service connection in
 * ManagerHolder, so these persist across listener instances.
 */
package app.feedback.click

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.View
import voicerecorder.audiorecorder.voice.util.FeedbackCallback
import common.LogHelper
import androidx.core.content.ContextCompat as ContextHelper
import app.dispatch.DispatchFunction0
import app.service.LoggingServiceConnectionDup as LoggingServiceConnection
import app.service.PlayServiceManager
import app.strings.StringDecoder
import app.tag.management.DismissableDialog
import click.ClickGate
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.CompressResultActivity
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityCompressResultBinding
import voicerecorder.audiorecorder.voice.databinding.ActivityMergeResultBinding
import voicerecorder.audiorecorder.voice.databinding.ItemFeedbackKeepLiveBinding
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.service.ManagerHolder
import voicerecorder.audiorecorder.voice.service.PlayService
import voicerecorder.audiorecorder.voice.util.LogUtils
import voicerecorder.audiorecorder.voice.util.ScreenEvents
import voicerecorder.audiorecorder.voice.util.ToastMessages

/**
 * Shared OnClickListener. The numeric [kind] selects the action; [target] and [extra]
 * are the objects that action works on.
 */
class ActionClickListener(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : View.OnClickListener {
    /**
     * The clicked view is ignored; every branch works only from kind, target and extra, which must
     * match the types that branch casts to or the click throws ClassCastException.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Feedback keep-alive row: invoke the callback while the granted icon is not visible.
                val row = (target as ItemFeedbackKeepLiveBinding).ivGranted3
                StringDecoder.decode("", "")
                // The callback runs only when the icon is INVISIBLE or GONE, so a row already
                // showing its granted icon ignores taps.
                if (row.visibility != View.VISIBLE) {
                    (extra as () -> Any?).invoke()
                }
            }

            1 -> {
                // Compress result: open the record in PlayActivity at the current position, then finish.
                val activity = target as CompressResultActivity
                val compressedRecord = activity.compressedRecord
                // With no record, nothing is opened, but the event is still logged and the
                // activity still finishes.
                if (compressedRecord != null) {
                    val binding = extra as ActivityCompressResultBinding
                    // The bar's progress is used directly as the start offset in milliseconds, so
                    // progress 12000 opens playback at 12000 ms.
                    val seekPositionMs =
                        binding.playerProgressbar.progress.toLong()
                    PlayActivity.start(
                        activity,
                        compressedRecord,
                        true,
                        seekPositionMs
                    )
                }
                ScreenEvents.logEvent(ScreenEvents.compressResultEvent)
                activity.finish()
            }

            2 -> {
                // Merge result play/pause, ignoring clicks less than 500 ms apart.
                val now = SystemClock.elapsedRealtime()
                // With lastClickTime 1000, a click at 1400 gives 400 and is dropped, while one at
                // 1500 is accepted. Dropped clicks leave the stored time unchanged, so the window
                // counts from the last accepted click.
                if (now - ClickGate.lastClickTime < 500) {
                    LogHelper.log("", "", LogUtils)
                } else {
                    ClickGate.lastClickTime = now
                    val activity = target as MergeResultActivity
                    // A running service is toggled: pause when playing, otherwise resume; only a
                    // stopped service is started and bound.
                    if (PlayService.isRunning) {
                        if (PlayService.isPlaying) {
                            MergeResultActivity.pausePlaying(false)
                            ToastMessages.showToast(ToastMessages.pausedMessage)
                        } else {
                            if (!PlayService.isPlaying) {
                                LogUtils.log("PlayServiceManager -> resumePlaying, time = -1")
                                // The seek is sent only when bound and the service is non-null,
                                // yet the playing toast appears either way.
                                if (PlayServiceManager.bound) {
                                    val service = PlayServiceManager.service
                                    service?.seekTo(-1)
                                }
                            }
                            ToastMessages.showToast(ToastMessages.playingMessage)
                        }
                    } else {
                        // Service not running yet: start it in the foreground and bind to it.
                        ToastMessages.showToast(ToastMessages.playingMessage)
                        val binding = extra as ActivityMergeResultBinding
                        // The intent carries the recording, a boolean flag and the bar's current
                        // progress, so a fresh service can start at the position shown.
                        val playIntent = Intent(activity, PlayService::class.java).apply {
                            action = StringDecoder.decode(
                                "", ""
                            )
                            putExtra(
                                StringDecoder.decode("", ""),
                                activity.recording
                            )
                            putExtra(
                                StringDecoder.decode("", ""),
                                true
                            )
                            putExtra(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                            putExtra(
                                StringDecoder.decode("", ""),
                                binding.playerProgressbar.progress
                            )
                        }
                        // ContextCompat calls startForegroundService on API 26 and later and
                        // startService on older versions.
                        ContextHelper.startForegroundService(activity, playIntent)
                        val appContext = App.getAppContext()
                        // The connection is created once and reused by later clicks, and binding
                        // on the application context keeps it independent of this activity's
                        // lifetime.
                        if (ManagerHolder.playerState == null) {
                            ManagerHolder.playerState = LoggingServiceConnection()
                        }
                        appContext.bindService(
                            playIntent,
                            ManagerHolder.playerState!!,
                            Context.BIND_AUTO_CREATE
                        )
                    }
                }
            }

            // Unlike kind 0, this lambda runs on every click with no visibility check.
            5 -> (extra as () -> Any?).invoke()

            else -> {
                // Dismiss the dialog and invoke the confirm action.
                val dialog = target as DismissableDialog
                // The dialog is closed before the confirm action runs, so that action never sees
                // it open.
                dialog.dismiss()
                val confirm = extra as DispatchFunction0
                confirm.invoke()
            }
        }
    }
}
