/*
 * Process-wide mutable slot holding one AdController, null until something assigns it.
 */
package ads

object AdInstanceHolder {
    var instance: AdController? = null
}
