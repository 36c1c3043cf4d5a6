/*
 * Continuation that lets PlaybackHelper.runWhileBusy resume after suspending. It holds the owning
 * helper, the resume label and the value it was resumed with.
 */
package voicerecorder.audiorecorder.voice.util;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.PlaybackHelper", f = "PlaybackHelper.kt", l = {104}, m = "runCallbackOnMainThread")
public final class RunCallbackOnMainThreadContinuation2 extends ContinuationImpl {
    public final PlaybackHelper owner;
    public int label;
    public Object result;
    public PlaybackHelper helper;

    public RunCallbackOnMainThreadContinuation2(PlaybackHelper playbackHelper, ContinuationImpl continuation) {
        super(continuation);
        this.owner = playbackHelper;
    }

    @Override
    public final Object invokeSuspend(Object returnedResult) {
        this.result = returnedResult;
        // The sign bit is set on label while its low bits keep the resume point. runWhileBusy is
        // then re-entered with a null action and this continuation.
        this.label |= Integer.MIN_VALUE;
        return PlaybackHelper.runWhileBusy(this.owner, null, this);
    }
}
