package ce

import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps controllers by key, so that callers using the same key
 * share the same controller.
 */
object PlaylistControllerRegistry {

    val controllers = ConcurrentHashMap<String, Releasable>()

    fun findController(key: String): Releasable? = controllers[key]

    fun getOrCreateController(key: String, factory: () -> Releasable): Releasable =
        controllers.computeIfAbsent(key) { factory() }
}
