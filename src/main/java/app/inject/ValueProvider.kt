/*
 * Supplies a single value of any type, possibly null.
 */
package app.inject

interface ValueProvider {
    fun get(): Any?
}
