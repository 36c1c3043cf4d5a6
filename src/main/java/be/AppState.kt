package be

/** Changes made while another screen was on top, for the main screen to pick up. */
object AppState {
    @JvmField
    var recordsChanged = false

    @JvmField
    var uploadStateChanged = false

    @JvmField
    var driveForbidden = false
}
