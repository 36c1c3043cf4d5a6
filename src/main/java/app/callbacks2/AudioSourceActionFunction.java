/*
 * Wraps two no-argument actions for the audio source settings screen in one Function0, chosen by
 * the kind passed to the constructor. Kind 0 logs an event whose value depends on whether the view
 * model's current source is InternalAudioWithMicrophone, then opens SupportedAppListActivity. Any
 * other kind records an analytics event and opens the app's system settings page. Both paths
 * return Unit.INSTANCE, as Kotlin callers of a Function0 expect.
 */
package app.callbacks2;

import android.content.Intent;

import app.recorder.viewmodel.StateWithInitial;
import app.text.StringDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import voicerecorder.audiorecorder.voice.activity.AudioSourceConfigActivity;
import voicerecorder.audiorecorder.voice.activity.SupportedAppListActivity;
import voicerecorder.audiorecorder.voice.util.AnalyticsLog;
import voicerecorder.audiorecorder.voice.util.AudioSource;
import voicerecorder.audiorecorder.voice.util.DeviceInfo;
import voicerecorder.audiorecorder.voice.util.EventLogger2;

public final class AudioSourceActionFunction implements Function0 {
    /**
     * Selects the branch in invoke: 0 for the supported-apps path, and any other value for the
     * settings path.
     */
    public final int kind;
    public final AudioSourceConfigActivity activity;

    public AudioSourceActionFunction(AudioSourceConfigActivity audioSourceConfigActivity, int i) {
        this.kind = i;
        this.activity = audioSourceConfigActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AudioSourceConfigActivity audioSourceConfigActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int activityTag = AudioSourceConfigActivity.ACTIVITY_TAG;
                // The logged value is one of two decoded strings. It is picked by comparing the
                // current source in the state flow's latest value with
                // InternalAudioWithMicrophone, so it reflects the selection at the moment invoke
                // runs.
                EventLogger2.logEvent(audioSourceConfigActivity, StringDecoder.decode("", ""),
                        audioSourceConfigActivity.getViewModel().getStateFlow().getValue().getCurrentState().getCurrentSource()
                        == AudioSource.InternalAudioWithMicrophone
                        ? StringDecoder.decode("", "")
                        : StringDecoder.decode("", ""));
                audioSourceConfigActivity.startActivity(new Intent(audioSourceConfigActivity, SupportedAppListActivity.class));
                return Unit.INSTANCE;
            }
            // Reached for every kind other than 0, not only for 1.
            default: {
                int activityTag = AudioSourceConfigActivity.ACTIVITY_TAG;
                AnalyticsLog.instance.track(StringDecoder.decode("",
                        ""));
                DeviceInfo.openAppSettings(audioSourceConfigActivity);
                return Unit.INSTANCE;
            }
        }
    }
}
