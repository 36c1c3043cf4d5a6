/*
 * Dispatches one callback to one of six behaviours chosen by an integer mode fixed at
 * construction, casting the activity and data arguments to the types that mode needs. The modes
 * finish a merge screen, react to a main-screen result, pass InMobi native-ad arguments on,
 * dispatch a permission-request interceptor, label a chosen tag in a save dialog, and end
 * voice-changer playback.
 */
package app.callbacks2

import androidx.appcompat.widget.AppCompatImageView
import app.base.BaseActivity
import app.dialog.SaveRecordDialog
import app.dialog.SignInGoogleDialog
import app.helpers.LogHelper
import app.helpers.TagHelper
import app.strings.StringLookup
import app.util.MiscUtils
import authorize.AuthorizeChain
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Jc
import kotlin.jvm.internal.Ref
import ce.PlaylistControllerRegistry
import voicechanger.basseffect.VoiceChangerPlayer
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.MergeActivity
import voicerecorder.audiorecorder.voice.activity.MergeActivityViewModel
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.ShortMessages
import voicerecorder.audiorecorder.voice.util.VoiceChangerPlaybackHelper
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView

/**
 * Any mode other than 0 to 4 takes the playback branch; a mode paired with arguments of other
 * types throws when its casts run.
 */
class MultiActionCallback(
    private val mode: Int,
    private val activity: Any?,
    private val data: Any?
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            1 -> {
                // Mode 1 acts only on true; false leaves everything, including the caller's flag,
                // unchanged.
                if (p1 as Boolean) {
                    ShortMessages.show(ShortMessages.merged)
                    with(activity as MergeActivity) {
                        viewModel
                        // The controller is removed from the shared registry before it is
                        // released, so no later lookup under that key can hand out the released
                        // instance.
                        val controller =
                            PlaylistControllerRegistry.controllers.remove(
                                MergeActivityViewModel.playerKey
                            )
                        controller?.release()
                        finish()
                    }
                    (data as Ref.BooleanRef).element = false
                }
            }
            0 -> {
                with(activity as MainActivity) {
                    // retryClick is set first because performClick runs the click listener at
                    // once, so the flag is already set when that listener runs.
                    if (p1 as Boolean) {
                        retryClick = true
                        (data as AppCompatImageView).performClick()
                    } else {
                        updateSettingsIcon()
                        // The sign-in dialog is shown only to a user not signed in to Google whose
                        // view model asks for a prompt; in that case the playlist is not refreshed
                        // here.
                        if (!Settings2.isGoogleSignedIn() && viewModel.shouldPromptSignIn()) {
                            recordingPresenter?.setShowSignInGoogleDialog(true)
                            EventLogger2.logEvent(StringLookup.decode("", ""), StringLookup.decode("", ""))
                            val callback = AppUtils(this, 6)
                            val fragmentManager = supportFragmentManager
                            SignInGoogleDialog()
                                .apply { this.callback = callback }
                                .show(
                                    fragmentManager,
                                    TagHelper.fragmentTag("", "", fragmentManager, "", "")
                                )
                        } else {
                            refreshPlaylist()
                        }
                    }

                }
            }

            2 -> {
                // This is the only branch that returns something other than Unit: it hands back
                // the call's result unchanged.
                return Jc.a(activity as Jc, data as InMobiAdRequestStatus, p1 as InMobiNative)
            }

            3 -> {
                // The activity must be both a BaseActivity and an AuthorizeChain.PermissionHost.
                // Loading is switched on before the first PermissionRequestInterceptor in the
                // chain is dispatched; if the chain has none, nothing is dispatched.
                EventLogger2.logScreenEvent(
                    activity as BaseActivity,
                    StringLookup.decode("", ""),
                    StringLookup.decode("", "")
                )
                (activity as AuthorizeChain.PermissionHost).setLoading(true)
                (data as AuthorizeChain).interceptors
                    .firstOrNull { it is AuthorizeChain.PermissionRequestInterceptor }
                    ?.let { MiscUtils.dispatchToActivity(it, activity) }
            }

            4 -> {
                with(activity as SaveRecordDialog) {
                    // The index is stored even when it is out of range: with 3 items, p1 = 3 fails
                    // 0..<3, so pendingState becomes 3 but the label keeps its old text.
                    pendingState = p1 as Int
                    val items = this.items
                    if ((pendingState in 0..<items.size)) {
                        val tag =
                            (items[pendingState] as voicerecorder.audiorecorder.voice.tag.TagStateManager.AudioCountByTag).component1()
                        // Falls back to the application context when the dialog has none, and to a
                        // string resource when the display name is empty.
                        var str = tag.getDisplayName(
                            context ?: App.appContext()
                        )
                        if (0 == str.length) {
                            str = getString(2131887225)
                        }
                        (data as RoundTextView).text = str
                    }
                }

            }

            else -> {
                val helper = activity as VoiceChangerPlaybackHelper
                // The running playback job is always cancelled first. Looping playback that is
                // still running then resumes; otherwise the player is stopped and the listener is
                // told playback completed.
                helper.playbackJob?.cancel(null)
                if (helper.isLooping && helper.isPlaying) {
                    helper.resumePlaying()
                } else {
                    helper.isPlaying = false
                    LogHelper.log("", "", LogUtils2)
                    (data as VoiceChangerPlayer).stop()
                    helper.listener.onCompletion()
                }
            }

        }
        return Unit
    }
}
