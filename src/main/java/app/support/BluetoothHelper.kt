/*
 * Returns the current wall-clock time in milliseconds since the epoch.
 */
package app.support

object BluetoothHelper {
    fun currentTime() = System.currentTimeMillis()
}
