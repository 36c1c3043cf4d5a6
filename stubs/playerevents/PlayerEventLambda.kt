// Stand-in for a media3 player's internal listener-set event lambda: kind 3 reports a new video size.
package playerevents

import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet

class PlayerEventLambda(val value: Any?, val kind: Int) : ListenerSet.Event<Player.Listener> {
    override fun invoke(listener: Player.Listener) {
        listener.onVideoSizeChanged(value as VideoSize)
    }
}
