/*
 * Starts a suspend block on a receiver as a small state machine driven by invokeSuspend. The first
 * resume rethrows any failure, then calls block with the receiver and this starter as the
 * continuation. The second resume rethrows a failure or returns the result. Any later resume
 * throws IllegalStateException.
 */
package coroutine

import Kb.g_2
import kotlin.coroutines.Continuation

/*
*文件名：CoroutineStarter.kt
*描述：协程启动器
*/
class CoroutineStarter<R, T>(
    @JvmField val block: suspend R.() -> T,
    @JvmField val receiver: R,
    completion: Continuation<T>
) : g_2(completion as Continuation<Any?>) {
    // 0：尚未启动，1：已调用 block，2：已结束
    @JvmField var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this) // 启动协程
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
