/*
 * Runs a VoiceChangerPlayer for one recording and does all player work as coroutines on a
 * one-thread scope, so jobs run in the order they are launched. Construction queues player setup
 * at once. setupPlayer reuses or creates the player kept by playerHolder and attaches its seek,
 * prepare and failure callbacks. Pause, seek, effect, preset, speed and gain changes only queue
 * jobs on that scope. destroy waits until callbackIsRunningState is false, which
 * withCallbackRunning keeps true while a callback runs on the main thread. It then stops and
 * releases the player, runs the caller's action on Main and cancels the scope.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.audio.chunk.AudioEntity
import app.callbacks2.MultiActionCallback
import codec.StringDecoder
import app.dispatch.BranchedLambda
import app.dispatch.CallbackDispatcher2
import app.dispatch.DispatchFunction13
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogHelper
import app.processing.Callback
import voicechanger.basseffect.AudioPlayer
import voicechanger.basseffect.VoiceChangerPlayer
import app.tasks.SwitchFunction1C
import com.railgun.voicechanger.bean.ModelEffect
import effects.EffectOverride
import voicerecorder.audiorecorder.voice.service.VoiceChangeService
import voicerecorder.audiorecorder.voice.service.VoiceChangeServiceListener
import java.lang.ref.WeakReference
import java.util.concurrent.Executors

class VoiceChangerPlaybackHelper(
    val service: VoiceChangeService,
    audioEntity: AudioEntity,
    @JvmField val playerHolder: Callback,
    @JvmField val listener: VoiceChangeServiceListener
) {
    // All player work runs on a single dedicated thread.
    @JvmField val scope = CoroutineScope(Executors.newFixedThreadPool(1).asCoroutineDispatcher())

    /**
     * setupPlayer assigns this and playerHolder.player to the same instance.
     */
    @JvmField var player: VoiceChangerPlayer? = null
    /**
     * resumePlaying cancels the old job before starting a new ProgressTimerJob, so that method
     * leaves one timer running.
     */
    @JvmField var playbackJob: Job? = null

    var enabled = true

    @JvmField var isPlaying = false
    @JvmField var savedPosition = 0L

    @JvmField var pausedPosition = 0L

    @JvmField var speed = 1.0f

    /**
     * When it differs from speed at resume, a speed job is queued: speed 1.0 with pickedSpeed 1.5
     * queues VoiceChangerSetPlaySpeedJob(1.5).
     */
    @JvmField var pickedSpeed = 1.0f
    @JvmField var bufferSizeMs = 16L
    var receiver: PlaybackActionReceiver? = null

    @JvmField var destroyed = false
    @JvmField var isLooping = false
    /**
     * The job launched by resumePlaying reads destroyed and does nothing when it is true.
     */
    val isReleased get() = destroyed
    val engine get() = this
    fun setLooping(loop: Boolean) { isLooping = loop }
    val callbackIsRunningState = MutableStateFlow(false)

    init {
        // Launched during construction, so setup is queued ahead of any job a caller launches
        // later.
        scope.launch(block = InitMediaPlayerSafelyRetryContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    }

    suspend fun withCallbackRunning(function: (Any?) -> Unit) {
        // The flag is true only while the callback runs, which is what the first { !it } wait in
        // destroy polls.
        callbackIsRunningState.value = true
        withContext(Dispatchers.Main, VoiceChangerRunCallbackAction(function, this, null) as suspend CoroutineScope.() -> Unit)
        callbackIsRunningState.value = false
    }

    fun setupPlayer(j2: VoiceChangerPlaybackHelper) {
        val b1 = j2.playerHolder
        var f1 = b1.player
        if (f1 == null) {
            // A new player is created only when the holder has none, using the holder's factory.
            f1 = VoiceChangerPlayer(b1.factory.create()) { DispatchFunction13(b1, 16)(it) }
        }
        b1.player = f1
        j2.player = f1
        f1.onSeekComplete = { MultiActionCallback(5, j2, f1)(it) }
        f1.onPrepared = { BranchedLambda(j2, f1)(it) }
        f1.onPrepareFailed = { CallbackDispatcher2(j2, 21)(it) }
        val l2 = InitMediaPlayerCallback(f1, null)
        j2.scope.launch(block = l2 as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Alias for destroy.
     */
    fun release(t: () -> Unit) = destroy(t)

    fun pausePlayingCoroutine() {
        scope.launch(block = PausePlayingCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun applySeekOffsetCoroutine(offsetMs: Int) {
        scope.launch(block = VoiceChangerSeekOffsetAction(this, offsetMs, null) as suspend CoroutineScope.() -> Unit)
    }

    fun applyEffectCoroutine(effect: ModelEffect, notify: Boolean) {
        scope.launch(block = ApplyEffectJob(this, effect, notify, null) as suspend CoroutineScope.() -> Unit)
    }

    fun applyPresetOverrideCoroutine(override: EffectOverride, notify: Boolean) {
        scope.launch(block = ApplyPresetJob(this, override, notify, null) as suspend CoroutineScope.() -> Unit)
    }

    fun destroy(t: () -> Unit) {
        LogUtils2.log("PlaybackHelper destroy playerCoroutineScope.isActive = " + scope.isActive)
        // Release is queued like every other job, so jobs launched before it finish first.
        scope.launch {
            LogUtils2.log("PlaybackHelper destroy callbackIsRunningState.value = " + callbackIsRunningState.value)
            // Wait until no callback is running before releasing the player.
            callbackIsRunningState.first { !it }
            LogHelper.logDecoded("", "", LogUtils2)

            try {
                playbackJob?.cancel()
                player?.let {
                    // The callbacks are swapped before stop so that later seek or prepare events
                    // no longer reach the handlers set in setupPlayer.
                    it.onSeekComplete = { p -> SwitchFunction1C(24)(p) }
                    it.onPrepared = { p -> FieldSelector(0)(p) }
                    it.stop()
                    player?.release()
                    player = null
                    // The receiver is unregistered only inside this block, that is, only when a
                    // player existed.
                    receiver?.let { r -> LocalBroadcastManager.getInstance(service).unregisterReceiver(r) }
                }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }

            withContext(Dispatchers.Main) {
                t.invoke()
            }
            // The scope is cancelled last, after t has returned on Main.
            scope.cancel()
        }
    }

    fun resumePlaying() {
        // Set when a completed player has to start again from the beginning.
        var s = false
        val d = this.player
        // Decided on the caller's thread: a player that completed at 30000 ms gets a pending seek
        // to 0 and s becomes true; one that completed at 0 needs no seek.
        if (d != null && d.playbackState == AudioPlayer.PlaybackState2.Completed) {
            val d = this.player
            if (d == null || d.effectivePosition() != 0L) {
                s = true
                this.player?.setPendingSeek(0L)
            }
        }

        scope.launch {
            if (destroyed) return@launch

            LogHelper.logDecoded("", "", LogUtils2)

            val d = player
            // The seek is done only if the player is still Completed when this job runs.
            if (d?.playbackState == AudioPlayer.PlaybackState2.Completed && s) {
                player?.seekTo(0L)
            }

            player?.play()
            isPlaying = true

            if (speed != pickedSpeed) {
                scope.launch(block = VoiceChangerSetPlaySpeedJob(pickedSpeed, null, this@VoiceChangerPlaybackHelper) as suspend CoroutineScope.() -> Unit)
            }

            playbackJob?.cancel()
            playbackJob = scope.launch(block = ProgressTimerJob(this@VoiceChangerPlaybackHelper, null) as suspend CoroutineScope.() -> Unit)
        }

        // Called at once on the caller's thread, before the queued play job has run.
        this.listener.onStart()
    }

    /**
     * The helper is held weakly, so the receiver does not keep it alive; a matching action queues
     * a gain refresh on the helper's scope.
     */
    class PlaybackActionReceiver(val helperRef: WeakReference<VoiceChangerPlaybackHelper>) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == StringDecoder.decode("", "")) {
                val j2 = this.helperRef.get()
                j2?.let {
                    it.scope.launch(block = VoiceChangerRefreshGainCoroutine(it, null) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic suspend fun withCallbackRunning(h: VoiceChangerPlaybackHelper, f: Function1<*, *>?) =
            h.withCallbackRunning((f ?: { _: Any? -> }) as (Any?) -> Unit)
    }
}
