/*
 * Shows the audio selection layout for a merge. Its hooks are empty, and its binding is not kept.
 */
package voicerecorder.audiorecorder.voice.activity

import android.view.View
import app.audio.chunk.AudioEntity
import app.base.BaseActivity
import voicerecorder.audiorecorder.voice.databinding.ActivitySelectAudioBinding

/** Picks the recordings to merge; the selection state reads selectedRecordings. */
class MergeSelectActivity : BaseActivity() {
    /**
     * A LinkedHashSet keeps picks in the order they were added and ignores a second add of an
     * equal entry.
     */
    val selectedRecordings = LinkedHashSet<AudioEntity>()

    override fun createContentView(): View = ActivitySelectAudioBinding.inflate(layoutInflater, null, false).root

    override fun initViews() {}

    override fun initData() {}

    override fun initListeners() {}
}
