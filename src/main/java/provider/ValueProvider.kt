/*
 * Hands out a non-null value of any type on request.
 */
package provider

interface ValueProvider {
    fun get(): Any
}
