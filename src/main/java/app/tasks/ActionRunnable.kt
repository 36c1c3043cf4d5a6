package app.tasks

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.base.BaseActivity
import ui.banner.BannerObserver
import ui.banner.LinearBannerObserver
import voicerecorder.audiorecorder.voice.util.trim.FFMpegCutUtils

// Runnable whose work is chosen by [kind]; [target] is what that work runs on.
class ActionRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The App's start on a background thread: the FFmpeg cutter's native side, before any non-WAV cut (TrimmerFactory)
            1 -> FFMpegCutUtils.preInit(target as Context)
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
