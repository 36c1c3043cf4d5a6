/*
 * A no-argument callback for RecordActivity whose kind picks the action. Kind 0 schedules a
 * DelayedActionRunnable on the secondary button 500 ms later, if that button exists; any other
 * kind starts recording through RecordingGate.launchRecorder. Both paths return Unit.
 */
package app.callbacks2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import voicerecorder.audiorecorder.voice.activity.RecordActivity;
import voicerecorder.audiorecorder.voice.util.RecordingGate;

public final class RecordActivityAction2 implements Function0 {
    public final int kind;
    public final RecordActivity activity;

    public RecordActivityAction2(RecordActivity recordActivity, int i) {
        this.kind = i;
        this.activity = recordActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = RecordActivity.BASE_INDEX;
        switch (this.kind) {
            case 0:
                View secondaryButton = this.activity.getSecondaryButton();
                if (secondaryButton != null) {
                    // postDelayed runs the action on the button's UI thread after 500 ms. If the
                    // button is null, nothing is scheduled.
                    secondaryButton.postDelayed(new DelayedActionRunnable(this.activity, 0), 500L);
                }
                return Unit.INSTANCE;
            default:
                RecordingGate.launchRecorder(this.activity);
                return Unit.INSTANCE;
        }
    }
}
