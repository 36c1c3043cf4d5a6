/*
 * Changes the internal-mode audio source each time a toggle flips: checked adds the microphone,
 * and unchecked goes back to internal audio alone.
 */
package app.home

import android.widget.CompoundButton
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.RecordMode

// The internal-audio page's microphone switch: records the microphone along with the internal audio.
class MicorCheckListener(val adapter: HomeAdapter, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val source = if (checked) AudioSource.InternalAudioWithMicrophone else AudioSource.InternalAudio
        // Each flip reaches AudioRecordManager at once, always with RecordMode.Internal.
        AudioRecordManager.changeAudioSource(source, RecordMode.Internal)
    }
}
