/*
 * Alias that exposes adconfig.BluetoothHelper under the settings package.
 */
package settings

typealias BluetoothHelper = adconfig.BluetoothHelper
