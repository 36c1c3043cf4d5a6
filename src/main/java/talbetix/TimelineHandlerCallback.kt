package talbetix

import app.bluetooth.BannerAdManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** LowTalbeTixController's watch: shows or hides the headset low-battery hint on each bluetooth state change. */
class TimelineHandlerCallback(
    private val controller: LowTalbeTixController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BannerAdManager.connectionFlow.collect { controller.updateHint() }
    }
}
