package sheet

typealias ConfirmSheet = app.dialog.CommonDialog

typealias DiscardNoiseSheet = app.dialog.DiscardNoiseReductionDialog

object RingtoneSheet {
    @JvmField var skipDismissEvent = false
}
