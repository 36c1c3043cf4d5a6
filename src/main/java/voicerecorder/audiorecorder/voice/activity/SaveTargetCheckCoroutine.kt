/*
 * Works out on the IO dispatcher whether the current voice-changed audio can be saved, then
 * chooses what to do on the caller's context. A temporary VoiceChangerPlayer is prepared only to
 * read the duration, sample rate and channel count. From these it estimates the output size and
 * classifies it as OK, TOO_LARGE, NO_SPACE or UNKNOWN_ERROR. The result then leads to a free space
 * dialog, save-as, finishing the edit, or the subscribe screen, depending on
 * BluetoothControl.isPremium().
 */
package voicerecorder.audiorecorder.voice.activity

import android.os.Looper
import app.premium.PremiumChecker as BluetoothControl
import app.dispatch.DispatchInvoker as DialogCallbacks
import com.un4seen.bass.BASS
import common.TagHelper
import app.dialog.FreeSpaceDialog
import app.dispatch.DispatchFunction13
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import voicerecorder.audiorecorder.voice.service.VoiceChangeServiceManager
import voicechanger.basseffect.VoiceChangerPlayer
import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.LogUtils2

class SaveTargetCheckCoroutine(
    private val activity: VoiceChangeActivity
) {
    suspend fun run() {
        // A missing controller, service, effect or audio source yields null, and the elvis
        // operator on the result makes run return without any UI action.
        val (sourceLength, result) = withContext(Dispatchers.IO) {
            val service = VoiceChangeServiceManager.controller?.service ?: return@withContext null
            val effect = service.currentEffect ?: return@withContext null
            val audioSource = service.audioSource ?: return@withContext null
            val effectOverride = service.speedSettings
            // The player is built and prepared synchronously, so this guard ensures the work never
            // runs on the main looper.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw IllegalStateException("not allowed on main thread")
            }
            val player = VoiceChangerPlayer(audioSource.factory.create()) { DispatchFunction13(audioSource, 16)(it) }
            player.prepare()
            val duration = player.getDuration()
            val channelInfo = BASS.BASS_CHANNELINFO()
            if (!BASS.BASS_ChannelGetInfo(player.bassChannel, channelInfo)) {
                player.onPrepareFailed.invoke(player)
            }
            val freq = channelInfo.freq
            val channelInfo1 = BASS.BASS_CHANNELINFO()
            if (!BASS.BASS_ChannelGetInfo(player.bassChannel, channelInfo1)) {
                player.onPrepareFailed.invoke(player)
            }
            val chans = channelInfo1.chans
            // The player is needed only for its metadata, so it is released before the size is
            // computed.
            player.release()
            // A zero duration, frequency or channel count makes the size estimate meaningless, so
            // that case reports UNKNOWN_ERROR with length 0.
            if (duration != 0L && freq != 0 && chans != 0) {
                // A speed ratio of 0 gives factor 1.0 and a ratio of 100 gives 2.0, halving the
                // output size. A stored override takes precedence over the effect's default ratio.
                val speedFactor = ((effectOverride?.speedRatio ?: effect.data.speedRatio) + 100.0) / 100.0
                val bytesPerSample = 2L
                val sampleBytes = duration * bytesPerSample / 1000.0 * freq
                val channelInfo2 = BASS.BASS_CHANNELINFO()
                if (!BASS.BASS_ChannelGetInfo(player.bassChannel, channelInfo2)) {
                    player.onPrepareFailed.invoke(player)
                }
                // estimated 16-bit PCM size plus the 44-byte WAV header
                val length = (sampleBytes * channelInfo2.chans / speedFactor + 44).toLong()
                // 2147483648 is 2^31 bytes, the limit used here for saving as WAV.
                if (length > 2147483648L) {
                    audioSource.reportError("audio file is too large to save as wav")
                    Pair(length, AudioSource.SaveResult.TOO_LARGE)
                } else if ((bytesPerSample * length).coerceAtLeast(audioSource.minFreeSpace) <= audioSource.availableSpace()) {
                    Pair(length, AudioSource.SaveResult.OK)
                } else {
                    Pair(length, AudioSource.SaveResult.NO_SPACE)
                }
            } else {
                audioSource.reportError("cannot detect audio duration or sample rate")
                Pair(0L, AudioSource.SaveResult.UNKNOWN_ERROR)
            }
        } ?: return
        LogUtils2.log("voice change check target file: length = $sourceLength, result = $result")
        // Only the boolean from isPremium() decides which branch runs; the variable name is not
        // otherwise checked.
        val hasBluetooth = BluetoothControl.isPremium()
        if (hasBluetooth) {
            // Lack of space opens the free space dialog and stops here, so no save or finish
            // happens in that case.
            if (result == AudioSource.SaveResult.NO_SPACE) {
                val dialog = FreeSpaceDialog.newInstance(
                    7,
                    2,
                    sourceLength
                )
                dialog.firstShow = false
                dialog.onDismissListener = DialogCallbacks(8) as () -> Unit
                val supportFragmentManager = activity.supportFragmentManager
                dialog.show(
                    supportFragmentManager,
                    TagHelper.tagOf("", "", supportFragmentManager, "", "")
                )
                return
            }
            // A current audio format of 1, or any result other than OK, goes to save-as: WAV for
            // format 1, otherwise M4A. Only an OK result on another format finishes the edit
            // directly.
            if (activity.currentAudio()?.format == 1 || result != AudioSource.SaveResult.OK) {
                activity.saveAs(
                    if (activity.currentAudio()?.format == 1) AudioSource.OutputFormat.WAV else AudioSource.OutputFormat.M4A
                )
            } else {
                activity.finishEditing()
            }
        } else {
            // In the non-premium branch, the same conditions that would lead to save-as instead
            // pause playback and open the subscribe screen.
            if (activity.currentAudio()?.format == 1 || result != AudioSource.SaveResult.OK) {
                LogUtils2.log("VoiceChangeServiceManager -> pausePlaying, removeNotification = true")
                // The pause is sent only while the service is bound, since the controller may be
                // absent otherwise.
                if (VoiceChangeServiceManager.isBound) {
                    VoiceChangeServiceManager.controller?.pausePlaying(true)
                }
                SubscribeActivity.Launcher.start(activity, 4, true)
            } else {
                activity.finishEditing()
            }
        }
    }
}
