package voicerecorder.audiorecorder.voice.util

import android.media.MediaRecorder

enum class AudioSource(val typeCode: Int) {
    Default(MediaRecorder.AudioSource.DEFAULT),
    Main(MediaRecorder.AudioSource.MIC),
    MainUnProcessed(MediaRecorder.AudioSource.UNPROCESSED),
    Camera(MediaRecorder.AudioSource.CAMCORDER),
    Bluetooth(MediaRecorder.AudioSource.VOICE_COMMUNICATION),
    InternalAudio(100),
    InternalAudioWithMicrophone(101);

    enum class SaveResult { OK, TOO_LARGE, NO_SPACE, UNKNOWN_ERROR }
    enum class OutputFormat { WAV, M4A }

    companion object {
        @JvmStatic
        fun of(typeCode: Int) = values().firstOrNull { it.typeCode == typeCode } ?: Default
    }
}
