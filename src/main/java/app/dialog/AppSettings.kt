/*
 * Same single-method contract: an implementer provides a no-argument dismissSafely.
 */
package app.dialog

interface AppSettings {
    fun dismissSafely()
}
