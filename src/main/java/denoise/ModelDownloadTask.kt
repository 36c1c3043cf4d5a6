package denoise

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import observer.AddListenerTask
import observer.EnvironmentChecks
import observer.StateObserver

class ModelDownloadTask : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val listener = RNNModelDownloadManager.listener
        val registry = StateObserver.Registry.Holder.INSTANCE
        val isRegistered = listener != null && registry.listeners.contains(listener)
        if (isRegistered) return
        if (listener != null) {
            val command = AddListenerTask(registry, listener)
            // The listener is added on the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run()
            } else {
                EnvironmentChecks.mainHandler.post(command)
            }
        }
    }
}
