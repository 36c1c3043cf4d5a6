package voicerecorder.audiorecorder.voice.activity

/** A screen that the dispatcher calls back when an action it started is done. */
interface ActivityController {
    fun onCallback()
}
