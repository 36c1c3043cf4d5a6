package state

object AppState {
    @JvmField var languageChanged = false
}
