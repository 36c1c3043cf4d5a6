package app.helper

object BluetoothHelper {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
