package app.dispatch

import voicerecorder.audiorecorder.voice.play.PlayActivity

/** The play screen's record menu closed. */
class RecordMoreAction(private val activity: PlayActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.moreMenuOpened = false
    }
}
