package model

/** A recording as the trash screen and the recorder service name it. */
typealias AudioFile = app.audio.chunk.AudioEntity
