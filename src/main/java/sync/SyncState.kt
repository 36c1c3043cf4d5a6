/*
 * Process-wide flag for automatic sync, off until something sets it.
 */
package sync

object SyncState {
    @JvmField var autoSyncEnabled = false
}
