package app.callbacks2;

import android.view.View;

import voicerecorder.audiorecorder.voice.activity.RecordActivity;

/**
 * Function0 callbacks for RecordActivity; kind 0 starts the recording flow,
 * other kinds click the record container.
 */
public final class RecordActionFunction implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final RecordActivity activity;

    public RecordActionFunction(RecordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        RecordActivity self = activity;
        switch (kind) {
            case 2: // the record button itself (RecordActivity); default clicks that button
            case 0:
                self.startRecordingFlow();
                return kotlin.Unit.INSTANCE;
            default: {
                View v = self.getRecordContainer();
                if (v != null) {
                    v.performClick();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
