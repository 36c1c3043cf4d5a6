/*
 * Builds AudioRecord inputs, either from a microphone-style source or from other apps' playback
 * through a screen-capture grant, and keeps per-source volume configs, the record mode and the
 * Bluetooth connection state. Source configs live in memory and as JSON in AppSettings. The init
 * block reloads them on every change signal and then sets configLoadedState, which
 * getAudioSourceConfigs and onBluetoothDeviceChanged wait on before using them. projectionIntent
 * has to be set before createAudioRecord is called with the capture source, and activeProjection
 * keeps the session that call opens. Bluetooth SCO start and stop are both gated by the same
 * setting.
 */
package voicerecorder.audiorecorder.voice.record.internal

import B6.A_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.AutomaticGainControl
import android.media.audiofx.NoiseSuppressor
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import bluetooth.BluetoothConnection
import app.bluetooth.BluetoothDeviceWrapper as BluetoothDeviceInfo
import bluetooth.DevicePollTask
import com.google.firebase.crashlytics.FirebaseCrashlytics
import config.LoadResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.Timer
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.AppLogger
import voicerecorder.audiorecorder.voice.util.AppScope
import voicerecorder.audiorecorder.voice.util.AppSettings
import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.RecordUtils
import voicerecorder.audiorecorder.voice.util.ToastUtils

object AudioRecordManager {

    /**
     * Signals when the stored audio config should be read again; the init block collects its
     * changes.
     */
    val configFlowHolder = LoadResult(0)

    @JvmField val systemGainFlag = MutableStateFlow(false)

    /**
     * Screen-capture grant used to open a MediaProjection for the capture source.
     * createAudioRecord clears it after reading on API levels above 33, so there each grant serves
     * one recording, while on lower levels this file leaves it set.
     */
    @JvmField var projectionIntent: Intent? = null

    /** The screen-capture session of the recording under way; stopped when that recording releases its input. */
    @JvmField var activeProjection: MediaProjection? = null

    /** Whether the last screen-capture request was granted. */
    val projectionStates = Channel<Boolean>(Channel.CONFLATED)

    /**
     * Returns the main and first servant factors for the three sources that have a stored config;
     * any other source gets a main factor of 1 and a servant factor of 0.
     */
    fun getVolumeFactors(audioSource: AudioSource): Pair<Float, Float> {
        return when (audioSource) {
            AudioSource.InternalAudio -> {
                Pair(internalAudioConfig.mainFactor, internalAudioConfig.firstServantFactor)
            }
            AudioSource.InternalAudioWithMicrophone -> {
                Pair(internalMicConfig.mainFactor, internalMicConfig.firstServantFactor)
            }
            AudioSource.Bluetooth -> {
                Pair(bluetoothConfig.mainFactor, bluetoothConfig.firstServantFactor)
            }
            else -> {
                Pair(1f, 0f)
            }
        }
    }

    /**
     * Seeded from AppSettings when this object is first used; in this file it changes only through
     * setRecordMode.
     */
    val recordModeState: MutableStateFlow<RecordMode> =
        MutableStateFlow(AppSettings.getRecordMode())

    /**
     * Sources that capture internal playback; changeAudioSource never stores these as the
     * Custom-mode source.
     */
    private val internalAudioSources =
        listOf(AudioSource.InternalAudio, AudioSource.InternalAudioWithMicrophone).toSet()

    /**
     * Defaults until the init block loads stored JSON, with the internal-audio default forced to a
     * main factor of 1. These vars are replaced whole, and each replacement is written back
     * through launch.
     */
    var internalAudioConfig =
        AudioSourceConfig.createDefault(AudioSource.InternalAudio).copy(mainFactor = 1f)

    var internalMicConfig =
        AudioSourceConfig.createDefault(AudioSource.InternalAudioWithMicrophone)

    var bluetoothConfig = AudioSourceConfig.createDefault(AudioSource.Bluetooth)

