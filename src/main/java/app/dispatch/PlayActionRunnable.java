/*
 * Kotlin Function0 that runs one of three PlayActivity actions chosen by kind and always returns
 * Unit. Kind 0, and every kind other than 0 or 1, clears its pending flag before checking the
 * activity. A new refresh can therefore be scheduled even when this one is skipped.
 */
package app.dispatch;

import app.dialog.RecordMoreDialog;

import voicerecorder.audiorecorder.voice.play.PlayActivity;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public final class PlayActionRunnable implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final PlayActivity activity;

    public PlayActionRunnable(PlayActivity arg, int kind) {
        this.activity = arg;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return refreshUnlessClicking(activity);
            case 1:
                return noOp(activity);
            default:
                return refreshAfterDelay(activity);
        }
    }

    private static kotlin.Unit noOp(PlayActivity arg) {
        return kotlin.Unit.INSTANCE;
    }

    private static kotlin.Unit refreshUnlessClicking(PlayActivity arg) {
        arg.pendingRefresh = false;
        // Besides requiring a live activity, kind 0 also skips the refresh while
        // RecordMoreDialog.isClicking is set.
        if (RecorderUtils.isActivityAlive(arg) && !RecordMoreDialog.isClicking) {
            arg.getUiUpdater().refresh(arg, true);
        }
        return kotlin.Unit.INSTANCE;
    }

    private static kotlin.Unit refreshAfterDelay(PlayActivity arg) {
        arg.pendingDelayedRefresh = false;
        if (RecorderUtils.isActivityAlive(arg)) {
            arg.getUiUpdater().refresh(arg, true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
