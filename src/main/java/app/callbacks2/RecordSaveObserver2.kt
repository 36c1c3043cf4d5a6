/*
 * Observer for the record-save screen: kind 0 marks the current record as needing update when an
 * UploadInfo with the same id arrives, and other kinds switch the play button between its pause
 * and play icons.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import app.recording.model.UploadInfo
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity

class RecordSaveObserver2(
    private val outer: RecordSaveActivity,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                if (value is UploadInfo) {
                    val eventId = value.audio?.id
                    // A null audio id matches a record whose id is also null.
                    if (eventId == outer.record?.id) {
                        outer.record?.needsUpdate = true
                    }
                }
            }
            else -> {
                // Null and non-Boolean values leave the icon unchanged.
                if (value == true) {
                    outer.binding.ivPlay.setImageResource(R.drawable.ic_pause_simple)
                } else if (value == false) {
                    outer.binding.ivPlay.setImageResource(R.drawable.ic_play_simple)
                }
            }
        }
    }
}
