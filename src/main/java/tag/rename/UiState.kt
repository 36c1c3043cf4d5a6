/*
 * Immutable snapshot of the rename screen's names and flags, replaced through copy.
 */
package tag.rename

import cd.MviState

data class UiState(
    val currentTagName: String, val pendingTagName: String,
    val targetTagName: String, val isDuplicated: Boolean,
    val invalid: Boolean, val complete: Boolean, val forceRefreshCount: Int
) : MviState
