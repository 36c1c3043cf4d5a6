// Stand-in for media3 ExoPlayer (an obfuscated internal): the player's playback info.
package N0;

import androidx.media3.common.PlaybackParameters;

public class V_2 {
    public PlaybackParameters o = PlaybackParameters.DEFAULT;
}
