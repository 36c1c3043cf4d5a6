/*
 * Shortcuts, as extensions and an object, that hand tag parsing and labelling to AdSupportUtil.
 */
package app.tag

import android.content.Context
import app.util.AdSupportUtil
import voicerecorder.audiorecorder.voice.tag.Tag

fun String.parseTag() = AdSupportUtil.parseTag(this)

fun Tag.tagLabel(context: Context) = AdSupportUtil.tagLabel(this, context)

object TagParser {
    fun parse(name: String) = name.parseTag()
}
