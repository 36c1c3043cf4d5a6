/*
 * Deferred refresh for a PlayActivity. Kind 0 clears refreshHeld and any other kind clears
 * refreshHeldByMore. Each then reloads the view model only if the activity is still alive.
 */
package app.dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import voicerecorder.audiorecorder.voice.play.PlayActivity;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import app.dialog.RecordMoreDialog;

public final class PlayActivityAction implements Function0 {
    public final PlayActivity activity;

    public PlayActivityAction(PlayActivity playActivity, int i) {
        kind = i;
        activity = playActivity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                PlayActivity playActivity = activity;
                // The hold flag is cleared before the liveness check, so it is reset even when the
                // activity is gone and no refresh runs.
                playActivity.refreshHeld = false;
                if (RecorderUtils.isActivityAlive(playActivity)) {
                    playActivity.getViewModel().refresh(playActivity, true);
                }
                return Unit.INSTANCE;
            default:
                PlayActivity playActivity2 = activity;
                playActivity2.refreshHeldByMore = false;
                // This branch also skips the refresh while RecordMoreDialog reports that a click
                // is in progress, but it has already cleared its hold flag.
                if (RecorderUtils.isActivityAlive(playActivity2) && !RecordMoreDialog.isClicking) {
                    playActivity2.getViewModel().refresh(playActivity2, true);
                }
                return Unit.INSTANCE;
        }
    }

    public final int kind;
}
