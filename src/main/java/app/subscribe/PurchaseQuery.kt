/*
 * Holds a purchase, the app and a listener so that run() can pass them to
 * requestSubscriptionStateFromServer and suspend until it returns.
 */
package app.subscribe

import app.dispatch.CallbackDispatcher
import com.android.billingclient.api.Purchase
import voicerecorder.audiorecorder.voice.App

class PurchaseQuery(private val purchase: Purchase, private val app: App, private val listener: CallbackDispatcher) {
    suspend fun run() = requestSubscriptionStateFromServer(purchase, app, listener)
}
