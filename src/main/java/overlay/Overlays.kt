/*
 * Each class keeps one shared instance whose showing flag callers set directly and read through
 * isShowing.
 */
package overlay

/** Full-screen overlays (ads) shown above the screens. */
class FullScreenOverlay {
    var showing = false

    fun isShowing() = showing

    companion object {
        @JvmField val instance = FullScreenOverlay()
    }
}

class LaunchOverlay {
    var showing = false

    fun isShowing() = showing

    companion object {
        @JvmField val instance = LaunchOverlay()
    }
}
