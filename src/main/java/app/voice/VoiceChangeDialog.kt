package app.voice

interface VoiceChangeDialog {
    val checked: Boolean
    val onConfirm: (Boolean) -> Unit
    fun dismiss()
}
