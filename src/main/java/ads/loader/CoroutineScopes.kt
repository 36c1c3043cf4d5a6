package ads.loader

import coroutines.context.CoroutineContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** kotlinx's scope factory under its relocated name. */
object CoroutineScopes {
    fun createContext(): CoroutineContextHolder = object : CoroutineContextHolder, CoroutineScope by MainScope() {}
}
