package talbetix

import coroutines.context.CoroutineContextHolder

/** Gives its clients the coroutine context they run in. */
interface TalbeTixController {
    interface ContextFactory {
        fun createContext(): CoroutineContextHolder
    }
}
