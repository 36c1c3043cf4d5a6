/*
 * Single-method callback taking an Int, callable with call syntax through operator invoke.
 */
package app.value

interface IntCallback {
    operator fun invoke(value: Int)
}
