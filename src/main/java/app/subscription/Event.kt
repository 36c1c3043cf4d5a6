/*
 * A marker for subscribe events, with Event as an empty implementation.
 */
package app.subscription

interface SubscribeEvent

class Event : SubscribeEvent
