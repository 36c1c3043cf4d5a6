package ce

import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps controllers by key, so that callers using the same key
 * share the same controller.
 */
object PlaylistControllerRegistry {

    val controllers = ConcurrentHashMap<String, Releasable>()

    fun findController(key: String): Releasable? = controllers[key]

    fun get(key: String): Releasable? = findController(key)

    fun getOrPut(key: String, factory: () -> Releasable): Releasable = getOrCreateController(key, factory)

    fun getOrCreateController(key: String, factory: () -> Releasable): Releasable =
        controllers.computeIfAbsent(key) { factory() }
}
