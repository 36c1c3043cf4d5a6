/*
 * Declares a source of the current time and of new empty set objects.
 */
package factory

interface ObjectFactory {
    fun now(): Long
    fun createEmptySet(): Any
}
