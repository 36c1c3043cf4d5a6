package bridge

import voicerecorder.audiorecorder.voice.service.RecorderService
import java.lang.ref.WeakReference

/** The running recorder service as other components reach it (manager.RecordServiceManager). */
class ServiceBridge(service: RecorderService) {
    private val ref = WeakReference(service)

    fun service(): RecorderService? = ref.get()
}
