/*
 * Tells whether a recording is intact; the trim flow runs this check first.
 */
package voicerecorder.audiorecorder.voice.play

import app.audio.chunk.AudioEntity

suspend fun returnRecordingCoroutine(recording: AudioEntity): Boolean = recording.isIntact()
