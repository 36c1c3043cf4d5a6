package ads.loader

/** A coroutine's exceptional outcome: its cause, and whether it was handled. */
class CoroutineResult(val handled: Boolean, val cause: Throwable)
