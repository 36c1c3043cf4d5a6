package voicerecorder.audiorecorder.voice.bgm

/** The editor screen's actions under the names its click dispatchers use. */
object BgmAction {
    /** Play/pause: the view model's BgmClear pauses a playing preview, else starts it. */
    val Toggle: BgmEvent = BgmEvent.BgmClear
}
