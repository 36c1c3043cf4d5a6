/*
 * A Function0 holding play-screen follow-up actions, chosen by kind. Kind 0 launches
 * MergeChunksSaver in a coroutine scope taken from the activity. Kinds 1 and 2 clear the
 * activity's resume or pause request flag, and any higher kind clears the seek request flag. In
 * each of these three, the view state is then refreshed through the view model only while the
 * activity is still alive. Each branch returns Unit.
 */
package app.dispatch;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import voicerecorder.audiorecorder.voice.play.PlayActivity;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

/**
 * {@link Function0} for the play screen that runs one of several actions, chosen by {@link #kind}.
 */
public final class PlaybackResetAction implements Function0 {

    public final int kind;

    public final PlayActivity activity;

    public PlaybackResetAction(PlayActivity a, int kind) {
        this.kind = kind;
        this.activity = a;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                AtomicBoolean playingFlag = PlayActivity.playingFlag;
                final PlayActivity host = activity;
                // launch returns at once and the saving continues in a coroutine tied to the scope
                // obtained for the activity.
                BuildersKt.launch(StringLookup.StringDecoder.scopeOf(host), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MergeChunksSaver(host, null));
                return Unit.INSTANCE;
            }
            case 1: {
                final PlayActivity host = activity;
                // The flag is cleared whether or not the view state is refreshed below.
                host.resumeRequested = false;
                // Avoids updating the views of an activity that is finishing or destroyed.
                if (RecorderUtils.isActivityAlive(host)) {
                    host.getPlayViewModel().updateViewState(host, true);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final PlayActivity host = activity;
                host.pauseRequested = false;
                if (RecorderUtils.isActivityAlive(host)) {
                    host.getPlayViewModel().updateViewState(host, true);
                }
                return Unit.INSTANCE;
            }
            default: {
                final PlayActivity host = activity;
                host.seekRequested = false;
                if (RecorderUtils.isActivityAlive(host)) {
                    host.getPlayViewModel().updateViewState(host, true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
