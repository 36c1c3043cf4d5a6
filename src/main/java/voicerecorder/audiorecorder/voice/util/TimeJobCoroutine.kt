/*
 * Holds a suspend block so that it can be run later through `run()`.
 */
package voicerecorder.audiorecorder.voice.util

class TimeJobCoroutine(private val block: suspend () -> Unit) {

    suspend fun run() {
        block.invoke()
    }

}
