package audiolist

/** Set when a screen changed a recording; the list reloads when it is shown again. */
object AudioListState {
    @JvmField var needsRefresh = false
}
