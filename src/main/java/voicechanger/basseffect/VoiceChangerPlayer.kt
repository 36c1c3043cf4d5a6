/*
 * Builds and drives a BASS audio pipeline that plays a source with voice effects, or renders it to
 * a file. reconstructBass asks the AudioSource for a channel, wraps it in a reverse stream and
 * then a tempo stream, and attaches optional DSP effects from a ModelEffect (or the Normal preset)
 * plus EffectOverride pitch and speed. prepare must succeed before play, pause and stop act,
 * because they check playbackState against Prepared and require a non-zero bassChannel. While
 * playing, a main-scope coroutine polls the BASS position into positionCache. setPendingSeek and
 * seekTo share pendingSeekTime so that getEffectivePosition reports the requested target until the
 * seek lands. saveEffect pulls processed audio from bassChannel in chunks into a WAV or M4A
 * encoder, and cancelSave stops it through a shared flag.
 */
package voicechanger.basseffect

import android.os.Looper
import encoder.AudioFrameWriter
import encoder.EncoderConfig
import audio.wav.WavEncoder
import com.media.leaf.ffmpeg.Mp4FFMpegEncoder
import com.railgun.voicechanger.bean.ModelEffect
import com.un4seen.bass.BASS
import com.un4seen.bass.BASS_FX
import effects.EffectOverride
import engine.VoiceEngine
import engine.VoiceEngine.OutputFormat
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicLong
import kotlin.reflect.KMutableProperty0
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import voicechanger.basseffect.AudioPlayer.PlaybackState2

/**
 * Player over a single BASS stream handle. The effect handle fields persist between calls, so a
 * parameter change can update an attached effect in place instead of adding a second one.
 */
