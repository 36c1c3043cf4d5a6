package app.subscribe

import app.action.PurchaseCallback
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import voicerecorder.audiorecorder.voice.App

class PurchaseQueryTask(private val purchase: Purchase) {
    suspend fun run() {
        val app = App.instance
        val callback = PurchaseCallback(3)
        withContext(Dispatchers.IO) {
            PurchaseQuery(purchase, app, callback).run()
        }
    }
}
