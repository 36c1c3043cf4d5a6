/*
 * Holds the state of one pending insertTag call on a TagStateManager: the tag name, the last
 * result and a label. When resumed, it stores the incoming value, sets the top bit of label and
 * calls insertTag again with a null name and itself as the continuation.
 */
package tags;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import voicerecorder.audiorecorder.voice.tag.TagStateManager;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.tag.TagStateManager", f = "TagStateManager.kt", l = {100}, m = "insertTag")
public final class InsertTagContinuation extends ContinuationImpl {
    public final TagStateManager manager;
    public String tagName;
    public Object result;
    public int label;

    public InsertTagContinuation(TagStateManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets only the sign bit and keeps the lower bits; for example, label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.manager.insertTag(null, this);
    }
}
