/*
 * Dialog contract: an optional context, a checked flag, a Boolean confirm callback and dismiss.
 */
package app.voice

interface VoiceChangeDialog {
    val context: android.content.Context?
    val checked: Boolean
    val onConfirm: (Boolean) -> Unit
    fun dismiss()
}
