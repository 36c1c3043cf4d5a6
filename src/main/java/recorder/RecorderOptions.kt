/*
 * Read-only view of whether a recording is running and whether it is paused.
 */
package recorder

interface RecorderOptions {
    val isRecording: Boolean
    val isPaused: Boolean
}
