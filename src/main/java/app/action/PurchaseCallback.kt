/*
 * An alias that lets CallbackDispatcher be referred to as PurchaseCallback.
 */
package app.action

typealias PurchaseCallback = app.dispatch.CallbackDispatcher
