/*
 * Lists the recording sources with the integer code stored for each. The first five use
 * MediaRecorder.AudioSource constants, and the two internal-audio entries use codes 100 and 101,
 * which are not taken from MediaRecorder. getStringRep picks the label shown for a source.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.Context
import android.media.MediaRecorder
import voicerecorder.audiorecorder.voice.R

enum class AudioSource(val typeCode: Int) {
    Default(MediaRecorder.AudioSource.DEFAULT),
    Main(MediaRecorder.AudioSource.MIC),
    MainUnProcessed(MediaRecorder.AudioSource.UNPROCESSED),
    Camera(MediaRecorder.AudioSource.CAMCORDER),
    Bluetooth(MediaRecorder.AudioSource.VOICE_COMMUNICATION),
    InternalAudio(100),
    InternalAudioWithMicrophone(101);

    /**
     * Default, Main, MainUnProcessed and Camera all show the phone-microphone label.
     */
    fun getStringRep(context: Context): String = context.getString(when (this) {
        Bluetooth -> R.string.txt_bluetooth_audio
        InternalAudio -> R.string.txt_internal_audio
        InternalAudioWithMicrophone -> R.string.txt_internal_audio_mic
        else -> R.string.txt_phone_mic
    })

    enum class SaveResult { OK, TOO_LARGE, NO_SPACE, UNKNOWN_ERROR }
    enum class OutputFormat { WAV, M4A }

    companion object {
        /**
         * An unknown code falls back to Default instead of failing; for example, of(42) returns
         * Default.
         */
        @JvmStatic
        fun of(typeCode: Int) = values().firstOrNull { it.typeCode == typeCode } ?: Default
    }
}
