package events

// An event to be handed to a send backend.
open class EventRequest
