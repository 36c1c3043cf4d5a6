/*
 * Holds the suspended state of updateTaggedChunkList on SparseChunkEntityManagerV2. The
 * entityManager, chunks and mutex fields keep values across suspension, label records the resume
 * point and result holds the resumed value. invokeSuspend stores the result, flags label and
 * re-enters the function with this continuation.
 */
package app.dispatch;

import java.util.List;

import voicerecorder.audiorecorder.voice.play.SparseChunkEntityManagerV2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.play.SparseChunkEntityManagerV2", f = "SparseChunkEntityManagerV2.kt", l = 450, m = "updateTaggedChunkList")
public final class SparseChunkUpdateContinuation extends Kb.c_2 {
    public SparseChunkEntityManagerV2 entityManager;
    public List chunks;
    public kotlinx.coroutines.sync.Mutex mutex;

    public Object result;
    public int label;
    public final SparseChunkEntityManagerV2 helper;

    public SparseChunkUpdateContinuation(SparseChunkEntityManagerV2 owner, Kb.c_2 completion) {
        super(completion);
        helper = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells updateTaggedChunkList that this is a resumption rather than a
        // fresh call.
        label |= Integer.MIN_VALUE;
        return helper.updateTaggedChunkList(null, this);
    }
}
