/*
 * Runs the foreground service that drives one recording session. prepareRecording builds an
 * AudioRecorderImplV2 and a wave buffer from the start intent's extras, startRecording begins
 * capture, and every later control arrives as another intent that onStartCommand dispatches. The
 * state is shared through stateHolder (0 recording, 1 stopped, 2 paused), a set of companion
 * AtomicBooleans and flows that screens, widgets and the tile read, and the static audioBuffer,
 * whose visible point count times 80 ms gives the recorded length. Save, stop and similar commands
 * first pause a running recorder and then run their task from the pause callback, while busy and
 * starting make onStartCommand drop intents that arrive in the middle of a transition.
 * broadcastStatus publishes each state change, and once the state is stopped it ends the service
 * and routes to the save or discard flow; onDestroy resets the shared statics for the next
 * session.
 */
package voicerecorder.audiorecorder.voice.service

import app.dispatch.ActionDispatcher
import actions.ChainedAction
import app.callbacks2.MultiActionTask
import app.dispatch.DispatchFunction0
import app.dispatch.DispatchRunnable
import app.lambdas.UiActionRunner
import app.netutil.TaskDispatcher
import actions.NoOpAction

import adapters.TaskAdapter

import ads.placements.ExitAd
import ads.placements.SaveAd

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.documentfile.provider.DocumentFile

import app.base.BaseActivity

import app.dispatch.TaskDispatcher as ResumeTaskDispatcher
import app.feedback.adapter.RunnableTask
import app.recording.model.ForciblyPauseBean
import app.recording.model.RecognizeInfo
import app.recording.model.RecordingDuration
import app.recording.model.RecognizeListInfo
import app.support2.RecordingSession
import app.audio.chunk.RecognizeEntity
import app.support2.ServiceLocator

import bridge.ServiceBridge

import chunk.state.ChunkRecordListStateManagerV2 as LongWaveBuffer
import chunk.state.ChunkRecordList as WaveBuffer
import app.recorder.state.RecorderState

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import com.tencent.mmkv.MMKV

import commands.SaveCommand

import data.RecordConfigs
import app.recording.model.RecordingStatus as StatusEvent

import delegates.AtomicIntDelegate

import ext.Extensions

import flags.RecordFlags

import foreground.MicForeground
import foreground.ProjectionForeground

import formatters.EntryFormatter

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import app.service.InitSpaceLogCoroutine
import app.service.SendEventCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import app.activity.ActivityTracker

import limits.RecordLimits

import manager.RecordServiceManager

import mic.ExternalMic

import model.AudioFile
import app.audio.chunk.ChunkEntity as WavePoint

import modules.FloatWindowManager
import modules.Transcriber

import observer.CallObserver
import observer.RecordObserver

import protect.ProtectPermission

import quota.TranscribeQuota

import recorder.AudioRecorderImplV2
import recorder.DeferredCall
import recorder.MainCallJob
import recorder.PauseJob

import recording.RecordCallback


import source.StartSource

import strings.StringDecoder

import tasks.StopTask

import threads.ThreadUtils

import timer.DurationUpdate
import timer.TickTask

import vip.Subscription

import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.EmptyActivity
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity
import voicerecorder.audiorecorder.voice.activity.TranscriptionLanguageActivity
import voicerecorder.audiorecorder.voice.record.internal.AudioChannels
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.Analytics
import voicerecorder.audiorecorder.voice.util.AppExecutor
import voicerecorder.audiorecorder.voice.util.AppUtils
import voicerecorder.audiorecorder.voice.util.AudioService
import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.DateFormats
import voicerecorder.audiorecorder.voice.util.DelayToastHelper
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.EventLogger
import voicerecorder.audiorecorder.voice.util.FloatEvents
import voicerecorder.audiorecorder.voice.util.Funnel
import voicerecorder.audiorecorder.voice.util.InputRoute
import voicerecorder.audiorecorder.voice.util.LiveBus
import voicerecorder.audiorecorder.voice.util.LocaleHelper
import voicerecorder.audiorecorder.voice.util.LogUtil
import voicerecorder.audiorecorder.voice.util.MediaStoreUtils
import voicerecorder.audiorecorder.voice.util.NotificationChannels
import voicerecorder.audiorecorder.voice.util.PauseStats
import voicerecorder.audiorecorder.voice.util.PlaybackHelper
import voicerecorder.audiorecorder.voice.util.RateLogger
import voicerecorder.audiorecorder.voice.util.RatingGuide
import voicerecorder.audiorecorder.voice.util.RecordType
import voicerecorder.audiorecorder.voice.util.RecordUtils
import voicerecorder.audiorecorder.voice.util.RecordingCallbackHelper
import voicerecorder.audiorecorder.voice.util.ReleaseCallback
import voicerecorder.audiorecorder.voice.util.Settings
import voicerecorder.audiorecorder.voice.util.SystemToast
import voicerecorder.audiorecorder.voice.util.TileLogger
import voicerecorder.audiorecorder.voice.util.TileState
import voicerecorder.audiorecorder.voice.util.UriUtils
import voicerecorder.audiorecorder.voice.util.Versions
import voicerecorder.audiorecorder.voice.util.WaveStyle

import app.chunk2.ChunkRecordList as MemoryWaveBuffer

import waveform.RecordingStateCache

import wrappers.CommandWrapper
import voicerecorder.audiorecorder.voice.util.Settings2

class RecorderService : Service() {

    /**
     * MainScope runs on the main dispatcher under a SupervisorJob, so launches without a
     * dispatcher run on the main thread. onDestroy cancels it, which also ends maskJob.
     * prepareRecording hands this same scope to the recorder and to RecordingCallbackHelper.
     */
    @JvmField
    val scope: CoroutineScope = MainScope()
    /**
     * Built in onCreate with a provider that returns this service's scope. broadcastStatus calls
     * its onSaved on the quick-save paths.
     */
    @JvmField
    var fileSaver: RecordObserver? = null
    @JvmField
    var audioCallbackHelper: RecordingCallbackHelper? = null
    /**
     * onCreate zeroes this and startTimeBase. They are volatile so that a write made on one thread
     * is visible to readers on other threads.
     */
    @JvmField
    @Volatile
    var lastUpdateTime: Long = 0L
    @JvmField
    @Volatile
    var startTimeBase: Long = 0L
    /**
     * prepareRecording sets this from the continued recording, else from the draft, else from an
     * intent extra. It picks the wave buffer's sample rate, the foreground route on newer SDKs,
     * the silence check and whether transcription runs.
     */
    @JvmField
    var recordType: RecordType = RecordType.Standard
    /**
     * An existing recording read from the prepare intent. When it is set, its source, quality,
     * language and name take priority over the draft and the settings, and prepareRecording queues
     * ResumeTaskDispatcher 8 for it.
     */
    @JvmField
    var recordingInfo: AudioFile? = null
    /**
     * A draft read from the prepare intent. When it is null, prepareRecording writes a fresh draft
     * to RecordingStateCache describing the new recorder.
     */
    @JvmField
    var externalRecord: ForciblyPauseBean? = null
    /**
     * Defaults to the moment the service object is built. A restored draft can replace it with a
     * positive time from an intent extra, and buildAudio stores it in the AudioFile.
     */
    @JvmField
    var startedAtMillis: Long = System.currentTimeMillis()
    /**
     * Comes from a stop intent or a restored draft's extra. buildAudio copies it into the
     * AudioFile, and the draft path checks the save directory for a file with this name.
     */
    @JvmField
    var fileName: String = ""
    @JvmField
    var fileSuffix: String = ""
    /**
     * Three-way flag read by resolveFileName. True keeps recordingInfo's name, false derives a
     * unique name from it, and null falls through to the settings-based default. broadcastStatus
     * also uses true to pick its toast text.
     */
    @JvmField
    var replaceOriginal: Boolean? = null
    /**
     * Quick saves call fileSaver.onSaved in broadcastStatus. They may return before the save
     * screen is reached when no activity is on the stack.
     */
    @JvmField
    var isQuickSave: Boolean = false
    /**
     * Set only on the draft path, when a non-empty fileName has no matching file in the save
     * directory.
     */
    @JvmField
    var fileMissing: Boolean = false
    /**
     * Read from the prepare intent only when a draft is restored. When true, recordingRequested
     * stays false and the mask event is posted at once instead of after a delay.
     */
    @JvmField
    var autoSave: Boolean = false
    /**
     * Read from stop and save intents. broadcastStatus passes it to the current activity's
     * postAction.
     */
    @JvmField
    var showResult: Boolean = false
    /**
     * Makes reportStart run only once per service instance, even if onSuccess fires again after a
     * resume.
     */
    @JvmField
    var startReported: Boolean = false
    // Set once a recording was stopped for reaching its length limit
    @JvmField
    var delayElapsed: Boolean = false

    // 0 recording, 1 stopped, 2 paused
    @JvmField
    val stateHolder = AtomicInteger(1)
    /**
     * Stays at Int.MAX_VALUE unless the quality is 1. In that case prepareRecording caps it from
     * the sample rate and channel count.
     */
    @JvmField
    var maxDuration: Int = Int.MAX_VALUE
    /**
     * Lazy so that onDestroy can reach it even when prepareRecording never registered it. In that
     * case unregisterReceiver throws, and onDestroy catches the exception.
     */
    @JvmField
    val shutdownReceiver: Lazy<ShutdownReceiver> = lazy { ShutdownReceiver() }
    @JvmField
    val audioManager: Lazy<AudioManager> = lazy {
        // The service name is decoded at first use. The cast assumes the returned service is an
        // AudioManager.
        App.get().getSystemService(StringDecoder.decode("", "")) as AudioManager
    }
    /**
     * Bound to the main looper. It carries timerTick, and pauseRecording removes pending ticks
     * from it.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * First posted by startRecording's onSuccess, after a delay of updateIntervalMs.
     */
    @JvmField
    val timerTick = TickTask(this, 1)
    /**
     * prepareRecording sets this to 32 on devices DeviceInfo reports as low-end, and to 16
     * otherwise.
     */
    @JvmField
    var updateIntervalMs: Long = 16L
    /**
     * Created in prepareRecording and cleared in onDestroy. stopRecording does nothing while it is
     * null, and buildAudio and resolveFileName dereference it with !!.
     */
    @JvmField
    var recorder: AudioRecorderImplV2? = null
    /**
     * Set to tempDir plus "1." and the recorder's suffix. buildAudio measures this file, and
     * addFileByMediaStore copies it into the MediaStore entry.
     */
    @JvmField
    var primaryFilePath: String = ""
    @JvmField
    var secondaryFilePath: String = ""
    /**
     * Wave-point offsets written on pause. The first pause stores audioBuffer.size() here, and
     * every later pause, seeing this above 0, stores size minus rewindCount into tempFile2End
     * instead.
     */
    private var tempFile1End: Int by AtomicIntDelegate(10)
    /**
     * Read through activeTempFile() and written by setActiveTempFile, which also copies it into
     * the cached draft.
     */
    private var activeTempFileIndex: Int by AtomicIntDelegate(10)
    private var tempFile2End: Int by AtomicIntDelegate(10)
    /**
     * Listen-back player. Seeks take milliseconds, computed as a wave index times 80; onDestroy
     * releases it and clears the field.
     */
    @JvmField
    var pipeline: PlaybackHelper? = null
    /**
     * Registered with TelephonyManager.listen flag 32 (call state) when recording starts. It is
     * dropped with flag 0 by stopListeningCallState.
     */
    @JvmField
    val phoneStateListener = CallStateListener(this)
    @JvmField
    var isHandled: Boolean = false
    /**
     * elapsedRealtime at the last successful start. pauseRecording skips a debounced pause within
     * 1100 ms of it, for example a request at 10,900 ms after a start at 10,000 ms.
     */
    @JvmField
    var resumeElapsed: Long = 0L
    /**
     * Created once by setupTranscriber through the registered factory, attached to the recorder,
     * and released and cleared in onDestroy.
     */
    @JvmField
    var transcriber: Transcriber? = null
    var lastResult: Any? = null
    var pausedAt: Long = 0L
    /**
     * Filled only in transcribe mode by setupTranscriber. A new draft stores it joined with
     * targetLanguage as "source|target", so outside transcribe mode that value is just "|".
     */
    @JvmField
    var sourceLanguage: String = ""
    @JvmField
    var targetLanguage: String = ""
    @JvmField
    @Volatile
    var lastTick: Long = 0L
    /**
     * isMerged and isTrimmed are copied into RecordSaveActivity by broadcastStatus before the save
     * screen opens.
     */
    @JvmField
    var isMerged: Boolean = false
    @JvmField
    var isTrimmed: Boolean = false
    @JvmField
    var retryCount: Int = 0
    /**
     * Tagged onto every recognition event. It is restored from recordingInfo.transcribeIndex, and
     * broadcastStatus stores it in Settings when the free transcription allowance runs out.
     */
    @JvmField
    @Volatile
    var segmentIndex: Int = 0
    /**
     * The pending delayShowMask job. Each call cancels it first, so only the latest mask value is
     * posted.
     */
    @JvmField
    var maskJob: Job? = null
    /**
     * Delegates to maskJob, so both names read and write the same job.
     */
    var timeOutJob by this::maskJob

