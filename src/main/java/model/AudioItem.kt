package model

/** The recording as the voice-change and background-sound screens name it. */
typealias AudioItem = app.audio.chunk.AudioEntity
