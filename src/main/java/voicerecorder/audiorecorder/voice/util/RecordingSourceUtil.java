/*
 * Returns the audio source that an active recording's AudioRecordingConfiguration reports, as a
 * MediaRecorder.AudioSource value.
 */
package voicerecorder.audiorecorder.voice.util;

import android.media.AudioRecordingConfiguration;

public final class RecordingSourceUtil {

  public static int getSource(AudioRecordingConfiguration configuration) {
    return configuration.getAudioSource();
  }
}
