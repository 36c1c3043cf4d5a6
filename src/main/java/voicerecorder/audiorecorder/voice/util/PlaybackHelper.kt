package voicerecorder.audiorecorder.voice.util

import app.update.MultiCallbackAdapter
import app.update.UpdateCallbackAdapter
import ce.AudioEntityDataSource
import ce.Recording
import app.dispatch.DispatchLambda2
import app.dispatch2.CallbackDispatcher
import logging.DecryptedLog
import app.media2.AppUtils
import app.audio.chunk.AudioEntity
import voicerecorder.audiorecorder.voice.util.StringDecryptor
import app.tasks.SwitchFunction1B
import app.util.TaggedWrapper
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

class PlaybackHelper(
    private val context: Context,
    private val audioFile: AudioEntity,
    position: Int,
    val recording: Recording
) {

    private val callbackRunning = MutableStateFlow(false)
    private var player: androidx.media3.exoplayer.ExoPlayer? = null
    val exoPlayer get() = player
    var seekOffset = 0L
    private var lastPosition: Long = 0L
    private var loudnessEnhancer: LoudnessEnhancer? = null
    private var isFading = false
    private val audioFocus = O0.q(UpdateCallbackAdapter(this, 18))

    private val loadState = androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor()
    private val loadingScope = CoroutineScope(Dispatchers.Main)
    val playerScope get() = loadingScope

    var updateInterval: Long = 16L
    var paused = false
    private var updateJob: Job? = null
    private var levels: Array<IntArray?>? = null
    private var isReleased = false
    private var startedAt: Long = 0
    private var volume = 1f
    private var lastSeekAt = 0L
    private var pendingFlag = false
    private var pendingTime = 0L
    private var receiver: PlaybackReceiver? = null
    var targetVolume = 1f
    var cycleLocked = false
    val listener get() = recording
    val statsListener = androidx.media3.exoplayer.analytics.PlaybackStatsListener(false, null)
    var isLooping: Boolean
        get() = player?.repeatMode == androidx.media3.common.Player.REPEAT_MODE_ONE
        set(value) {
            player?.repeatMode = if (value) androidx.media3.common.Player.REPEAT_MODE_ONE else androidx.media3.common.Player.REPEAT_MODE_OFF
        }
    var speed: Float
        get() = player?.playbackParameters?.speed ?: 1f
        set(value) {
            player?.setPlaybackSpeed(value)
        }

    init {
        loadingScope.launch(block = InitMediaPlayerSafelyContinuation(this, audioFile, position))
    }

    private fun prepare(
        audioFile: AudioEntity,
        position: Long
    ) {
        loadState.o = true

        val audioHandler = androidx.media3.exoplayer.audio.DefaultAudioSink.DefaultAudioProcessorChain(emptyArray<androidx.media3.common.audio.AudioProcessor>(), loadState, androidx.media3.common.audio.SonicAudioProcessor())
        val playerProvider = PlayerProvider(audioHandler, App.instance)

        val builder = androidx.media3.exoplayer.ExoPlayer.Builder(context)
        androidx.media3.common.util.Assertions.f(!builder.s)
        builder.c = N0.o_2(playerProvider, 1)

        val processor = androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector(androidx.media3.common.util.Clock.DEFAULT)
        processor.w(audioFocus)
        androidx.media3.common.util.Assertions.f(!builder.s)
        builder.h = MultiCallbackAdapter(processor, 2)
        val exoPlayer = builder.a()

        player = exoPlayer

        exoPlayer.a0()
        exoPlayer.z.a(true)
        exoPlayer.A_3.a(false)

        val dataSource = AudioEntityDataSource.Factory(audioFile)
        val callbacks = TaggedWrapper(18)
        val inserter = CallbackDispatcher(callbacks, 10)
        val loadErrorPolicy = androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy()

        val uri = AppUtils.toUri(audioFile)
        if (uri == null) {
            val s = StringDecryptor.decrypt("", "")
            throw Exception(s)
        }

        val mediaItem = androidx.media3.common.MediaItem.fromUri(uri)
        mediaItem.b.let { p1 ->
            p1.javaClass
            p1.javaClass
            p1.javaClass
        }
        val mediaSource = androidx.media3.exoplayer.source.ProgressiveMediaSource(
            mediaItem, dataSource, inserter, androidx.media3.exoplayer.drm.DrmSessionManager.DRM_UNSUPPORTED,
            loadErrorPolicy, 1048576
        )

        StringDecryptor.decrypt("", "")
        player?.a(mediaSource)

        player?.let { player ->
            val dispatchListener = DispatchLambda2(7, this, player)
            val eitherListener = TextSlot(dispatchListener, player)
            player.l.a(eitherListener)

            val state = PlayerStateListener(player, this)
            player.l.a(state)

            val preparedCallback = PlayerPreparedCallback(this, player, position)
            val callbackRef = Ref.ObjectRef<Any?>()
            val playbackStateListener = PlaybackStateListener(callbackRef, this, preparedCallback, player)
            player.l.a(playbackStateListener)

            val errorListener = StateChangeHandler(this, 0)
            val stateListener = PlayerErrorListener(errorListener, player)
            player.l.a(stateListener)

            player.e()
        }
    }

    suspend fun runWhileBusy(action: (PlaybackHelper) -> Unit) {
        callbackRunning.value = true

        withContext(Dispatchers.Main) {
            action(this@PlaybackHelper)
        }

        callbackRunning.value = false
    }

    private fun restartUpdates() {
        paused = false
        updateJob?.cancel(null)

        updateJob = loadingScope.launch(block = ProgressTimerCoroutine(this))
    }

    fun pausePlaying(fromUser: Boolean) {
        loadingScope.launch(block = PlaybackHelperPausePlayingCoroutine(this, fromUser))
    }

    private fun seekAndUpdate(position: Int) {
        loadingScope.launch(block = PlaybackSeekPositionAction(this, false, position))
    }

    fun seek(position: Int, userSeek: Boolean) {
        loadingScope.launch(block = PlaybackSeekPositionAction(this, userSeek, position))
    }

    fun moveBy(fromUser: Boolean, offsetMs: Int) {
        loadingScope.launch(block = PlaybackSeekOffsetAction(this, fromUser, offsetMs))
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

            DecryptedLog.log("", "", LogUtils2)

            try {
                cancelUpdates()
                player?.let {
                    it.stop()
                    it.release()
                    player = null
                }

                receiver?.let {
                    A0.a_2.a(context)
                        .d(it)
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
        get() = player?.isPlaying() == true && player?.g() != 4

    fun resumePlaying() {
        loadingScope.launch {

            if (isReleased) return@launch

            DecryptedLog.log("", "", LogUtils2)

            seekOffset = 0
            // Restart from the beginning when playback ended or stopped at the last position
            if (player?.g() == 4 || player?.getCurrentPosition() == lastPosition) {
                player?.f(0L)
            }
            player?.h()

            if (volume != targetVolume) {
                loadingScope.launch(block = SetTargetVolumeCoroutine(targetVolume, this@PlaybackHelper))
            }

            restartUpdates()
            runWhileBusy(SwitchFunction1B(23))
        }
    }

    fun seekToAndPlay(pos: Int) {
        loadingScope.launch {
            seekAndUpdate(pos)
            resumePlaying()
        }
    }

    class PlaybackReceiver(private val helperRef: WeakReference<PlaybackHelper>) : BroadcastReceiver() {

        init {
            StringDecryptor.decrypt("", "")
        }

        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == StringDecryptor.decrypt("", "")) {
                helperRef.get()?.let { helper ->
                    helper.loadingScope.launch(block = PlaybackHelperRefreshGainCoroutine(helper))
                }
            }
        }
    }
}
