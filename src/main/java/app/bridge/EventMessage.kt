package app.bridge

// An app update's state as the update callbacks read it (Play Core's update info; no update is ever offered here).
class EventMessage(
    val status: Int = 0,
    val availability: Int = 1,
    val availableVersionCode: Int = 0,
    val updatePriority: Int = 0,
    val bytesDownloaded: Long = 0L,
    val totalBytes: Long = 0L,
    private val allowedTypes: Set<Int> = emptySet()
) {
    val availableStatus: Int get() = availability

    fun isAllowed(type: Int) = type in allowedTypes

    fun isTypeAllowed(type: Int) = isAllowed(type)
}
