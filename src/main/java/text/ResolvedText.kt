package text

import voicerecorder.audiorecorder.voice.util.LogUtils

// String hiders: they hand back (or log) the text they are given.
fun copyResolvedText(text: String, key: String, logger: LogUtils) = logger.copyResolvedText(text, key, null)

fun resolveTag(text: String, key: String, manager: Any?, extra: String, extraKey: String) = text

fun CharSequence.matchesText(other: CharSequence, ignoreCase: Boolean) = TextMatch.matches(this, other, ignoreCase)

fun CharSequence.trimmed() = trim()
