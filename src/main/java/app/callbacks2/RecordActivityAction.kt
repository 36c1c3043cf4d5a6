/*
 * Bundles three setup steps of RecordActivity as no-argument functions chosen by kind. Kind 0
 * reads the record, the pending record and the auto-start flag from the launch intent and returns
 * the record mode they imply. Kind 1 reveals the content and schedules a follow-up action. Other
 * kinds start the state collectors and settle the permission flags. They then either resync with a
 * RecorderService that is already recording or start it with an intent built from the fields kind
 * 0 fills in.
 */
package app.callbacks2

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.StringDecoder
import app.audio.chunk.AudioEntity
import app.base.ActivityHelper
import app.dispatch.ActivityTask
import app.recording.model.ForciblyPauseBean
import E2.ActionRunnable
import authorize.ClickSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permission.PermissionManager
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.ContinueAudioRestore
import voicerecorder.audiorecorder.voice.activity.LifecycleFlowCollector
import voicerecorder.audiorecorder.voice.activity.RecorderStateCollector
import voicerecorder.audiorecorder.voice.activity.StateCollector
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.SdkUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.SettingsState

/**
 * Holds no state of its own. Every branch reads and writes fields on the given activity, so
 * repeated calls act on the same activity state.
 */
class RecordActivityAction(val activity: RecordActivity, val kind: Int) : Function0<Any> {


    override fun invoke(): Any {
        when (kind) {

            0 -> {
                val b2 = activity
                // On Tiramisu and above the parcelable is read through the typed helper, and older
                // versions use the untyped getParcelableExtra. A null intent leaves the record
                // null.
                b2.currentRecord = b2.intent?.let { intent ->
                    val key = StringDecoder.decode("", "")
                    (if (SdkUtils.isTiramisuOrAbove()) AudioEntityIntents.getExtra(intent, key)
                    else intent.getParcelableExtra<AudioEntity>(key)) as AudioEntity?
                }
                b2.pendingRecord = b2.intent?.let { intent ->
                    val key = StringDecoder.decode("", "")
                    (if (SdkUtils.isTiramisuOrAbove()) PauseBeanIntents.getExtra(intent, key)
                    else intent.getParcelableExtra<ForciblyPauseBean>(key)) as ForciblyPauseBean?
                }
                // Comparing with true turns a missing intent into false instead of null.
                b2.shouldAutoStart = b2.intent?.getBooleanExtra(StringDecoder.decode("", ""), false) == true

                val savedAudio = b2.currentRecord
                // The mode comes from the first source present: the saved audio, then the pending
                // record, then the saved setting if above zero, else the default mode's code. For
                // example, with no extras and savedRecordMode 0 the default is used; with
                // savedRecordMode 3, code 3 goes to modeFromCode.
                return RecorderConfig.modeFromCode(
                    when {
                        savedAudio != null -> savedAudio.recordModel
                        b2.pendingRecord != null -> b2.pendingRecord!!.recordModel
                        else -> Settings2.savedRecordMode.takeIf { it > 0 } ?: Settings2.defaultRecordMode().code
                    }
                )
            }

            1 -> {
                val b2 = activity
                // Kind 1 makes the action buttons opaque and the content visible, then runs
                // ActionRunnable kind 4 on the main handler 50 ms later. A null binding or content
                // root skips only that step.
                b2.actionButtonsBinding?.root?.alpha = 1f
                b2.contentRoot()?.visibility = View.VISIBLE
                App.mainHandler.postDelayed(ActionRunnable(b2, 4), 50L)
            }

            else -> {
                val b2 = activity

                // The three collectors run in lifecycleScope, so they are cancelled when the
                // activity's lifecycle is destroyed.
                b2.lifecycleScope.launch { StateCollector(b2)(this) }
                b2.lifecycleScope.launch { RecorderStateCollector(b2)(this) }
                b2.lifecycleScope.launch { LifecycleFlowCollector(b2)(this) }

                // Permission flags are settled only while the permission check is neither done nor
                // skipped.
                if (!Settings2.isPermissionCheckDone() && !SettingsState.skipPermissionCheck) {
                    // Notification permission is marked as needed only on Tiramisu and above when
                    // it is not yet held. In every other case the pending notification flag is
                    // cleared as well.
                    if (SdkUtils.isTiramisuOrAbove() && !RecorderUtils.hasPermission(
                            b2,
                            StringDecoder.decode("", "")
                        )
                    ) b2.needsNotificationPermission = true
                    else {
                        b2.needsNotificationPermission = false
                        Settings2.pendingNotificationPermission = false
                    }
                    if (!Settings2.isPromptDone()) {
                        val permissionManager = PermissionManager.getInstance()
                        // The pending prompt flag is used once. If permission is granted, the flag
                        // is simply cleared. If not, a true flag is cleared and turned into
                        // pendingPermissionRequest. A null result from isGranted counts as not
                        // granted.
                        if (permissionManager.isRequired()) {
                            if (permissionManager.isGranted(b2) == true)
                                Settings2.pendingPermissionPrompt = false
                            else {
                                if (Settings2.pendingPermissionPrompt == true) {
                                    Settings2.pendingPermissionPrompt = false
                                    b2.pendingPermissionRequest = true
                                }
                            }
                        }
                    }
                }

                // If the service is already recording, the activity only resyncs its state and
                // does not start the service again. starting is checked before stopping, so at
                // most one message shows.
                if (RecorderService.isRecording.get()) {
                    b2.pendingStartState = true
                    b2.updateRecordState()
                    when {
                        RecorderService.starting.get() -> ActivityHelper.showMessage(b2, 2131887380, null, 12)
                        RecorderService.stopping.get() -> ActivityHelper.showMessage(b2, 2131887261, null, 12)
                    }
                } else {
                    // Logs the mode being started. Internal mode also logs its audio source, and
                    // any other source adds no second event.
                    when (b2.currentRecordMode()) {
                        RecordMode.Standard -> EventLogger2.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )

                        RecordMode.Music -> EventLogger2.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )

                        RecordMode.Meeting -> EventLogger2.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )

                        RecordMode.Transcribe -> EventLogger2.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )

                        RecordMode.Custom -> EventLogger2.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )

