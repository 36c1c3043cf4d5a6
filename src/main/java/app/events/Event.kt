/*
 * Empty marker interface for values passed to EventSink.accept.
 */
package app.events

interface Event
