package voicerecorder.audiorecorder.voice.util

import app.audio.chunk.AudioEntity

/** Reads a recording's file facts ahead of the menu that shows them. */
object AudioInfoCache {
    fun prepare(audio: AudioEntity) = audio.getSize()
}
