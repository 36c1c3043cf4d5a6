/*
 * A view model that connects the screen to a background-music editing session taken from a
 * registry, restores that session from saved state and mirrors the session's state back out. On
 * creation, if the session has no main audio yet, persisted values are read from the
 * SavedStateHandle; they either only clear the restoring flag or apply volume, loop and fade and
 * then launch a restore coroutine. After that, the session's uiState is collected for the view
 * model's lifetime. Each emission replaces the view state and writes the same eight keys back, so
 * the next restore sees the latest values. Events go through handleEvent, which updates the
 * session's state flow with compare-and-set loops and drives its editor.
 */
package app.background

import androidx.lifecycle.SavedStateHandle
import app.adapter.BundleCueDecoder
import app.adapter.DispatchAdapter
import app.audio.chunk.AudioEntity
import cd.MviBaseAndroidViewModel
import cd.MviState
import ce.PlaylistControllerRegistry
import app.dispatch.DispatchInvoker
import app.util.range.RangeUtils
import ads.loader.AdUtils
import com.norletix.audioedit.AudioComposition
import com.norletix.audioedit.AudioTimeline
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow as ReadOnlyStateFlow
import kotlinx.coroutines.CoroutineScope
import java.util.LinkedHashMap
import java.util.Locale
import voicerecorder.audiorecorder.voice.bgm.BgmEditorInitCoroutine
import voicerecorder.audiorecorder.voice.bgm.BgmEditorService
import voicerecorder.audiorecorder.voice.bgm.BgmEvent
import voicerecorder.audiorecorder.voice.bgm.RestoreCoroutine
import voicerecorder.audiorecorder.voice.bgm.BgmState
import voicerecorder.audiorecorder.voice.bgm.HandleSaveCoroutine
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.ToastMessages2

