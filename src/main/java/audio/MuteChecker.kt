package audio

import android.content.Context
import android.media.AudioManager

/** Whether media plays silent: the VK interstitial (a video) is not loaded then. */
object MuteChecker {
    @JvmStatic
    fun isMuted(context: Context): Boolean =
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_MUSIC) == 0
}
