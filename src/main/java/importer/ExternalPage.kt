package importer

/** Whether another app's page (a picker or a share target) was opened from this app. */
object ExternalPage {
    @JvmField var isPicking = false
    @JvmField var isOpen = false
}
