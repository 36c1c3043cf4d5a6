/*
 * Resume frame for AmplitudeCache.ensureOnDisk: when the coroutine resumes, it stores the
 * delivered result and calls ensureOnDisk again with itself as the continuation.
 */
package app.bgm;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.bgm.chunk.BgmChunkDiskLruCache", f = "BgmChunkDiskLruCache.kt", l = {109}, m = "ensureOnDisk")
public final class EnsureOnDiskContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AmplitudeCache this$0;

    public EnsureOnDiskContinuation(AmplitudeCache amplitudeCache, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = amplitudeCache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the high bit of label marks this frame as being resumed rather than freshly
        // created.
        this.label |= 0x80000000;
        return this.this$0.ensureOnDisk(null, null, this);
    }
}