    /**
     * Receives recognition results and posts them with the current segmentIndex. onSegment sends
     * one RecognizeInfo and onSegments sends the whole list as RecognizeListInfo.
     */
    val recorderRecordingListener = object : RecordingSession.RecordingListener {
        override fun onStart(transcriber: RecordingSession) {
        }

        override fun onSegment(segment: RecognizeEntity) {
            val key = StringDecoder.decode("", "")
            postEvent(RecognizeInfo(segment, segmentIndex), key)
        }

        override fun onSegments(list: CopyOnWriteArrayList<RecognizeEntity>) {
            val key = StringDecoder.decode("", "")
            postEvent(RecognizeListInfo(list, segmentIndex), key)
        }

        fun onWords(s: String, list: ArrayList<String>) {
        }
    }

    /** Options a live-transcribe session starts with (the module that reads them is absent). */
    class SessionOptions

    /**
     * Forwards to the companion: frameCount maps to the buffer position, and isPaused and
     * setPaused read and write playingState through isPlaying and setPlaying.
     */
    object RecordState {
        var frameCount: Int
            get() = rewindCount()
            set(value) = setRewindCount(value)
        @JvmStatic val isPaused: Boolean get() = isPlaying()
        fun setPaused(value: Boolean) = setPlaying(value)
    }

