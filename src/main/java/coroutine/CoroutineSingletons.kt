/*
 * Lists the three states a coroutine step can report.
 */
package coroutine

/*
*文件名：CoroutineSingletons.kt
*描述：协程的状态枚举类
*/
enum class CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
