/*
 * Holds one function object whose `kind` picks which of six bodies runs. Each body casts `input`,
 * `owner` and `captured` to the types it expects. Kinds 0, 1 and 2 act as state reducers and
 * return a new state built with `copy`. Kind 2 returns its result wrapped in a pair that also
 * carries the initial state. Kinds 3, 4 and any other value perform side effects and fall through
 * to `Unit`. Several branches write the shared globals `Settings2`, `AudioRecordManager` and
 * `HomeView.needsReload`, so running a branch changes app-wide recording settings, not just the
 * returned value.
 */
package app.callbacks2

import app.audio.chunk.AudioEntity
import app.base.BaseActivity
import app.bluetooth.BannerAdManager
import app.bridge.FileExporter
import app.compat.applyAudioConfig
import app.recording.model.RecordSceneConfigs
import app.settings.DismissAction
import app.settings.DualSourceKey
import app.settings.FormatChangeAction
import app.settings.ResetAction
import app.settings.ScreenAction
import app.settings.SetFlagAction
import app.settings.SetFormatAction
import app.settings.SettingHolder
import app.settings.SetVisibilityAction
import app.settings.SettingActivityViewModel
import app.settings.SettingOption
import app.settings.SettingActivityViewState as SettingViewState
import app.settings.SingleSourceKey
import app.settings.SourceKey
import app.settings.SourceKeyAlt
import app.settings.StartRecordingAction
import app.settings.ToggleAction
import app.recorder.viewmodel.AudioSourceConfigViewModel
import app.recorder.viewmodel.BooleanValue
import app.recorder.viewmodel.ControlEvent
import app.recorder.viewmodel.DefaultUiEvent
import app.recorder.viewmodel.EnabledEvent
import app.recorder.viewmodel.FloatValue
import app.recorder.viewmodel.ProgressEvent
import app.recorder.viewmodel.SettingsRepository
import app.recorder.viewmodel.SizeValue
import app.recorder.viewmodel.StateWithInitial
import app.recorder.viewmodel.TextValue
import app.util.MiscUtils
import authorize.AuthorizeChain
import ads.loader.AdUtils
import decoder.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow as MutableState
import ce.PlaylistController
import playlist.HomeView
import app.dialog.RecordMoreDialog.RecordMoreListener as ShareMenuListener
import app.compress.FeatureGate.ShareOption
import textutil.StringFormatter
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.MergeActivityViewModel
import voicerecorder.audiorecorder.voice.bgm.BgmEditorService
import voicerecorder.audiorecorder.voice.bgm.BgmState
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.DebugLog
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils
import voicerecorder.audiorecorder.voice.util.LoggerHolder
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.RecordUtils
import voicerecorder.audiorecorder.voice.util.Settings2

/**
 * `owner` and `captured` are untyped and are cast inside each branch, so a `kind` built with the
 * wrong pair of objects fails with a ClassCastException only when invoked, not when the reducer is
 * constructed.
 */
