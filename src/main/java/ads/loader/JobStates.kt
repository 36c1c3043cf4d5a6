/*
 * Job-state helpers: one shared sentinel object, and an unboxing that returns its argument
 * unchanged.
 */
package ads.loader

object JobStates {
    @JvmField val COMPLETING_WAITING_CHILDREN = Any()
    @JvmStatic fun unboxState(state: Any?): Any? = state
}
