/*
 * A sealed type whose only case is the GuideDismissed singleton.
 */
package viewmodel

sealed class RecordIntent {
    object GuideDismissed : RecordIntent()
}
