package app.dispatch

import voicerecorder.audiorecorder.voice.play.PlayActivity

/** Dismiss listener of the write-settings sheet PlayMenuHandler opens: clears the sheet and the flag set when it was shown. */
class DialogClosedAction(private val activity: PlayActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.ringtonePermissionAsked = false
        activity.permissionSheet = null
    }
}

/** Restore and tag results reload the edited recording, as PlayActivityHandler kind 2 does. */
class RestoreAction(private val activity: PlayActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(done: Boolean) = PlayActivityHandler(activity, 2).invoke(done)
}

class TagAction(private val activity: PlayActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) = PlayActivityHandler(activity, 2).invoke(true)
}

class DriveLinkAction(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}

class DriveLinkDismissAction(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
