/*
 * Empty marker interface for values passed to EventSink.dispatch.
 */
package app.events

interface EventItem
