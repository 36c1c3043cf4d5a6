package playlist

class ActivityStateCallback(val owner: PlaylistView, val kind: Int) : Function0<Any?> {

    // kind selects which of the grouped callbacks runs
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                PlaylistView.canLoadMore(owner)
            }
            else -> {
                owner.activity.pendingStateRestore = false  // the import-data flag is MainActivity.pendingStateRestore
                Unit
            }
        }
    }
}
