/*
 * Reacts to system changes in active recording configurations by logging every capturer and
 * checking whether this app's own recording session has been silenced. When it has, audio focus is
 * released through the shared AudioFocusChangeUtil. The work runs in that helper's coroutine scope
 * and reads its context, recorderState and mode names. The session id lookup runs on
 * Dispatchers.IO.
 */
package voicerecorder.audiorecorder.voice.util

import android.media.AudioManager
import android.media.AudioRecordingConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import voicerecorder.audiorecorder.voice.util.StringDecryptor
import voicerecorder.audiorecorder.voice.util.RecordingSourceUtil.getSource
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.service.PhoneCallListener

/**
 * 录音配置变化回调：诊断当前录音会话是否被静音
 */
class RecordingConfigCallback(val focusUtil: AudioFocusChangeUtil) : AudioManager.AudioRecordingCallback() {

    override fun onRecordingConfigChanged(configs: List<AudioRecordingConfiguration>?) {
        // A null or empty list has no capturers to inspect, so no coroutine is launched.
        if (configs.isNullOrEmpty()) return
        focusUtil.scope.launch {
            val audioManager = focusUtil.context.getSystemService(StringDecryptor.decrypt("", "")) as AudioManager
            // The mode is read once, so the summary log and the silenced diagnosis report the same
            // value.
            val audioMode = audioManager.mode
            LogUtils2.logInfo(
                "AudioRecordingConfiguration audio mode:" + focusUtil.modeName(
                    audioMode
                ) + " configCount:" + configs.size, false
            )
            configs.forEachIndexed { index, config ->
                LogUtils2.logInfo(
                    "AudioRecordingConfiguration "
                        + index + " audioSource: " + getSource(config) + " session: " + config.clientAudioSessionId + " isClientSilenced: " + config.isClientSilenced, false
                )
            }
            val audioSessionId = withContext(Dispatchers.IO) {
                // State code 6 selects the active session id and any other code selects the
                // fallback id. A null recorderState yields null, which skips all matching below.
                focusUtil.recorderState?.let {
                    if (it.stateCode == 6) it.activeSessionId else it.fallbackSessionId
                }
            }
            if (null != audioSessionId) {
                LogUtils2.log("AudioRecordingConfiguration_aim audioSessionId = " + audioSessionId)
                // Only the first configuration whose client session id equals ours is checked.
                val aimConfig = configs.firstOrNull { it.clientAudioSessionId == audioSessionId }
                if (null == aimConfig) {
                    LogUtils2.logInfo(StringDecryptor.decrypt("", ""), false)
                } else {
                    LogUtils2.logInfo(
                        "AudioRecordingConfiguration_aim audioSource: "
                                + getSource(aimConfig) + " isClientSilenced: " + aimConfig.isClientSilenced, false
                    )
                    if (aimConfig.isClientSilenced) {
                        // Counts capturers belonging to other sessions. For example, three configs
                        // with one of them ours gives 2.
                        val otherCount = configs.count { it.clientAudioSessionId != audioSessionId }
                        val inForeground = App.inForeground
                        val audioModeName = focusUtil.modeName(audioMode)
                        val callState = PhoneCallListener.callStateName
                        LogUtils2.logInfo(
                            "AudioRecordingConfiguration_silenced_diagnose foreground:" + inForeground + " audioMode:" + audioModeName + " callState:" + callState + " otherCapturers:" + otherCount, false
                        )
                        // Reached only when our own session is reported silenced, after the
                        // diagnosis line is logged.
                        focusUtil.releaseFocus()
                    }
                }
            }
        }
    }
}
