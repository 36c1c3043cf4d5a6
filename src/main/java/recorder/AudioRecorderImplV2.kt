/*
 * Records audio from one or two AudioRecord inputs into a single encoded file. Construction fixes
 * the format, rate, channels and source. prepare opens the inputs, startRecording opens the
 * encoder, and startReading launches readLoop on the IO dispatcher; the loop reads chunks, mixes
 * and scales them, updates amplitude and feeds the encoder. The state flow drives that loop: pause
 * and stopRecording expect the state to have left Recording, then join the loop before stopping
 * inputs or closing the encoder. framesWritten persists across pauses and supplies the native
 * encoders' timestamps, and result callbacks are posted to the main thread.
 */
package recorder

import android.media.AudioFormat
import android.media.AudioRecord
import android.os.SystemClock
import app.dispatch.ActionDispatcher2
import app.encode.M4aEncoder
import app.recorder.state.AudioConfig
import app.recorder.state.RecorderState
import app.recorder.state.RecorderStateBuilder
import app.recording.model.ForciblyPauseBean
import audio.mp3.Mp3Encoder
import audio.wav.WavEncoder
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import data.RecordConfigs
import encoder.AudioFrameWriter
import encoder.EncoderConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import model.AudioFile
import modules.Transcriber
import recording.RecordCallback
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.LogUtil
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.Settings
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import kotlin.math.abs

/**
 * The recording engine: reads PCM from [AudioRecord] (ActionDispatcher2 kind 3 opens it by AudioRecordManager.createAudioRecord;
 * internal audio with microphone mixes two of them by the channel factors) and encodes it to WAV
 * (quality 1), M4A (2) or MP3 (3). Pausing stops reading and keeps the encoder open, so one file
 * holds the whole recording without the pauses. The input goes through the gain stage (ActionDispatcher2
 * kind 2: the Bluetooth factor or the manual gain from Settings) built when reading starts.
 */
