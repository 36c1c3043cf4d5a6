/*
 * A Runnable that keeps a kind number, a table name and a RecorderService reference.
 */
package jobs

import voicerecorder.audiorecorder.voice.service.RecorderService

class BackgroundTask(private val kind: Int, private val table: String, private val service: RecorderService) : Runnable {
    override fun run() {}
}
