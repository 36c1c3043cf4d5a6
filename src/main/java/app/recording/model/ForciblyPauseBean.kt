/*
 * Parcelable snapshot of the recorder's settings and progress, kept when recording is forcibly
 * paused. The Parcelize plugin generates the Parcel code from the constructor properties, so any
 * property added there is also written to and read from the parcel.
 */
package app.recording.model

import android.media.MediaRecorder
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForciblyPauseBean(
    /**
     * 当前录音模式
     */
    var recordModel: Int = 2,
    /**
     * 格式化
     */
    var format: Int = 2,
    /**
     * 扩展名
     */
    var extensionText: String = "",
    /**
     * 输出格式
     */
    var outputFormat: Int = MediaRecorder.OutputFormat.DEFAULT,
    /**
     * 音频编码器
     */
    var audioEncoder: Int = MediaRecorder.AudioEncoder.DEFAULT,
    /**
     * 采样率
     */
    var sampleRate: Int = 0,
    /**
     * 比特率
     */
    var bitRate: Int = 0,
    /**
     * 音频通道计数
     */
    var audioChannel: Int = 0,
    /**
     * 音源
     */
    var microphone: Int = 0,
    /**
     * 语言
     */
    var language: String = "",
    /**
     * 音频补写的开始偏移量
     */
    var tempFile2StartOffset: Int = 0,
    /**
     * 需要进行音频补写的ID
     */
    @JvmField var preInsertAudioId: Long = -1,
    /**
     * 暂停时保存的音频ID
     */
    var audioId: Long = 0,
    /** Length recorded so far (ms); the service keeps it each second */
    var duration: Long = 0,
    /** Input device of the recorder (2 the built-in microphone) */
    var inputDevice: Int = 0,
) : Parcelable {
    /**
     * The text lists every property up to audioId; duration and inputDevice are left out of it.
     */
    override fun toString(): String {
        return "ForciblyPauseBean(recordModel=$recordModel, format=$format" +
                ", extensionText=$extensionText" +
                ", outputFormat=$outputFormat, audioEncoder=$audioEncoder" +
                ", sampleRate=$sampleRate, bitRate=$bitRate" +
                ", audioChannel=$audioChannel, microphone=$microphone, language=$language" +
                ", tempFile2StartOffset=$tempFile2StartOffset" +
                ", preInsertAudioId=$preInsertAudioId" +
                ", audioId=$audioId)"
    }

}
