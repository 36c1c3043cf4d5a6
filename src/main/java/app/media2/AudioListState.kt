/*
 * An ordered map of items with a version number; groups returns that same map.
 */
package app.media2

class AudioListState<K, V>(val items: LinkedHashMap<K, V>, val version: Int) {
    val groups get() = items
}