class BackgroundSoundViewModel(savedStateHandle: SavedStateHandle) :
    MviBaseAndroidViewModel<MviState, Any?>(savedStateHandle) {

    /**
     * The session comes from PlaylistControllerRegistry by key, with DispatchInvoker as the
     * factory, and is cast to BgmEditorService. Whatever the registry returns for this key must be
     * of that type, or the cast throws ClassCastException.
     */
    val bgmSession: BgmEditorService = PlaylistControllerRegistry.getOrCreateController(StringLookup.StringDecoder.decode("", ""), DispatchInvoker(26) as () -> ce.Releasable) as BgmEditorService

    init {
        // Restore the editor from the saved state only when the shared session holds no main audio yet
        if (bgmSession.uiState.value.mainAudio == null) {
            val mainAudio = savedStateHandle.get<AudioEntity>(KEY_MAIN_AUDIO)
            if (mainAudio != null) {
                val bgmAudio = savedStateHandle.get<AudioEntity>(KEY_BGM_AUDIO)
                // Missing keys fall back to defaults: bgm position and start offset 0, end
                // position -1, volume 80, loop on and fade off.
                val bgmPosition = savedStateHandle.get<Long>(KEY_BGM_POSITION) ?: 0L
                val startOffset = savedStateHandle.get<Long>(KEY_START_OFFSET) ?: 0L
                val endPosition = savedStateHandle.get<Long>(KEY_END_POSITION) ?: -1L
                val volume = savedStateHandle.get<Int>(KEY_VOLUME) ?: 80
                val loop = savedStateHandle.get<Boolean>(KEY_LOOP) ?: true
                val fade = savedStateHandle.get<Boolean>(KEY_FADE) ?: false
                LogUtils2.log("BgmVM: restore from SavedStateHandle, mainAudio.id=${mainAudio.id}, bgmAudio.id=${bgmAudio?.id}")
                if (bgmSession.currentState().mainAudio == null) {
                    val sessionState = bgmSession.state
                    if (bgmAudio == null) {
                        LogUtils2.log(StringLookup.StringDecoder.decode("", ""))
                        // Without a background track there is nothing to reload, so only the
                        // restoring flag is cleared. The loop retries compareAndSet until no other
                        // writer changed the value in between, so a concurrent update is not
                        // overwritten.
                        while (true) {
                            val old = sessionState.value
                            if (sessionState.compareAndSet(old, old.copy(restoring = false))) break
                        }
                    } else {
                        while (true) {
                            val old = sessionState.value
                            // Volume is clamped before it is stored, so a saved 120 becomes 100
                            // and -5 becomes 0. Loop and fade are set before the restore coroutine
                            // is launched.
                            if (sessionState.compareAndSet(old, old.copy(volume = volume.coerceIn(0, 100), loop = loop, fade = fade))) break
                        }
                        // The restore runs on the session's scope rather than this view model's,
                        // with the saved start offset, end position and bgm position.
                        AdUtils.asyncDeferredOptional(bgmSession.scope, null, null, { RestoreCoroutine(bgmSession, mainAudio, bgmAudio, startOffset, endPosition, bgmPosition).run() }, 3)
                    }
                }
            }
        }
        // Collection runs on the view model's scope whether or not a restore happened, so the
        // saved keys are rewritten on every session state change.
        AdUtils.asyncDeferredOptional(scope(), null, null, {
            bgmSession.uiState.collect(StateEmitter(savedStateHandle))
        }, 3)
    }

    /**
     * These flows are the session's own flow objects handed through, so readers observe the
     * session's updates directly.
     */
    val positionFlow: ReadOnlyStateFlow<Long> = bgmSession.position

    val errorFlow: ReadOnlyStateFlow<Long> = bgmSession.duration

    val loadingFlow: ReadOnlyStateFlow<Long> = bgmSession.progress

    fun currentState(): MviState = bgmSession.uiState.value

    /**
     * Starting from the session's current uiState lets a view model created over an already
     * populated session show that state at once.
     */
    override fun createInitialState(): MviState = bgmSession.uiState.value

    fun dispatch(event: BgmEvent) = handleEvent(event)

    fun handleEvent(event: BgmEvent) {
        val session = bgmSession
        val uiStateFlow = session.state
        // Most branches change state through compareAndSet retry loops on the session's state
        // flow, so each change is applied against the latest value.
        when (event) {
            is BgmEvent.SelectBgm -> {
                session.selectBgm(event.audio, event.isReplace)
            }
            is BgmEvent.BgmClear -> {
                // Clears the loading and ready flags, then pauses if the timeline is playing and
                // otherwise calls togglePlayback.
                session.loading = false
                session.ready = false
                val editor = session.editor
                if ((editor.timelineState.first as AudioTimeline).isPlaying()) {
                    editor.pausePlayback()
                } else {
                    editor.togglePlayback()
                }
            }
            is BgmEvent.BgmStop -> {
                // Drops the pending bgm and player, then removes the track, if any, from both the
                // timeline map (keyed by track id) and the timeline itself. The state is cleared
                // even when no track was present.
                session.pendingBgm = null
                session.player = null
                val editor = session.editor
                val track = editor.trackInfo
                if (track != null) {
                    val timelineState = editor.timelineState
                    (timelineState.second as LinkedHashMap<Int, Any?>).remove(track.id)
                    AudioTimeline.removeTrack(track.track)
                    editor.trackInfo = null
                }
                while (true) {
                    val old = uiStateFlow.value
                    if (uiStateFlow.compareAndSet(old, old.copy(bgmAudio = null, bgmLoading = false, loadingAudio = null))) break
                }
            }
            is BgmEvent.BgmLoopChanged -> {
                val newLoop = event.loop
                val editor = session.editor
                // Both flags take the current playing state. Playback is paused around the loop
                // update and restarted only if it was playing; if it was not, both flags end up
                // false.
                val wasPlaying = (editor.timelineState.first as AudioTimeline).isPlaying()
                session.loading = wasPlaying
                session.ready = wasPlaying
                val restartPreview = (editor.timelineState.first as AudioTimeline).isPlaying()
                editor.pausePlayback()
                while (true) {
                    val old = uiStateFlow.value
                    if (uiStateFlow.compareAndSet(old, old.copy(loop = newLoop))) break
                }
                session.updateLoop()
                if (restartPreview) editor.togglePlayback()
                if (!wasPlaying) {
                    session.loading = false
                    session.ready = false
                }
                LogUtils2.log("BgmSvc: loop changed to $newLoop")
            }
            is BgmEvent.BgmVolumeChanged -> {
                // Volume is clamped to 0..100 and scaled for the clip, e.g. 65 becomes 0.65f and
                // 130 becomes 1.0f. State is stored even when no track exists to apply it to.
                val newVol = event.volume.coerceIn(0, 100)
                while (true) {
                    val old = uiStateFlow.value
                    if (uiStateFlow.compareAndSet(old, old.copy(volume = newVol))) break
                }
                val editor = session.editor
                val level = newVol / 100f
                val track = editor.trackInfo
                if (track != null) {
                    track.clip.setVolume(level)
                }
                LogUtils2.log("BgmSvc: volume changed to $newVol")
            }
            is BgmEvent.BgmFadeChanged -> {
                val newFade = event.enabled
                while (true) {
                    val old = uiStateFlow.value
                    if (uiStateFlow.compareAndSet(old, old.copy(fade = newFade))) break
                }
                // applyFade runs after the state update so the session reads the new fade value.
                // Turning fade on also seeks to the bgm position and toggles playback.
                session.applyFade(session.currentState().bgmAudio)
                if (newFade) {
                    val editor = session.editor
                    editor.seekTo(session.currentState().bgmPosition)
                    editor.togglePlayback()
                }
                LogUtils2.log("BgmSvc: fade changed to $newFade")
            }
            is BgmEvent.BgmNoop -> {
                // Launches the editor init coroutine on the session's scope with a null argument.
                AdUtils.asyncDeferredOptional(session.scope, null, null, BgmEditorInitCoroutine(session, null) as suspend CoroutineScope.() -> Unit, 3)
            }
            is BgmEvent.BgmIdle -> {
                // Seeks the editor back to 0.
                session.editor.seekTo(0L)
            }
            is BgmEvent.BgmReset -> {
                // Cancels a pending background load. With nothing pending it only logs; otherwise
                // it forgets the pending audio and clears the loading fields.
                val bgm = session.pendingBgm
                if (bgm == null) {
                    DispatchAdapter.copyResolvedText("", "", LogUtils2)
                } else {
                    BundleCueDecoder.logInfoMessage("BgmSvc: handleCancelBgmLoad path=", bgm.getFullPath(), LogUtils2)
                    session.pendingBgm = null
                    while (true) {
                        val old = uiStateFlow.value
                        if (uiStateFlow.compareAndSet(old, old.copy(bgmLoading = false, loadingAudio = null))) break
                    }
                }
            }
            is BgmEvent.BgmPause -> {
                // Marks the session as stopping and cancels the running composition, if any, then
                // records the save as Cancelled.
                session.stopping = true
                val comp: AudioComposition? = session.editor.composition
                if (comp != null) {
                    comp.cancel()
                }
                while (true) {
                    val old = uiStateFlow.value
                    if (uiStateFlow.compareAndSet(old, old.copy(saveStatus = BgmState.Status.Cancelled))) break
                }
            }
            is BgmEvent.BgmClipChanged -> {
                // Clip bounds and the live flag are passed straight to the session.
                session.updateClip(event.startMs, event.endMs, event.endMsExtra, event.live)
            }
            is BgmEvent.Save -> {
                val name = event.name
                val ext = event.formatExtension
                val br = event.bitRate
                // A Save is ignored while another save is in Progress or when there is no main
                // audio.
                if (session.currentState().saveStatus !is BgmState.Status.Progress) {
                    val bgm = session.currentState().mainAudio
                    if (bgm != null) {
                        val bgmAudio = session.currentState().bgmAudio
                        // A negative requested bit rate means using the main audio's rate, e.g. -1
                        // with a main rate of 128000 gives 128000. The raw value is still passed
                        // to the save coroutine.
                        val mainBr = if (br < 0) bgm.bitRate else br
                        val estimateSize = BgmEditorService.estimateOutputBytes(bgm, mainBr, ext)
                        // Storage is checked before any work starts. When it is low, the estimate
                        // and the free bytes are logged and the save ends with an
                        // INSUFFICIENT_STORAGE error.
                        if (BgmEditorService.isStorageLow(estimateSize)) {
                            val freeBytes = FileUtil.getFreeBytes()
                            LogUtils2.log(BundleCueDecoder.newBuilderWithLong(estimateSize, "BgmSvc: insufficient storage at save entry: estimated=", " free=").append(freeBytes).toString())
                            while (true) {
                                val old = uiStateFlow.value
                                if (uiStateFlow.compareAndSet(old, old.copy(saveStatus = BgmState.Status.Error(BgmState.ErrorReason.INSUFFICIENT_STORAGE)))) break
                            }
                        } else {
                            // Stops the preview and any load job, and clears the stopping flag
                            // that BgmPause sets, before the save begins.
                            session.loading = false
                            session.ready = false
                            session.editor.pausePlayback()
                            session.cancelLoadJob()
                            session.stopping = false
                            val detectedMeta = ToastMessages2.saveFormatMessage
                            val metaFormat = bgm.extension.uppercase(Locale.ROOT)
                            ToastMessages2.showMessage(detectedMeta, metaFormat)
                            val mainRate = ToastMessages2.mainAudioRateMessage
                            // Rates are shown in thousands with a floor of 1, e.g. 44100 shows as
                            // 44 and 500 shows as 1.
                            ToastMessages2.showMessage(
                                mainRate,
                                (bgm.sampleRate / 1000).coerceAtLeast(1).toString(),
                                (bgm.bitRate / 1000).coerceAtLeast(1).toString()
                            )
                            if (bgmAudio != null) {
                                val bgmRate = ToastMessages2.bgmAudioRateMessage
                                ToastMessages2.showMessage(
                                    bgmRate,
                                    (bgmAudio.sampleRate / 1000).coerceAtLeast(1).toString(),
                                    (bgmAudio.bitRate / 1000).coerceAtLeast(1).toString()
                                )
                            }
                            // Taken before launch and handed to the save coroutine.
                            val startTime = System.currentTimeMillis()
                            while (true) {
                                val old = uiStateFlow.value
                                // Progress is set synchronously before the coroutine starts, so a
                                // second Save arriving in the meantime hits the guard above and is
                                // ignored.
                                if (uiStateFlow.compareAndSet(old, old.copy(saveStatus = BgmState.Status.Progress(1)))) break
                            }
                            AdUtils.asyncDeferredOptional(session.scope, null, null, { HandleSaveCoroutine(ext, session, mainBr, bgm, bgmAudio, name, br, startTime).run() }, 3)
                        }
                    }
                }
            }
        }
    }


    /**
     * Mirrors each session state into the view model's state flow, then writes the persisted
     * fields under the same keys that init reads back.
     */
    private inner class StateEmitter(private val savedState: SavedStateHandle) : FlowCollector<BgmState> {
        override suspend fun emit(value: BgmState) {
            // mutableStateFlow belongs to the base view model; it is replaced wholesale with the
            // session's state, not merged.
            val viewState = mutableStateFlow
            while (true) {
                val current = viewState.value
                if (viewState.compareAndSet(current, value)) {
                    break
                }
            }
            savedState[KEY_MAIN_AUDIO] = value.mainAudio
            savedState[KEY_BGM_AUDIO] = value.bgmAudio
            savedState[KEY_BGM_POSITION] = value.bgmPosition
            savedState[KEY_START_OFFSET] = value.startOffset
            savedState[KEY_END_POSITION] = value.endPosition
            savedState[KEY_VOLUME] = value.volume
            savedState[KEY_LOOP] = value.loop
            savedState[KEY_FADE] = value.fade
        }
    }

    /**
     * Keys shared by the restore in init and by StateEmitter. Both sides must use the same key for
     * each field, or a restore would read values from the wrong entries.
     */
    companion object {
        @JvmField
        val KEY_MAIN_AUDIO = StringLookup.StringDecoder.decode("", "")
        @JvmField
        val KEY_BGM_AUDIO = StringLookup.StringDecoder.decode("", "")
        @JvmField
        val KEY_BGM_POSITION = StringLookup.StringDecoder.decode("", "")
        @JvmField
        val KEY_START_OFFSET = StringLookup.StringDecoder.decode("", "")
        @JvmField
        val KEY_END_POSITION = StringLookup.StringDecoder.decode("", "")
        @JvmField
        val KEY_VOLUME = StringLookup.StringDecoder.decode("", "")
        @JvmField
        val KEY_LOOP = StringLookup.StringDecoder.decode("", "")
        @JvmField
        val KEY_FADE = StringLookup.StringDecoder.decode("", "")
    }
}
