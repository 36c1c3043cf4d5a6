package commands

import android.content.Intent
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.service.RecorderService

/** Save sent by the record screen, with its "by the user" flag. */
class ServiceCommand(kind: Int, private val service: RecorderService, private val intent: Intent) : () -> Unit {
    override fun invoke() = service.stopRecording(intent.getBooleanExtra(StringDecoder.decode("", ""), false))
}
