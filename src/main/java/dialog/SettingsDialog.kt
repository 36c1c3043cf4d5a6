/*
 * Exposes a single mutable enabled flag for a settings dialog.
 */
package dialog

interface SettingsDialog {
    var enabled: Boolean
}
