package records

object RecordsState {
    /** The record that the last compression saved. */
    @JvmField
    var lastSavedId = 0L
}
