package checker

import app.util.AdSupportUtil
import voicerecorder.audiorecorder.voice.tag.CustomTag

/** Tells a tag row's name apart: one that reads as a built-in tag is no custom tag of its own. */
object TagNameChecker {
    class Result(private val excluded: Boolean) {
        fun isExcluded() = excluded
    }

    @JvmStatic
    fun check(name: String) = Result(AdSupportUtil.parseTag(name) !is CustomTag)
}
