/*
 * Routes callback results from PlayActivity to one of three actions chosen by kind: a given
 * position starts the play guide coroutine, a ringtone confirmation sets the current audio as
 * ringtone or logs a cancel, and any other kind reacts to a success flag by starting the
 * after-alter coroutine for the current audio. Both coroutines start in the activity's lifecycle
 * scope, so they stop with the activity.
 */
package app.dispatch

import ads.loader.AdUtils
import app.strings.StringDecoder
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/**
 * Callbacks for [PlayActivity], selected by [kind].
 */
class PlayActivityHandler(
    val activity: PlayActivity,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // The argument must be an Int for this kind; any other type throws at the cast.
                val position = arg as Int
                val real = activity
                // mask 3: default context and start mode
                AdUtils.asyncDeferredOptional(
                    StringDecoder.lifecycleScope(real),
                    null,
                    null,
                    { playGuideCoroutine(real, position) },
                    3
                )
            }
            1 -> {
                val confirm = arg as Boolean
                val param = activity
                // A confirmation with no current audio is logged as a cancel, so the Allow event
                // appears only when a ringtone is actually set.
                if (confirm && param.viewModel().audio != null) {
                    val entity = param.viewModel().audio!!
                    RecorderUtils.setAsRingtone(param, entity)
                    EventLogger2.logAppEvent("Ringtone", "SetConfirm_Allow")
                } else {
                    EventLogger2.logAppEvent("Ringtone", "SetConfirm_Cancel")
                }
            }
            else -> {
                val success = arg as Boolean
                if (success) {
                    val target = activity
                    val entity = target.viewModel().audio
                    if (entity != null) {
                        // The id is read now, before the coroutine starts, so a later change of
                        // the view model's audio does not change which entry the coroutine
                        // handles; failure or a missing audio does nothing.
                        val id = entity.id
                        AdUtils.asyncDeferredOptional(
                            StringDecoder.lifecycleScope(target),
                            null,
                            null,
                            { target.afterAlterAudioCoroutine(false, id) },
                            3
                        )
                    }
                }
            }
        }
    }
}
