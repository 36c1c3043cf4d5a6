package androidx.fragment.app

import voicerecorder.audiorecorder.voice.util.LogUtils2

// R8 outline helper: logs text + value (the logger argument is the caller's log object).
object a_2 {
    @JvmStatic fun e(text: String, value: Any?, logger: Any?) = LogUtils2.log(text + value)
    @JvmStatic fun c(list: List<*>, back: Int): Any? = list[list.size - back]
}
