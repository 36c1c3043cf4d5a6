/*
 * Returns a playlist value chosen by kind: the search keyword for 1, the shown state for 2,
 * otherwise the result of setShowSignInGoogleDialog(false). The value is cast to T without a
 * check.
 */
package playlist

class ResultHolder<T>(val owner: PlaylistView, val kind: Int) : Function0<T> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        1 -> PlaylistView.getSearchKeyword(owner)
        2 -> owner.isShown
        else -> owner.setShowSignInGoogleDialog(false)
    } as T
}
