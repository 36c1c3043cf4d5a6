package voicerecorder.audiorecorder.voice.util

typealias RecordType = RecordMode

enum class RecordMode(val code: Int) {
    Standard(1), Music(2), Meeting(3), Custom(4), Internal(5), Transcribe(6)
}
