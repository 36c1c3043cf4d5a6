package app.base

import ui.banner.BannerObserver
import ui.banner.LinearBannerObserver

// Pauses (true) or resumes (false) the banners while something covers the screen.
class LoadingStateRunnable(private val activity: BaseActivity, private val paused: Boolean) : Runnable {
    override fun run() {
        if (paused) {
            activity.runDeferred()
        } else {
            BannerObserver.enabled = true
            LinearBannerObserver.enabled = true
        }
    }
}
