package denoise

import kotlinx.coroutines.launch
import observer.StateObserver

class ModelDownloadListener : StateObserver.Listener {
    override fun onChanged() {
        RNNModelDownloadManager.refresh()
        RNNModelDownloadManager.scope.launch(
            hc.o_2.a,
            block = DownloadConnectedCoroutine(this, null)
        )
    }
}
