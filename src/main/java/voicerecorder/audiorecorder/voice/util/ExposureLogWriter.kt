/*
 * Forwards each log record to EventLogger2 as an event named after the record, with one string
 * field as its payload.
 */
package voicerecorder.audiorecorder.voice.util

import app.view.LogSource
import app.view.LogWriter
import voicerecorder.audiorecorder.voice.util.Decryptor
import voicerecorder.audiorecorder.voice.App

class ExposureLogWriter : LogWriter {

    override fun write(logData: LogSource.LogData) {
        // A missing field yields the empty string.
        val exposureInfo = logData.data.optString(Decryptor.decrypt("", ""), "")
        EventLogger2.logEvent(App.getInstance(), logData.name, exposureInfo)
    }
}
