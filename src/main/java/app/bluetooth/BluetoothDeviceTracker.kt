/*
 * Another name for BannerAdManager, the shared headset state object.
 */
package app.bluetooth

typealias BluetoothDeviceTracker = BannerAdManager
