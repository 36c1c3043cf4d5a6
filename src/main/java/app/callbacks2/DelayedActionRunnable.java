package app.callbacks2;

import voicerecorder.audiorecorder.voice.activity.RecordActivity;

/** Runs on the record screen a moment after its more-menu closed; kind 0: the menu counts as closed again. */
public final class DelayedActionRunnable implements Runnable {
    private final RecordActivity activity;
    private final int kind;

    public DelayedActionRunnable(RecordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) activity.setDropdownShown(false);
    }
}
