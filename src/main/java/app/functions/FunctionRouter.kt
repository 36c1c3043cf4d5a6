/*
 * Dispatches a two-argument call on an integer fixed at construction. Variant 0 forwards a
 * JSONObject and an Int to TimeoutConfigurations. Variant 1 logs a message through one of two
 * LogUtils2 calls. Variants 2 and 3 only cast their arguments and return Unit. Any other value
 * folds one coroutine context element into a shared state object and returns that object. Every
 * branch casts its arguments, so arguments of the wrong type throw ClassCastException.
 */
package app.functions

import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import kotlinx.coroutines.ThreadContextElement
import org.json.JSONObject
import voicerecorder.audiorecorder.voice.util.LogUtils2
import kotlin.coroutines.CoroutineContext

/**
 * Two-argument callback; [variant] selects which behaviour [invoke] runs.
 */
class FunctionRouter(val variant: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            0 -> TimeoutConfigurations.a(p1 as JSONObject, p2 as Int)

            1 -> {
                val message = p1 as String
                val flag = p2 as Boolean
                if (flag) {
                    LogUtils2.logInfo(message)
                } else {
                    LogUtils2.log(message)
                }
                Unit
            }

            2 -> {
                // The casts have no effect beyond throwing when the arguments are not Int; the
                // result is Unit either way.
                p1 as Int
                p2 as Int
                Unit
            }

            3 -> {
                p1 as String
                p2 as String
                Unit
            }

            else -> {
                // Records the element's previous thread state and advances the index.
                val state = p1 as coroutines.context.A_2
                val element = p2 as CoroutineContext.Element
                // Elements that are not ThreadContextElement leave the state untouched, but the
                // same object is still returned.
                if (element is ThreadContextElement<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val threadElement = element as ThreadContextElement<Any?>
                    // updateThreadContext installs the element's value on the current thread,
                    // using state.a as the context, and returns the value it replaces.
                    val oldValue = threadElement.updateThreadContext(state.a)
                    val index = state.d
                    // b and c are filled in step at the same index, so entry i of b holds the
                    // value replaced by the element stored at entry i of c.
                    state.b[index] = oldValue
                    state.d = index + 1
                    state.c[index] = threadElement
                }
                state
            }
        }
    }
}
