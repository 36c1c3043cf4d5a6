/*
 * Two actions for the record-save screen behind one Function0. Kind 0 behaves like a press of Back
 * on the activity, and any other kind hands the activity to RecordingGate.launchRecorder. Both
 * return Unit.INSTANCE.
 */
package app.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity;
import voicerecorder.audiorecorder.voice.util.RecordingGate;

public final class RecordSaveAction implements Function0 {
    public final int kind;
    public final RecordSaveActivity activity;

    public RecordSaveAction(RecordSaveActivity recordSaveActivity, int i) {
        this.kind = i;
        this.activity = recordSaveActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        RecordSaveActivity recordSaveActivity = this.activity;
        switch (this.kind) {
            case 0: {
                RecordSaveActivity.Companion companion = RecordSaveActivity.Companion;
                recordSaveActivity.onBackPressed();
                return Unit.INSTANCE;
            }
            default: {
                RecordSaveActivity.Companion companion = RecordSaveActivity.Companion;
                // Every kind except 0 reaches this call.
                RecordingGate.launchRecorder(recordSaveActivity);
                return Unit.INSTANCE;
            }
        }
    }
}