class ActionReducer(
    val kind: Int,
    val owner: Any?,
    val captured: Any?
) : (Any?) -> Any? {
    /**
     * Branches 0–2 return their computed state directly; every other branch ends at the final
     * `return Unit`, so callers of those kinds get `Unit` regardless of input.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // Refreshes the merge screen state from the playlist controller: while the view model
            // reports `seeking`, `isPlaying` is kept from the incoming state instead of being read
            // from the controller, but the current media item index is always taken from the
            // player.
            0 -> {
                val state = input as MergeUiState
                val playerKey = MergeActivityViewModel.playerKey
                val seeking = (owner as MergeActivityViewModel).seeking
                val controller = captured as PlaylistController
                return state.copy(
                    isPlaying = if (seeking) state.isPlaying else controller.isPlaying(),
                    currentItemIndex = controller.player.currentMediaItemIndex
                )
            }

            // Settings screen reducer. `resolved` starts as the incoming state, so an action whose
            // branch decides to change nothing returns the input unchanged.
            1 -> {
                val state = input as SettingViewState
                val viewModel = owner as SettingActivityViewModel
                val action = captured as ScreenAction
                var resolved = state
                val flow = viewModel.stateLazy
                // This check stands apart from the else-if chain below, so after these writes the
                // same action is still tested against that chain. Any action must match one of
                // those types or equal `ResetAction` or `DismissAction`, otherwise the final
                // branch throws NoWhenBranchMatchedException.
                if (action is StartRecordingAction) {
                    Settings2.useCustomSource = true
                    val sceneConfig = state.sceneConfig
                    val audioSource = sceneConfig.audioSource
                    // The audio source is switched only when the scene's source is not among the
                    // view model's supported inputs; the record mode is set to Custom in either
                    // case.
                    if (!viewModel.supportedInputs.contains(audioSource)) {
                        AudioRecordManager.changeAudioSource(
                            sceneConfig.audioSource,
                            RecordMode.Custom
                        )
                    }
                    // Copies the three dialog values and the scene's format into `Settings2`
                    // before the recording mode is switched.
                    Settings2.sampleRate = state.sampleRateDialogData.value
                    Settings2.bitRate = state.bitRateDialogData.value
                    Settings2.channelCount = state.audioChannelDialogData.value
                    Settings2.format = sceneConfig.format
                    HomeView.needsReload = true
                    AudioRecordManager.setRecordMode(RecordMode.Custom)
                }
                // Checks run in this order and the first matching type wins. Each of these four
                // branches writes its dialog values to `Settings2` and also stores them in the
                // state together with `RecordSceneConfigs.current`.
                if (action is SourceKeyAlt) {
                    Settings2.sampleRate = action.sampleRate.value
                    resolved = state.copy(
                        sceneConfig = RecordSceneConfigs.current,
                        sampleRateDialogData = action.sampleRate
                    )
                } else if (action is DualSourceKey) {
                    Settings2.sampleRate = action.sampleRate.value
                    Settings2.bitRate = action.bitRate.value
                    resolved = state.copy(
                        sceneConfig = RecordSceneConfigs.current,
                        sampleRateDialogData = action.sampleRate,
                        bitRateDialogData = action.bitRate
                    )
                } else if (action is SourceKey) {
                    Settings2.bitRate = action.bitRate.value
                    resolved = state.copy(
                        sceneConfig = RecordSceneConfigs.current,
                        bitRateDialogData = action.bitRate
                    )
                } else if (action is SingleSourceKey) {
                    Settings2.channelCount = action.channels.value
                    resolved = state.copy(
                        sceneConfig = RecordSceneConfigs.current,
                        audioChannelDialogData = action.channels
                    )
                } else if (action is FormatChangeAction) {
                    // The `Settings2` writes in this and the following branches happen before
                    // `withCurrentConfig` is called on the unchanged input state.
                    Settings2.format = action.format
                    HomeView.needsReload = true
                    resolved = SettingActivityViewModel.withCurrentConfig(state)
                } else if (action is ToggleAction) {
                    resolved = SettingActivityViewModel.withCurrentConfig(state)
                } else if (action is SetVisibilityAction) {
                    // Visibility and the system flag are set as opposites: turning on visibility
                    // clears `systemFlag`, and setting the flag clears visibility. Both paths
                    // reset `formatIndex` to 0.
                    Settings2.visibility = action.visible
                    Settings2.systemFlag = false
                    Settings2.formatIndex = 0
                    resolved = SettingActivityViewModel.withCurrentConfig(state)
                } else if (action is SetFlagAction) {
                    Settings2.visibility = false
                    Settings2.systemFlag = action.flag
                    Settings2.formatIndex = 0
                    resolved = SettingActivityViewModel.withCurrentConfig(state)
                } else if (action is SetFormatAction) {
                    // The format index is only applied while the gain mode is
                    // `SettingOption.Gain`; in any other mode `resolved` stays equal to the input
                    // state.
                    if (state.gainMode is SettingOption.Gain) {
                        Settings2.formatIndex = action.formatIndex
                        resolved = SettingActivityViewModel.withCurrentConfig(state)
                    }
                } else if (action is SettingHolder) {
                    Settings2.setRecordingMode(action.setting)
                    resolved = state.copy(autoStartRecordMode = action.setting)
                } else {
                    // Reset and Dismiss are compared by equality. They also write the shared flow
                    // directly through a compare-and-set loop that retries until the flow still
                    // holds the value just read. The value written is derived from the `state`
                    // argument, not from the flow's current value. Reset stores
                    // `isChangingGainMode = false` and Dismiss stores `true`.
                    if (action == ResetAction) {
                        val flowState = flow.value as MutableState<Any?>
                        var current: Any?
                        do {
                            current = flowState.value
                            resolved = state.copy(isChangingGainMode = false)
                        } while (!flowState.compareAndSet(current, resolved))
                    } else {
                        if (action != DismissAction) {
                            throw NoWhenBranchMatchedException()
                        }
                        val flowState = flow.value as MutableState<Any?>
                        var current: Any?
                        do {
                            current = flowState.value
                            resolved = state.copy(isChangingGainMode = true)
                        } while (!flowState.compareAndSet(current, resolved))
                    }
                }
                return resolved
            }

            // Audio source settings reducer working on a pair of initial and current state. Only
            // the current half is rewritten, and only `EnabledEvent` pushes the result out to the
            // recorder and `Settings2`.
            2 -> {
                val joined = input as StateWithInitial
                val viewModel = owner as AudioSourceConfigViewModel
                val event = captured as ControlEvent
                var state = joined.currentState
                if (event is SettingsRepository) {
                    state = state.copy(currentSource = event.settings)
                } else if (event is FloatValue) {
                    // The main factor goes to the internal-audio config only when the current
                    // source is InternalAudio. For every other source, Bluetooth included, it goes
                    // to the with-microphone config.
                    state = if (state.currentSource == AudioSource.InternalAudio) {
                        state.copy(
                            internalAudioSourceConfig = state.internalAudioSourceConfig.copy(
                                mainFactor = event.value
                            )
                        )
                    } else {
                        state.copy(
                            internalAudioSourceConfigWithMc = state.internalAudioSourceConfigWithMc.copy(
                                mainFactor = event.value
                            )
                        )
                    }
                } else if (event is SizeValue) {
                    // The extra factor list is replaced rather than appended to: a SizeValue of 3
                    // yields `[3]` whatever the list held before.
                    state = state.copy(
                        internalAudioSourceConfigWithMc = state.internalAudioSourceConfigWithMc.copy(
                            extraFactor = listOf(event.value)
                        )
                    )
                } else if (event is ProgressEvent) {
                    state = state.copy(
                        bluetoothAudioSourceConfig = state.bluetoothAudioSourceConfig.copy(
                            mainFactor = event.progress
                        )
                    )
                } else if (event is BooleanValue) {
                    state = state.copy(
                        bluetoothAudioSourceConfig = state.bluetoothAudioSourceConfig.copy(
                            preferBluetooth = event.value
                        )
                    )
                } else if (event is TextValue) {
                    state = state.copy(bluetoothDevice = event.value)
                } else {
                    // EnabledEvent commits the edited state: it switches the source, saves the
                    // configs, logs, and signals the UI.
                    if (event !is EnabledEvent) {
                        throw NoWhenBranchMatchedException()
                    }
                    val source = state.currentSource
                    // Bluetooth leaves the audio source and record mode untouched. The two
                    // internal sources map to Internal mode, and any other source sets
                    // `useCustomSource` and uses Custom mode.
                    if (source != AudioSource.Bluetooth) {
                        val mode: RecordMode
                        when (source) {
                            AudioSource.InternalAudio, AudioSource.InternalAudioWithMicrophone -> {
                                mode = RecordMode.Internal
                            }

                            else -> {
                                Settings2.useCustomSource = true
                                mode = RecordMode.Custom
                            }
                        }

                        AudioRecordManager.changeAudioSource(source, mode)
                        AudioRecordManager.setRecordMode(mode)
                    }
                    val bluetoothConfig = state.bluetoothAudioSourceConfig

                    // For a Bluetooth source the preference is forced on. Otherwise both the saved
                    // preference and `BannerAdManager.isAvailable()` must hold. For example,
                    // preferBluetooth true with availability false stores false.
                    if (source == AudioSource.Bluetooth) {
                        Settings2.setBluetoothPreferred(true)
                    } else {
                        Settings2.setBluetoothPreferred(bluetoothConfig.preferBluetooth && BannerAdManager.isAvailable())
                    }
                    // There are two background saves, each built from values read just before it
                    // starts. The first pairs the new internal config with the manager's mic and
                    // bluetooth configs as they are at that moment. The second runs after the mic
                    // config is replaced and pairs it with the internal config read back from the
                    // manager.
                    val internalAudioSourceConfig = state.internalAudioSourceConfig
                    AudioRecordManager.internalAudioConfig = internalAudioSourceConfig
                    // The current configs are read before the background save is started.
                    val micConfig = AudioRecordManager.internalMicConfig
                    val savedBluetoothConfig = AudioRecordManager.bluetoothConfig
                    val holder = LoggerHolder.logger
                    AdUtils.asyncDeferredOptional(holder) {
                        applyAudioConfig(internalAudioSourceConfig, micConfig, savedBluetoothConfig)
                    }

                    val internalAudioSourceConfigWithMc =
                        state.internalAudioSourceConfigWithMc

                    AudioRecordManager.internalMicConfig = internalAudioSourceConfigWithMc

                    val audioConfig = AudioRecordManager.internalAudioConfig
                    val currentBluetoothConfig = AudioRecordManager.bluetoothConfig
                    AdUtils.asyncDeferredOptional(holder) {
                        applyAudioConfig(audioConfig, internalAudioSourceConfigWithMc, currentBluetoothConfig)
                    }
                    // The manager's bluetooth config is updated only after both saves have
                    // captured theirs, so each save holds the bluetooth config that was current
                    // before this event.
                    AudioRecordManager.updateBluetoothConfig(bluetoothConfig)
                    // Picks the event message per source and logs any volume range it applies. The
                    // `when` covers the listed sources and throws for any other value.
                    val message = when (source) {
                        AudioSource.Bluetooth -> {
                            // The Bluetooth volume range is written to the debug log only when the
                            // event reports enabled; the message itself is chosen either way.
                            if (event.enabled) {
                                val format = RecordUtils.formatVolumeRange(
                                    AudioSourceConfigViewModel.factorsOf(
                                        source,
                                        state
                                    ).first
                                )
                                DebugLog.instance.log(
                                    StringDecoder.decode("", ""),
                                    format
                                )
                            }
                            StringDecoder.decode("", "")
                        }

                        AudioSource.Main -> {
                            StringDecoder.decode("", "")
                        }

                        AudioSource.InternalAudio -> {
                            val format = RecordUtils.formatVolumeRange(
                                AudioSourceConfigViewModel.factorsOf(
                                    source,
                                    state
                                ).first
                            )
                            EventLogger2.logEvent(
                                App.instance,
                                StringDecoder.decode("", ""),
                                StringFormatter.format(
                                    arrayOf<Any?>(format),
                                    1,
                                    StringDecoder.decode("", ""),
                                    "",
                                    ""
                                )
                            )
                            StringDecoder.decode("", "")
                        }

                        AudioSource.InternalAudioWithMicrophone -> {
                            // Both halves of the factor pair are converted to Float and formatted
                            // separately, and each is logged as its own event: the first half,
                            // then the second.
                            val numbers = AudioSourceConfigViewModel.factorsOf(source, state)
                            val endIndex = numbers.first
                            val internalGain = endIndex.toFloat()
                            val minDecibels = numbers.second
                            val micGain = minDecibels.toFloat()
                            EventLogger2.logEvent(
                                App.instance,
                                StringDecoder.decode("", ""),
                                StringFormatter.format(
                                    arrayOf<Any?>(
                                        RecordUtils.formatVolumeRange(
                                            internalGain
                                        )
                                    ),
                                    1,
                                    StringDecoder.decode("", ""),
                                    "",
                                    ""
                                )
                            )
                            EventLogger2.logEvent(
                                App.instance,
                                StringDecoder.decode("", ""),
                                StringFormatter.format(
                                    arrayOf<Any?>(
                                        RecordUtils.formatVolumeRange(
                                            micGain
                                        )
                                    ),
                                    1,
                                    StringDecoder.decode("", ""),
                                    "",
                                    ""
                                )
                            )
                            StringDecoder.decode("", "")
                        }

                        AudioSource.Camera -> {
                            StringDecoder.decode("", "")
                        }

                        AudioSource.Default, AudioSource.MainUnProcessed -> {
                            StringDecoder.decode("", "")
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Exactly one summary event with the per-source message is logged on every
                    // commit, after any range events above.
                    EventLogger2.logEvent(
                        App.instance,
                        StringDecoder.decode("", ""),
                        message
                    )
                    // One of two debug lines is written depending on the saved bluetooth
                    // preference from the edited state, not on the value stored in `Settings2`
                    // above.
                    if (bluetoothConfig.preferBluetooth) {
                        DebugLog.instance.log(StringDecoder.decode("", ""))
                    } else {
                        DebugLog.instance.log(StringDecoder.decode("", ""))
                    }
                    // The home screen reload flag and the UI effect come last, after every setting
                    // and config write for this commit has been issued.
                    HomeView.needsReload = true
                    viewModel.emitEffect(DefaultUiEvent.INSTANCE)
                }
                // The initial state is carried through unchanged, so it stays a fixed baseline
                // however many events are reduced.
                val initialState = joined.initialState
                return StateWithInitial(initialState, state)
            }

            // Permission result handler. It logs an event, optionally writes the default log
            // entry, shows loading on the host activity, and then hands off to one interceptor of
            // the captured chain.
            3 -> {
                val granted = input as Boolean
                val activity = owner as BaseActivity
                EventLogger2.logEvent(
                    activity,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                if (Settings2.isLoggingEnabled()) {
                    LogUtils.log(LogUtils.defaultEntry)
                }
                (activity as AuthorizeChain.PermissionHost).setLoading(true)
                val chain = captured as AuthorizeChain
                // A PermissionRequestInterceptor is preferred; only when the chain has none is a
                // StoragePermissionInterceptor used. With neither present, nothing is dispatched.
                val streamInterceptor =
                    chain.interceptors
                        .firstOrNull { it is AuthorizeChain.PermissionRequestInterceptor }
                        ?: chain.interceptors
                            .firstOrNull { it is AuthorizeChain.StoragePermissionInterceptor }
                streamInterceptor?.let {
                    MiscUtils.dispatchToActivity(streamInterceptor, activity)
                }
            }

            // BGM chunk progress update, applied only when the service's pending BGM has the same
            // full path as the captured entity. Progress reported for any other entity, or when
            // nothing is pending, is dropped.
            4 -> {
                val progress = input as Float
                val service = owner as BgmEditorService
                if (service.pendingBgm?.fullPath == (captured as AudioEntity).fullPath) {
                    // The compare-and-set loop retries when another writer changes the state
                    // between the read and the write, so only `chunkProgress` is replaced and any
                    // concurrent change to other fields survives.
                    do {
                        val current = service.state.value as BgmState
                        val updated = current.copy(chunkProgress = progress)
                    } while (!service.state.compareAndSet(current, updated))
                }
            }

            else -> {
                // Share menu result, used for every `kind` above 4 and below 0. A true input
                // requests compression. A false input reports a failure for the captured option,
                // and an option outside the three handled ones throws.
                val input = input as Boolean
                val listener = owner as ShareMenuListener
                if (input) {
                    listener.onCompress()
                } else {
                    when (captured as ShareOption) {
                        ShareOption.SHARE_LINK -> {
                            listener.onShareLinkFailed()
                        }

                        ShareOption.BACKUP -> {
                            listener.onBackupFailed()
                        }

                        ShareOption.SHARE -> {
                            listener.onShareFailed()
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
        // Reached by kinds 3, 4 and the default branch; kinds 0–2 have already returned their new
        // state.
        return Unit
    }
}
