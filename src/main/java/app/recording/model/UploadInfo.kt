/*
 * Pairs an optional audio with an upload status code.
 */
package app.recording.model

import app.audio.chunk.AudioEntity

data class UploadInfo(val audio: AudioEntity?, val status: Int)
