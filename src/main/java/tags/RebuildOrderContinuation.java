/*
 * Holds the state of one pending rebuildOrder call on a TagStateManager: a list, the last result
 * and a label. When resumed, it stores the incoming value, sets the top bit of label and calls
 * rebuildOrder again with a null first argument and itself as the continuation.
 */
package tags;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import voicerecorder.audiorecorder.voice.tag.TagStateManager;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.tag.TagStateManager", f = "TagStateManager.kt", l = {156}, m = "rebuildOrder")
public final class RebuildOrderContinuation extends ContinuationImpl {
    public final TagStateManager manager;
    public List list;
    public Object result;
    public int label;

    public RebuildOrderContinuation(TagStateManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets only the sign bit and keeps the lower bits; for example, label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.manager.rebuildOrder(null, this);
    }
}
