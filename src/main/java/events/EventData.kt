package events

// Where an event goes: the name of the backend that sends it.
class EventData(@JvmField val name: String)
