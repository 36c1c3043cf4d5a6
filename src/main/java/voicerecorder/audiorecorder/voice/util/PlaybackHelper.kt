package voicerecorder.audiorecorder.voice.util

import ce.Recording
import app.dispatch.DispatchLambda2
import app.media2.AppUtils
import app.audio.chunk.AudioEntity
import voicerecorder.audiorecorder.voice.util.StringDecryptor
import app.tasks.SwitchFunction1B
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.audiofx.LoudnessEnhancer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import voicerecorder.audiorecorder.voice.App
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class PlaybackHelper(
    val context: Context,
    private val audioFile: AudioEntity,
    position: Int,
    @JvmField val recording: Recording
) {

    val audio get() = audioFile
    private val callbackRunning = MutableStateFlow(false)
    @JvmField var player: androidx.media3.exoplayer.ExoPlayer? = null
    val exoPlayer get() = player
    @JvmField var seekOffset = 0L
    @JvmField var lastPosition: Long = 0L
    @JvmField var loudnessEnhancer: LoudnessEnhancer? = null
    @JvmField var isFading = false

    // Skips silent stretches while enabled; the frames it skipped tell the recording to refresh.
    val loadState = androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor()
    private val loadingScope = CoroutineScope(Dispatchers.Main)
    val playerScope get() = loadingScope

    var updateInterval: Long = 16L
    var paused = false
    private var updateJob: Job? = null
    var levels: Array<IntArray>? = null
    @JvmField var isReleased = false
    var startedAt: Long = 0
    @JvmField var volume = 1f
    var lastSeekAt = 0L
    private var pendingFlag = false
    private var pendingTime = 0L
    var receiver: PlaybackReceiver? = null
    @JvmField var targetVolume = 1f
    var resetting = false
    var lastUpdateTime = 0L
    val isPlayingFlow = MutableStateFlow(false)
    var cycleLocked = false
    val listener get() = recording
    val isBusy get() = callbackRunning.value
    val statsListener = androidx.media3.exoplayer.analytics.PlaybackStatsListener(false, null)
    var isLooping: Boolean
        get() = player?.repeatMode == androidx.media3.common.Player.REPEAT_MODE_ONE
        set(value) {
            player?.repeatMode = if (value) androidx.media3.common.Player.REPEAT_MODE_ONE else androidx.media3.common.Player.REPEAT_MODE_OFF
        }
    var speed: Float
        get() = player?.playbackParameters?.speed ?: 1f
        set(value) {
            targetVolume = value
            loadingScope.launch(block = PlaybackSetPlaySpeedJob(value, null, this) as suspend CoroutineScope.() -> Unit)
        }
    /** Skips the silent parts while playing (the play screen's skip-silence toggle); off until it is turned on. */
    var skipSilence: Boolean
        get() = player?.skipSilenceEnabled == true
        set(value) {
            player?.skipSilenceEnabled = value
        }

    init {
        loadingScope.launch(block = InitMediaPlayerSafelyContinuation(this, audioFile, position.toLong(), null) as suspend CoroutineScope.() -> Unit)
    }

    private fun prepare(
        audioFile: AudioEntity,
        position: Long
    ) {

        val audioHandler = androidx.media3.exoplayer.audio.DefaultAudioSink.DefaultAudioProcessorChain(emptyArray<androidx.media3.common.audio.AudioProcessor>(), loadState, androidx.media3.common.audio.SonicAudioProcessor())
        val playerProvider = PlayerProvider(audioHandler, App.instance)

        val exoPlayer = androidx.media3.exoplayer.ExoPlayer.Builder(context, playerProvider)
            .setHandleAudioBecomingNoisy(true)
            .setWakeMode(androidx.media3.common.C.WAKE_MODE_NONE)
            .build()

        player = exoPlayer

        val dataSource = androidx.media3.datasource.DefaultDataSource.Factory(context)
        val loadErrorPolicy = androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy()

        val uri = AppUtils.toUri(audioFile)
        if (uri == null) {
            val s = StringDecryptor.decrypt("", "")
            throw Exception(s)
        }

        val mediaItem = androidx.media3.common.MediaItem.fromUri(uri)
        val mediaSource = androidx.media3.exoplayer.source.ProgressiveMediaSource.Factory(dataSource)
            .setLoadErrorHandlingPolicy(loadErrorPolicy)
            .setContinueLoadingCheckIntervalBytes(1048576)
            .createMediaSource(mediaItem)

        StringDecryptor.decrypt("", "")
        player?.setMediaSource(mediaSource)

        player?.let { player ->
            val dispatchListener = DispatchLambda2(7, this, player)
            val eitherListener = PlaybackEndedListener(dispatchListener, player)
            player.addListener(eitherListener)

            val state = PlayingStateListener(player, this)
            player.addListener(state)

            val preparedCallback = PlayerPreparedCallback(this, player, position)
            val callbackRef = Ref.BooleanRef()
            val playbackStateListener = PlaybackStateListener(callbackRef, this, preparedCallback, player)
            player.addListener(playbackStateListener)

            val errorListener = StateChangeHandler(this, 0)
            val stateListener = PlayerErrorListener(errorListener, player)
            player.addListener(stateListener)

            player.prepare()
        }
    }

    suspend fun runWhileBusy(action: (Recording) -> Any?) {
        callbackRunning.value = true

        withContext(Dispatchers.Main) {
            action(recording)
        }

        callbackRunning.value = false
    }

    private fun restartUpdates() {
        paused = false
        updateJob?.cancel(null)

        updateJob = loadingScope.launch { updateProgressLoop() }
    }

    fun pausePlaying(fromUser: Boolean) {
        loadingScope.launch(block = PlaybackHelperPausePlayingCoroutine(this, fromUser, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun seekAndUpdate(position: Int) = seek(position, false)

    fun seek(position: Int, userSeek: Boolean) {
        loadingScope.launch(block = PlaybackSeekPositionAction(this, userSeek, position, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Polls the position while playing (ProgressTimerCoroutine). */
    suspend fun updateProgressLoop() = ProgressTimerCoroutine(this).run()

    fun moveBy(fromUser: Boolean, offsetMs: Int) {
        loadingScope.launch(block = PlaybackSeekOffsetAction(this, fromUser, offsetMs, null) as suspend CoroutineScope.() -> Unit)
    }

    fun cancelUpdates() {
        updateJob?.cancel(null)
    }

    fun destroy(callback: () -> Unit) {

        val s = "PlaybackHelper destroy playerCoroutineScope.isActive = " + loadingScope.isActive

        LogUtils2.log(s)

        loadingScope.launch {

            val s = "PlaybackHelper destroy callbackIsRunningState.value = ${callbackRunning.value}"
            LogUtils2.log(s)
            // Wait until no callback is running before releasing the player
            callbackRunning.first { !it }

            LogUtils2.log(StringDecryptor.decrypt("", ""))

            try {
                cancelUpdates()
                player?.let {
                    it.stop()
                    it.release()
                    player = null
                }

                receiver?.let {
                    LocalBroadcastManager.getInstance(context)
                        .unregisterReceiver(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            withContext(Dispatchers.Main) {
                callback()
            }

            loadingScope.cancel(null)
        }
    }

    val isPlaying: Boolean
        get() = player?.isPlaying() == true && player?.playbackState != 4

    fun resumePlaying() {
        loadingScope.launch {

            if (isReleased) return@launch

            LogUtils2.log(StringDecryptor.decrypt("", ""))

            seekOffset = 0
            // Restart from the beginning when playback ended or stopped at the last position
            if (player?.playbackState == 4 || player?.getCurrentPosition() == lastPosition) {
                player?.seekTo(0L)
            }
            player?.play()

            if (volume != targetVolume) {
                loadingScope.launch(block = PlaybackSetPlaySpeedJob(targetVolume, null, this@PlaybackHelper) as suspend CoroutineScope.() -> Unit)
            }

            restartUpdates()
            runWhileBusy(SwitchFunction1B(23))
        }
    }

    val mediaPlayer get() = player
    val isLoop get() = isLooping
    var playRanges: Array<IntArray> = emptyArray()

    fun release(callback: () -> Unit) = destroy(callback)

    fun pause() = pausePlaying(false)
    fun resume() = resumePlaying()
    fun isActive() = !isReleased
    fun setListener(onReleased: () -> Any?) = destroy { onReleased() }

    fun play(position: Int) = seekToAndPlay(position)

    fun seekTo(position: Int) = seek(position, false)

    fun seekToAndPlay(pos: Int) {
        loadingScope.launch {
            seekAndUpdate(pos)
            resumePlaying()
        }
    }

    companion object {
        fun stop(helper: PlaybackHelper) = helper.pausePlaying(false)
        // The forms the coroutine classes call (the compiled private members' accessors).
        @JvmStatic
        fun prepare(helper: PlaybackHelper, audioFile: AudioEntity, position: Long) = helper.prepare(audioFile, position)

        @JvmStatic
        suspend fun runWhileBusy(helper: PlaybackHelper, action: ((Recording) -> Any?)?) {
            if (action != null) helper.runWhileBusy(action)
        }

        @JvmStatic
        fun seekAndUpdate(helper: PlaybackHelper, position: Int) = helper.seekAndUpdate(position)

        @JvmStatic
        fun restartUpdates(helper: PlaybackHelper) = helper.restartUpdates()
    }

    class PlaybackReceiver(private val helperRef: WeakReference<PlaybackHelper>) : BroadcastReceiver() {

        init {
            StringDecryptor.decrypt("", "")
        }

        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == StringDecryptor.decrypt("", "")) {
                helperRef.get()?.let { helper ->
                    helper.loadingScope.launch(block = PlaybackHelperRefreshGainCoroutine(helper, null) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
    }
}
