/*
 * Handles two kinds of taps on the recording screen, chosen by a mode fixed at construction. Mode
 * 0 filters taps through a process-wide click gate. Then, only while the recorder service reports
 * a session that is not busy, stopping or starting, it logs an analytics event for the current
 * record mode and sends an action intent to that service. Any other mode logs an event and opens
 * the subscription screen.
 */
package app.callbacks2

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.View
import app.gate.ClickGate
import app.helpers.LogHelper
import app.strings.StringLookup
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecordMode

class RecordClickHandler(
    private val activity: RecordActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // elapsedRealtime counts from boot, so changing the device clock does not distort
                // the gap measured below.
                val currentTime = SystemClock.elapsedRealtime()
                // Ignores a tap that follows the previous one within 500 ms.
                if (currentTime - ClickGate.lastClickTime < 500) {
                    LogHelper.log("", "", LogUtils2)
                    return
                }
                // Only accepted taps move the gate, so the window runs from the last accepted tap.
                // With an accepted tap at 1000 ms, a tap at 1400 is dropped and one at 1600
                // passes. The gate is shared with any other code that uses ClickGate.
                ClickGate.lastClickTime = currentTime

                // All four service flags are read separately, so the service is asked to act only
                // when it has a session and none of busy, stopping or starting is set.
                if (RecorderService.isRecording.get() && !RecorderService.busy.get()
                    && !RecorderService.stopping.get()
                    && !RecorderService.starting.get()
                ) {
                    // This branch on recordState only picks which event is logged; Transcribe and
                    // Internal log nothing, and the intent sent afterwards is the same either way.
                    if (RecorderService.recordState.isRecording()) {
                        when (this.activity.currentRecordMode()) {
                            RecordMode.Transcribe -> {}
                            RecordMode.Music -> {
                                EventLogger2.logEvent(
                                    StringLookup.decode("", ""),
                                    StringLookup.decode("", "")
                                )
                            }

                            RecordMode.Internal -> {}
                            RecordMode.Custom -> {
                                EventLogger2.logEvent(
                                    StringLookup.decode("", ""),
                                    StringLookup.decode("", "")
                                )
                            }

                            RecordMode.Standard -> {
                                EventLogger2.logEvent(
                                    StringLookup.decode("", ""),
                                    StringLookup.decode("", "")
                                )
                            }

                            RecordMode.Meeting -> {
                                EventLogger2.logEvent(
                                    StringLookup.decode("", ""),
                                    StringLookup.decode("", "")
                                )
                            }
                        }
                    } else {
                        // Same mode-to-event mapping for the other record state; Transcribe and
                        // Internal again log nothing.
                        when (this.activity.currentRecordMode()) {
                            RecordMode.Custom -> {
                                EventLogger2.logEvent(
                                    StringLookup.decode("", ""),
                                    StringLookup.decode("", "")
                                )
                            }

                            RecordMode.Standard -> {
                                EventLogger2.logEvent(
                                    StringLookup.decode("", ""),
                                    StringLookup.decode("", "")
                                )
                            }

                            RecordMode.Music -> {
                                EventLogger2.logEvent(
                                    StringLookup.decode("", ""),
                                    StringLookup.decode("", "")
                                )
                            }

                            RecordMode.Meeting -> {
                                EventLogger2.logEvent(
                                    StringLookup.decode("", ""),
                                    StringLookup.decode("", "")
                                )
                            }

                            RecordMode.Transcribe -> {}

                            RecordMode.Internal -> {}
                        }
                    }
                    // Sent only when the guard above passed; a debounced or guarded-out tap sends
                    // no intent.
                    this.activity.startService(
                        Intent(this.activity, RecorderService::class.java).setAction(StringLookup.decode("", ""))
                    )
                }
            }

            else -> {
                EventLogger2.logEvent(StringLookup.decode("", ""), StringLookup.decode("", ""))
                val context: Context = this.activity
                val intent = Intent(context, SubscribeActivity::class.java)
                // The screen gets an int extra of 10 and a boolean extra of false. Starting it
                // from an Activity context needs no new-task flag.
                intent.putExtra(StringLookup.decode("", ""), 10)
                intent.putExtra(StringLookup.decode("", ""), false)
                context.startActivity(intent)
            }
        }
    }
}
