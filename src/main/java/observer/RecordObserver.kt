package observer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.SystemToast

/** Tells the user that a quick save finished while no screen of the app was open. */
class RecordObserver(private val service: RecorderService, private val provider: ScopeProvider) {
    interface ScopeProvider {
        fun scope(): kotlinx.coroutines.CoroutineScope
    }

    fun onSaved() {
        provider.scope().launch(Dispatchers.Main) {
            SystemToast.show(service, service.getString(2131887251))
        }
    }
}
