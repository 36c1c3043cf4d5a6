/*
 * Single-method contract: implementers supply dismissSafely, with no arguments or result.
 */
package app.dialog

interface AdConfig2 {
    fun dismissSafely()
}
