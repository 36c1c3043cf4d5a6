package ads.loader

import coroutines.context.CoroutineContextHolder
import kotlinx.coroutines.MainScope

/** kotlinx's scope factory under its relocated name. */
object CoroutineScopes {
    fun createContext(): CoroutineContextHolder = MainScope()
}
