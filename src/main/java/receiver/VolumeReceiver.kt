/*
 * Watches volume broadcasts and, when the app is in the background and the music stream volume
 * dropped since the previous broadcast, sets the volume to zero through VolumeUtil and sends a
 * local broadcast. lastVolume is updated on every call regardless of action, so each comparison is
 * against the preceding event.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import StringLookup.StringDecoder
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.VolumeUtil

// 监听音量button事件
class VolumeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val currentVolume = VolumeUtil.getAudioManager().getStreamVolume(
            AudioManager.STREAM_MUSIC)

        if (intent?.action == StringDecoder.decode("", "")) {
            if (!App.inForeground) {
                LogUtils2.log("lastVolume: ${VolumeUtil.lastVolume}, currentVolume:$currentVolume")
                // E.g. last 5, current 4 and a positive getVolume triggers the reset; last 4 and
                // current 4 does not.
                if (VolumeUtil.lastVolume > currentVolume && VolumeUtil.getVolume() > 0) {
                    VolumeUtil.setVolume(0)
                    val handleHardKeys = Intent(StringDecoder.decode("", ""))
                    LocalBroadcaster.getInstance(context).sendBroadcast(handleHardKeys)
                }
            }
        }
        VolumeUtil.lastVolume = currentVolume
    }
}
