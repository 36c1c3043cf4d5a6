package state

object AppState {
    @JvmField var languageChanged = false
    @JvmField var isResumeSuppressed = false
}
