package app.callbacks2

import androidx.lifecycle.Observer
import app.recording.model.RecordEvent
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity

class RecordSaveObserver2(
    private val outer: RecordSaveActivity,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                if (value is RecordEvent) {
                    val eventId = value.audio?.id
                    if (eventId == outer.audio?.id) {
                        outer.audio?.changed = true
                    }
                }
            }
            else -> {
                if (value == true) {
                    outer.requireBinding().playButton.setImageResource(R.drawable.ic_pause_simple)
                } else if (value == false) {
                    outer.requireBinding().playButton.setImageResource(R.drawable.ic_play_simple)
                }
            }
        }
    }
}
