/*
 * Handles live-data updates from the compress result screen, and caseIndex, fixed at construction,
 * decides how each value is read. Case 0 logs a screen event and passes the record to DriveSync.
 * Any other index treats the value as a playing flag and swaps the play button icon.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import app.audio.chunk.AudioEntity
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.CompressResultActivity
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.util.ScreenEvents

// Observes the compress result screen's live data; caseIndex selects the handler.
class CompressResultObserver (
    val activity: CompressResultActivity,

    val caseIndex: Int
) : Observer<Any?> {

    override fun onChanged(o: Any?) {

        when (caseIndex) {
            0 -> {
                val activity = activity

                val audioEntity = o as? AudioEntity
                // A null or non-AudioEntity value falls back to compressedRecord. If that is null
                // too, only the event is logged.
                val entity = audioEntity ?: activity.compressedRecord
                ScreenEvents.logEvent(ScreenEvents.screenNameL)
                if (entity != null) {
                    DriveSync.syncRecord(entity, activity)
                }
            }
            else -> {

                val binding = activity.binding

                // Without a binding the icon update is dropped.
                if (binding == null) return

                // A value that is not a Boolean matches neither branch, so the icon stays as it
                // is.
                when (o) {
                    true -> {
                        binding.ivPlay.setImageResource(
                            R.drawable.ic_pause_simple
                        )
                    }

                    false -> {
                        binding.ivPlay.setImageResource(
                            R.drawable.ic_play_simple
                        )
                    }
                }

            }
        }

    }
}
