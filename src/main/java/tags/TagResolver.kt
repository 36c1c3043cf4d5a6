package tags

import app.util.AdSupportUtil
import voicerecorder.audiorecorder.voice.tag.Tag

/** The tag a recording's stored tag name stands for. */
object TagResolver {
    fun resolve(name: String): Tag = AdSupportUtil.parseTag(name)
}
