package voicerecorder.audiorecorder.voice.activity

import voicerecorder.audiorecorder.voice.util.Settings2

// Clears the reset flag.
fun ResetFlagCoroutine() {
    Settings2.setResetFlag(false)
}
