/*
 * Wraps an ad unit id string; positionKey returns that same value.
 */
package app.util

class AdUnitId(val value: String) {
    val positionKey get() = value
}
