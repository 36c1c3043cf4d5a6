package denoise

import kotlinx.coroutines.launch
import observer.StateObserver

class ModelDownloadListener : StateObserver.Listener {
    override fun onChanged() {
        RNNModelDownloadManager.refresh()
        RNNModelDownloadManager.scope.launch(
            kotlinx.coroutines.Dispatchers.Main,
            block = DownloadConnectedCoroutine(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
        )
    }
}
