package app.tasks

import androidx.lifecycle.Lifecycle
import app.base.BaseActivity
import ui.banner.BannerObserver
import ui.banner.LinearBannerObserver

// Runnable whose work is chosen by [kind]; [target] is what that work runs on.
class ActionRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The listen-back chain's next step (netutil.TaskDispatcher 6, once the temp files are joined)
            8 -> (target as () -> Any?).invoke()
            19 -> {
                // Banners come back after resetBanners took them down.
                val activity = target as BaseActivity
                BannerObserver.enabled = true
                LinearBannerObserver.enabled = true
                activity.pendingCallback?.onStateChanged(activity, Lifecycle.Event.ON_RESUME)
                activity.pendingSettingsCallback?.onStateChanged(activity, Lifecycle.Event.ON_RESUME)
            }
        }
    }
}
