package util

import app.util.AdSupportUtil
import voicerecorder.audiorecorder.voice.tag.Tag

/**
 * Lets any String call parseTag directly, delegating to AdSupportUtil.
 */
fun String.parseTag(): Tag = AdSupportUtil.parseTag(this)
