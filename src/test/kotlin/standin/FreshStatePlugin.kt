// Gives each test what a fresh process would, where the app's own singletons outlive a test in Robolectric's sandbox.
// The event bus: every channel's key is hidden ("" at run time), so screens left open by earlier tests would take a
// later test's events. Lottie: every animation is loaded by a hidden asset name, so each load fails and Lottie's
// default listener throws on whichever test's looper runs when it ends (or, once cached, on the next view that asks
// for it); tests leave Lottie's loads unrun. The shared controllers (the background-sound session, the merge player,
// the tile's audio config) are kept under hidden keys too, so one screen's would be read as another's.
package standin

import ce.PlaylistControllerRegistry
import com.airbnb.lottie.LottieTask
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import java.util.concurrent.Executor

class FreshStatePlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        LiveEventBus.instance.channels.clear()
        PlaylistControllerRegistry.controllers.clear()
        LottieTask.EXECUTOR = Executor { }
    }
}
