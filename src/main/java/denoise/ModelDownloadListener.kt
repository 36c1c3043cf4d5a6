/*
 * Network listener that ignores disconnects. On reconnect it calls
 * RNNModelDownloadManager.resumeDeferred, then launches DownloadConnectedCoroutine on the main
 * dispatcher in the manager's scope.
 */
package denoise

import com.blankj.utilcode.util.NetworkUtils
import kotlinx.coroutines.launch

class ModelDownloadListener : NetworkUtils.OnNetworkStatusChangedListener {
    override fun onDisconnected() {}

    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        RNNModelDownloadManager.resumeDeferred()
        RNNModelDownloadManager.scope.launch(
            kotlinx.coroutines.Dispatchers.Main,
            block = DownloadConnectedCoroutine(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
        )
    }
}
