/*
 * Resume frame for BgmChunkManager.loadFromDiskLru. It keeps the locals that function needs across
 * its suspension points: the manager, the key, the ensure result and the header. It also keeps the
 * resume result and the label. On resume it records the result and calls loadFromDiskLru again
 * with itself, so that call can continue from the saved label.
 */
package app.bgm;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.bgm.chunk.BgmPageBgmChunkManager", f = "BgmPageBgmChunkManager.kt", l = {160,
        180}, m = "loadFromDiskLru")
public final class LoadFromDiskLruContinuation extends ContinuationImpl {
    public BgmChunkManager manager;
    public String key;
    public AmplitudeCache.EnsureResult ensureResult;
    public AmplitudeCache.CacheHeader header;
    public Object result;
    public int label;
    public final BgmChunkManager this$0;

    public LoadFromDiskLruContinuation(BgmChunkManager bgmChunkManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = bgmChunkManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the high bit of label marks this frame as being resumed rather than freshly
        // created.
        this.label |= 0x80000000;
        return BgmChunkManager.loadFromDiskLru(this.this$0, this);
    }
}
