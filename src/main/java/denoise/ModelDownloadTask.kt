/*
 * Suspending task that registers RNNModelDownloadManager's network listener with NetworkUtils,
 * unless the listener is null or already registered.
 */
package denoise

import com.blankj.utilcode.util.NetworkUtils
import kotlinx.coroutines.CoroutineScope

class ModelDownloadTask : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val listener = RNNModelDownloadManager.listener
        // A null listener short-circuits to false, so the null check on the next step still guards
        // the registration.
        val isRegistered = listener != null && NetworkUtils.isRegisteredNetworkStatusChangedListener(listener)
        if (isRegistered) return
        if (listener != null) {
            // The listener is added on the main thread
            NetworkUtils.registerNetworkStatusChangedListener(listener)
        }
    }
}
