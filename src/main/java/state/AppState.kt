/*
 * Process-wide flags for language change and resume suppression, plus the app's foreground status.
 */
package state

object AppState {
    @JvmField var languageChanged = false
    @JvmField var isResumeSuppressed = false
    @JvmStatic fun getInstance() = this
    fun isActive() = voicerecorder.audiorecorder.voice.App.inForeground
}