                        RecordMode.Internal -> {
                            EventLogger2.logEvent(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                            when (b2.audioSource) {
                                AudioSource.InternalAudio -> EventLogger2.logEvent(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )

                                AudioSource.InternalAudioWithMicrophone -> EventLogger2.logEvent(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )

                                else -> {}
                            }
                        }

                    }

                    // Start intent for RecorderService. An int extra is copied over from the
                    // launch intent and defaults to 0 when absent.
                    val intent = Intent(b2, RecorderService::class.java)
                    intent.action = StringDecoder.decode("", "")
                    intent.putExtra(
                        StringDecoder.decode("", ""),
                        b2.intent.getIntExtra(StringDecoder.decode("", ""), 0)
                    )
                    val i = StringDecoder.decode("", "")
                    val y = b2.intent
                    // The click source travels as an enum ordinal keyed by the enum's class name
                    val clickSource = y.getIntExtra(ClickSource::class.java.name, -1)
                        .let { if (it == -1) null else it }
                        ?.let { ClickSource::class.java.enumConstants?.getOrNull(it) }
                    // A missing extra (-1) and an ordinal outside the enum both fall back to
                    // ClickSource.Inherit. A value of 2, for example, maps to the third constant
                    // if the enum has one.
                    intent.putExtra(i, (clickSource ?: ClickSource.Inherit).ordinal)
                    // The service receives the current record if there is one, otherwise the
                    // pending record, otherwise the mode code plus a true flag. pendingStartState
                    // is set on every path except a current record in a mode other than Internal.
                    when {
                        b2.currentRecord != null -> {
                            intent.putExtra(StringDecoder.decode("", ""), b2.currentRecord)
                            if (b2.currentRecordMode() == RecordMode.Internal) b2.pendingStartState =
                                true
                        }

                        b2.pendingRecord != null -> {
                            intent.putExtra(StringDecoder.decode("", ""), b2.pendingRecord)
                            b2.pendingStartState = true
                        }

                        else -> {
                            intent.putExtra(
                                StringDecoder.decode("", ""),
                                b2.currentRecordMode().code
                            )
                            intent.putExtra(StringDecoder.decode("", ""), true)
                            b2.pendingStartState = true
                        }
                    }
                    // ContextCompat calls startForegroundService on versions that have it and
                    // startService on older ones.
                    ContextCompat.startForegroundService(b2, intent)
                    // Restoring runs on the IO dispatcher only when the pending record has a
                    // positive audio id. A missing pending record counts as 0, so nothing is
                    // restored.
                    if ((b2.pendingRecord?.audioId ?: 0L) > 0L) b2.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = ContinueAudioRestore(b2, null)
                    )
                    // The layout listener is attached only on this starting path, never when the
                    // service was already recording.
                    b2.contentRoot()?.viewTreeObserver?.addOnGlobalLayoutListener(RecordLayoutListener(b2))
                }
                // ActivityTask kind 7 is posted to the content root in both the resync and the
                // start case. With no content root, nothing is posted.
                b2.contentRoot()?.post(ActivityTask(b2, 7))
            }
        }
        return Unit
    }
}
