/*
 * Continuation for DownloadStateHolder.getState: it records the resumed value, flags the label as
 * a resumption with the sign bit, and calls getState again with itself so that call picks up where
 * it suspended.
 */
package denoise;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.denoise.RNNModelDownloadManager", f = "RNNModelDownloadManager.kt", l = {59}, m = "getState")
public final class GetStateCoroutine extends ContinuationImpl {
    public Object result;
    public int label;
    public final DownloadStateHolder manager;

    public GetStateCoroutine(DownloadStateHolder downloadStateHolder, ContinuationImpl continuation) {
        super(continuation);
        manager = downloadStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return manager.getState(this);
    }
}
