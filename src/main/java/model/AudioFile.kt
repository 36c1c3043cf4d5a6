package model

/** A saved recording, as RecorderService names it. */
typealias AudioFile = app.audio.chunk.AudioEntity
