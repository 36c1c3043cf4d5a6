/*
 * Runs a PurchaseQuery for one purchase against the application instance with a
 * PurchaseCallback(3), moving the blocking run onto the IO dispatcher and suspending the caller
 * until it finishes.
 */
package app.subscribe

import app.action.PurchaseCallback
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import voicerecorder.audiorecorder.voice.App

class PurchaseQueryTask(private val purchase: Purchase, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = App.instance
        val callback = PurchaseCallback(3)
        withContext(Dispatchers.IO) {
            PurchaseQuery(purchase, app, callback).run()
        }
    }
}
