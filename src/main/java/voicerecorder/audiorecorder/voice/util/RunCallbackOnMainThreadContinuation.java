/*
 * Suspension state for VoiceChangerPlaybackHelper.withCallbackRunning. It keeps the helper, the
 * last resume result and a label. On resumption it calls withCallbackRunning again with a null
 * callback and itself, so the method can pick up from the saved label.
 */
package voicerecorder.audiorecorder.voice.util;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.VoiceChangerPlaybackHelper", f = "VoiceChangerPlaybackHelper.kt", l = {69}, m = "runCallbackOnMainThread")
public final class RunCallbackOnMainThreadContinuation extends ContinuationImpl {
    public VoiceChangerPlaybackHelper helper;
    // Holds the value passed to the latest invokeSuspend.
    public Object result;
    public int label;
    public final VoiceChangerPlaybackHelper this$0;

    public RunCallbackOnMainThreadContinuation(VoiceChangerPlaybackHelper voiceChangerPlaybackHelper, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = voiceChangerPlaybackHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend method.
        this.label |= Integer.MIN_VALUE;
        return VoiceChangerPlaybackHelper.withCallbackRunning(this.this$0, null, this);
    }
}
