/*
 * Action carrying a billing period to store as the selected subscription type.
 */
package app.subscription

class SubscribeAction(val subscribeType: BillingPeriod) : SubscribeEvent {
}
