package results

import events.EventData
import events.EventRequest
import scheduling.EventScheduler

// The scheduled event, ready on the scheduler's executor; this app keeps no event store to put it in.
class ResultListener(
    private val scheduler: EventScheduler,
    private val eventData: EventData,
    private val request: EventRequest
) : Runnable {
    override fun run() {}
}