    /**
     * Set to true after a reload finishes, whether the JSON was empty, parsed or failed with
     * JSONException; this file never sets it back to false.
     */
    val configLoadedState = MutableStateFlow(false)

    init {
        AppScope.scope.launch {
            // Every change re-reads the stored raw config
            configFlowHolder.changes.collect { _ ->
                try {
                    val rawConfig = AppSettings.audioConfigRaw
                    AppLogger.log("AudioRecordManager rawConfig $rawConfig")
                    // An empty stored string leaves the in-memory configs as they are.
                    if (rawConfig.isNotEmpty()) {
                        val audioSourceConfigs = AudioSourceConfigs.fromJson(JSONObject(rawConfig))
                        AppLogger.log("AudioRecordManager parsed audio config $audioSourceConfigs")
                        // Each parsed entry replaces the matching config and persists all three,
                        // so JSON with two entries causes two writes. Each write takes the other
                        // configs from whatever memory holds at that moment.
                        audioSourceConfigs.configs.forEach {
                            when (it.audioSource) {
                                AudioSource.InternalAudio -> {
                                    internalAudioConfig = it
                                    AudioRecordManager.launch(
                                        internalAudioConfig = it,
                                        internalMicConfig = internalMicConfig,
                                        btConfig = bluetoothConfig
                                    )
                                }
                                AudioSource.InternalAudioWithMicrophone -> {
                                    internalMicConfig = it
                                    AudioRecordManager.launch(
                                        internalAudioConfig = internalAudioConfig,
                                        internalMicConfig = it,
                                        btConfig = bluetoothConfig
                                    )
                                }
                                AudioSource.Bluetooth -> {
                                    updateBluetoothConfig(it)
                                }
                                else -> {
                                }
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // Only JSON errors are caught here; the loaded flag below is still set
                    // afterwards, so waiters are released even on bad JSON.
                    AppLogger.log(A_2.p("", ""))
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                configLoadedState.value = true
            }
        }
    }

    /**
     * Returns null when bufferSize is ERROR_BAD_VALUE, when the permission check fails, when
     * capture setup fails or when the constructor throws IllegalArgumentException. The capture
     * path ignores bufferSize and uses the minimum buffer size for the requested format.
     */
    fun createAudioRecord(
        audioSource: Int,
        sampleRate: Int,
        audioChannel: Int,
        bufferSize: Int
    ): AudioRecord? {
        if (bufferSize == AudioRecord.ERROR_BAD_VALUE) {
            return null
        }

        var audioRecord: AudioRecord? = null
        // Models matched against Build.MODEL; on these the microphone path creates no noise
        // suppressor or echo canceler. The capture path does not consult this list.
        val noProblemModels = listOf(
            A_2.p("", ""),
            A_2.p("", ""),
            A_2.p("", ""),
            A_2.p("", ""),
            A_2.p("", ""),
            A_2.p("", ""),
            A_2.p("", ""),
            A_2.p("", ""),
            A_2.p("", ""),
            A_2.p("", ""),
            A_2.p("", ""),
            A_2.p("", ""),
            A_2.p("", ""),
            A_2.p("", ""),
            A_2.p("", ""),
            A_2.p("", ""),
            A_2.p("", ""),
            A_2.p("", ""),
            A_2.p("", "")
        )
        if (ContextCompat.checkSelfPermission(
                App.instance,
                A_2.p("", "")
            ) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            // -101 stands for capturing the playback of other apps through MediaProjection
            if (audioSource == -101) {
                val intent = projectionIntent
                // Above API 33 the intent is taken out here, so a second capture call without a
                // new grant fails with the missing-intent error.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    projectionIntent = null
                }
                val result: Result<AudioRecord> = run createResult@{
                    // Playback capture needs API 29 or later and a stored intent; each missing
                    // condition gets its own exception.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || intent == null) {
                        val exception = if (intent == null) {
                            IllegalStateException(A_2.p("", ""))
                        } else {
                            IllegalStateException(A_2.p("", ""))
                        }
                        return@createResult Result.failure(exception)
                    }
                    val systemService: MediaProjectionManager = ContextCompat.getSystemService(
                        App.instance,
                        MediaProjectionManager::class.java
                    ) ?: return@createResult Result.failure(Exception(A_2.p("", "")))
                    val mediaProjection: MediaProjection?
                    try {
                        // Both exceptions thrown here are reported to Crashlytics and returned as
                        // failures.
                        mediaProjection = systemService.getMediaProjection(Activity.RESULT_OK, intent)
                    } catch (e: IllegalStateException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        return@createResult Result.failure(e)
                    } catch (e: SecurityException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        return@createResult Result.failure(e)
                    }
                    if (mediaProjection == null) {
                        Result.failure(IllegalStateException(A_2.p("", "")))
                    } else {
                        // Stored before the buffer and permission checks below, so it stays set
                        // even when one of them fails.
                        activeProjection = mediaProjection
                        // Only playback tagged with one of these three usages is captured.
                        val capture =
                            AudioPlaybackCaptureConfiguration.Builder(mediaProjection)
                                .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                                .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                                .addMatchingUsage(AudioAttributes.USAGE_ASSISTANT)
                                .build()
                        val minBufferSize =
                            AudioRecord.getMinBufferSize(
                                sampleRate,
                                audioChannel,
                                AudioFormat.ENCODING_PCM_16BIT
                            )
                        // A sample rate and channel mask the device rejects end the capture
                        // attempt here, with both values in the message.
                        if (minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
                            val exception =
                                IllegalStateException("bad value sampleRate:$sampleRate, audioChannel:$audioChannel")
                            Result.failure(exception)
                        } else if (ContextCompat.checkSelfPermission(
                                App.instance,
                                A_2.p("", "")
                            )
                            != PackageManager.PERMISSION_GRANTED
                        ) {
                            val exception =
                                IllegalStateException(A_2.p("", ""))
                            Result.failure(exception)
                        } else {
                            val createResult = AudioRecord.Builder()
                                .setAudioFormat(
                                    AudioFormat.Builder()
                                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                        .setSampleRate(sampleRate)
                                        .setChannelMask(audioChannel)
                                        .build()
                                )
                                .setAudioPlaybackCaptureConfig(capture)
                                .setBufferSizeInBytes(minBufferSize)
                                .build()

                            // Unlike the microphone path, each available effect is created and its
                            // enabled state is set to the matching setting, so a setting that is
                            // off turns the effect off.
                            if (AutomaticGainControl.isAvailable()) {
                                val create =
                                    AutomaticGainControl.create(createResult.audioSessionId)
                                create?.enabled = AppSettings.isSystemGainEnabled()
                            }
                            if (NoiseSuppressor.isAvailable()) {
                                val create = NoiseSuppressor.create(createResult.audioSessionId)
                                create?.enabled = AppSettings.isNoiseSuppressorEnabled()
                            }
                            if (AcousticEchoCanceler.isAvailable()) {
                                val create =
                                    AcousticEchoCanceler.create(createResult.audioSessionId)
                                create?.enabled = AppSettings.isEchoCancelerEnabled()
                            }
                            Result.success(createResult)
                        }
                    }
                }
                // Any failure is reported here, and the caller then receives null.
                result.exceptionOrNull()?.let { error ->
                    FirebaseCrashlytics.getInstance().recordException(error)
                }
                audioRecord = result.getOrNull()
            } else {
                // The Int source goes straight to the constructor with 16-bit PCM and the caller's
                // bufferSize.
                try {
                    val record =
                        AudioRecord(
                            audioSource,
                            sampleRate,
                            audioChannel,
                            AudioFormat.ENCODING_PCM_16BIT,
                            bufferSize
                        )
                    val available = AutomaticGainControl.isAvailable()
                    AppLogger.log("AudioRecorder systemGainAvailable:$available systemGainEnabled: ${AppSettings.isSystemGainEnabled()}")

                    // An effect is created only when the platform offers it and its setting is on;
                    // otherwise no effect object is made.
                    if (AutomaticGainControl.isAvailable() && AppSettings.isSystemGainEnabled()) {
                        AutomaticGainControl.create(record.audioSessionId)?.apply {
                            enabled = true
                        }
                    }

                    // Noise suppression and echo cancellation are also skipped on models in
                    // noProblemModels.
                    if (NoiseSuppressor.isAvailable() &&
                        !noProblemModels.contains(android.os.Build.MODEL) &&
                        AppSettings.isNoiseSuppressorEnabled()
                    ) {
                        NoiseSuppressor.create(record.audioSessionId)?.apply {
                            enabled = true
                        }
                    }

                    if (AcousticEchoCanceler.isAvailable() &&
                        !noProblemModels.contains(android.os.Build.MODEL) &&
                        AppSettings.isEchoCancelerEnabled()
                    ) {
                        AcousticEchoCanceler.create(record.audioSessionId)?.apply {
                            enabled = true
                        }
                    }
                    audioRecord = record
                } catch (e: IllegalArgumentException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        return audioRecord
    }

    @JvmStatic
    fun getRecordMode(): RecordMode {
        return recordModeState.value
    }

    /**
     * True while a capture grant is waiting for createAudioRecord.
     */
    fun hasProjectionIntent(): Boolean {
        return projectionIntent != null
    }

    /**
     * In Custom mode only non-internal sources are saved, as their type code, and in Internal mode
     * any source is saved directly; every other case changes nothing. Example: (InternalAudio,
     * Custom) is ignored, while (Bluetooth, Custom) stores Bluetooth.typeCode.
     */
    fun changeAudioSource(
        audioSource: AudioSource,
        targetRecordMode: RecordMode
    ) {
        if (targetRecordMode == RecordMode.Custom &&
            !internalAudioSources.contains(audioSource)
        ) {
            AppLogger.log("changeAudioSource to $audioSource")
            AppSettings.audioSourceType = audioSource.typeCode
        } else if (targetRecordMode == RecordMode.Internal) {
            AppSettings.audioSource = audioSource
        }
    }

    // Stores the three source configs in the background
    private fun launch(
        internalAudioConfig: AudioSourceConfig,
        internalMicConfig: AudioSourceConfig,
        btConfig: AudioSourceConfig
    ) {
        // Serializes the configs passed in at call time, in internal, internal-with-mic, Bluetooth
        // order, and stores the JSON string on a background coroutine.
        AppScope.scope.launch {
            AppSettings.audioConfigRaw = AudioSourceConfigs(
                listOf(internalAudioConfig, internalMicConfig, btConfig)
            ).toJson().toString()
        }
    }

    /**
     * Replaces the Bluetooth config in memory and persists all three configs with it.
     */
    fun updateBluetoothConfig(value: AudioSourceConfig) {
        bluetoothConfig = value
        launch(
            internalAudioConfig,
            internalMicConfig,
            value
        )
    }

    /**
     * Suspends until a config load has finished, then returns a new list in internal,
     * internal-with-mic, Bluetooth order.
     */
    suspend fun getAudioSourceConfigs(): AudioSourceConfigs {
        configLoadedState.first { it }
        return AudioSourceConfigs(listOf(internalAudioConfig, internalMicConfig, bluetoothConfig))
    }

    fun changeRecordMode(mode: RecordMode) = setRecordMode(mode)

    fun applyRecordMode(context: Context, mode: RecordMode) = RecordUtils.applyRecordMode(context, mode)

    /**
     * Updates the observable mode and persists its code. The check reads the value just set, so
     * transcribeSource records every mode except Transcribe and keeps the previous mode when
     * switching to Transcribe. Choosing Transcribe also turns the transcription setting on.
     */
    @JvmStatic
    fun setRecordMode(value: RecordMode) {
        recordModeState.value = value
        AppSettings.recordModeCode = value.code
        if (getRecordMode() != RecordMode.Transcribe) {
            AppSettings.transcribeSource = value
        }
        if (value == RecordMode.Transcribe && !AppSettings.isTranscribeEnabled) {
            AppSettings.isTranscribeEnabled = true
        }
    }

    /**
     * Starts SCO audio and turns SCO routing on, but only when the Bluetooth SCO setting is
     * enabled.
     */
    fun startBluetoothSco() {
        if (AppSettings.isBluetoothScoEnabled()) {
            AppLogger.log(A_2.p("", ""))
            val audioManager = App.instance.getSystemService(A_2.p("", "")) as AudioManager
            audioManager.startBluetoothSco()
            audioManager.setBluetoothScoOn(true)
        }
    }

    /**
     * The counterpart of startBluetoothSco. When resetFlag is true it also clears
     * AppSettings.bluetoothFlag, as the disconnect branch below does.
     */
    fun stopBluetoothSco(resetFlag: Boolean) {
        if (AppSettings.isBluetoothScoEnabled()) {
            AppLogger.log("stopBluetoothSco: $resetFlag")
            if (resetFlag) {
                AppSettings.bluetoothFlag = false
            }
            val audioManager = App.instance.getSystemService(A_2.p("", "")) as AudioManager
            audioManager.stopBluetoothSco()
            audioManager.setBluetoothScoOn(false)
        }
    }

    /**
     * Waits for the config load, then compares the last known device with the new one and handles
     * four cases: none to none, connect, disconnect and switch.
     */
    suspend fun onBluetoothDeviceChanged(device: BluetoothDeviceInfo?) {
        configLoadedState.first { it }
        val bluetoothConnection = BluetoothConnection
        bluetoothConnection.let {
            val last = bluetoothConnection.currentDevice.value
            AppLogger.log("connected bluetooth device change to $device, last device is ${last?.name}")
            // No device before or after: state is refreshed only when the AppSettings flag is set,
            // and that flag is cleared first.
            if (last == null && device == null) {

                if (AppSettings.getFlag()) {
                    AppSettings.setFlag(false)
                    bluetoothConnection.refreshState()
                }
            } else if (last == null && device != null) {
                // New connection: the device is stored before onDeviceConnected runs.
                bluetoothConnection.currentDevice.value = device
                bluetoothConnection.onDeviceConnected()
            } else if (last != null && device == null) {
                // Disconnect: the message appears only when the AppSettings flag was set, as a
                // notice while the app is in the background and as a toast while it is in the
                // foreground.
                bluetoothConnection.currentDevice.value = null
                if (AppSettings.getFlag()) {
                    AppSettings.setFlag(false)
                    // Takes the string from the top activity's context when there is one, falling
                    // back to the application.
                    val toast = ActivityStack.topContext()?.getString(R.string.bluetooth_disconnected)
                        ?: App.instance.getString(R.string.bluetooth_disconnected)
                    if (!App.isForeground) {
                        RecorderUtils.showNotice(
                            toast,
                            voicerecorder.audiorecorder.voice.R.drawable.ic_notice_white,
                            0,
                            20,
                            dismiss = true,
                            inverse = false
                        )
                    } else {
                        ToastUtils.showToast(App.instance, toast)
                    }
                }
                // Counts every disconnect whatever the flag says, then cancels notification 100000
                // and stops SCO with resetFlag true.
                val value = BluetoothConnection.disconnectCount
                value.value = value.value + 1
                NotificationManagerCompat.from(App.instance).cancel(100000)
                stopBluetoothSco(true)
            } else if (last != null && device != null) {
                // Switch between devices: the new one is stored and state is refreshed.
                bluetoothConnection.currentDevice.value = device
                bluetoothConnection.refreshState()
            }


            // A negative battery level starts polling: a timer runs DevicePollTask every 250 ms
            // after a 250 ms delay, and the task receives the timer itself.
            if (device?.bluetoothDevice != null && device.getBatteryLevel() < 0) {
                val timer = Timer()
                timer.schedule(DevicePollTask(timer), 250, 250)
            }
        }
    }
}
