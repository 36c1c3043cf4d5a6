/*
 * Dialog contract with a single close method.
 */
package app.voice

interface VoicePreviewDialog {
    fun close()
}
