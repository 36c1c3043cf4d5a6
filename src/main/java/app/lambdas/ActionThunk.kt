/*
 * Runs a deferred action as a no-argument function: kind picks the branch, and first, second and
 * flag are cast to the types that branch expects, so a mismatched kind throws ClassCastException.
 * Kind 0 forwards the operands to a static banner method. Any other kind prepares a recorder
 * service from an intent and starts recording.
 */
package app.lambdas

import StringLookup.StringDecoder
import android.content.Intent
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.controllers.PublisherCallbacks
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.AudioProvider
import voicerecorder.audiorecorder.voice.util.PlaybackHelper

/** Grouped callbacks; [kind] selects the action that [invoke] runs. */
class ActionThunk(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val flag: Boolean,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {

        0 -> InMobiBanner.a(
            (first as InMobiBanner), (second as PublisherCallbacks?), flag)

        else -> {
            val service = first as RecorderService
            // Any active playback is stopped, its listener swapped and the helper dropped before
            // recording starts, so playback and recording never run together.
            if (service.playbackHelper?.isActive() == true) {
                service.playbackHelper?.let { PlaybackHelper.stop(it) }
                service.playbackHelper?.setListener(AudioProvider(7))
                service.playbackHelper = null
            }
            service.startCount = RecorderService.recordTimer.current() - RecorderService.offset()
            val intent = second as Intent
            // Left null when the intent lacks the extra, so a missing extra stays distinct from
            // false.
            service.extraFlag = if (intent.hasExtra(StringDecoder.decode("", "")))
                intent.getBooleanExtra(StringDecoder.decode("", ""), false) else null
            service.startRecording(flag)
            Unit
        }
    }
}
