package selection

/** Recordings chosen for a merge, their total length and a change counter. */
data class SelectionState(
    val items: List<Any?> = emptyList(),
    val totalDuration: Long = 0L,
    val revision: Int = 0
)
