/*
 * Acts as many different one-argument callbacks in one class: the constructor fixes a receiver
 * object and a case index, and invoke casts the receiver and the argument to the types that case
 * expects, then runs that case's action. Most cases write into view-model, activity or service
 * state and return Unit, while case 11 returns a StateWithInitial and case 17 a Boolean. Cases 5
 * to 10 return whatever the called static function returns. A receiver or argument of the wrong
 * type for the chosen index throws ClassCastException only when invoke runs, and every index above
 * 21 or below 0 takes the else branch.
 */
package app.dispatch

import android.os.SystemClock
import android.view.View
import app.audio.chunk.AudioEntity
import app.background.ProgressTrackingCoroutine
import app.base.BaseViewHolder
import app.bluetooth.BluetoothDeviceTracker
import app.callbacks2.ActionReducer
import app.drive.task.DriveLinkWrapper
import app.recorder.viewmodel.AudioSourceConfigState
import app.recorder.viewmodel.StateWithInitial
import app.recording.model.DialogData
import app.recording.model.RecordSceneConfigs
import app.settings.SourceKey as OptionSelectedAction
import app.subscription.Event
import callback.Callback
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.internal.ads.b_2
import com.inmobi.ads.InMobiNative
import com.inmobi.media.I2_2
import com.inmobi.media.Jc
import com.inmobi.media.Ln
import com.inmobi.media.a2_2
import com.inmobi.media.c6_2
import com.inmobi.media.gi
import com.inmobi.media.kk
import com.inmobi.media.la
import com.inmobi.media.oi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import playlist.SubscribeMonthlyFragment
import playlist.search.LambdaDispatcher
import voicerecorder.audiorecorder.voice.activity.GoogleManageActivity
import voicerecorder.audiorecorder.voice.activity.NoiseReductionActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundTutorialActivity
import voicerecorder.audiorecorder.voice.bgm.BgmEditorService
import voicerecorder.audiorecorder.voice.fragment.RestoreSearchFragment
import voicerecorder.audiorecorder.voice.play.PlayViewModel
import voicerecorder.audiorecorder.voice.record.internal.AudioSourceConfig
import voicerecorder.audiorecorder.voice.record.internal.AudioSourceConfigs
import voicerecorder.audiorecorder.voice.trim.TrimTutorialActivity
import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.PlaybackHelper
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2

/**
 * vtField is the receiver that each case casts, and switchIndex picks the branch; both are fixed
 * at construction, so an instance runs the same branch on every call.
 */
