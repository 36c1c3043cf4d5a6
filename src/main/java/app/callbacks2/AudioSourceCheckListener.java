package app.callbacks2;

import android.widget.CompoundButton;

import app.recorder.config.AudioSourceViewModel;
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
        AudioSourceViewModel viewModel = this.activity.getViewModel();
        BooleanValue booleanValue = new BooleanValue(z);
        viewModel.post(new ConfigStateAction(2, viewModel, booleanValue));
    }
}
