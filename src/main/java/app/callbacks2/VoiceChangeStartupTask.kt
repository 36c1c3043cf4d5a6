/*
 * Runs one of two startup steps for VoiceChangeActivity, chosen by mode. Mode 0 logs an event and
 * launches the activity's MainJob on the main dispatcher inside its lifecycleScope, so the job is
 * cancelled when the activity is destroyed. Any other mode returns the AudioEntity passed in the
 * activity's intent.
 */
package app.callbacks2

import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import app.audio.chunk.AudioEntity
import codec.DecodeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.EventTracker

class VoiceChangeStartupTask(val activity: VoiceChangeActivity, val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        val activity = activity
        when (mode) {
            0 -> {
                EventTracker.instance.logEvent(DecodeUtils.decode("", ""))
                activity.lifecycleScope.launch(Dispatchers.Main, block = VoiceChangeActivity.MainJob(activity, null))
                return Unit
            }

            else -> {
                val intent = activity.intent
                val key = DecodeUtils.decode("", "")
                // Android 13 and later read the extra through the IntentExtras helper, older
                // versions through getParcelableExtra; a missing extra gives null, and a
                // Parcelable of another type throws ClassCastException at the cast.
                return (if (DeviceInfo.isAndroid13OrLater) IntentExtras.getParcelable(intent, key)
                else intent.getParcelableExtra<Parcelable>(key)) as AudioEntity?
            }
        }
    }
}
