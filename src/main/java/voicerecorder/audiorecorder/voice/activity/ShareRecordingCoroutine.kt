/*
 * Shares a saved recording from RecordSaveActivity. If computeChunks on the entity yields true, a
 * ShareDialog carrying the entity in its arguments is shown and an app event is logged. Otherwise
 * the entity goes straight to ShareHelper.share.
 */
package voicerecorder.audiorecorder.voice.activity

import app.adapter.ComponentFactory
import androidx.core.os.bundleOf
import app.audio.chunk.AudioEntity
import app.dialog.ShareDialog
import util.StringLookup
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.ShareHelper

class ShareRecordingCoroutine(private val audio: AudioEntity, private val activity: RecordSaveActivity) {

    suspend fun run() {
        val chunks = audio.computeChunks()
        // The result of computeChunks is cast to Boolean, and that value alone picks the branch:
        // true opens the dialog, false shares directly.
        if (chunks as Boolean) {
            val dialogShareFragment = ShareDialog()
            val bundle = bundleOf(StringLookup.resolve("", "") to audio)
            dialogShareFragment.arguments = bundle
            val fragmentManager = activity.supportFragmentManager
            dialogShareFragment.show(fragmentManager, ComponentFactory.buildAndPrefix("", "", fragmentManager, "", ""))
            EventLogger2.logAppEvent(StringLookup.resolve("", ""), StringLookup.resolve("", ""))
        } else {
            ShareHelper.share(activity, audio)
        }
    }
}