class AudioRecorderImplV2(
    @JvmField val recordTypeCode: Int,
    info: AudioFile?,
    draft: ForciblyPauseBean?,
    @JvmField val service: WeakReference<RecorderService>,
    @JvmField val scope: CoroutineScope
) : RecorderState {

    /**
     * Any value other than Recording makes readLoop exit after its current chunk.
     */
    enum class State { Idle, Recording, Pausing, Paused, End, Error }

    @JvmField val state = MutableStateFlow(State.Idle)
    /**
     * Guards stopRecording's check-then-set of End and startReading's set of Recording, so the two
     * cannot interleave.
     */
    @JvmField val stateLock = Any()
    /**
     * Output format code: 1 gives WAV, 3 gives MP3, and any other value gives M4A, as chosen in
     * openEncoder.
     */
    @JvmField var quality: Int
    @JvmField var sampleRate: Int
    @JvmField var bitRate: Int
    @JvmField var channelCount: Int
    @JvmField val bitDepth = 16
    /**
     * Starts as 1 when Settings asks for Bluetooth recording, else 2. A draft always replaces it;
     * an info replaces it only with a non-zero value.
     */
    @JvmField var inputDevice: Int
    override var audioSource: Int
    override var logPending = true
    @JvmField var transcriber: Transcriber? = null

    /** Peak sample (0..32767) of the latest chunk read. */
    @Volatile @JvmField var amplitude = 0
    @JvmField var amplitudeConsumed = false

    val suffix: String get() = Settings.formatName(quality)

    /** The record type; internal recordings (6) are silenced on their microphone session. */
    val stateCode: Int get() = recordTypeCode
    /**
     * Session of the microphone input, which exists only for internal audio mixed with the
     * microphone; null otherwise.
     */
    val activeSessionId: Int? get() = servant?.audioSessionId
    /**
     * Session of the primary input; null before prepare and after release.
     */
    val fallbackSessionId: Int? get() = main?.audioSessionId

    /**
     * Primary input, opened with code -101 for internal sources and otherwise with the chosen
     * source. null means not prepared.
     */
    private var main: AudioRecord? = null
    /**
     * Second input, opened from AudioSource.Main only for internal audio with microphone.
     */
    private var servant: AudioRecord? = null
    /**
     * Opened per file in startRecording and closed by stopRecording or a failed start; it stays
     * open across pauses.
     */
    private var encoder: EncoderConfig? = null
    private var loop: Job? = null
    /**
     * Frames (samples per channel) encoded into the current file. It is reset only when a new file
     * starts, so timestamps keep running across pauses.
     */
    private var framesWritten = 0L
    /**
     * Recomputed on each startReading, so a resume picks up changed gain settings.
     */
    private var gain = 1.0

    /**
     * Values come first from an existing file's info, then from a draft, and otherwise from the
     * record mode's defaults.
     */
    init {
        val config = RecordConfigs.forMode(RecordMode.of(recordTypeCode))
        inputDevice = if (Settings.isBluetoothRecord()) 1 else 2
        if (info != null) {
            quality = info.quality
            sampleRate = info.sampleRate
            bitRate = info.bitRate
            channelCount = info.channel
            audioSource = info.audioSource
            // A stored 0 means no device was saved, so the default set above stays.
            if (info.inputDevice != 0) inputDevice = info.inputDevice
        } else if (draft != null) {
            quality = draft.format
            sampleRate = draft.sampleRate
            bitRate = draft.bitRate
            channelCount = draft.audioChannel
            audioSource = draft.microphone
            inputDevice = draft.inputDevice
        } else {
            quality = config.format
            sampleRate = config.quality.sampleRate
            bitRate = config.quality.bitRate
            channelCount = config.channelCount
            val internal = config.audioSource == AudioSource.InternalAudio || config.audioSource == AudioSource.InternalAudioWithMicrophone
            // Bluetooth replaces the configured source only for non-internal modes; internal-audio
            // modes keep their own source.
            audioSource = (if (Settings.isBluetoothRecord() && !internal) AudioSource.Bluetooth else config.audioSource).typeCode
        }
    }

    /**
     * Only the primary input counts; the servant may still be null.
     */
    fun isPrepared() = main != null

    override fun isRecording() = state.value == State.Recording

    /** Creates the AudioRecord(s); false when the source can't be opened (no permission or projection). */
    @Synchronized
    fun prepare(): Boolean {
        // A repeated call after success keeps the existing inputs and opens nothing new.
        if (main != null) return true
        val mask = if (channelCount == 2) AudioFormat.CHANNEL_IN_STEREO else AudioFormat.CHANNEL_IN_MONO
        val size = AudioRecord.getMinBufferSize(sampleRate, mask, AudioFormat.ENCODING_PCM_16BIT)
        // Twice the minimum size, for example 3840 becomes 7680; a zero or negative error code is
        // passed through unchanged.
        val bufferSize = if (size > 0) size * 2 else size
        val source = AudioSource.of(audioSource)
        val internal = source == AudioSource.InternalAudio || source == AudioSource.InternalAudioWithMicrophone
        // Kind 3 opens the AudioRecord described by InputConfig. A null result means the source
        // could not be opened, and prepare then returns false.
        main = ActionDispatcher2(InputConfig(if (internal) -101 else audioSource, bufferSize), 3).invoke() as AudioRecord?
        if (main != null && source == AudioSource.InternalAudioWithMicrophone) {
            // Opened only after the primary succeeded. If it fails, servant stays null and
            // readLoop records the primary alone.
            servant = ActionDispatcher2(InputConfig(AudioSource.Main.typeCode, bufferSize), 3).invoke() as AudioRecord?
        }
        LogUtil.info("AudioRecorderImplV2 prepare source=$source rate=$sampleRate channels=$channelCount ok=${main != null}")
        return main != null
    }

    /** Starts recording into [path] (a new file in the chosen format); after a pause it goes on in the same file. */
    fun startRecording(path: String, callback: RecordCallback) {
        // A start while paused continues the already open file and ignores the new path.
        if (state.value == State.Paused) return resumeRecording(callback)
        scope.launch(Dispatchers.IO) {
            try {
                // Any failure falls to the catch below, which sets Error, closes and releases,
                // then reports through the callback.
                if (!prepare()) throw IllegalStateException("AudioRecord unavailable")
                encoder = openEncoder(path)
                // A new file starts its timestamps at zero.
                framesWritten = 0L
                startReading()
                withContext(Dispatchers.Main) { callback.onSuccess() }
            } catch (e: Exception) {
                state.value = State.Error
                // The encoder may already be open; errors from close are swallowed so release
                // still runs.
                runCatching { encoder?.close() }
                encoder = null
                release()
                withContext(Dispatchers.Main) { callback.onFailure(e) }
            }
        }
    }

    /** Called with the state set to Pausing: stops reading and flushes what was encoded. */
    suspend fun pause(callback: RecordCallback) {
        try {
            // Lets readLoop finish its last chunk after the state left Recording, so nothing is
            // read or encoded once the inputs stop.
            loop?.join()
            main?.stop()
            servant?.stop()
            // For MP3 and M4A the NativeEncoder flush does nothing.
            encoder?.flush()
            // The inputs are stopped but not released, and the encoder stays open, so a resume
            // writes on into the same file.
            state.value = State.Paused
            withContext(Dispatchers.Main) { callback.onSuccess() }
        } catch (e: Exception) {
            state.value = State.Error
            withContext(Dispatchers.Main) { callback.onFailure(e) }
        }
    }

    /** Goes on recording into the same file after a pause. */
    fun resumeRecording(callback: RecordCallback) {
        scope.launch(Dispatchers.IO) {
            try {
                // Restarts the existing inputs and recomputes the gain. framesWritten is kept, so
                // the timeline continues without the paused time.
                startReading()
                withContext(Dispatchers.Main) { callback.onSuccess() }
            } catch (e: Exception) {
                state.value = State.Error
                withContext(Dispatchers.Main) { callback.onFailure(e) }
            }
        }
    }

    fun isStarted() = state.value != State.Idle
    val channelMode get() = channelCount
    /**
     * The params and path are ignored; the current encoder keeps writing.
     */
    fun resumeEncoder(config: EncoderConfig.Params, path: String, callback: RecordCallback) = resumeRecording(callback)

    /** Ends the recording: the file is complete when [callback] succeeds. */
    fun stopRecording(callback: RecordCallback) {
        synchronized(stateLock) {
            // An Error state is not overwritten, so observers still see the failure.
            if (state.value != State.Error) state.value = State.End
        }
        scope.launch(Dispatchers.IO) {
            try {
                // The last chunk is encoded before the file is closed.
                loop?.join()
                encoder?.close()
                encoder = null
                release()
                withContext(Dispatchers.Main) { callback.onSuccess() }
            } catch (e: Exception) {
                // The inputs are released even when closing the encoder fails.
                release()
                withContext(Dispatchers.Main) { callback.onFailure(e) }
            }
        }
    }

    private fun startReading() {
        val record = main ?: throw IllegalStateException("AudioRecord unavailable")
        // Multiplies the gain stage's level values into one factor; for example, levels 1.5 and
        // 2.0 give 3.0.
        gain = (ActionDispatcher2(this, 2).invoke() as RecorderStateBuilder).levels.fold(1.0) { factor, level -> factor * level.value }
        record.startRecording()
        // startRecording can leave the record stopped without throwing; checking recordingState
        // turns that into an exception.
        if (record.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
            throw IllegalStateException("AudioRecord did not start")
        }
        servant?.startRecording()
        // Must be set before the loop launches, since readLoop exits at once unless the state is
        // Recording.
        synchronized(stateLock) { state.value = State.Recording }
        // The Job is kept so that pause and stopRecording can join it.
        loop = scope.launch(Dispatchers.IO) { readLoop(record) }
    }

    private suspend fun CoroutineScope.readLoop(record: AudioRecord) {
        // Per-input mixing factors for the chosen source; the servant factor applies only when a
        // servant exists.
        val (mainFactor, servantFactor) = AudioRecordManager.getVolumeFactors(AudioSource.of(audioSource))
        // One read covers a 25th of a second; for example, 44100 Hz stereo gives 3528 shorts.
        val chunk = sampleRate * channelCount / 25
        val pcm = ShortArray(chunk)
        val extra = servant?.let { ShortArray(chunk) }
        // Two bytes per 16-bit sample.
        val bytes = ByteArray(chunk * 2)
        val startedAt = SystemClock.elapsedRealtime()
        // Pacing counts only this session's frames, so after a resume the clock restarts from the
        // new startedAt.
        val startFrames = framesWritten
        while (isActive && state.value == State.Recording) {
            val n = record.read(pcm, 0, chunk)
            // A negative count is an AudioRecord error, and throwing ends the loop.
            if (n < 0) throw IllegalStateException("AudioRecord read error $n")
            // Reads as many microphone samples as the primary returned, so the two inputs mix
            // index by index.
            if (extra != null) servant?.read(extra, 0, n)
            var peak = 0
            for (i in 0 until n) {
                // For example, main 1000 at factor 0.5 plus servant 2000 at 0.5, with gain 2,
                // gives 3000.
                val mixed = (pcm[i] * mainFactor + (if (extra != null) extra[i] * servantFactor else 0f)) * gain
                // Clamped to the 16-bit range, so loud mixes clip instead of wrapping.
                val sample = mixed.toInt().coerceIn(-32768, 32767)
                peak = maxOf(peak, abs(sample))
                // Low byte first, then high byte: little-endian PCM.
                bytes[2 * i] = sample.toByte()
                bytes[2 * i + 1] = (sample shr 8).toByte()
            }
            // abs(-32768) is 32768, so the peak is capped to stay within 0..32767.
            amplitude = peak.coerceAtMost(32767)
            // After a short read only its n*2 bytes are passed on, so samples left from an earlier
            // chunk are not encoded.
            if (n > 0) encoder?.writeSample(AudioFrameWriter.Frame(if (n == chunk) bytes else bytes.copyOf(n * 2), n * 2))
            // For example, 3528 stereo samples add 1764 frames.
            framesWritten += n / channelCount
            // A device read blocks until the audio is there; keep to real time where it doesn't.
            val ahead = (framesWritten - startFrames) * 1000 / sampleRate - (SystemClock.elapsedRealtime() - startedAt)
            // For example, 1000 ms of audio written after 600 ms have elapsed waits 400 ms.
            if (ahead > 0) delay(ahead)
        }
    }

    /** One input as ActionDispatcher2 kind 3 opens it: the source code, this recording's rate and channels, [encoding] the buffer size. */
    private inner class InputConfig(code: Int, override val encoding: Int) : AudioConfig {
        /**
         * Channels and rate are read live from the recorder rather than copied when the config is
         * built.
         */
        override val stereo get() = channelCount == 2
        override val source = object : AudioConfig.Source {
            override val typeCode = code
        }
        override val sampleRate get() = this@AudioRecorderImplV2.sampleRate
    }

    /**
     * Also stops and clears AudioRecordManager's active projection, along with both inputs.
     */
    private fun release() {
        main?.release()
        servant?.release()
        main = null
        servant = null
        AudioRecordManager.activeProjection?.stop()
        AudioRecordManager.activeProjection = null
    }

    /**
     * Chosen once per file by quality. WAV uses WavEncoder directly, while MP3 and M4A go through
     * NativeEncoder with FFmpeg calls, and only M4A uses the timestamp.
     */
    private fun openEncoder(path: String): EncoderConfig = when (quality) {
        1 -> WavEncoder(EncoderConfig.Params(sampleRate, channelCount, bitRate, path))
        // MP3 ignores the timestamp, and closing calls the Mp3Encoder's finalize.
        3 -> Mp3Encoder(path, sampleRate, channelCount, bitRate).let { mp3 ->
            NativeEncoder({ data, size, _ -> FFMpegNative.encodeMp3(mp3.nativeHandle, data, size) }, { mp3.finalize() })
        }
        else -> M4aEncoder(path, sampleRate, channelCount, bitRate, false).let { m4a ->
            NativeEncoder(
                { data, size, pts -> FFMpegNative.encodeM4A(m4a.encoderHandle, data, size, pts) },
                { FFMpegNative.releaseM4ANativeEncoder(m4a.encoderHandle) }
            )
        }
    }

    /** Hands PCM to a native encoder through a direct buffer; [pts] in microseconds. */
    private inner class NativeEncoder(
        val encode: (ByteBuffer, Int, Long) -> Unit,
        val finish: () -> Unit
    ) : EncoderConfig {
        /**
         * Starts empty and grows to the largest frame seen; it never shrinks.
         */
        private var buffer = ByteBuffer.allocateDirect(0)

        override fun writeSample(sample: AudioFrameWriter.Frame) {
            // Reallocated only when a frame is larger than the current capacity.
            if (buffer.capacity() < sample.size) buffer = ByteBuffer.allocateDirect(sample.size)
            buffer.clear()
            buffer.put(sample.data, 0, sample.size)
            // flip sets the limit to the bytes just written, so the native side reads exactly
            // sample.size bytes.
            buffer.flip()
            // readLoop adds the chunk's frames only after writing it, so this is the chunk's start
            // time; for example, 44100 frames at 44100 Hz give 1000000 µs.
            encode(buffer, sample.size, framesWritten * 1_000_000L / sampleRate)
        }

        override fun flush() {
        }

        /**
         * Runs the format's finish action: finalize for MP3, or releasing the native encoder for
         * M4A.
         */
        override fun close() = finish()
    }
}
