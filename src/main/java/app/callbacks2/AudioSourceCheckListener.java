/*
 * Forwards each toggle of a compound button on the audio source settings screen to that screen's
 * view model. The new checked state is wrapped in a BooleanValue and passed, with the view model,
 * to an ActionReducer of kind 2, which is handed to updateState.
 */
package app.callbacks2;

import android.widget.CompoundButton;

import app.recorder.viewmodel.AudioSourceConfigViewModel;
import kotlin.jvm.functions.Function1;
import app.recorder.viewmodel.BooleanValue;
import voicerecorder.audiorecorder.voice.activity.AudioSourceConfigActivity;

public final class AudioSourceCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AudioSourceConfigActivity activity;

    public AudioSourceCheckListener(AudioSourceConfigActivity audioSourceConfigActivity) {
        this.activity = audioSourceConfigActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int activityTag = AudioSourceConfigActivity.ACTIVITY_TAG;
        AudioSourceConfigViewModel viewModel = this.activity.getViewModel();
        BooleanValue booleanValue = new BooleanValue(z);
        // The view model is fetched from the activity on every callback instead of being stored in
        // this listener.
        viewModel.updateState((Function1) new ActionReducer(2, viewModel, booleanValue));
    }
}
