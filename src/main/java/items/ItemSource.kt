/*
 * Declares a factory for a map object.
 */
package items

interface ItemSource {
    fun createMap(): Any
}
