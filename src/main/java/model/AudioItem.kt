package model

import app.audio.chunk.AudioEntity

/** The recording model under the name the editors use. */
typealias AudioItem = AudioEntity

val AudioItem.durationMs: Long get() = duration.toLong()
val AudioItem.channels: Int get() = channel