class VoiceChangerPlayer(
    private val source: AudioSource<*>,
    val logger: (String) -> Unit
) : AudioPlayer {

    /**
     * Handle of the outermost stream, which is the tempo stream after a successful rebuild. A
     * value of 0 means there is no channel, and most methods here return early or do nothing on 0.
     */
    @JvmField var bassChannel = 0
    /**
     * Parameters applied by reconstructBass. When this is null, the Normal preset is used instead.
     * applyAmplify reads the amplify value from this field directly, not from the preset fallback.
     */
    @JvmField var effect: ModelEffect? = null
    /**
     * When set, its pitch and speedRatio replace the values from effect on the next rebuild.
     * setEffect clears it.
     */
    @JvmField var overrideEffect: EffectOverride? = null
    /**
     * Multiplier on the speed-derived tempo. For example, baseTempo 1.0 with speedRatio 20 gives
     * tempo 1.0 × (0.2 + 1) × 100 = 120 percent.
     */
    @JvmField var baseTempo = 1.0f

    /**
     * Callbacks and the position poller are launched here, so they run on the main dispatcher some
     * time after the method that triggered them has returned.
     */
    private val scope = MainScope()

    /**
     * Converts the channel length from bytes to seconds and then to milliseconds, so a 2.5 s
     * stream returns 2500. Returns 0 when there is no channel.
     */
    override fun getDuration(): Long {
        if (bassChannel == 0) return 0
        val length = BASS.BASS_ChannelGetLength(bassChannel, BASS.BASS_POS_BYTE)
        return (BASS.BASS_ChannelBytes2Seconds(bassChannel, length) * 1000).toLong()
    }

    /**
     * Volatile because cancelSave can set it from another thread while the saveEffect loop reads
     * it. saveEffect resets it to false before throwing.
     */
    @Volatile
    var cancelled = false
    /**
     * Extra gain chosen by the user, clamped to 0..15 by setAmplify and added to effect.amplify in
     * applyAmplify.
     */
    private var amplifyGain = 0f

    // effect handles, reused when rebuilding
    private var reverbHandle = 0
    private var flangerHandle = 0
    private var echoHandle = 0
    private var filterHandle = 0
    private var amplifyHandle = 0
    private var distortHandle = 0
    private var chorusHandle = 0
    private var eq1Handle = 0
    private var eq2Handle = 0
    private var eq3Handle = 0
    /**
     * eq1 to eq3 hold PARAMEQ bands managed by applyEq. eq4Handle holds the BFX ECHO4 effect from
     * the Echo4 block, not an EQ band.
     */
    private var eq4Handle = 0
    private var rotateHandle = 0
    private var phaserHandle = 0
    private var autoWahHandle = 0
    private var compressorHandle = 0


    /**
     * Volatile because the poller, seekTo and the callers can touch it from different threads.
     * play, pause and stop compare it with < and >=, so they rely on PlaybackState2's ordering,
     * where anything below Prepared counts as not ready.
     */
    @Volatile
    @JvmField
    var playbackState = PlaybackState2.Idle

    fun getPlaybackState(): PlaybackState2 {
        return playbackState
    }

    /**
     * The three callbacks are launched on scope rather than called inline, so a listener observes
     * state some time after it was set.
     */
    var onPrepared: (AudioPlayer) -> Unit = {}
    var onPrepareFailed: (AudioPlayer) -> Unit = {}
    var onSeekComplete: (AudioPlayer) -> Unit = {}

    // latest requested seek time
    private val pendingSeekTime = AtomicLong(-1L)

    /**
     * Written by the poller and by seekTo, and reset to 0 by releaseAudio. play treats 0 as a
     * request to restart from the beginning.
     */
    private val positionCache = AtomicLong(0L) // <- last valid position in ms, used as the live position

    /**
     * Position used for reads: the pending seek time while seeking, otherwise the cached playback position.
     */
    fun getEffectivePosition(): Long {
        // A value of -1 means no seek is pending. For example, with a pending value of 5000 and a
        // cached value of 4200, this returns 5000 until a matching seekTo clears the pending
        // value.
        return if (pendingSeekTime.get() >= 0) pendingSeekTime.get() else positionCache.get()
    }

    fun effectivePosition() = getEffectivePosition()

    /**
     * Only the Playing state counts. OnSeek, Paused and Completed all report false.
     */
    val isPlaying: Boolean get() = playbackState == PlaybackState2.Playing

    /**
     * Moves playback to positionMs, clamped to the duration. check() throws IllegalStateException
     * when this is called on the main looper thread. Polling is stopped first so that the poller
     * cannot overwrite the new cached position with a stale one.
     */
    override fun seekTo(positionMs: Long) {
        check(Looper.myLooper() != Looper.getMainLooper()) {
            "not allowed on main thread"
        }

        // stop position updates first, the seek overwrites the position cache
        cancelPositionInvalidation()

        logger("${VoiceChangerPlayer::class.java.simpleName} seekTo: $positionMs, duration: ${getDuration()}")

        // This branch only logs the mismatch. The seek still continues with positionMs.
        if (positionMs != pendingSeekTime.get()) {
            logger("${VoiceChangerPlayer::class.java.simpleName} not latest seek time, pendingSeekTime: ${pendingSeekTime.get()} current time: $positionMs abandon seek")
        }

        // Clamps the request to the duration. For example, a request of 5000 ms on a 3000 ms
        // stream becomes 3000, which then takes the end-of-stream branch below.
        val safeTime = positionMs.coerceAtMost(getDuration())

        // A seek that lands exactly at the end marks the state Completed and launches
        // onSeekComplete. No other seek calls onSeekComplete.
        if (safeTime == getDuration()) {
            scope.launch {
                onSeekComplete(this@VoiceChangerPlayer)
            }
            playbackState = PlaybackState2.Completed
        }

        // The state is captured after the end-of-stream branch, so at the end it is Completed and
        // seekEndState is null, which leaves it Completed. Otherwise the state becomes Playing if
        // it was playing, and any other state, such as Prepared, becomes Paused.
        val beforeSeekState = playbackState
        val beforeSeekIsPlaying = isPlaying
        val seekEndState = if (safeTime == getDuration()) {
            null
        } else if (beforeSeekIsPlaying) {
            PlaybackState2.Playing
        } else {
            PlaybackState2.Paused
        }

        // OnSeek stays set only while the BASS position is being changed.
        playbackState = PlaybackState2.OnSeek

        // The cache is set before the channel moves, so readers see the target immediately.
        positionCache.set(safeTime)

        // Converts milliseconds to seconds and then to a byte offset for this channel's format.
        // For example, 1500 ms becomes 1.5 s.
        val posBytes = BASS.BASS_ChannelSeconds2Bytes(bassChannel, safeTime.toDouble() / 1000)
        BASS.BASS_ChannelSetPosition(bassChannel, posBytes, BASS.BASS_POS_BYTE)

        //seek complete
        playbackState = seekEndState ?: beforeSeekState

        // The pending value is cleared only when this seek matches the latest request. If a newer
        // setPendingSeek arrived meanwhile, its value stays, and getEffectivePosition keeps
        // reporting the newer target.
        if (safeTime == pendingSeekTime.get()) { // <- the cache now holds the new position
            pendingSeekTime.set(-1L) // clear after seek complete
        }

        // Polling restarts only if playback was running. A seek while paused leaves the cache at
        // safeTime.
        if (beforeSeekIsPlaying)
            startPositionInvalidation()

        logger("After seekTo (with reset), currentPosition: ${getCurrentPosition()}")
    }

    /**
     * Play from the current playback position.
     */
    fun play() {
        // Starts playback only from Prepared or a later state, and only when not already playing
        // and a channel exists.
        logger("${VoiceChangerPlayer::class.java.simpleName} playbackState: ${playbackState.name} ${playbackState.code}, bassChannel: $bassChannel")

        // After stop, releaseAudio has zeroed bassChannel, so play returns here until prepare
        // rebuilds the channel.
        if (playbackState < PlaybackState2.Prepared
            || playbackState == PlaybackState2.Playing
            || bassChannel == 0) return

        // The state is set before calling BASS, so it stays Playing, and polling still starts,
        // even when BASS_ChannelPlay fails.
        playbackState = PlaybackState2.Playing

        logger("${VoiceChangerPlayer::class.java.simpleName} playInternal, currentPosition: ${getCurrentPosition()}")

        // Start playback
        if (!BASS.BASS_ChannelPlay(bassChannel, positionCache.get() == 0L)) {
            // Reached when BASS_ChannelPlay fails. Its restart flag is true only when
            // positionCache is 0; otherwise playback resumes from the current channel position.
            val errorCode = BASS.BASS_ErrorGetCode()
            logger("${VoiceChangerPlayer::class.java.simpleName} playInternal error: $errorCode")
            scope.launch {
                onPlayError()
            }
        }

        // Keeps positionCache current while playing.
        startPositionInvalidation()
    }

    /**
     * The running poll job. The local val pos inside the loop shadows this field.
     */
    private var pos: Job? = null
    /**
     * Cancels any earlier poller first, so that only one loop runs. The loop reads the BASS
     * position about every 16 ms on the main dispatcher, and it ends only when the state becomes
     * Completed or the job is cancelled.
     */
    private fun startPositionInvalidation() {
        pos?.cancel()
        logger("${VoiceChangerPlayer::class.java.simpleName} startInvalidatePosition")
        pos = scope.launch {
            while (true) {
                val pos = getCurrentPosition()
                positionCache.set(pos)
                // The state is checked after the position is written, so the last polled value is
                // kept when the loop ends.
                if (playbackState == PlaybackState2.Completed) {
                    logger("${VoiceChangerPlayer::class.java.simpleName} positionInvalidateJob completed")
                    break
                }
                delay(16)
            }
        }
    }

    /**
     * Called by seekTo, pause and releaseAudio, so no poller writes positionCache while they
     * change it.
     */
    private fun cancelPositionInvalidation() {
        logger("${VoiceChangerPlayer::class.java.simpleName} cancelInvalidatePosition")
        pos?.cancel()
        pos = null
    }

    /**
     * Reads the channel's byte position and converts it to milliseconds. For example, 2.345 s
     * becomes 2345. Returns -1 when there is no channel.
     */
    private fun getCurrentPosition(): Long {
        if (bassChannel == 0) return -1
        return BASS.BASS_ChannelBytes2Seconds(
            bassChannel,
            BASS.BASS_ChannelGetPosition(bassChannel, BASS.BASS_POS_BYTE)
        )
            .times(1000.0)
            .toLong()
    }

    // end-of-stream sync callback from BASS
    private fun onPlayComplete(handle: Int, channel: Int, data: Int, userData: Any?) {
    }

    private fun onPlayError() {
    }

    /**
     * Builds a playback (not decode-only) channel. Only IllegalStateException is caught; it marks
     * the player Destroyed and launches onPrepareFailed. When reconstructBass fails to create a
     * channel, it sets Idle and launches onPrepareFailed itself without throwing.
     */
    fun prepare() {
        logger("${VoiceChangerPlayer::class.java.simpleName} prepare")
        try {
            reconstructBass(false)
        } catch (e: IllegalStateException) {
            logger("${VoiceChangerPlayer::class.java.simpleName} prepare err: ${e.message}")
            playbackState = PlaybackState2.Destroyed

            scope.launch {
                onPrepareFailed(this@VoiceChangerPlayer)
            }
        }
    }

    /**
     * Acts only from Prepared or a later state that is not already Paused or Completed. For
     * example, Prepared or Playing becomes Paused. Polling is cancelled, so the cache keeps the
     * last polled value, and play later resumes from there.
     */
    fun pause() {
        if (!(playbackState < PlaybackState2.Prepared || playbackState == PlaybackState2.Paused || playbackState == PlaybackState2.Completed)) {
            logger("${VoiceChangerPlayer::class.java.simpleName} pause, currentPosition: ${getCurrentPosition()}")
            playbackState = PlaybackState2.Paused
            cancelPositionInvalidation()
            BASS.BASS_ChannelPause(bassChannel)
        }
    }

    /**
     * check() throws on the main looper thread. Acts only when a channel exists and the state is
     * Prepared or later but not already STOPPED. Afterwards bassChannel is 0, so prepare must run
     * again before play.
     */
    fun stop() {
        check(Looper.myLooper() != Looper.getMainLooper()) {
            "not allowed on main thread"
        }

        if (bassChannel != 0 && playbackState >= PlaybackState2.Prepared && playbackState != PlaybackState2.STOPPED) {
            logger("${VoiceChangerPlayer::class.java.simpleName} stop, currentPosition: ${getCurrentPosition()}")
            playbackState = PlaybackState2.STOPPED
            BASS.BASS_ChannelStop(bassChannel)

            //this will call cancelInvalidatePosition for you
            releaseAudio()
        }
    }

    /**
     * A second call does nothing, because the state is already Destroyed. Releases the
     * AudioSource.
     */
    fun release() {
        if (playbackState != PlaybackState2.Destroyed) {
            logger("${VoiceChangerPlayer::class.java.simpleName} release")
            playbackState = PlaybackState2.Destroyed
            source.release()
        }
    }

    /**
     * Detaches all effect handles and frees the stream, leaving the player with no channel.
     */
    private fun releaseAudio() {
        logger("${VoiceChangerPlayer::class.java.simpleName} audioRelease")

        cancelPositionInvalidation()

        // A local copy is taken so the stream can still be freed after the handles are cleared.
        val channel = bassChannel
        if (channel == 0) return

        // Effects are removed while bassChannel is still set, because removeEffect returns early
        // without zeroing a handle when bassChannel is 0.
        removeEffect(::reverbHandle)
        removeEffect(::flangerHandle)
        removeEffect(::echoHandle)
        removeEffect(::filterHandle)
        removeEffect(::amplifyHandle)
        removeEffect(::distortHandle)
        removeEffect(::eq4Handle)
        removeEffect(::eq1Handle)
        removeEffect(::eq2Handle)
        removeEffect(::eq3Handle)
        removeEffect(::rotateHandle)
        removeEffect(::phaserHandle)
        removeEffect(::autoWahHandle)
        removeEffect(::compressorHandle)
        removeEffect(::chorusHandle)

        // The tempo and reverse streams were created with BASS_FX_FREESOURCE, so freeing the outer
        // stream also frees the streams it wraps.
        BASS.BASS_StreamFree(channel)

        // With the handle at 0, getDuration returns 0, getCurrentPosition returns -1, and play and
        // the effect blocks do nothing until the next rebuild.
        bassChannel = 0
        // reset the cached position
        positionCache.set(0)
    }

    // removes a single effect
    private fun removeEffect(ref: KMutableProperty0<Int>) {
        // Takes a property reference so it can zero the caller's field. A handle of 0 means the
        // effect is not attached, so there is nothing to remove.
        if (bassChannel == 0 || ref.get() == 0) return
        BASS.BASS_ChannelRemoveFX(bassChannel, ref.get())
        ref.set(0)
    }

    /**
     * Rebuilds the BASS channel and applies all effects.
     *
     * @param decodeOnly whether to create a decoding channel
     */
    fun reconstructBass(decodeOnly: Boolean = false) {
        // Order: compute settings, free the old channel, build source → reverse → tempo, set
        // pitch, tempo and each effect, then either report failure or register the end sync and
        // mark the player Prepared. Each effect block creates its handle if it is 0, skips the
        // block if creation failed, fills the parameters, and removes the effect when its config
        // is null.
        logger("${VoiceChangerPlayer::class.java.simpleName} reconstructBass decodeOnly: $decodeOnly")

        // config is resolved once here, but applyAmplify reads effect directly.
        val config = effect ?: VoiceEngine.ModelEffectPresets.Normal.data
        val speedRatio = overrideEffect?.speedRatio ?: config.speedRatio
        // BASS_ATTRIB_TEMPO takes a percent change, so 100 is subtracted when it is applied below.
        // For example, speedRatio -50 with baseTempo 1 gives 50, which becomes -50.
        val tempo = baseTempo * (speedRatio / 100f + 1) * 100f  // tempo in percent
        val pitch = overrideEffect?.pitch ?: config.pitch // pitch in semitones

        // release the old channel
        releaseAudio()

        // create a new source channel (every rebuild needs a fresh one)
        bassChannel = source.createChannel()

        // --- Reverse playback support ---
        if (bassChannel != 0) {
            // The reverse stream is a decode stream, because the tempo stream consumes it. The 2f
            // argument is the reverse decoding block length in seconds. If creation fails,
            // bassChannel becomes 0.
            val reverseCh = BASS_FX.BASS_FX_ReverseCreate(bassChannel, 2f, BASS.BASS_STREAM_DECODE or BASS_FX.BASS_FX_FREESOURCE)
            bassChannel = reverseCh

            if (reverseCh != 0) {
                val info = BASS.BASS_CHANNELINFO()
                BASS.BASS_ChannelGetInfo(reverseCh, info)

                // --- TempoCreate (change playback speed and pitch) ---

                val rc = if (decodeOnly) {
                    // A decode-only tempo stream produces no speaker output and is read with
                    // BASS_ChannelGetData, which is what saveEffect does. The normal tempo stream
                    // is playable.
                    BASS_FX.BASS_FX_TempoCreate(
                        bassChannel,
                        BASS.BASS_STREAM_DECODE or BASS_FX.BASS_FX_FREESOURCE
                    )
                } else {
                    // --- normal mode ---
                    BASS_FX.BASS_FX_TempoCreate(bassChannel, BASS_FX.BASS_FX_FREESOURCE)
                }

                // On failure, the reverse stream is freed (and, through FREESOURCE, the source
                // with it), and the handle is zeroed so the later blocks skip.
                if (rc == 0) {
                    logger("err happen ${BASS.BASS_ErrorGetCode()}")
                    BASS.BASS_StreamFree(bassChannel)
                    bassChannel = 0
                } else {
                    bassChannel = rc
                }

            } else {
                logger("BASS_FX_ReverseCreate failed ${BASS.BASS_ErrorGetCode()}")
                BASS.BASS_StreamFree(bassChannel)
            }
        } else {
            logger("create source stream failed")
        }

        // --- Reverse playback direction ---
        config.reverse
            .let{
                // Playback direction is a property of the reverse stream, reached from the tempo
                // stream through BASS_FX_TempoGetSource. -1 plays backward and 1 plays forward.
                val ch = bassChannel
                if (ch != 0) {
                    val reverseSource = BASS_FX.BASS_FX_TempoGetSource(ch)

                    val revPlayFloat = BASS.FloatValue()
                    BASS.BASS_ChannelGetAttribute(reverseSource, BASS_FX.BASS_ATTRIB_REVERSE_DIR, revPlayFloat)
                    if (it) {
                        BASS.BASS_ChannelSetAttribute(reverseSource, BASS_FX.BASS_ATTRIB_REVERSE_DIR, -1f)
                    } else {
                        BASS.BASS_ChannelSetAttribute(reverseSource, BASS_FX.BASS_ATTRIB_REVERSE_DIR, 1f)
                    }
                }
            }

        // --- Pitch ---
        if (bassChannel != 0) {
            // Pitch is given in semitones. For example, 4f raises the voice by a major third
            // without changing speed.
            BASS.BASS_ChannelSetAttribute(bassChannel, BASS_FX.BASS_ATTRIB_TEMPO_PITCH, pitch.toFloat())
        }

        // --- Compressor ---
        config.compressor
            .let {
                // The compressor array order is gain, threshold, ratio, attack, release. Current
                // parameters are read first, so any field not set here keeps its value.
                val ch = bassChannel
                if (ch == 0) return@let

                if (it != null) {
                    if (compressorHandle == 0)
                        compressorHandle = BASS.BASS_ChannelSetFX(ch, BASS_FX.BASS_FX_BFX_COMPRESSOR2, 0)

                    if (compressorHandle != 0) {
                        val compressor2 = BASS_FX.BASS_BFX_COMPRESSOR2()
                        BASS.BASS_FXGetParameters(compressorHandle, compressor2)
                        compressor2.fGain = it[0]
                        compressor2.fThreshold = it[1]
                        compressor2.fRatio = it[2]
                        compressor2.fAttack = it[3]
                        compressor2.fRelease = it[4]
                        BASS.BASS_FXSetParameters(compressorHandle, compressor2)
                    }
                } else {
                    removeEffect(::compressorHandle)
                }
            }

        // --- Tempo ---
        if (bassChannel != 0) {
            // Converts the tempo percent to BASS's percent change. For example, 120 becomes +20.
            BASS.BASS_ChannelSetAttribute(bassChannel, BASS_FX.BASS_ATTRIB_TEMPO, tempo - 100)
        }

        // --- EQ (3 bands) ---
        applyEq(::eq1Handle, config.eq1)
        // Each non-null band gets its own PARAMEQ effect with its own handle field. A null band
        // removes that field's effect.
        applyEq(::eq2Handle, config.eq2)
        applyEq(::eq3Handle, config.eq3)

        // --- Phaser + AutoWah ---
        config.phaser
            .let {
                // The phaser array order is dry mix, wet mix, feedback, rate, range, frequency, so
                // at least six values are read.
                val ch = bassChannel
                if (ch == 0) return@let

                if (it != null) {
                    if (phaserHandle == 0)
                        phaserHandle = BASS.BASS_ChannelSetFX(ch, BASS_FX.BASS_FX_BFX_PHASER, 0)

                    if (phaserHandle == 0) return@let

                    val phaser = BASS_FX.BASS_BFX_PHASER()
                    BASS.BASS_FXGetParameters(phaserHandle, phaser)
                    phaser.fDryMix = it[0]
                    phaser.fWetMix = it[1]
                    phaser.fFeedback = it[2]
                    phaser.fRate = it[3]
                    phaser.fRange = it[4]
                    phaser.fFreq = it[5]
                    BASS.BASS_FXSetParameters(phaserHandle, phaser)
                } else {
                    removeEffect(::phaserHandle)
                }
            }

        config.autoWah
            .let {
                // Same six-value layout as the phaser: dry mix, wet mix, feedback, rate, range,
                // frequency.
                val ch = bassChannel
                if (ch == 0) return@let

                if (it != null) {
                    if (autoWahHandle == 0)
                        autoWahHandle = BASS.BASS_ChannelSetFX(ch, BASS_FX.BASS_FX_BFX_AUTOWAH, 0)

                    if (autoWahHandle == 0) return@let

                    val autoWah = BASS_FX.BASS_BFX_AUTOWAH()
                    BASS.BASS_FXGetParameters(autoWahHandle, autoWah)
                    autoWah.fDryMix = it[0]
                    autoWah.fWetMix = it[1]
                    autoWah.fFeedback = it[2]
                    autoWah.fRate = it[3]
                    autoWah.fRange = it[4]
                    autoWah.fFreq = it[5]
                    BASS.BASS_FXSetParameters(autoWahHandle, autoWah)
                } else {
                    removeEffect(::autoWahHandle)
                }
            }

        // --- Reverb ---
        run {
            // run is used so that return@run leaves the whole block. After the parameters are
            // applied, the early return skips the removeEffect below, which is reached only when
            // config.reverb is null. The array holds mix, time, and high-frequency ratio.
            val ch = bassChannel
            if (ch == 0) return@run

            config.reverb?.let {
                if (reverbHandle == 0)
                    reverbHandle = BASS.BASS_ChannelSetFX(ch, BASS.BASS_FX_DX8_REVERB, 0)

                if (reverbHandle == 0) return@run

                val reverb = BASS.BASS_DX8_REVERB()
                BASS.BASS_FXGetParameters(reverbHandle, reverb)
                reverb.fReverbMix = it[0]
                reverb.fReverbTime = it[1]
                reverb.fHighFreqRTRatio = it[2]
                BASS.BASS_FXSetParameters(reverbHandle, reverb)
                return@run
            }

            removeEffect(::reverbHandle)
        }

        // --- Echo4 ---
        config.echo4.let {
            // Uses eq4Handle. A fresh struct is filled without reading current parameters: dry
            // mix, wet mix, feedback and delay from the array, with stereo off.
            val ch = bassChannel
            if (ch == 0) return@let

            if (it != null) {
                if (eq4Handle == 0)
                    eq4Handle = BASS.BASS_ChannelSetFX(ch, BASS_FX.BASS_FX_BFX_ECHO4, 0)

                if (eq4Handle == 0) return@let

                val echo4 = BASS_FX.BASS_BFX_ECHO4()
                echo4.fDryMix = it[0]
                echo4.fWetMix = it[1]
                echo4.fFeedback = it[2]
                echo4.fDelay = it[3]
                echo4.bStereo = false
                BASS.BASS_FXSetParameters(eq4Handle, echo4)
            } else {
                removeEffect(::eq4Handle)
            }
        }

        // --- DX8 Echo ---
        config.echo.let {
            // The array holds left delay, right delay and feedback. A fourth value, when present,
            // sets the wet/dry mix; otherwise the value read from the effect is kept.
            val ch = bassChannel
            if (ch == 0) return@let

            if (it != null) {
                if (echoHandle == 0)
                    echoHandle = BASS.BASS_ChannelSetFX(ch, BASS.BASS_FX_DX8_ECHO, 0)

                if (echoHandle == 0) return@let

                val echo = BASS.BASS_DX8_ECHO()
                BASS.BASS_FXGetParameters(echoHandle, echo)
                echo.fLeftDelay = it[0]
                echo.fRightDelay = it[1]
                echo.fFeedback = it[2]
                if (it.size == 4) {
                    echo.fWetDryMix = it[3]
                }
                BASS.BASS_FXSetParameters(echoHandle, echo)
            } else {
                if (echoHandle != 0) {
                    removeEffect(::echoHandle)
                }
            }
        }

        // --- Filter (high/low/band pass) ---
        config.filter.let {
            // it[0] is converted to the integer BQF filter type, followed by the centre frequency
            // and bandwidth.
            val ch = bassChannel
            if (ch == 0) return@let

            if (it != null) {
                if (filterHandle == 0)
                    filterHandle = BASS.BASS_ChannelSetFX(ch, BASS_FX.BASS_FX_BFX_BQF, 0)

                if (filterHandle == 0) return@let

                val bqf = BASS_FX.BASS_BFX_BQF()
                BASS.BASS_FXGetParameters(filterHandle, bqf)
                bqf.lFilter = it[0].toInt()
                bqf.fCenter = it[1]
                bqf.fBandwidth = it[2]
                BASS.BASS_FXSetParameters(filterHandle, bqf)
            } else {
                removeEffect(::filterHandle)
            }
        }

        // --- Flange ---
        config.flange.let {
            // The array holds wet/dry mix, depth, feedback, delay, and the phase as an integer. A
            // sixth value sets the frequency.
            val ch = bassChannel
            if (ch == 0) return@let

            if (it != null) {
                if (flangerHandle == 0)
                    flangerHandle = BASS.BASS_ChannelSetFX(ch, BASS.BASS_FX_DX8_FLANGER, 0)

                if (flangerHandle == 0) return@let

                val flanger = BASS.BASS_DX8_FLANGER()
                BASS.BASS_FXGetParameters(flangerHandle, flanger)
                flanger.fWetDryMix = it[0]
                flanger.fDepth = it[1]
                flanger.fFeedback = it[2]
                flanger.fDelay = it[3]
                flanger.lPhase = it[4].toInt()

                if (it.size == 6) { // <- the frequency value is optional
                    flanger.fFrequency = it[5]
                }

                BASS.BASS_FXSetParameters(flangerHandle, flanger)
            } else {
                removeEffect(::flangerHandle)
            }
        }

        // --- Chorus ---
        config.chorus.let {
            // The chorus array order is dry mix, wet mix, feedback, minimum sweep, maximum sweep,
            // rate.
            val ch = bassChannel
            if (ch == 0) return@let

            if (it != null) {
                if (chorusHandle == 0)
                    chorusHandle = BASS.BASS_ChannelSetFX(ch, BASS_FX.BASS_FX_BFX_CHORUS, 0)

                if (chorusHandle == 0) return@let

                val bfx = BASS_FX.BASS_BFX_CHORUS()
                BASS.BASS_FXGetParameters(chorusHandle, bfx)
                bfx.fDryMix = it[0]
                bfx.fWetMix = it[1]
                bfx.fFeedback = it[2]
                bfx.fMinSweep = it[3]
                bfx.fMaxSweep = it[4]
                bfx.fRate = it[5]
                BASS.BASS_FXSetParameters(chorusHandle, bfx)
            } else {
                removeEffect(::chorusHandle)
            }
        }

        // --- Amplify ---
        applyAmplify()

        // --- Distort ---
        config.distort.let {
            // The array order is edge, gain, post-EQ bandwidth, post-EQ centre frequency, and
            // pre-lowpass cutoff.
            val ch = bassChannel
            if (ch == 0) return@let

            if (it != null) {
                if (distortHandle == 0)
                    distortHandle = BASS.BASS_ChannelSetFX(ch, BASS.BASS_FX_DX8_DISTORTION, 0)

                if (distortHandle == 0) return@let

                val distortion = BASS.BASS_DX8_DISTORTION()
                BASS.BASS_FXGetParameters(bassChannel, distortion)
                distortion.fEdge = it[0]
                distortion.fGain = it[1]
                distortion.fPostEQBandwidth = it[2]
                distortion.fPostEQCenterFrequency = it[3]
                distortion.fPreLowpassCutoff = it[4]
                BASS.BASS_FXSetParameters(distortHandle, distortion)
            } else {
                removeEffect(::distortHandle)
            }
        }

        // --- Rotate ---
        config.rotate.let {
            // Here the config is a float rate rather than an array: 0f removes the rotate effect,
            // and any other value creates or updates it.
            val ch = bassChannel
            if (ch == 0) return@let

            if (it == 0f) {
                removeEffect(::rotateHandle)
            } else {
                if (rotateHandle == 0)
                    rotateHandle = BASS.BASS_ChannelSetFX(ch, BASS_FX.BASS_FX_BFX_ROTATE, 0)

                if (rotateHandle == 0) return@let

                val bfx = BASS_FX.BASS_BFX_ROTATE()
                BASS.BASS_FXGetParameters(rotateHandle, bfx)
                bfx.fRate = it
                BASS.BASS_FXSetParameters(rotateHandle, bfx)
            }
        }

        // Any failure in the build leaves bassChannel at 0, so the end sync is not registered and
        // the state does not reach Prepared.
        if (bassChannel == 0) {
            playbackState = PlaybackState2.Idle
            scope.launch {
                onPrepareFailed(this@VoiceChangerPlayer)
            }
            return
        }

        // --- End-of-playback callback ---
        BASS.BASS_ChannelSetSync(bassChannel, BASS.BASS_SYNC_END, 0, { handle, channel, data, user ->
            onPlayComplete(handle, channel, data, user)
        }, null)

        // internal state update
        playbackState = PlaybackState2.Prepared
        // Launched after the state becomes Prepared, so the listener can call play, which requires
        // Prepared.
        scope.launch {
            onPrepared(this@VoiceChangerPlayer)
        }
    }

    /**
     * Records the latest requested target, clamped the same way seekTo clamps. For example, 9000
     * on a 3000 ms stream stores 3000, so a later seekTo(9000) still matches it and clears it.
     */
    fun setPendingSeek(positionMs: Long) {
        pendingSeekTime.set(positionMs.coerceAtMost(getDuration()))
    }

    /**
     * Saves the audio with effects to the given file.
     * @param outputPath output file path
     * @param outputFormat output format (WAV or M4A)
     * @throws IOException if writing fails
     */
    @Throws(IOException::class)
    fun saveEffect(outputPath: String, outputFormat: OutputFormat) {
        // Both formats read bassChannel in chunks until BASS_ChannelGetData returns -1 with
        // BASS_ERROR_ENDED, returns 0, or cancelled is set, and both close the encoder in a
        // finally block. The check() calls and channel errors raise IllegalStateException, not
        // IOException.
        when (outputFormat) {
            OutputFormat.WAV -> {
                check(bassChannel != 0) {
                    "init failed"  // audio not initialized
                }

                val info = BASS.BASS_CHANNELINFO()
                if (!BASS.BASS_ChannelGetInfo(bassChannel, info)) {
                    throw IllegalStateException("get channel info failed")
                }
                // The encoder uses the channel's own sample rate and channel count, so the file
                // matches what the effect chain outputs.
                val sampleRate = info.freq
                val channels = info.chans
                val config = EncoderConfig.Params(
                    sampleRate, channels, 128_000,
                    outputPath
                )

                val wavEncoder = WavEncoder(config)

                // buffer for decoded data
                val buffer = ByteBuffer.allocateDirect(8192)

                run {
                    try {
                        while (true) {
                            buffer.clear()
                            val bytesRead = BASS.BASS_ChannelGetData(
                                bassChannel,
                                buffer,
                                buffer.capacity()
                            )

                            when {
                                // On this return the finally block still closes the encoder. Any
                                // other error code throws after the encoder is closed.
                                bytesRead == -1 -> {
                                    val error = BASS.BASS_ErrorGetCode()
                                    if (error != BASS.BASS_ERROR_ENDED) {
                                        throw IllegalStateException("ChannelGetData failed: $error")
                                    }
                                    // stream ended: skip the cleanup below
                                    return@run
                                }
                                else -> {
                                    // Copies exactly bytesRead bytes. For example, with an
                                    // 8192-byte buffer and 3000 bytes read, the limit becomes 3000
                                    // and the array is 3000 bytes. The next clear() resets the
                                    // buffer.
                                    buffer.limit(bytesRead)
                                    val position = buffer.position()
                                    val data = ByteArray(buffer.remaining())
                                    buffer.get(data)
                                    buffer.position(position) // reset

                                    val frame = AudioFrameWriter.Frame(
                                        data = data,
                                        size = data.size
                                    )
                                    wavEncoder.writeSample(frame)
                                }
                            }

                            // stop at the end of data or when cancelled
                            if (bytesRead == 0 || cancelled) break
                        }
                    } finally {
                        // always close the encoder
                        wavEncoder.close()
                    }

                    // remove the incomplete file when cancelled
                    if (cancelled) {
                        File(outputPath).delete()
                    }
                }
            }
            OutputFormat.M4A -> {
                check(bassChannel != 0) {
                    "init failed"  // audio not initialized
                }

                // Native byte order matches the samples that BASS writes into the buffer.
                val buffer = ByteBuffer.allocateDirect(4096).order(ByteOrder.nativeOrder())

                val info = BASS.BASS_CHANNELINFO()
                if (!BASS.BASS_ChannelGetInfo(bassChannel, info)) {
                    throw IllegalStateException("get channel info failed")
                }
                val sampleRate = info.freq
                val channels = info.chans

                val outputStream = Mp4FFMpegEncoder(outputPath, sampleRate, channels)

                run {
                    try {
                        while (true) {
                            buffer.clear()
                            val bytesRead = BASS.BASS_ChannelGetData(
                                bassChannel,
                                buffer,
                                buffer.capacity()
                            )

                            when {
                                bytesRead == -1 -> {
                                    val error = BASS.BASS_ErrorGetCode()
                                    if (error != BASS.BASS_ERROR_ENDED) {
                                        throw IllegalStateException("ChannelGetData failed: $error")
                                    }
                                    // stream ended: skip the log and cleanup below
                                    return@run
                                }
                                else -> {
                                    buffer.limit(bytesRead)
                                    // The buffer is passed with position 0 and limit set to
                                    // bytesRead, so only the new bytes are exposed to the encoder.
                                    outputStream.encodeBuffer(buffer)
                                }
                            }

                            // stop at the end of data or when cancelled
                            if (bytesRead == 0 || cancelled) break
                        }
                    } finally {
                        // always close the encoder
                        outputStream.close()
                    }

                    logger("${VoiceChangerPlayer::class.java.simpleName} saveEffectM4A completed isCancelled: $cancelled")

                    // remove the incomplete file when cancelled
                    if (cancelled) {
                        File(outputPath).delete()
                    }
                }
            }
        }

        // A cancelled save is reported as an IllegalStateException, and the flag is reset first so
        // that the next save is not cancelled immediately.
        if (cancelled) {
            logger("${VoiceChangerPlayer::class.java.simpleName} save work is cancelled throw exception")
            cancelled = false
            throw IllegalStateException("save work is cancelled")
        }
    }

    /**
     * Null is ignored and keeps any earlier override. Otherwise the override is stored for later
     * rebuilds and its pitch and tempo are applied to the live channel without a rebuild. For
     * example, speedRatio 25 gives tempo 125, set as +25.
     */
    fun overrideEffect(overrideEffect: EffectOverride?) {
        if(overrideEffect == null) return

        overrideEffect.also {
            this.overrideEffect = it

            val pitch = it.pitch
            val speedRatio = it.speedRatio
            logger("${VoiceChangerPlayer::class.java.simpleName} overrideEffect: $pitch  $speedRatio")
            if (bassChannel != 0)
                BASS.BASS_ChannelSetAttribute(bassChannel, BASS_FX.BASS_ATTRIB_TEMPO_PITCH, pitch.toFloat());

            val tempo = baseTempo * (speedRatio / 100f + 1) * 100f  // tempo in percent
            if (bassChannel != 0)
                BASS.BASS_ChannelSetAttribute(bassChannel, BASS_FX.BASS_ATTRIB_TEMPO, tempo - 100)
        }
    }

    // sets the extra amplify gain
    fun setAmplify(gain: Float) {
        // Clamps the gain before applying it. For example, 20 becomes 15 and -3 becomes 0.
        amplifyGain = gain.coerceIn(0f, 15f) // limit the gain to 0..15
        applyAmplify()
    }

    // applies the combined amplify gain
    private fun applyAmplify() {
        // The total is effect.amplify plus the user gain. For example, 3 + 5 gives 8 dB for the
        // DAMP effect, while a total of 0 removes the effect.
        val customGain = effect?.amplify ?: 0f
        val totalGain = customGain + amplifyGain
        val channel = bassChannel
        if (channel == 0) return

        if (totalGain == 0f) {
            removeEffect(::amplifyHandle)
        } else {
            if (amplifyHandle == 0)
                amplifyHandle = BASS.BASS_ChannelSetFX(channel, BASS_FX.BASS_FX_BFX_DAMP, 0)

            if (amplifyHandle == 0) return

            val damp = BASS_FX.BASS_BFX_DAMP()
            BASS.BASS_FXGetParameters(amplifyHandle, damp)
            damp.fGain = totalGain
            BASS.BASS_FXSetParameters(amplifyHandle, damp)
        }
    }

    /**
     * Only raises the flag. saveEffect sees it after the current chunk, then deletes the file and
     * throws.
     */
    fun cancelSave() {
        cancelled = true
    }

    /**
     * Stores the effect and drops any override, but does not rebuild the channel. The new effect
     * applies on the next reconstructBass, and overrideEffect must be called again afterwards to
     * restore an override.
     */
    fun setEffect(effect: ModelEffect) {
        logger("${VoiceChangerPlayer::class.java.simpleName} updateAudioEffect: ${effect.name}")
        this.effect = effect

        this.overrideEffect = null
    }

    /**
     * Applies a single parametric EQ band.
     * @param ref handle of the band
     * @param eq center, bandwidth and gain, or null to remove the band
     */
    private inline fun applyEq(ref : KMutableProperty0<Int>, eq: FloatArray?) {
        // The array holds centre, bandwidth and gain, set on a fresh struct. The ?: branch runs
        // only when eq is null, because the let block otherwise yields a non-null value, so a
        // failed handle creation does not call removeEffect.
        if (bassChannel == 0) return

        eq?.let {
            if (ref.get() == 0) {
                ref.set(BASS.BASS_ChannelSetFX(
                    bassChannel, BASS.BASS_FX_DX8_PARAMEQ, 0)
                )
            }

            if (ref.get() == 0) return@let

            val params = BASS.BASS_DX8_PARAMEQ()
            params.fCenter = it[0]
            params.fBandwidth = it[1]
            params.fGain = it[2]
            BASS.BASS_FXSetParameters(ref.get(), params)
        }?:run {
            removeEffect(ref)
        }
    }
}
