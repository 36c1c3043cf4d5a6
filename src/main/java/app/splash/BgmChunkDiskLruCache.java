package app.splash;

import overlay.FullScreenOverlay;
import overlay.LaunchOverlay;

/** Whether a full-screen ad already covers the screens (then no other one is shown). */
final class BgmChunkDiskLruCache {
    static boolean isBusy() {
        return FullScreenOverlay.instance.isShowing() || LaunchOverlay.instance.isShowing();
    }
}
