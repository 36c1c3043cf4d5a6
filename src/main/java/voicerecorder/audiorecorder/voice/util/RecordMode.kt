/*
 * Recording modes with fixed stored codes 1 to 6; of() maps unknown codes, such as 0, to Standard.
 */
package voicerecorder.audiorecorder.voice.util

typealias RecordType = RecordMode

enum class RecordMode(val code: Int) {
    Custom(1), Standard(2), Music(3), Meeting(4), Transcribe(5), Internal(6);

    companion object {
        @JvmStatic
        fun of(code: Int) = values().firstOrNull { it.code == code } ?: Standard
    }
}
