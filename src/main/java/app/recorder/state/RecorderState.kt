/*
 * Recorder status: its audio source, whether it records, and a settable logPending flag.
 */
package app.recorder.state

interface RecorderState {
    val audioSource: Int
    var logPending: Boolean
    fun isRecording(): Boolean
}