    companion object Companion {
        /**
         * Set by prepareRecording when recordType is Transcribe. pauseRecording, addMark,
         * updateNotification and broadcastStatus change their behavior on it.
         */
        @JvmField
        var isTranscribe = false
        /**
         * elapsedRealtime when capture started. updateWave counts 80 ms steps from it, and
         * pauseRecording and onDestroy set it back to 0.
         */
        @JvmField
        var recordStartElapsed: Long = 0L
        /**
         * Zeroed on pause and destroy.
         */
        @JvmField
        var pausedOffset: Int = 0
        /**
         * Converts pausedOffset points to milliseconds at 80 ms each, for example 5 points gives
         * 400 ms.
         */
        fun offset() = pausedOffset * 80L
        // Listen-back: the state the player callbacks update
        @JvmField val sharedRecordState = RecordState
        /**
         * Used by addMark as a scratch flag. It is set when a new mark is allowed and cleared at
         * the end of that call.
         */
        @JvmField
        var tipShown = false
        /**
         * Checked by updateDuration before it posts its duration event. Nothing in this class sets
         * it to true, and onDestroy resets it to false.
         */
        @JvmField
        var durationTipShown = false
        /**
         * Read from the prepare intent. When a recording is discarded, 0 finishes the previous
         * activity, 1 returns to the main screen and 2 opens the recordings list.
         */
        @JvmField
        var finishMode = 0
        /**
         * Taken from TranscribeQuota.isExempt at prepare time. When it is true, broadcastStatus
         * skips the transcription quota bookkeeping.
         */
        @JvmField
        var quotaExempt = false
        /**
         * Holds the saved audio when no tracked activity is alive to receive it, so a screen can
         * pick it up later.
         */
        @JvmField
        var pendingAudio: AudioFile? = null
        /**
         * Decoded from the prepare intent by ordinal. reportStart and reportStop log by it, and
         * onDestroy copies it to TileState before resetting it to Inherit.
         */
        @JvmField
        var startSource: StartSource = StartSource.Inherit
        /**
         * Set when recording is requested or a continued session is restored. Unless
         * onStartCommand receives the one action compared there, it drops every intent while this
         * is false. isRecording, pendingRecording, requested and currentState are the same object.
         */
        @JvmField
        @Volatile
        var recordingRequested = AtomicBoolean(false)
        /**
         * recordState and pausedState expose this same flag. startRecording sets it, and
         * pauseRecording and onDestroy clear it.
         */
        @JvmField
        val pauseFlag = PauseFlag()
        // The run state the screens read: the flag is set while recording
        val recordState get() = pauseFlag
        /**
         * The flow itself, for observers that collect it instead of polling isPaused.
         */
        @JvmField val pausedState = pauseFlag.state
        @JvmField
        @Volatile
        var starting = AtomicBoolean(false)
        /**
         * True while a start, pause, stop or restore is in flight. onStartCommand drops intents
         * while it is set, stopRecording refuses to run, and updateNotification greys out the
         * controls.
         */
        @JvmField
        @Volatile
        var busy = AtomicBoolean(false)
        @JvmField
        val isBusy = busy
        @JvmField
        val isStarting = starting
        @JvmField
        val isRecording = recordingRequested
        /**
         * paused is the same object. When it is true, updateNotification shows the play button and
         * the idle status text whatever stateHolder says.
         */
        @JvmField
        @Volatile
        var playbackMode = AtomicBoolean(false)
        /**
         * isPending is the same object. This class only resets it, in onDestroy.
         */
        @JvmField
        @Volatile
        var stopping = AtomicBoolean(false)
        @JvmField
        val paused = playbackMode
        @JvmField
        val isPending = stopping
        @JvmField
        val pendingRecording = recordingRequested
        @JvmField
        val requested = recordingRequested
        // Whether the service is asked to record, as the recorder screen's state holds it
        @JvmField
        val currentState = recordingRequested
        /**
         * Alias of isTranscribe for callers that use this name.
         */
        var transcribing
            get() = isTranscribe
            set(value) {
                isTranscribe = value
            }
        /**
         * Alias of quotaExempt for callers that use this name.
         */
        var sessionFlag
            get() = quotaExempt
            set(value) {
                quotaExempt = value
            }
        /**
         * Listen-back play state. isPlaying, setPlaying and RecordState.isPaused all use it, and
         * updateNotification picks the play or pause icon from it.
         */
        @JvmField
        val playingState = MutableStateFlow(false)
        /**
         * The last short duration text. updateDuration posts only when this changes, and widgets
         * and the notification show it.
         */
        @JvmField
        @Volatile
        var durationText: String = ""
        /**
         * Replaced in prepareRecording by a buffer sized for the mode's sample rate. onDestroy
         * clears it but keeps the instance, so it outlives the service.
         */
        @JvmField
        var audioBuffer: WaveBuffer = MemoryWaveBuffer(44100)
        @JvmField
        @Volatile
        var pendingText: String = ""
        /**
         * Copied from Settings.startTimes by reportStart. reportStop then buckets it as 1, 2, 3 or
         * more.
         */
        @JvmField
        var launchCount = 1

        /**
         * Reads the buffer's state flow as an Int. size() minus this value is the index just past
         * the listen-back position, for example size 300 with 50 gives 250.
         */
        @JvmStatic
        fun rewindCount(): Int {
            return audioBuffer.state.value as Int
        }

        @JvmStatic
        fun playbackMode(): AtomicBoolean {
            return playbackMode
        }

        /**
         * The play flag for listen-back, not the recording state.
         */
        @JvmStatic
        fun isPlaying(): Boolean {
            return playingState.value
        }

        /**
         * The position is set on the buffer itself, so rewindCount reads it back from the buffer's
         * state.
         */
        @JvmStatic
        fun setRewindCount(count: Int) {
            audioBuffer.setPosition(count)
        }

        // The listen-back position (points before the end) under the names its readers use
        @JvmStatic
        fun getFrameCount() = rewindCount()

        @JvmStatic
        fun setFrameCount(count: Int) = setRewindCount(count)

        @JvmStatic
        fun postState(value: Any?, key: String) = postEvent(value, key)

        @JvmStatic
        fun postRecordState(value: Any?, key: String) = postEvent(value, key)
        @JvmStatic fun postLiveData(value: Any?, key: String) = postEvent(value, key)
        @JvmStatic fun clearStatusLiveData() = postRefresh()
        @JvmStatic fun registerPhoneListener(service: RecorderService) = listenCallState(service)
        @JvmStatic fun unregisterPhoneListener(service: RecorderService) = stopListeningCallState(service)
        @JvmStatic fun logRecordStartEvents(service: RecorderService) = reportStart(service)

        @JvmStatic
        fun setPlaying(playing: Boolean) {
            playingState.value = playing
        }

        /**
         * Pauses a running recorder or hands a paused one to TogglePauseContinuation, and calls
         * onPaused once the recorder reports back through PauseRecordingCallback. When stateHolder
         * is 1 (stopped), nothing runs and onPaused is never called. With debounce true, a pause
         * less than 1100 ms after the last start is ignored, so callers that must act promptly,
         * such as discard, pass false. The caller's onPaused is cast to () -> Unit, so it must be
         * a Unit lambda at runtime.
         */
        @JvmStatic
        fun pauseRecording(
            service: RecorderService,
            byUser: Boolean = false,
            debounce: Boolean = true,
            onPaused: () -> Any?
        ) {
            // Debounce: resumeElapsed is set in onSuccess. For example, a start at 5,000 ms and a
            // pause at 5,800 ms differ by 800, so the pause is only logged.
            if (service.stateHolder.get() == 0 && debounce &&
                SystemClock.elapsedRealtime() - service.resumeElapsed < 1100L
            ) {
                LogUtil.info(StringDecoder.decode("", ""))
            } else {
                // Shown when a paused transcription session without an active subscription is
                // being toggled. It uses the in-app toast while the app is in the foreground and
                // the system toast otherwise.
                if (isTranscribe && service.stateHolder.get() == 2 && !Subscription.isActive()) {
                    if (App.isForeground) {
                        AppUtils.showToast(
                            service.getString(2131886780), R.drawable.ic_notice_white,
                            0, 22, false, false
                        )
                    } else {
                        SystemToast.show(service, service.getString(2131886780))
                    }
                }
                // The recording branch updates the shared state before the recorder pauses, so the
                // UI stops ticking at once.
                if (service.stateHolder.get() == 0) {
                    pauseFlag.setPaused(false)
                    service.mainHandler.removeCallbacks(service.timerTick)
                    // The first pause of a session stores the whole buffer size as the end of temp
                    // file 1. Later pauses store size minus rewindCount as the end of temp file 2,
                    // for example 400 minus 0 gives 400.
                    if (service.tempFile1EndOffset() > 0) {
                        service.tempFile2End = audioBuffer.size() - rewindCount()
                        LogUtil.info(
                            "when pause\uff0ctempFile2 tempFile2EndOffset:" + service.tempFile2EndOffset()
                        )
                    } else {
                        service.setTempFile1EndOffset(audioBuffer.size())
                        LogUtil.info(
                            "when pause\uff0ctempFile1 tempFile1EndOffset:" + service.tempFile1EndOffset()
                        )
                    }
                    // Clearing the start base stops updateWave from counting time spent paused.
                    recordStartElapsed = 0L
                    pausedOffset = 0
                    AudioChannels.setRecording(false)
                    // Blocks other intents until PauseRecordingCallback finishes. busy stays set
                    // if recorder is null here.
                    busy.set(true)
                    val recorder = service.recorder
                    if (recorder != null) {
                        val callback = PauseRecordingCallback(service, onPaused as () -> Unit, byUser)
                        // Pausing is only tried on a prepared recorder that has not failed or
                        // ended. Any other state stops the recorder with the same callback, so
                        // onPaused still runs.
                        if (recorder.isPrepared() &&
                            recorder.state.value != AudioRecorderImplV2.State.Error &&
                            recorder.state.value != AudioRecorderImplV2.State.End
                        ) {
                            // An already paused recorder skips PauseJob and runs the callback
                            // directly, on the main thread.
                            if (recorder.state.value == AudioRecorderImplV2.State.Paused) {
                                LogUtil.info("AudioRecorderImplV2 pauseRecording already paused")
                                val invoker = ActionDispatcher(callback, 1)
                                // Off the main thread, the callback is moved to Dispatchers.Main
                                // through the recorder's scope, so it always runs on main.
                                if (ThreadUtils.isMainThread()) {
                                    invoker.invoke()
                                } else {
                                    recorder.scope.launch(Dispatchers.Main, block = MainCallJob(invoker, null))
                                }
                            } else {
                                // State becomes Pausing under stateLock before PauseJob is
                                // launched, so the capture loop and this thread agree on the
                                // transition.
                                LogUtil.info("AudioRecorderImplV2 pauseRecording try pause recording")
                                synchronized(recorder.stateLock) {
                                    recorder.state.value = AudioRecorderImplV2.State.Pausing
                                }
                                recorder.scope.launch(block = PauseJob(recorder, callback, null))
                            }
                        } else {
                            LogUtil.info("not in a pausing state " + recorder.state.value + " so stop recording")
                            recorder.stopRecording(callback)
                        }
                    }
                } else if (service.stateHolder.get() == 2) {
                    // From paused (state 2), the same entry point hands control to
                    // TogglePauseContinuation with the caller's onPaused.
                    service.scope.launch(block = TogglePauseContinuation(service, onPaused, null) as suspend CoroutineScope.() -> Unit)
                }
            }
        }

        /**
         * Publishes the recorded temp file into MediaStore audio under the save directory and
         * returns true only if a file then exists at saveDir plus name. The row is inserted with a
         * decoded column set to 1, the bytes of primaryFilePath are copied through the content
         * URI, and the row is then updated with a decoded column set to 0. Failures are recorded
         * to Crashlytics and logged, and the method returns false.
         */
        @JvmStatic
        fun addFileByMediaStore(service: RecorderService, name: String): Boolean {
            val saveDir = Settings.saveDir()
            val path = saveDir + name
            val file = File(path)
            // When no file is present at the target path, MediaStoreUtils.removeEntry is called
            // for that path before the new insert.
            if ((if (file.exists()) null else file) != null) {
                MediaStoreUtils.removeEntry(service, path)
            }
            LogUtil.info("addFileByMediaStore to " + saveDir + ", exists = " + File(saveDir).exists())
            // MediaStore wants a path relative to storage. For example, with storageRoot
            // "/storage/emulated/0" and saveDir "/storage/emulated/0/Rec/", this gives "Rec/".
            val relativePath = saveDir.replace(RecordUtils.storageRoot() + "/", "")
            LogUtil.info("relativePath: " + relativePath)
            val values = ContentValues()
            values.put(StringDecoder.decode("", ""), name)
            values.put(StringDecoder.decode("", ""), name)
            values.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            values.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            values.put(StringDecoder.decode("", ""), AppUtils.mimeTypeOf(name))
            values.put(StringDecoder.decode("", ""), relativePath)
            values.put(StringDecoder.decode("", ""), 1)
            // An insert that throws is treated like an insert that returns null, so both lead to
            // the toast branch below.
            val uri: Uri? = try {
                service.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                LogUtil.info("contentResolver.insert fail: " + e + ", " + e.message)
                null
            }
            var added = false
            // On a null URI the method shows a toast and logs every content value, then returns
            // false.
            if (uri == null) {
                AppUtils.showToast(service.getString(2131887223), 0, 0, 26, false, false)
                val set = values.valueSet()
                LogUtil.info(
                    "contentResolver.insert function uri return null, " +
                            set.joinToString(transform = EntryFormatter(3))
                )
            } else {
                try {
                    // The output is flushed and, when it is a FileOutputStream, synced to disk
                    // before closing, so the later update sees complete data.
                    val stream: OutputStream? = service.contentResolver.openOutputStream(uri)
                    if (stream != null) {
                        val input = FileInputStream(File(service.primaryFilePath))
                        input.copyTo(stream)
                        stream.flush()
                        (stream as? FileOutputStream)?.fd?.sync()
                        stream.close()
                        input.close()
                    }
                    // The values are cleared so that the update changes only the one column put
                    // here.
                    values.clear()
                    values.put(StringDecoder.decode("", ""), 0)
                    service.contentResolver.update(uri, values, null, null)
                    val exists = File(path).exists()
                    val result = if (exists) {
                        StringDecoder.decode("", "")
                    } else {
                        StringDecoder.decode("", "")
                    }
                    LogUtil.info("MediaStore add media " + result)
                    // Success is judged by the file at the expected path, not by the update's
                    // return value.
                    added = exists
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    LogUtil.info("MediaStore add media failure:" + e)
                }
            }
            return added
        }

        /**
         * Describes the finished temp recording as an AudioFile built from the file size, the
         * measured duration, the recorder's format fields and this session's name, start time,
         * type and source. It requires a non-null recorder.
         */
        @JvmStatic
        fun buildAudio(service: RecorderService): AudioFile {
            val path = service.primaryFilePath
            val length = File(path).length()
            val duration = AppUtils.durationOf(service.primaryFilePath)
            // Durations under one second are raised to 1000 ms. For example, 640 becomes 1000 and
            // 2500 stays 2500.
            val safeDuration = (if (duration < 1000) null else duration) ?: 1000
            val recorder = service.recorder!!
            val audio = AudioFile(
                0L, service.fileName, service.startedAtMillis, length, Settings.saveDir(),
                safeDuration, service.fileSuffix, recorder.quality, recorder.suffix,
                recorder.channelCount, recorder.bitRate, recorder.sampleRate,
                service.recordType.code, service.audioSource().typeCode
            )
            // bufferType is 1 when the wave buffer reports it is not recording, and 0 otherwise.
            audio.bufferType = if (!audioBuffer.isRecording()) 1 else 0
            audio.inputDevice = recorder.inputDevice
            return audio
        }

        /**
         * Only listens when the decoded permission is granted. Flag 32 is PhoneStateListener's
         * call-state event.
         */
        @JvmStatic
        fun listenCallState(service: RecorderService) {
            if (AppUtils.hasPermission(service, StringDecoder.decode("", ""))) {
                val manager = service.getSystemService(StringDecoder.decode("", "")) as TelephonyManager
                manager.listen(service.phoneStateListener, 32)
            }
        }

        /**
         * Logs start analytics once per service. It logs by startSource, then by auto-start mode,
         * then by launch count, and advances Settings.startTimes to launchCount plus one. For
         * example, a stored count of 7 is logged in the "else" bucket and saved as 8.
         */
        @JvmStatic
        fun reportStart(service: RecorderService) {
            if (!service.startReported) {
                service.startReported = true
                // Read before the counter is advanced, so launchCount holds this session's number
                // for reportStop.
                launchCount = Settings.startTimes
                when (startSource) {
                    StartSource.HomeRecClick ->
                        Extensions.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    StartSource.AutoStart -> {
                        Extensions.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        when (Settings.autoStartMode()) {
                            Settings2.AutoStartMode.WhenReturnHome ->
                                Extensions.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            Settings2.AutoStartMode.WhenReturnAnyPage ->
                                Extensions.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            else -> {}
                        }
                    }
                    StartSource.WidgetStart ->
                        Extensions.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    StartSource.DesktopClick ->
                        Extensions.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    StartSource.MoreContinueClick ->
                        Extensions.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    StartSource.TileStart -> {
                        EventLogger.log(StringDecoder.decode("", ""))
                        TileLogger.log(StringDecoder.decode("", ""))
                    }
                    StartSource.RecordSavePageClick ->
                        EventLogger.log(StringDecoder.decode("", ""))
                    else -> {}
                }
                // An extra event is logged only when the start was not an auto-start and
                // auto-start mode is None.
                if (startSource != StartSource.AutoStart &&
                    Settings.autoStartMode() == Settings2.AutoStartMode.None
                ) {
                    Extensions.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                Analytics.log(App.get(), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                Funnel.track(StringDecoder.decode("", ""))
                Analytics.log(App.get(), StringDecoder.decode("", ""), Analytics.EVENT_START)
                // Every branch saves count plus one. Counts 1 to 3 get their own event, and higher
                // counts share one.
                val count = launchCount
                when (count) {
                    1 -> {
                        Settings.updateStartTimes(2)
                        Analytics.log(App.get(), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                    2 -> {
                        Settings.updateStartTimes(3)
                        Analytics.log(App.get(), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                    3 -> {
                        Settings.updateStartTimes(4)
                        Analytics.log(App.get(), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                    else -> {
                        Settings.updateStartTimes(count + 1)
                        Analytics.log(App.get(), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                }
            }
        }

        /**
         * Flag 0 clears the listener's subscription. It is skipped when the permission is not
         * granted.
         */
        @JvmStatic
        fun stopListeningCallState(service: RecorderService) {
            if (AppUtils.hasPermission(service, StringDecoder.decode("", ""))) {
                val manager = service.getSystemService(StringDecoder.decode("", "")) as TelephonyManager
                manager.listen(service.phoneStateListener, 0)
            }
        }

        /**
         * Posts null to a decoded channel.
         */
        @JvmStatic
        fun postRefresh() {
            postEvent(null, StringDecoder.decode("", ""))
        }

        /**
         * Publishes the current state to a LiveBus channel and the home widgets. When stateHolder
         * is 1 it also settles the transcription quota, stops the service and routes the UI. A
         * discard closes screens according to finishMode; a save shows or defers a toast, fills
         * RecordSaveActivity's statics and hands the audio to the current activity or to
         * pendingAudio. Callers pass audio only after saving, and pass discard true for a dropped
         * recording.
         */
        @JvmStatic
        fun broadcastStatus(service: RecorderService, discard: Boolean = false, audio: AudioFile? = null) {
            LogUtil.info(
                "RecordService:broadcastStatus:status=" + service.stateHolder + ",discard=" + discard +
                        ",audio=" + audio
            )
            // Without audio, a StatusEvent carrying the raw state and the discard flag is posted,
            // followed by a refresh.
            if (audio == null) {
                val key = StringDecoder.decode("", "")
                postEvent(StatusEvent(service.stateHolder.get(), discard), key)
                postRefresh()
            }
            // Widgets show a zero time when stopped and durationText otherwise.
            AppUtils.updateWidgets(
                service, service.stateHolder.get(),
                if (service.stateHolder.get() == 1) AppUtils.formatTime(0, 2, false) else durationText
            )
            if (service.stateHolder.get() == 1) {
                // Quota accounting runs only for transcribe sessions that are not exempt. The
                // per-session counter always returns to 0.
                if (isTranscribe && !quotaExempt) {
                    Settings.transcribeSessionUsed = 0L
                    if (discard) {
                        Settings.transcribeLastUsed = Settings.transcribeUsed()
                    } else if (audio != null) {
                        // Once the free allowance is used up, the recording id and segmentIndex
                        // are stored only if the last segment starts within the reserve of the
                        // limit. For example, with a limit of 600,000 ms and a reserve of 30,000,
                        // a segment starting at 575,000 qualifies.
                        if (Settings.transcribeUsed() >= RecordLimits.freeTranscribeMillis()) {
                            val segments = service.transcriber?.segments()
                            if (segments != null) {
                                val last = segments.lastOrNull()
                                if (last != null &&
                                    last.startTime >= RecordLimits.freeTranscribeMillis() - Settings.transcribeReserve()
                                ) {
                                    Settings.setTranscribedId(audio.id.toString())
                                    Settings.transcribeIndex = service.segmentIndex
                                }
                            }
                        } else {
                            Settings.transcribeLastUsed = Settings.transcribeUsed()
                        }
                    }
                }
                // busy is cleared before stopSelf, so a late intent is not dropped as busy.
                // onDestroy then clears the remaining flags.
                postEvent(0, StringDecoder.decode("", ""))
                busy.set(false)
                service.stopSelf()
                // A quick save with no activity on the stack ends here after onSaved, and skips
                // the save screen and toasts.
                if (service.isQuickSave) {
                    if (ActivityStack.current() == null && !discard) {
                        Analytics.log(service, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        service.fileSaver?.onSaved()
                        return
                    }
                }
                val saveAd = SaveAd.slot
                val exitAd = ExitAd.slot
                // Discard navigation waits for no save or exit ad to be showing, except for mode
                // 0, which only finishes the previous activity.
                if (discard) {
                    val noAdShowing = !exitAd.isShowing() && !saveAd.isShowing()
                    if (finishMode == 0) {
                        ActivityStack.previous()?.finish()
                    } else if (noAdShowing) {
                        val activity = ActivityStack.current() as? BaseActivity
                        if (activity != null) {
                            if (finishMode == 1) {
                                ActivityStack.backToMain(activity, 0, true)
                            } else if (finishMode == 2) {
                                ActivityStack.openRecordings(activity, 1, 4)
                            }
                        }
                    }
                    // A restored draft that was discarded may set the rating guide to show later.
                    if (service.externalRecord != null) {
                        if (RatingGuide.shouldShow(service)) {
                            RatingGuide.pending = true
                        }
                    }
                } else {
                    // On a quick save with an activity present, onSaved runs between two analytics
                    // events.
                    if (service.isQuickSave) {
                        Analytics.log(service, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        service.fileSaver?.onSaved()
                        Analytics.log(service, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                    // A toast is shown only for user-initiated stops. The text depends on quick
                    // save, on the foreground state and on replaceOriginal being true.
                    if (RecordFlags.stopByUser) {
                        val textRes = if (service.isQuickSave) {
                            if (App.isForeground) 2131886627 else 2131887251
                        } else if (service.replaceOriginal == true) {
                            2131887254
                        } else {
                            2131886943
                        }
                        // While an ad is showing, the toast is stored in DelayToastHelper under a
                        // decoded key, to be shown later.
                        if (!exitAd.isShowing() && !saveAd.isShowing()) {
                            if (App.isForeground) {
                                if (service.isQuickSave) {
                                    AppUtils.showToast(
                                        service.getString(textRes), R.drawable.ic_notice_white,
                                        0, 20, true, false
                                    )
                                } else {
                                    AppUtils.showToast(service.getString(textRes), 0, 0, 28, true, false)
                                }
                            } else {
                                SystemToast.show(App.get(), service.getString(textRes))
                            }
                        } else {
                            // The bundle holds the quick-save flag and the resolved text, so it
                            // can be shown later without this service.
                            val key = StringDecoder.decode("", "")
                            val bundle: Bundle = bundleOf(
                                StringDecoder.decode("", "") to service.isQuickSave,
                                StringDecoder.decode("", "") to service.getString(textRes)
                            )
                            LogUtil.print("DelayToastHelper put toast key " + key, false)
                            DelayToastHelper.toasts[key] = bundle
                        }
                    }
                    Analytics.log(service, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    // These statics are filled before postAction, so the save screen reads this
                    // session's flags. fromEdit is true only for a continued recording that is not
                    // an auto-save.
                    RecordSaveActivity.audio = audio
                    RecordSaveActivity.trimmed = service.isTrimmed
                    RecordSaveActivity.merged = service.isMerged
                    RecordSaveActivity.quickSave = service.isQuickSave
                    RecordSaveActivity.fromEdit = service.recordingInfo != null && !service.autoSave
                    RecordSaveActivity.fromDraft = service.externalRecord != null
                    // If the tracked activity is gone, the audio waits in pendingAudio; otherwise
                    // the current BaseActivity receives it with showResult and the stop-by-user
                    // flag.
                    if (Extensions.isGone(ActivityTracker.currentActivity.value as Activity?)) {
                        pendingAudio = audio
                    } else {
                        val activity = ActivityStack.current() as? BaseActivity
                        if (audio != null) activity?.postAction(audio, service.showResult, RecordFlags.stopByUser)
                    }
                }
            }
        }

        /**
         * Posts true to a decoded channel only while the app is in the foreground.
         */
        @JvmStatic
        fun postForegroundHint() {
            if (App.isForeground) {
                val key = StringDecoder.decode("", "")
                postEvent(true, key)
            }
        }

        /**
         * All companion and service events go through here. setValue is used only when already on
         * the main looper's thread, and postValue from any other thread.
         */
        @JvmStatic
        fun postEvent(value: Any?, key: String) {
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                LiveBus.Channels.get(key).setValue(value)
            } else {
                LiveBus.Channels.get(key).postValue(value)
            }
        }

        /**
         * isPaused, isSet and isRecording all return the same state, which is true while
         * recording.
         */
        class PauseFlag {
            @JvmField
            val state = MutableStateFlow(false)

            fun isPaused(): Boolean {
                return state.value
            }

            fun isSet() = isPaused()

            fun isRecording() = isPaused()

            fun update(paused: Boolean) = setPaused(paused)

            fun setPaused(paused: Boolean) {
                state.value = paused
            }
        }

        // A restored draft connects the wave buffer, as a continued recording does (TaskDispatcher 8)
        @JvmStatic
        fun restoreState(state: RecorderState, type: RecordType, source: AudioSource, draft: app.recording.model.ForciblyPauseBean) {
            audioBuffer.connect(state, type, source, draft)
        }
    }

    /**
     * Logs each setting, then starts capture into primaryFilePath unless stateHolder is already 0.
     * It sets recordingRequested, pauseFlag and busy before the asynchronous start. The callback
     * either tears the session down on failure or, on success, moves to state 0, starts the tick
     * and publishes the status. Nothing is started while recorder is null.
     */
    fun startRecording() {
        if (Settings.isFloatWindowEnabled()) {
            Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        if (Settings.isKeepScreenOn()) {
            Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        if (Settings.isSkipSilence()) {
            Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        if (Settings.isAutoGain()) {
            Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        if (Settings.isNoiseReduction()) {
            Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        if (Settings.isMarkVibrate()) {
            Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        if (Settings.fileNameMode() == 1) {
            Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        // Guards against a second start while recording. The settings events above are still
        // logged.
        if (stateHolder.get() == 0) {
            return
        }
        // The flags are raised before the recorder starts, so onStartCommand drops competing
        // intents meanwhile.
        recordingRequested.set(true)
        pauseFlag.setPaused(true)
        busy.set(true)
        recorder?.startRecording(primaryFilePath, object : RecordCallback {
            override fun onFailure(e: Exception) {
                // busy is cleared first because stopRecording does nothing while busy is set.
                busy.set(false)
                val className = if (recorder != null) AudioRecorderImplV2::class.java.simpleName else null
                val message = e.message
                LogUtil.info(className + " startRecording call exception\uff1a" + e + "," + message)
                AppUtils.showToast(getString(2131887223), 0, 0, 26, false, false)
                stopRecording(true)
            }

            override fun onSuccess() {
                val service = this@RecorderService
                // StartedJob runs on the IO dispatcher, so it does not hold up the state updates
                // below.
                service.scope.launch(Dispatchers.IO, block = StartedJob(service, null))
                reportStart(service)
                // The recording-mode event is logged only for a new recording, not for a continued
                // one or a draft.
                if (service.recordingInfo == null && service.externalRecord == null) {
                    when (Settings.recordMode()) {
                        1 -> Analytics.log(service, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        2 -> Analytics.log(service, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        3 -> Analytics.log(service, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        else -> Analytics.log(service, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                }
                service.stateHolder.set(0)
                listenCallState(service)
                // updateWave measures steps from this value, so it is set just before the first
                // tick is posted.
                recordStartElapsed = SystemClock.elapsedRealtime()
                service.mainHandler.postDelayed(service.timerTick, service.updateIntervalMs)
                busy.set(false)
                val key = StringDecoder.decode("", "")
                postEvent(0, key)
                // Marks the time of this start for pauseRecording's 1100 ms debounce.
                service.resumeElapsed = SystemClock.elapsedRealtime()
                broadcastStatus(service)
            }
        })
    }

    /**
     * Sends this service a decoded stop action through startService. When recordingInfo exists,
     * one boolean extra is set to false.
     */
    fun requestStop() {
        val intent = Intent(this, RecorderService::class.java)
        intent.action = StringDecoder.decode("", "")
        if (recordingInfo != null) {
            intent.putExtra(StringDecoder.decode("", ""), false)
        }
        startService(intent)
        // onStartCommand runs later on the main thread, so when this is called on the main thread
        // the flag is set before the stop is handled.
        RecordFlags.stopByUser = true
    }

    /**
     * Runs StopTask once, and only while not busy and with a recorder. When recording, it pauses
     * first and runs the task from the pause callback through DeferredCall, so the stop acts on a
     * paused recorder.
     */
    fun stopRecording(isManual: Boolean) {
        if (!busy.get() && recorder != null) {
            busy.set(true)
            val task = StopTask(this, isManual, 1)
            if (stateHolder.get() == 0) {
                pauseRecording(this, onPaused = DeferredCall(task, 10))
            } else {
                task.invoke()
            }
        }
    }

    /**
     * Wraps the base context with the app's chosen language, so getString in this service returns
     * that locale.
     */
    override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(
            if (context != null) LocaleHelper.wrap(Settings.language(), context) else null
        )
    }

    /**
     * Adds a mark at the current position at most once per wall second of audio and saves its
     * millisecond offset to the draft cache. It posts a decoded event after each mark attempt.
     * When the position falls in the same second as the buffer's lastIndex, nothing is marked or
     * posted.
     */
    fun addMark(action: String) {
        val size = audioBuffer.size()
        // The whole second of the newest visible point. For example, size 200 with rewind 0 gives
        // 199 times 80 divided by 1000, which is 15.
        val second = (size - rewindCount() - 1) * 80 / 1000
        val lastMark = audioBuffer.lastIndex
        // A lastIndex of -1 always allows a mark. Otherwise lastIndex 190 is also second 15, so a
        // mark at 199 would be refused.
        if (lastMark != -1) {
            if (second != lastMark * 80 / 1000) {
                tipShown = true
            }
        } else {
            tipShown = true
        }
        if (tipShown) {
            when (action) {
                StringDecoder.decode("", "") ->
                    Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                StringDecoder.decode("", "") ->
                    Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                StringDecoder.decode("", "") ->
                    Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // A position at the very start (rewind equal to size) marks index 0. With an empty
            // buffer the bounds check below fails and nothing is marked.
            val index = if (audioBuffer.size() == rewindCount()) {
                0
            } else {
                audioBuffer.size() - rewindCount() - 1
            }
            if (index >= 0 && index <= audioBuffer.size() - 1) {
                audioBuffer.setMarked(index, false)
                if (isTranscribe) {
                    // The transcriber is moved to the mark's time, index times 80 ms.
                    transcriber?.seekTo(index * 80)
                }
                val markMs = index * 80
                // Marks accumulate as a comma list in milliseconds. For example, "1200" plus index
                // 199 becomes "1200,15920".
                val mmkv: MMKV = RecordingStateCache.kv
                val key = RecordingStateCache.tempDataKey
                val marks = mmkv.decodeString(key)
                if (marks != null && marks.length != 0) {
                    mmkv.encode(key, marks + "," + markMs)
                } else {
                    mmkv.encode(key, markMs.toString())
                }
                // The toast appears only on a foreground RecordActivity in transcribe mode whose
                // audio layout is not shifted.
                if (App.isForeground) {
                    val activity = ActivityStack.current() as? RecordActivity
                    if (activity != null && activity.transcribeMode) {
                        val binding = activity.transcribeBinding
                        if (binding?.layoutAudio?.translationX == 0f) {
                            AppUtils.showToast(activity.getString(2131886654), 0, 17, 14, false, false)
                        }
                    }
                }
            }
            // Reset so the next call decides afresh.
            tipShown = false
            postEvent(null, StringDecoder.decode("", ""))
        }
    }

    /**
     * For internal-capture sessions that continue a recording or a draft, and are not stopped,
     * this calls pauseRecording with a no-op callback. It pauses from state 0 and goes to
     * TogglePauseContinuation from state 2.
     */
    fun resumeInternalCapture() {
        if (stateHolder.get() != 1 && recordType == RecordType.Internal &&
            (recordingInfo != null || externalRecord != null)
        ) {
            pauseRecording(this, onPaused = NoOpAction(10))
        }
    }

    /**
     * Cancels notification 10000 and leaves the foreground, removing its notification.
     */
    fun cancelNotification() {
        val manager = getSystemService(StringDecoder.decode("", "")) as NotificationManager
        manager.cancel(10000)
        stopForeground(true)
    }

    /**
     * Posts t to a decoded channel after one second. A new call within that second cancels the
     * earlier one, so only the latest value arrives.
     */
    fun delayShowMask(t: Int) {
        maskJob?.cancel(null)
        maskJob = scope.launch {
            delay(1000L)
            LogUtil.debug(StringDecoder.decode("", ""))
            val key = StringDecoder.decode("", "")
            postEvent(t, key)
        }
    }

    /**
     * time is used only for the timestamped name. The default names need the recorder, and
     * replaceOriginal true needs recordingInfo.
     */
    fun resolveFileName(time: Long): String {
        val name: String
        if (replaceOriginal == true) {
            name = recordingInfo!!.name
        } else {
            if (replaceOriginal == false) {
                val info = recordingInfo
                if (info != null) {
                    // Builds a unique name in the save directory from the original's name and
                    // suffix, so the original file is kept.
                    return AppUtils.uniqueName(info.name, info.suffix, Settings.saveDir(), Settings.saveDir(), false)
                }
            }
            name = if (Settings.fileNameMode() == 1) {
                "URecorder_" + DateFormats.fileStamp(this, time)
            } else {
                AppUtils.defaultName(recorder!!.suffix)
            }
        }
        return name
    }

    /**
     * Prefers recordingInfo's source and uses the draft's microphone only when there is no
     * recordingInfo. An unknown code falls back to the current config's source.
     */
    fun audioSource(): AudioSource {
        val info = recordingInfo
        val code: Int? = if (info != null) info.audioSource else externalRecord?.microphone
        if (code != null) {
            val source = RecordUtils.sourceOf(code)
            if (source != null) {
                return source
            }
        }
        return RecordConfigs.current().audioSource
    }

    fun tempFile1EndOffset(): Int {
        return tempFile1End
    }

    fun tempFile2EndOffset(): Int {
        return tempFile2End
    }

    /**
     * Started-only service: binding returns no binder.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Sets up the observers and the notification channel before any intent arrives. A cached
     * forced pause removes a leftover notification.
     */
    override fun onCreate() {
        super.onCreate()
        lastUpdateTime = 0L
        startTimeBase = 0L
        LogUtil.info(StringDecoder.decode("", ""))
        fileSaver = RecordObserver(this, object : RecordObserver.ScopeProvider {
            override fun scope(): CoroutineScope {
                return this@RecorderService.scope
            }
        })
        // The CallObserver is built with the same scope provider and is not stored in a field.
        CallObserver(this, object : RecordObserver.ScopeProvider {
            override fun scope(): CoroutineScope {
                return this@RecorderService.scope
            }
        })
        // Channel importance 3 is the default importance level.
        NotificationChannels.create(
            this,
            getSystemService(StringDecoder.decode("", "")) as NotificationManager,
            StringDecoder.decode("", ""),
            3
        )
        if (RecordingStateCache.wasForcedPause()) {
            cancelNotification()
        }
    }

    /**
     * Returns every shared static to idle, because the companion outlives the service. It releases
     * the player, transcriber, receiver, recorder reference and audio-recording callback, stops
     * the foreground notification and clears RecordServiceManager. The next prepareRecording
     * relies on these resets, for example stateHolder back to 1 and busy false.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The start source is saved for the tile before it is reset to Inherit.
        TileState.lastSource = startSource
        startSource = StartSource.Inherit
        // Cancelling the scope ends maskJob and every coroutine launched on it.
        scope.cancel(null)
        LogUtil.info(StringDecoder.decode("", ""))
        recorder = null
        // The buffer instance is emptied and its position zeroed, not replaced.
        audioBuffer.clear()
        setRewindCount(0)
        tipShown = false
        durationTipShown = false
        durationText = ""
        setPlaying(false)
        recordStartElapsed = 0L
        pausedOffset = 0
        pipeline?.release(ReleaseCallback(7))
        pipeline = null
        // Throws when the receiver was never registered, which happens if no prepare intent was
        // handled.
        try {
            unregisterReceiver(shutdownReceiver.value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        transcriber?.release()
        // All companion flags go back to their idle values, so the next session's onStartCommand
        // gate starts clean.
        recordingRequested.set(false)
        pauseFlag.setPaused(false)
        starting.set(false)
        busy.set(false)
        playbackMode.set(false)
        stopping.set(false)
        stateHolder.set(1)
        cancelNotification()
        transcriber = null
        Settings.recordingType = 0
        val subscribeActivity = ActivityStack.find(SubscribeActivity::class.java) as SubscribeActivity?
        if (subscribeActivity != null) {
            subscribeActivity.recordingStopped = true
        }
        FloatWindowManager.dismiss(App.get())
        ExternalMic.connected = false
        LogUtil.info(StringDecoder.decode("", ""))
        // Marks the controller as unavailable to RecordServiceManager's users.
        RecordServiceManager.controller = null
        RecordServiceManager.prepared = false
        LogUtil.info("RecordServiceManager -> prepared = false")
        RecordTileService.update(this, TileState.startedFromTile)
        TileState.startedFromTile = false
        // Mirrors the registration in prepareRecording, done only on the same SDK check.
        val helper = audioCallbackHelper
        if (helper != null && Versions.isQ()) {
            val callback = helper.callback
            if (callback != null) {
                AudioService.manager().unregisterAudioRecordingCallback(callback)
            }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        LogUtil.print(StringDecoder.decode("", ""), false)
    }

    /**
     * Dispatches control intents by decoded action. It always returns 2, which is
     * START_NOT_STICKY, so a killed service is not restarted with a null intent. Intents are
     * dropped while starting or busy, and every action other than the one checked at the gate is
     * dropped until recordingRequested is set. Pause, save and stop style actions first pause a
     * running recorder and run their task from the callback.
     */
    override fun onStartCommand(startIntent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(startIntent, flags, startId)
        // A null intent, which START_NOT_STICKY makes unlikely, is ignored.
        if (startIntent == null) {
            return 2
        }
        LogUtil.info("RecorderService receive intent,action=" + startIntent.action)
        if (starting.get()) {
            LogUtil.info(StringDecoder.decode("", ""))
            return 2
        }
        if (busy.get()) {
            LogUtil.info(StringDecoder.decode("", ""))
            return 2
        }
        // Only this decoded action gets past before a session is requested.
        if (startIntent.action != StringDecoder.decode("", "") && !recordingRequested.get()) {
            return 2
        }
        val action = startIntent.action
        if (action != null) {
            when (action) {
                // Seeks the player to the buffer's first index, times 80 ms, when that index is
                // not negative.
                StringDecoder.decode("", "") -> {
                    val index = audioBuffer.getFirstIndex()
                    if (index >= 0) {
                        pipeline?.let { it.seekTo(index * 80) }
                    }
                    return 2
                }
                // A position equal to size is the very start of the audio, so the player seeks to
                // 0.
                StringDecoder.decode("", "") -> {
                    audioBuffer.setPosition(audioBuffer.size())
                    pipeline?.let { it.seekTo(0) }
                    return 2
                }
                StringDecoder.decode("", ""), StringDecoder.decode("", "") -> {
                    // Needs at least one second of points. For example, 13 points is 1040 ms and
                    // passes, while 12 points is 960 ms and does not.
                    if (audioBuffer.size() * 80 >= 1000) {
                        val task = MultiActionTask(2, this, startIntent)
                        if (stateHolder.get() == 0) {
                            pauseRecording(this, onPaused = TaskAdapter(task, 16))
                            return 2
                        }
                        task.invoke()
                    }
                    return 2
                }
                // For three pause-toggle actions, logs whether the toggle is a pause or a resume
                // and reports mark stats. It then pauses or resumes through pauseRecording with
                // the intent's user flag.
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "") -> {
                    val flag = pauseFlag
                    if (flag.isPaused()) {
                        if (!audioBuffer.highlightIndexes.isEmpty()) {
                            PauseStats.report(PauseStats.WITH_MARKS)
                        } else {
                            PauseStats.report(PauseStats.NO_MARKS)
                        }
                    }
                    val pauseAction = startIntent.action
                    if (pauseAction != null) {
                        when (pauseAction) {
                            StringDecoder.decode("", "") -> if (flag.isPaused()) {
                                Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            } else {
                                Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            }
                            StringDecoder.decode("", "") -> if (flag.isPaused()) {
                                Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            } else {
                                Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            }
                            StringDecoder.decode("", "") -> if (flag.isPaused()) {
                                Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            } else {
                                Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            }
                        }
                    }
                    // From paused (state 2), the foreground hint is posted before the resume.
                    if (stateHolder.get() == 2) {
                        postForegroundHint()
                    }
                    pauseRecording(
                        this,
                        byUser = startIntent.getBooleanExtra(StringDecoder.decode("", ""), false),
                        onPaused = DispatchRunnable(startIntent, this)
                    )
                    return 2
                }
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "") -> {
                    addMark(startIntent.action!!)
                    return 2
                }
                // Shows the mask after a delay, then runs the save on the IO executor.
                // DispatchRunnable 14 is the callback.
                StringDecoder.decode("", ""), StringDecoder.decode("", "") -> {
                    if (startIntent.action == StringDecoder.decode("", "")) {
                        if (isPlaying()) {
                            Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        } else {
                            Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        }
                    }
                    delayShowMask(2131887353)
                    val onSaved = DispatchRunnable(this, 14)
                    val save = DispatchFunction0(3, this, onSaved)
                    AppExecutor.io.execute(TaskDispatcher(false, this, save))
                    postForegroundHint()
                    return 2
                }
                // Name, suffix and showResult come from the intent before the stop, so buildAudio
                // and broadcastStatus use them.
                StringDecoder.decode("", "") -> {
                    val name = startIntent.getStringExtra(StringDecoder.decode("", ""))
                    fileName = name ?: ""
                    val suffix = startIntent.getStringExtra(StringDecoder.decode("", ""))
                    fileSuffix = suffix ?: ""
                    showResult = startIntent.getBooleanExtra(StringDecoder.decode("", ""), false)
                    stopRecording(false)
                    return 2
                }
                // The extra is a point count before the end. For example, size 500 with count 100
                // gives index 400, and the player seeks to 32,000 ms.
                StringDecoder.decode("", "") -> {
                    val count = startIntent.getIntExtra(StringDecoder.decode("", ""), 0)
                    audioBuffer.setPosition(count)
                    val index = audioBuffer.size() - count
                    if (index >= 0) {
                        pipeline?.let { it.seekTo(index * 80) }
                    }
                    return 2
                }
                // Position 0 is the end, so the player seeks to size times 80 ms and pauses.
                StringDecoder.decode("", "") -> {
                    audioBuffer.setPosition(0)
                    pipeline?.let { it.seekTo(audioBuffer.size() * 80) }
                    pipeline?.let { it.pause() }
                    return 2
                }
                StringDecoder.decode("", "") -> {
                    startRecording()
                    return 2
                }
                // Seeks to getRange's index, times 80 ms, when that index is not negative.
                StringDecoder.decode("", "") -> {
                    val index = audioBuffer.getRange()
                    if (index >= 0) {
                        pipeline?.let { it.seekTo(index * 80) }
                    }
                    return 2
                }
                StringDecoder.decode("", "") -> {
                    prepareRecording(startIntent)
                    return 2
                }
                StringDecoder.decode("", "") -> {
                    val discard = startIntent.getBooleanExtra(StringDecoder.decode("", ""), false)
                    showResult = startIntent.getBooleanExtra(StringDecoder.decode("", ""), false)
                    // A save shorter than one second is ignored, but a discard always proceeds.
                    if (audioBuffer.size() * 80 < 1000 && !discard) {
                        return 2
                    }
                    val command = SaveCommand(1, this, startIntent, discard)
                    if (stateHolder.get() == 0) {
                        // Debounce is off for a discard, so a discard within 1100 ms of a start is
                        // not dropped.
                        pauseRecording(this, debounce = !discard, onPaused = ChainedAction(command, 15))
                        return 2
                    }
                    command.invoke()
                    return 2
                }
                // Needs a recorder and at least one second of points. It pauses first when
                // recording.
                StringDecoder.decode("", "") -> {
                    if (audioBuffer.size() * 80 >= 1000 && recorder != null) {
                        val command = UiActionRunner(6, this, startIntent)
                        if (stateHolder.get() == 0) {
                            pauseRecording(this, onPaused = CommandWrapper(command, 10))
                            return 2
                        }
                        command.invoke()
                    }
                    return 2
                }
                // Reposts the full segment list with segmentIndex, only in transcribe mode.
                StringDecoder.decode("", "") -> {
                    if (isTranscribe) {
                        val key = StringDecoder.decode("", "")
                        val segments = transcriber?.segments()
                        postEvent(RecognizeListInfo(segments, segmentIndex), key)
                    }
                    return 2
                }
                else -> {}
            }
        }
        LogUtil.info(StringDecoder.decode("", ""))
        return 2
    }

    /**
     * Builds the session from the intent's extras in this order: start source, notification, the
     * continued recording or draft, the record type, the wave buffer, limits, input route, the
     * recorder, the transcriber and temp paths. It then restores the draft or the continued
     * recording, or clears old temp files and caches a fresh draft. Finally it registers the
     * receivers and callbacks, publishes the controller and starts recording if the intent asks.
     */
    private fun prepareRecording(startIntent: Intent) {
        finishMode = startIntent.getIntExtra(StringDecoder.decode("", ""), 0)
        val sourceKey = StringDecoder.decode("", "")
        val inherit = StartSource.Inherit
        val sourceIndex = startIntent.getIntExtra(sourceKey, inherit.ordinal)
        val sources = StartSource.entries.toTypedArray()
        // Ordinals outside the enum fall back to Inherit. For example, 99 or -1 gives Inherit.
        startSource = if (sourceIndex >= 0 && sourceIndex < sources.size) sources[sourceIndex] else inherit
        quotaExempt = TranscribeQuota.isExempt()
        // Posted early, so the foreground notification exists before the slower setup below.
        updateNotification()
        val infoKey = StringDecoder.decode("", "")
        // The class-typed getParcelableExtra overload only exists on newer API levels, so
        // Versions.isT() picks between the two forms.
        recordingInfo = if (Versions.isT()) {
            startIntent.getParcelableExtra(infoKey, AudioFile::class.java)
        } else {
            startIntent.getParcelableExtra(infoKey)
        }
        val draftKey = StringDecoder.decode("", "")
        val draft: ForciblyPauseBean? = if (Versions.isT()) {
            startIntent.getParcelableExtra(draftKey, ForciblyPauseBean::class.java)
        } else {
            startIntent.getParcelableExtra(draftKey)
        }
        externalRecord = draft
        val info = recordingInfo
        // The type comes from the continued recording, else from the draft, else from an extra
        // that defaults to 2.
        recordType = RecordUtils.typeOf(
            if (info != null) {
                info.recordType
            } else if (draft != null) {
                draft.recordModel
            } else {
                startIntent.getIntExtra(StringDecoder.decode("", ""), 2)
            }
        )
        val currentInfo = recordingInfo
        val currentDraft = externalRecord
        App.get()
        val useLongBuffer: Int
        // The long buffer is used only when long recording is enabled and the session is a draft
        // with a positive duration, an appendable recording or a new recording. For example, a
        // continued recording that is not appendable gets the memory buffer.
        if (!RecordLimits.longRecordEnabled()) {
            if (currentInfo != null && currentInfo.isAppendable()) {
            }
            if ((currentDraft?.duration ?: 0L) > 0L) {
            }
            useLongBuffer = 0
        } else if (currentDraft != null && currentDraft.duration > 0L ||
            currentInfo != null && currentInfo.isAppendable() ||
            currentDraft == null && currentInfo == null
        ) {
            useLongBuffer = 1
        } else {
            useLongBuffer = 0
        }
        val hasSource = recordingInfo != null || externalRecord != null
        val sampleRate = RecordConfigs.forMode(recordType).quality.sampleRate
        // The buffer is sized with the mode's sample rate, and the long buffer also learns whether
        // it continues a source.
        audioBuffer = if (useLongBuffer == 0) MemoryWaveBuffer(sampleRate) else LongWaveBuffer(hasSource, sampleRate)
        Settings.recordingType = recordType.code
        isTranscribe = recordType == RecordType.Transcribe
        val qualityInfo = recordingInfo
        val quality: Int = if (qualityInfo != null) {
            qualityInfo.quality
        } else {
            val qualityDraft = externalRecord
            if (qualityDraft != null) qualityDraft.format else Settings.quality()
        }
        if (Settings.isFirstRecord()) {
            Settings.firstRecord = false
        }
        // For quality 1, the cap is derived from Int.MAX_VALUE. With 2 channels at 44,100 Hz,
        // 2,147,483,647 divided by 2 and then by 44,100 gives 24,347, minus 60 gives 24,287
        // seconds, so the cap is 24,287,000 ms.
        if (quality == 1) {
            val config = RecordConfigs.forMode(recordType)
            val rate = config.quality.sampleRate
            val frameSize = config.channelCount
            val seconds = Int.MAX_VALUE / frameSize / rate - 60
            maxDuration = (if (seconds < 0) 0 else seconds) * 1000
        }
        // Input device 2 on the recording or draft forces the Bluetooth preference off. Otherwise
        // a connected ExternalMic forces it on, and in every other case the setting stands.
        var useBluetooth = Settings.isBluetoothPreferred()
        val deviceInfo = recordingInfo
        if (deviceInfo == null || deviceInfo.inputDevice != 2) {
            val deviceDraft = externalRecord
            if (deviceDraft == null || deviceDraft.inputDevice != 2) {
                if (ExternalMic.connected) {
                    useBluetooth = true
                }
            } else {
                useBluetooth = false
            }
        } else {
            useBluetooth = false
        }
        Settings.bluetoothRecording = useBluetooth
        val bluetoothText = if (Settings.isBluetoothRecord()) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        LogUtil.info("record by bluetooth ? " + bluetoothText)
        LogUtil.info("audioManager.isBluetoothScoOn: " + audioManager.value.isBluetoothScoOn)
        // This extra resets the audio channel factors before checkSilentInput reads them.
        if (startIntent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            AudioChannels.reset()
        }
        // With Bluetooth wanted, the route is chosen from the Bluetooth channel's preference.
        if (useBluetooth) {
            val route = if (AudioChannels.bluetooth.preferBluetooth) {
                InputRoute.BLUETOOTH
            } else {
                InputRoute.BUILT_IN
            }
            InputRoute.select(route)
        }
        // Checks whether an existing recording is a real M4A file. Content URIs are checked
        // through a file descriptor, and any failure there counts as false.
        val m4aInfo = recordingInfo
        val isRealM4a: Int
        if (m4aInfo != null) {
            val real: Boolean
            if (UriUtils.isContentUri(m4aInfo.path)) {
                val document = m4aInfo.document()
                val result = runCatching {
                    val descriptor: ParcelFileDescriptor? = App.get().contentResolver
                        .openFileDescriptor(document.uri, StringDecoder.decode("", ""))
                    if (descriptor != null) {
                        descriptor.use { FFMpegNative.isRealM4AFd(it.fd) }
                    } else {
                        false
                    }
                }
                real = result.getOrNull() == true
            } else {
                real = FFMpegNative.isRealM4AFile(m4aInfo.filePath())
            }
            isRealM4a = if (real) 1 else 0
        } else {
            isRealM4a = 0
        }
        val hasRecoverable: Int
        // With recovery enabled, only the first entry listFiles returns is checked. listFiles
        // gives no order guarantee.
        if (Settings.isRecoverEnabled()) {
            val files = File(RecordUtils.tempDir()).listFiles()
            var recoverable = 0
            if (files != null) {
                val file = if (files.isEmpty()) null else files[0]
                if (file != null) {
                    val absolutePath = file.absolutePath
                    recoverable = if (FFMpegNative.isRealM4AFile(absolutePath)) 1 else 0
                }
            }
            hasRecoverable = if (recoverable != 0) 1 else 0
        } else {
            hasRecoverable = 0
        }
        val recorderScope = scope
        val created: AudioRecorderImplV2
        // For quality 3, a real M4A source or a recoverable temp file drops the new recorder to
        // quality 2. Otherwise it is built unchanged.
        if (quality == 3) {
            if (isRealM4a == 0 && hasRecoverable == 0) {
                created = AudioRecorderImplV2(
                    recordType.code, recordingInfo, externalRecord, WeakReference(this), recorderScope
                )
            } else {
                created = AudioRecorderImplV2(
                    recordType.code, recordingInfo, externalRecord, WeakReference(this), recorderScope
                )
                created.quality = 2
            }
        } else {
            created = AudioRecorderImplV2(
                recordType.code, recordingInfo, externalRecord, WeakReference(this), recorderScope
            )
        }
        // The recorder must be assigned before checkSilentInput and setupTranscriber, which both
        // read it.
        recorder = created
        audioBuffer.reset()
        checkSilentInput()
        setupTranscriber()
        // Low-end devices tick every 32 ms instead of 16.
        val interval = if (DeviceInfo.isLowEnd(this)) 32L else 16L
        updateIntervalMs = interval
        LogUtil.print("updateTime: " + interval, false)
        LogUtil.info(
            "isDefaultProtectPermission: " + ProtectPermission.getInstance().isDefaultProtectPermission()
        )
        LogUtil.info(
            "isGotProtectPermissionFromApi: " + ProtectPermission.getInstance().isGotProtectPermissionFromApi(this)
        )
        LogUtil.print(
            "isNotificationEnabled:" + NotificationManagerCompat.from(this).areNotificationsEnabled(),
            false
        )
        val micManager = getSystemService(StringDecoder.decode("", "")) as AudioManager
        LogUtil.print("isMicrophoneAvailable:" + (micManager.mode == 0), false)
        val modeManager = getSystemService(StringDecoder.decode("", "")) as AudioManager
        LogUtil.print("start record audio mode:" + modeManager.mode, false)
        // Posted again now that the recorder and flags exist.
        updateNotification()
        // For example, a suffix of "m4a" gives tempDir plus "1.m4a" and "2.m4a".
        primaryFilePath = RecordUtils.tempDir() + "1." + recorder!!.suffix
        secondaryFilePath = RecordUtils.tempDir() + "2." + recorder!!.suffix
        File(RecordUtils.tempDir()).mkdirs()
        val restoreDraft = externalRecord
        // A draft puts the service in paused state 2 and marks it busy until RunnableTask 5
        // finishes restoring on the IO executor.
        if (restoreDraft != null) {
            LogUtil.print(StringDecoder.decode("", ""), false)
            stateHolder.set(2)
            autoSave = startIntent.getBooleanExtra(StringDecoder.decode("", ""), false)
            val startTime = startIntent.getLongExtra(StringDecoder.decode("", ""), 0L)
            if (startTime > 0L) {
                startedAtMillis = startTime
            }
            val name = startIntent.getStringExtra(StringDecoder.decode("", ""))
            if (name != null) {
                fileName = name
            }
            // Checks whether the draft's file still exists in the save directory, through
            // DocumentFile for a content URI and through File otherwise.
            val exists: Boolean = if (UriUtils.isContentUri(Settings.saveDir())) {
                DocumentFile.fromSingleUri(
                    App.get(),
                    Uri.parse(UriUtils.toUriPrefix(Settings.saveDir()) + fileName + "." + restoreDraft.extensionText)
                )?.exists() == true
            } else {
                File(Settings.saveDir(), fileName + "." + restoreDraft.extensionText).exists()
            }
            if (fileName.length > 0 && !exists) {
                fileMissing = true
            }
            // An auto-save restore does not mark recording as requested.
            if (!autoSave) {
                recordingRequested.set(true)
            }
            if (autoSave) {
                val key = StringDecoder.decode("", "")
                postEvent(2131887368, key)
            } else {
                delayShowMask(2131887368)
            }
            busy.set(true)
            AppUtils.updateWidgets(this, stateHolder.get(), getString(2131886245))
            var activity: Activity? = ActivityStack.current()
            if (activity != null) {
                if (!AppUtils.isActive(activity)) {
                    activity = null
                }
                // Flag 128 keeps the screen on for an active current activity while restoring.
                activity?.window?.addFlags(128)
            }
            AppExecutor.io.execute(RunnableTask(5, restoreDraft, this))
        } else {
            // A new session deletes leftover temp files. This happens after the recoverable check
            // above, which read them first.
            File(RecordUtils.tempDir()).listFiles()?.forEach { it.delete() }
        }
        val resumeInfo = recordingInfo
        // Continuing a recording also enters paused state 2 and stays busy until
        // ResumeTaskDispatcher 8 finishes on the IO executor.
        if (resumeInfo != null) {
            segmentIndex = resumeInfo.transcribeIndex
            LogUtil.print(StringDecoder.decode("", ""), false)
            stateHolder.set(2)
            recordingRequested.set(true)
            delayShowMask(2131887261)
            busy.set(true)
            AppUtils.updateWidgets(this, stateHolder.get(), getString(2131886245))
            AppExecutor.io.execute(ResumeTaskDispatcher(8, this, resumeInfo))
        }
        scope.launch(Dispatchers.IO, block = InitSpaceLogCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        // Without a draft, the cache is cleared and a new draft describing the recorder's format
        // is saved, so this session can be restored later.
        if (externalRecord == null) {
            RecordingStateCache.clearState()
            val newDraft = ForciblyPauseBean()
            newDraft.recordModel = recordType.code
            newDraft.format = recorder!!.quality
            newDraft.extensionText = recorder!!.suffix
            newDraft.sampleRate = recorder!!.sampleRate
            newDraft.bitRate = recorder!!.bitRate
            newDraft.audioChannel = recorder!!.channelCount
            newDraft.inputDevice = recorder!!.inputDevice
            newDraft.microphone = recorder!!.audioSource
            // For example, source "en" and target "fr" are stored as "en|fr".
            newDraft.language = sourceLanguage + "|" + targetLanguage
            RecordingStateCache.currentState = newDraft
            RecordingStateCache.saveState()
        }
        if (Settings.floatMinimized) {
            Settings.floatMinimized = false
        }
        if (Settings.floatHidden) {
            Settings.floatHidden = false
        }
        // Pending toasts and snackbars under these decoded keys from an earlier session are
        // removed.
        val toastKey = StringDecoder.decode("", "")
        LogUtil.print("DelayToastHelper clear toast key " + toastKey, false)
        DelayToastHelper.toasts.remove(toastKey)
        val snackBarKey = StringDecoder.decode("", "")
        LogUtil.print("DelayToastHelper clear snackBar key " + snackBarKey, false)
        DelayToastHelper.snackBars.remove(snackBarKey)
        RecordFlags.pauseTime = 0L
        RecordFlags.resumeTime = 0L
        // && binds tighter than ||, so this logs for any continued recording, or for a draft that
        // is not an auto-save.
        if (recordingInfo != null || externalRecord != null && !autoSave) {
            Analytics.log(App.get(), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        // Registered here and unregistered in onDestroy.
        Extensions.registerReceiverCompat(
            this, shutdownReceiver.value,
            IntentFilter(StringDecoder.decode("", ""))
        )
        // The callback is registered on the same SDK check that onDestroy uses to unregister it.
        val helper = RecordingCallbackHelper(this, scope, recorder)
        audioCallbackHelper = helper
        if (Versions.isQ()) {
            val callback = helper.callback
            if (callback != null) {
                AudioService.manager().registerAudioRecordingCallback(callback, null)
            }
        }
        // Publishing the bridge and setting prepared last means callers see a fully set-up
        // service.
        val bridge = ServiceBridge(this)
        LogUtil.info(StringDecoder.decode("", ""))
        RecordServiceManager.controller = bridge
        RecordServiceManager.prepared = true
        LogUtil.info("RecordServiceManager -> prepared = true")
        // This extra starts recording at once after preparing.
        if (startIntent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            startRecording()
        }
        // Tells the tile whether this session was started from it.
        RecordTileService.update(this, startSource == StartSource.TileStart)
    }

    /**
     * Level 15 is TRIM_MEMORY_RUNNING_CRITICAL.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogUtil.print("RecorderService --> onTrimMemory(" + level + ")", false)
        if (level == 15) {
            DeviceInfo.isLowEnd(this)
        }
    }

    fun activeTempFile(): Int {
        return activeTempFileIndex
    }

    /**
     * Called per audio chunk with its amplitude. It adds at most one wave point per call, and only
     * while the points lag the 80 ms steps since recordStartElapsed, so fast callbacks do not add
     * extra points. Each point starts at minHeight and grows toward its decibel height by one
     * eighth of the gap on each call.
     */
    fun updateWave(chunkSize: Int) {
        // Amplitudes are clamped to 32768. For example, 40,000 becomes 32,768.
        val maxOutputValue = if (chunkSize > 32768) 32768 else chunkSize
        val mergedDb = Extensions.toDecibel(chunkSize, recorder!!.channelCount)
        // each wave point covers 80 ms
        val steps = (SystemClock.elapsedRealtime() - recordStartElapsed) / 80
        // For example, 4,000 ms since start is 50 steps, so a point is added only while fewer than
        // 50 points are visible.
        if (audioBuffer.size() - rewindCount() < steps) {
            // During listen-back, new audio overwrites the point at the position and moves it one
            // step toward the end instead of appending.
            if (rewindCount() > 0) {
                val index = audioBuffer.size() - rewindCount()
                val point = WavePoint(amplitude = maxOutputValue, isCover = true, height = mergedDb)
                point.minAmplitude = WaveStyle.minHeight
                // The growth step. For example, a minHeight of 10 and a height of 50 give a step
                // of 5, so the point is full after 8 calls.
                point.maxAmplitude = (mergedDb - point.minAmplitude) / 8
                audioBuffer.set(index, point)
                setRewindCount(rewindCount() - 1)
            } else {
                val point = WavePoint(amplitude = maxOutputValue, isCover = false, height = mergedDb)
                point.minAmplitude = WaveStyle.minHeight
                point.maxAmplitude = (mergedDb - point.minAmplitude) / 8
                audioBuffer.add(point)
            }
        }
        // Grows points from the newest backward and stops at the first one that reaches its
        // height, which it clamps, so older full points are not visited.
        var i = audioBuffer.size() - rewindCount() - 1
        while (-1 < i) {
            val point = audioBuffer.get(i)
            if (point != null) {
                val height = point.minAmplitude
                val target = point.height
                if (height < target) {
                    point.minAmplitude = height + point.maxAmplitude
                }
                if (point.minAmplitude >= target) {
                    point.minAmplitude = target
                    return
                }
            }
            i--
        }
    }

    /**
     * Only in transcribe mode. It takes the language pair from the continued recording, then the
     * draft, then the last pair used, then a default source with a target picked from the app
     * locale, splitting on a decoded separator. It then creates the transcriber once, starts it
     * and logs the source language. The recorder must already be set, or no transcriber is
     * created.
     */
    fun setupTranscriber() {
        if (isTranscribe) {
            val infoLanguage = recordingInfo?.language
            // Index 0 is the source and index 1 the target, so the stored value must contain the
            // separator.
            if (infoLanguage != null && infoLanguage.contains(StringDecoder.decode("", ""), false)) {
                sourceLanguage = infoLanguage.split(StringDecoder.decode("", ""))[0]
                targetLanguage = infoLanguage.split(StringDecoder.decode("", ""))[1]
            } else {
                val draftLanguage = externalRecord?.language
                if (draftLanguage != null && draftLanguage.contains(StringDecoder.decode("", ""), false)) {
                    sourceLanguage = draftLanguage.split(StringDecoder.decode("", ""))[0]
                    targetLanguage = draftLanguage.split(StringDecoder.decode("", ""))[1]
                } else {
                    val lastPair = Settings.lastLanguagePair()
                    if (lastPair.length > 0 && lastPair.contains(StringDecoder.decode("", ""), false)) {
                        sourceLanguage = lastPair.split(StringDecoder.decode("", ""))[0]
                        targetLanguage = lastPair.split(StringDecoder.decode("", ""))[1]
                    } else {
                        sourceLanguage = TranscriptionLanguageActivity.defaultLanguage()
                        val language = LocaleHelper.localeOf(Settings.language()).language
                        targetLanguage = when (language) {
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            else -> StringDecoder.decode("", "")
                        }
                    }
                }
            }
            val registry = ServiceLocator.AppHolder.impl
            val factory = registry?.getImpl(Transcriber.Factory::class.java)
            // Built only once per service. The recorder also gets a reference to it.
            if (transcriber == null && factory != null) {
                val currentRecorder = recorder
                if (currentRecorder != null) {
                    val created = factory.createRecognizer(currentRecorder, targetLanguage, recorderRecordingListener)
                    transcriber = created
                    currentRecorder.transcriber = created
                }
            }
            // start is called on every setup, including on a transcriber that already exists.
            transcriber?.start()
            val key = StringDecoder.decode("", "")
            val value = when (sourceLanguage) {
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                else -> StringDecoder.decode("", "")
            }
            Analytics.log(this, key, value)
        }
    }

    /**
     * Posts true to a decoded channel when the active input has a zero gain factor. Internal
     * capture checks the internal factor; other internal-type sources are silent only if both the
     * mic and either the Bluetooth or the servant factor are zero. Non-internal recording checks
     * only the Bluetooth factor when recording by Bluetooth, and never reports silence otherwise.
     */
    fun checkSilentInput() {
        if (recorder != null) {
            val internalMuted = AudioChannels.internal.mainFactor == 0.0f
            val micMuted = AudioChannels.microphone.mainFactor == 0.0f
            val servantMuted = AudioChannels.microphone.firstServantFactor == 0.0f
            val bluetoothMuted = AudioChannels.bluetooth.mainFactor == 0.0f
            var silent = true
            // For example, an internal session on a mic source with Bluetooth recording and
            // factors mic 0 and Bluetooth 0 counts as silent.
            if (recordType == RecordType.Internal) {
                val currentRecorder = recorder
                val source = if (currentRecorder != null) RecordUtils.sourceOf(currentRecorder.audioSource) else null
                if (source == AudioSource.InternalAudio) {
                    silent = internalMuted
                } else if (if (Settings.isBluetoothRecord()) !micMuted || !bluetoothMuted else !micMuted || !servantMuted) {
                    silent = false
                }
            } else if (Settings.isBluetoothRecord()) {
                silent = bluetoothMuted
            } else {
                silent = false
            }
            // Nothing is posted when the input has gain.
            if (silent) {
                val key = StringDecoder.decode("", "")
                postEvent(true, key)
            }
        }
    }

    /**
     * Logs stop analytics by start source and by the launchCount that reportStart recorded.
     */
    fun reportStop() {
        Funnel.track(StringDecoder.decode("", ""))
        Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        Analytics.log(this, StringDecoder.decode("", ""), Analytics.EVENT_STOP)
        when (startSource) {
            StartSource.HomeRecClick ->
                Extensions.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            StartSource.AutoStart ->
                Extensions.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            StartSource.WidgetStart ->
                Extensions.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            StartSource.DesktopClick ->
                Extensions.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            StartSource.MoreContinueClick ->
                Extensions.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            StartSource.TileStart -> {
                if (TileState.startedFromTile) {
                    EventLogger.log(StringDecoder.decode("", ""))
                }
            }
            StartSource.RecordSavePageClick ->
                EventLogger.log(StringDecoder.decode("", ""))
            else -> {}
        }
        // The same buckets as reportStart: 1, 2, 3 and more.
        when (launchCount) {
            1 -> Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            2 -> Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            3 -> Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            else -> Analytics.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        if (Settings.isFloatWindowEnabled()) {
            Analytics.log(App.get(), FloatEvents.category, FloatEvents.action)
        } else if (Settings.isRateEnabled() && Settings.rateCount() <= 20) {
            RateLogger.log(Settings.rateCount().toString())
        }
    }

    fun setTempFile1EndOffset(offset: Int) {
        tempFile1End = offset
    }

    /**
     * Stores the index and copies it into the cached draft as tempFile2StartOffset, with the audio
     * id when continuing a recording. It saves the cache even without a draft.
     */
    fun setActiveTempFile(index: Int) {
        activeTempFileIndex = index
        val draft = RecordingStateCache.currentState
        if (draft != null) {
            draft.tempFile2StartOffset = index
        }
        val info = recordingInfo
        if (info != null && draft != null) {
            draft.audioId = info.id
        }
        RecordingStateCache.saveState()
    }

    /**
     * Builds and posts notification 10000 from the current flags. Playback mode and the paused
     * state show play, record and save. Recording shows pause. Starting or busy shows greyed icons
     * and no content intent. It must run after the state changes it reflects.
     */
    fun updateNotification() {
        val views = RemoteViews(packageName, R.layout.notification_recorder)
        views.setTextViewText(R.id.tv_notification_duration, durationText)
        // Playback mode takes priority over stateHolder.
        if (playbackMode.get()) {
            views.setTextViewText(R.id.tv_notification_status, getString(2131886453))
            views.setImageViewResource(R.id.iv_notification_flag, R.drawable.selector_bg_flag)
            views.setImageViewResource(R.id.iv_notification_record, R.mipmap.ic_record_small)
            views.setImageViewResource(R.id.iv_notification_stop, R.mipmap.ic_save)
            views.setViewVisibility(R.id.iv_notification_play, 0)
            if (isPlaying()) {
                views.setImageViewResource(R.id.iv_notification_play, R.mipmap.ic_pause_black)
            } else {
                views.setImageViewResource(R.id.iv_notification_play, R.mipmap.ic_play_black)
            }
        } else if (!starting.get() && !busy.get()) {
            // stateHolder 0 shows the recording status with the play button gone (visibility 8).
            if (stateHolder.get() == 0) {
                views.setTextViewText(R.id.tv_notification_status, getString(2131887360))
                views.setImageViewResource(R.id.iv_notification_flag, R.drawable.selector_bg_flag)
                views.setImageViewResource(R.id.iv_notification_record, R.mipmap.ic_pause_small)
                views.setImageViewResource(R.id.iv_notification_stop, R.mipmap.ic_save)
                views.setViewVisibility(R.id.iv_notification_play, 8)
            } else {
                views.setTextViewText(R.id.tv_notification_status, getString(2131886453))
                views.setImageViewResource(R.id.iv_notification_flag, R.drawable.selector_bg_flag)
                views.setImageViewResource(R.id.iv_notification_record, R.mipmap.ic_record_small)
                views.setImageViewResource(R.id.iv_notification_stop, R.mipmap.ic_save)
                views.setViewVisibility(R.id.iv_notification_play, 0)
                if (isPlaying()) {
                    views.setImageViewResource(R.id.iv_notification_play, R.mipmap.ic_pause_black)
                } else {
                    views.setImageViewResource(R.id.iv_notification_play, R.mipmap.ic_play_black)
                }
            }
        } else {
            // While starting or busy the controls are dimmed, so taps mid-transition are
            // discouraged.
            views.setTextViewText(R.id.tv_notification_status, getString(2131886245))
            views.setImageViewResource(R.id.iv_notification_flag, R.mipmap.ic_add_flag_alpha)
            views.setImageViewResource(R.id.iv_notification_record, R.mipmap.ic_record_small_alpha)
            views.setImageViewResource(R.id.iv_notification_stop, R.mipmap.ic_save_alpha)
            views.setViewVisibility(R.id.iv_notification_play, 8)
        }
        // Transcribe sessions never show the play button.
        if (isTranscribe) {
            views.setViewVisibility(R.id.iv_notification_play, 8)
        }
        AppUtils.bindAction(views, this, R.id.iv_notification_play, StringDecoder.decode("", ""))
        AppUtils.bindAction(views, this, R.id.iv_notification_flag, StringDecoder.decode("", ""))
        AppUtils.bindAction(views, this, R.id.iv_notification_record, StringDecoder.decode("", ""))
        AppUtils.bindAction(views, this, R.id.iv_notification_stop, StringDecoder.decode("", ""))
        val builder = NotificationCompat.Builder(this, StringDecoder.decode("", ""))
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setColor(ContextCompat.getColor(this, R.color.bg_red))
        builder.setCustomContentView(views)
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        // Opening the app from the notification is possible only when idle. Request code 10000
        // matches the notification id.
        val activity: PendingIntent? = if (!starting.get() && !busy.get()) {
            val intent = Intent(this, EmptyActivity::class.java)
                .putExtra(StringDecoder.decode("", ""), true)
            PendingIntent.getActivity(this, 10000, intent, AppUtils.immutableFlag())
        } else {
            null
        }
        builder.setContentIntent(activity)
        builder.setPriority(1)
        builder.setCategory(StringDecoder.decode("", ""))
        builder.setOngoing(true)
        val notification: Notification = builder.build()
        try {
            val manager = getSystemService(StringDecoder.decode("", "")) as NotificationManager
            manager.notify(10000, notification)
            // On SDK 34 and later the foreground start goes through MicForeground, or
            // ProjectionForeground for internal capture. Any exception is logged and not rethrown.
            if (Build.VERSION.SDK_INT >= 34) {
                if (recordType != RecordType.Internal) {
                    MicForeground.start(this, notification)
                } else {
                    ProjectionForeground.start(this, notification)
                }
            } else {
                startForeground(10000, notification)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.info(e.toString())
        }
    }

    /**
     * Derives the duration from the visible points at 80 ms each and posts it only when the short
     * text changes. For example, 1,250 points with 0 rewind is 100,000 ms, or 100 s.
     * DurationUpdate then runs on the IO executor with that millisecond value.
     */
    fun updateDuration() {
        val durationMs = (audioBuffer.size() - rewindCount()) * 80
        val seconds = durationMs / 1000
        val fullText = AppUtils.formatTime(seconds, 2, true)
        val shortText = AppUtils.formatTime(seconds, 2, false)
        LogUtil.verbose("recording\uff1a" + shortText)
        if (shortText != durationText) {
            durationText = shortText
            val key = StringDecoder.decode("", "")
            postEvent(RecordingDuration(fullText), key)
            AppExecutor.io.execute(DurationUpdate(this, durationMs, 0))
        }
        // Posted on every call past 1100 ms while durationTipShown stays false.
        if (!durationTipShown && durationMs > 1100) {
            val key = StringDecoder.decode("", "")
            postEvent(Unit, key)
        }
    }

    /**
     * Registered in prepareRecording. On its decoded action, while recording, it sends this
     * service a decoded action through startForegroundService.
     */
    class ShutdownReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            LogUtil.info("ShutdownBroadcastReceiver:" + intent?.action)
            if (intent?.action == StringDecoder.decode("", "")) {
                if (pauseFlag.isPaused()) {
                    val serviceIntent = Intent(context, RecorderService::class.java)
                    serviceIntent.action = StringDecoder.decode("", "")
                    context.startForegroundService(serviceIntent)
                }
            }
        }
    }

    // Older names the app/service tasks call
    fun updateRecordingTime() = updateDuration()
    /**
     * Publishes the state without audio or discard.
     */
    fun broadcastStatus() = Companion.broadcastStatus(this)
    fun addAudioSample(amplitude: Int) = updateWave(amplitude)
    /**
     * Both this and startSelf route to stopRecording.
     */
    fun startRecordingIfIdle(manual: Boolean) = stopRecording(manual)
    fun startSelf() = stopRecording(false)

    /**
     * Launches SendEventCoroutine on the service scope.
     */
    fun sendEvent() {
        scope.launch(block = SendEventCoroutine() as suspend CoroutineScope.() -> Unit)
    }
    @JvmField var restartPending = false
    var autoSaveFlag by ::autoSave
    val handler get() = mainHandler
    val amplitudeTask get() = timerTick
    /**
     * The same AtomicInteger as stateHolder.
     */
    @JvmField val recordState: AtomicInteger = stateHolder
    var tempOffset1: Int
        get() = tempFile1End
        set(value) { tempFile1End = value }
    var tempOffset2: Int
        get() = tempFile2End
        set(value) { tempFile2End = value }
    var pausedOffset: Int
        get() = Companion.pausedOffset
        set(value) { Companion.pausedOffset = value }
    @JvmField var serviceStarted = false
    var playbackHelper: voicerecorder.audiorecorder.voice.util.PlaybackHelper? = null
    /**
     * Delegates to the companion's recordStartElapsed.
     */
    var startCount by Companion::recordStartElapsed
    var extraFlag by this::replaceOriginal
    fun startRecording(resume: Boolean) = startRecording()
    /**
     * Returns elapsedRealtime, the same clock the debounce and wave steps use.
     */
    object recordTimer { fun current() = SystemClock.elapsedRealtime() }
    var startTime by this::startedAtMillis
    fun buildFileName(time: Long) = resolveFileName(time)
    var tagName = ""
    // Whether a new recording takes the default tag in place of the current recording's (UiActionRunner 6); nothing sets one
    var tagPreference: TagPreference? = null
    interface TagPreference { fun isEnabled(): Boolean }
    val currentAudio get() = recordingInfo
    var isStarted by this::serviceStarted
    /**
     * Looked up from recordType on each read.
     */
    val recordSettings get() = RecordConfigs.forMode(recordType)
}