class DispatchFunction13(val vtField: Any, val switchIndex: Int) :
    Function1<Any?, Any?> {

        override fun invoke(arg1: Any?): Any? {
            return when (switchIndex) {
                // The argument is ignored; elapsedRealtime is a monotonic clock, so the stored
                // time does not jump when the wall clock changes.
                0 -> {
                    (vtField as PlayViewModel).lastActionTime.value = SystemClock.elapsedRealtime()
                    Unit
                }
                1 -> {
                    val activity = vtField as GoogleManageActivity
                    // The argument must be a non-null Boolean; true logs an event and starts Drive
                    // sync, false only logs.
                    if (arg1 as Boolean) {
                        EventLogger2.log(activity, B6.A_2.p("", ""), B6.A_2.p("", ""))
                        DriveSyncUtils.startSync()
                    } else {
                        EventLogger2.log(activity, B6.A_2.p("", ""), B6.A_2.p("", ""))
                    }
                    Unit
                }
                2 -> {
                    val progress = arg1 as Int
                    val activity = vtField as NoiseReductionActivity
                    val audio = activity.audio
                    // A missing audio gives a duration of 0, which clamps every progress value to
                    // 0 seconds in the text.
                    val duration = audio?.duration ?: 0
                    // Progress is clamped to the duration before dividing by 1000, so with a
                    // duration of 90500 and progress 91000 the text shows 90 seconds, while the
                    // progress bars below still get the unclamped 91000.
                    val timeText = RecorderUtils.formatSeconds(
                        (if (progress > duration) duration else progress) / 1000, 3, false
                    )
                    val binding = activity.binding
                    // With no binding nothing is updated; otherwise all three players get the same
                    // progress and text so they stay in step.
                    if (binding != null) {
                        val topItem = binding.viewOriginal
                        topItem.playerProgressbar.progress = progress
                        val middleItem = binding.viewStandard
                        middleItem.playerProgressbar.progress = progress
                        val bottomItem = binding.viewAiEffect
                        bottomItem.playerProgressbar.progress = progress
                        topItem.tvProgress.text = timeText
                        middleItem.tvProgress.text = timeText
                        bottomItem.tvProgress.text = timeText
                        // Invalidating each chunk view schedules a redraw so it reflects the new
                        // progress.
                        topItem.viewChunk.invalidate()
                        middleItem.viewChunk.invalidate()
                        bottomItem.viewChunk.invalidate()
                    }
                    Unit
                }
                3 -> {
                    val settingsViewModel = (vtField as SettingsActivity).viewModel
                    // The dialog result is wrapped in an action and handed to the settings view
                    // model's dispatch.
                    val action = OptionSelectedAction(arg1 as DialogData)
                    settingsViewModel.dispatch(action)
                    Unit
                }
                4 -> {
                    (vtField as VoiceChangeActivity).viewModel().selectedIndex.value = arg1 as Int
                    Unit
                }
                5 -> {
                    // Cases 5 to 10 only forward the receiver and argument to a static function
                    // and return its result unchanged.
                    Jc.g(vtField as Jc, arg1 as InMobiNative)
                }
                6 -> {
                    Ln.b(vtField as View, arg1 as oi)
                }
                7 -> {
                    a2_2.a(vtField as a2_2, arg1 as c6_2)
                }
                8 -> {
                    gi.a(vtField as gi, arg1 as Boolean)
                }
                9 -> {
                    kk.a(vtField as kk, arg1 as I2_2)
                }
                10 -> {
                    la.a(vtField as la, arg1 as c6_2)
                }
                11 -> {
                    // A Bluetooth preference overrides the audio source of the current scene
                    // config.
                    val audioSource = if (Settings2.isBluetoothPreferred())
                        AudioSource.Bluetooth else RecordSceneConfigs.current().audioSource
                    val configs = vtField as AudioSourceConfigs
                    // Falls back to a default config for every source missing from the list
                    val internalConfig = configs.configs.firstOrNull { it.audioSource == AudioSource.InternalAudio }
                        ?: AudioSourceConfig.createDefault(AudioSource.InternalAudio)
                    // If the list holds two configs for the same source, firstOrNull keeps the
                    // first one.
                    val internalWithMicConfig = configs.configs.firstOrNull { it.audioSource == AudioSource.InternalAudioWithMicrophone }
                        ?: AudioSourceConfig.createDefault(AudioSource.InternalAudioWithMicrophone)
                    val bluetoothConfig = configs.configs.firstOrNull { it.audioSource == AudioSource.Bluetooth }
                        ?: AudioSourceConfig.createDefault(AudioSource.Bluetooth)
                    // The device name is null when no Bluetooth device is tracked as connected.
                    val state = AudioSourceConfigState(
                        audioSource, internalConfig, internalWithMicConfig, bluetoothConfig,
                        BluetoothDeviceTracker.connectedDevice.value?.name
                    )
                    // The same state object is used as both the current and the initial value.
                    StateWithInitial(state, state)
                }
                12 -> {
                    (vtField as TrimTutorialActivity.SliderState).sliderValue = arg1 as Float
                    Unit
                }
                13 -> {
                    (vtField as BackgroundSoundTutorialActivity.SliderState).sliderValue = arg1 as Float
                    Unit
                }
                14 -> {
                    // The Boolean argument means start (true) or pause (false).
                    val service = vtField as BgmEditorService
                    val state = service.state
                    if (arg1 as Boolean) {
                        val progressJob = service.progressJob
                        // A new progress tracker is launched only when none exists or the last one
                        // is no longer active, so two trackers never run side by side.
                        if (progressJob == null || !progressJob.isActive) {
                            // Audio shorter than ten minutes gets finer progress updates
                            val interval = if (service.currentAudio().duration < 600000L) 16L else 50L
                            // The job is stored on the service so the next start call sees it as
                            // active and skips relaunching.
                            service.progressJob = service.scope.launch(block = ProgressTrackingCoroutine(service, interval, null) as suspend CoroutineScope.() -> Unit)
                        }
                        // Starting playback clears both seeking flags before the state is marked
                        // as playing.
                        service.isSeeking = false
                        service.isDragging = false
                        state.update { it.copy(isPlaying = true) }
                    } else {
                        // While the user is seeking and dragging at once, the pause is ignored and
                        // isPlaying stays as it was.
                        if (service.isSeeking && service.isDragging) {
                            LogUtils2.log("", "")
                            return Unit
                        }
                        service.pausePlayback()
                        state.update { it.copy(isPlaying = false) }
                    }
                    Unit
                }
                15 -> {
                    (vtField as ActionReducer).invoke((arg1 as Float).coerceAtMost(0.99f))
                    Unit
                }
                16 -> {
                    (vtField as Callback).onResult(arg1 as String)
                    Unit
                }
                17 -> {
                    val entity = vtField as AudioEntity
                    val driveLink = arg1 as DriveLinkWrapper
                    // Returns true only for a wrapper whose link is empty and whose audio id
                    // equals this entity's id.
                    driveLink.link.length == 0 && driveLink.audio.id == entity.id
                }
                18 -> {
                    (vtField as RestoreSearchFragment).holder = arg1 as BaseViewHolder
                    Unit
                }
                19 -> {
                    val fragment = vtField as SubscribeMonthlyFragment
                    // The action is only sent while the host activity passes isAlive; a null view
                    // model also skips it.
                    if (RecorderUtils.isAlive(fragment.hostActivity())) {
                        fragment.subscribeViewModel?.handleAction(Event())
                    }
                    Unit
                }
                20 -> {
                    (vtField as GoogleSignInClient)
                        .revokeAccess()
                        .addOnCompleteListener(b_2(11))
                    Unit
                }
                21 -> {
                    (vtField as PlaybackHelper)
                        .recording
                        .onStop()
                    Unit
                }
                else -> {
                    (vtField as LambdaDispatcher)
                        .invoke((arg1 as Float).coerceAtMost(0.99f))
                    Unit
                }
            }
        }
    }
