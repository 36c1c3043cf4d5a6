/*
 * Process-wide flag for a pending recovery, false until something sets it.
 */
package common

object FileFlags {
    @JvmField
    var pendingRecovery = false
}
