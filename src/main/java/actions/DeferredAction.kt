package actions

import android.content.Intent
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.LogUtil

/**
 * Runs after a service request: after a pause toggle sent by [intent] it logs it; after a quick
 * save it takes the delayed "saving" mask away.
 */
class DeferredAction private constructor(
    private val service: RecorderService,
    private val intent: Intent?
) : () -> Unit {
    constructor(intent: Intent, service: RecorderService) : this(service, intent)

    constructor(service: RecorderService, kind: Int) : this(service, null)

    override fun invoke() {
        if (intent != null) {
            LogUtil.info("RecorderService toggled pause by " + intent.action + ", state " + service.stateHolder.get())
        } else {
            service.maskJob?.cancel(null)
            RecorderService.postEvent(0, StringDecoder.decode("", ""))
        }
    }
}
