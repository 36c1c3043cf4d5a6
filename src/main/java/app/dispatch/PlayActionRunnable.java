package app.dispatch;

import app.dialog.RecordMoreDialog;

import voicerecorder.audiorecorder.voice.play.PlayActivity;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public final class PlayActionRunnable implements Rb.a_2 {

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

    private static Db.o_2 noOp(PlayActivity arg) {
        return Db.o_2.a;
    }

    private static Db.o_2 refreshUnlessClicking(PlayActivity arg) {
        arg.pendingRefresh = false;
        if (RecorderUtils.isActivityAlive(arg) && !RecordMoreDialog.isClicking) {
            arg.getUiUpdater().refresh(arg, true);
        }
        return Db.o_2.a;
    }

    private static Db.o_2 refreshAfterDelay(PlayActivity arg) {
        arg.pendingDelayedRefresh = false;
        if (RecorderUtils.isActivityAlive(arg)) {
            arg.getUiUpdater().refresh(arg, true);
        }
        return Db.o_2.a;
    }
}
