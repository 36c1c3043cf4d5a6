package voicerecorder.audiorecorder.voice.util

import audio.picker.AudioItem

// Mode 0 only requires a non-null argument; mode 1 selects the title, any other mode the modification time.
class FieldSelector(val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                p1!!
                Unit
            }
            1 -> (p1 as AudioItem).nameNoExtension
            else -> (p1 as AudioItem).lastModify
        }
    }
}
