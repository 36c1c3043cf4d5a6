/*
 * Sink whose accept and dispatch both default to doing nothing.
 */
package app.events

interface EventSink {
    fun accept(event: Event) {}
    fun dispatch(item: EventItem) {}
}
