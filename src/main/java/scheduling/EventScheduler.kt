package scheduling

import events.EventRequest
import java.util.concurrent.Executor
import java.util.logging.Logger

// Hands events to their backend (by name) on its executor.
class EventScheduler(@JvmField val backends: Map<String, Backend>, @JvmField val executor: Executor) {
    interface Backend {
        fun decorate(request: EventRequest): EventRequest
    }

    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger(EventScheduler::class.java.name)
    }
}
