package sheet

typealias ConfirmSheet = app.dialog.CommonDialog2

typealias DiscardNoiseSheet = app.dialog.DiscardNoiseReductionDialog

object RingtoneSheet {
    @JvmField var skipDismissEvent = false
}

/** Height kept free below a popup on devices without a known system-bar quirk. */
object ScreenOffsets {
    fun defaultOffset() = 0
}
