/*
 * Finds a value's first index in an array, or -1 if absent.
 */
package app.collections

object ArrayFormatter {
    fun <T> indexOf(value: T, array: Array<T>) = array.indexOf(value)
}
