/*
 * Exposes the shared cached background pool as io; AppExecutor is another name for the same
 * object.
 */
package voicerecorder.audiorecorder.voice.util

typealias AppExecutor = AppExecutors

object AppExecutors {
    val io get() = BackgroundExecutors.backgroundExecutor
}
