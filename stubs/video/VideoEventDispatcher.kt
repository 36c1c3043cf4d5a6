// Stand-in for media3's VideoRendererEventListener.EventDispatcher in the merged form the app's dispatcher reads:
// its listener (the player's component listener) and the player's video size and listener set, private in media3.
package video

import androidx.media3.common.Player as MediaPlayer
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet

class VideoEventDispatcher(val listener: Listener) {
    class Listener(val player: Player)

    class Player(var videoSize: VideoSize, val listeners: ListenerSet<MediaPlayer.Listener>)
}
