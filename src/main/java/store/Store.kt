/*
 * Process-wide slot holding the current store entry, or null when none is set.
 */
package store

object Store {
    @JvmField var current: StoreEntry? = null
}
