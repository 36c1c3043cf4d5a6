// Stand-in for media3's AudioRendererEventListener.EventDispatcher in the merged form the app's dispatcher reads:
// its listener (the player's component listener) and the player's analytics collector, private in media3.
package audio

import androidx.media3.exoplayer.analytics.AnalyticsCollector

class AudioEventDispatcher(val listener: Listener) {
    class Listener(val player: Player)

    class Player(val analyticsCollector: AnalyticsCollector)
}
