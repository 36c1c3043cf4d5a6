package app.factory

import ce.PlaylistController
import ce.Releasable
import voicerecorder.audiorecorder.voice.activity.MergeActivity

/** Makes the controller that PlaylistControllerRegistry keeps under a key; kind 4 is the merge screen's list player. */
class ControllerFactory(private val target: Any, private val kind: Int) : () -> Releasable {
    override fun invoke(): Releasable = PlaylistController(target as MergeActivity)
}
