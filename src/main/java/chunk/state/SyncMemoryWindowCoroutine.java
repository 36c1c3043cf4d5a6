/*
 * Coroutine body that brings the state manager's chunkWindow end into line with a target
 * MemoryChunkWindow. It logs both ranges, lowers the current window's end to the target's end when
 * the target end is smaller, and logs a warning otherwise. It then logs a second warning if the
 * resulting window has a start at or past its end. invokeSuspend has no suspension point and
 * finishes in one pass.
 */
package chunk.state;

import app.adapter.DispatchAdapter;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import suspending.SuspendLambda2;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

import java.util.concurrent.atomic.AtomicInteger;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$trimChunkEntityListByDurationImpl$4", f = "ChunkRecordListStateManagerV2.kt", l = {}, m = "invokeSuspend")
public final class SyncMemoryWindowCoroutine extends SuspendLambda2 implements Function2<Object, Object, Object> {
    // Window whose windowEnd is the target value; only its start and end are read.
    public final MemoryChunkWindow memoryWindow;

    // Owner of chunkWindow, the window this coroutine modifies.
    public final ChunkRecordListStateManagerV2  stateManager;

    public SyncMemoryWindowCoroutine(ChunkRecordListStateManagerV2 stateManager, MemoryChunkWindow memoryWindow, Continuation<? super SyncMemoryWindowCoroutine> completion) {
        super(2, (Continuation) completion);
        this.stateManager = stateManager;
        this.memoryWindow = memoryWindow;
    }

     @Override
    public final Continuation<Unit> create( final Object value,  final Continuation<?> completion) {
        // The receiver value is ignored; the new instance carries the same manager and target
        // window.
        return (Continuation<Unit>) (Continuation) new SyncMemoryWindowCoroutine(this.stateManager, this.memoryWindow, (Continuation) completion);
    }

     @Override
    public final Object invoke( final Object value, Object completion) {
        // value must be a CoroutineScope, or the cast throws before the body runs.
        return ((SyncMemoryWindowCoroutine) (Object) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

     @Override
    public final Object invokeSuspend( final Object $result) {
        final Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        LogUtils2 logUtils = LogUtils2.INSTANCE;
        // Start and end are read here for the log line only; the decision below reads the atomics
        // again.
        MemoryChunkWindow current = this.stateManager.chunkWindow;
        int currentStart = current.windowStart.get();
        int currentEnd = current.windowEnd.get();
        MemoryChunkWindow target = this.memoryWindow;
        int targetStart = target.windowStart.get();
        AtomicInteger targetEndIndex = target.windowEnd;
        int targetEnd = targetEndIndex.get();
        String str = DispatchAdapter.buildInterleaved(currentStart, "memoryChunkWindow trimChunkEntityListByDuration targetMemoryWindow != memoryChunkWindow ", currentEnd, "-", " vs target:")
                .append(targetStart).append("-")
                .append(targetEnd).toString();
        logUtils.getClass();
        LogUtils2.log(str);
        // Re-read after logging, so the comparison uses the latest values even if a window changed
        // in between.
        int targetEndWindowIndex = targetEndIndex.get();
        int currentEndIndex = current.windowEnd.get();
        // For example, a target end of 40 against a current end of 50 sets the end to 40. Equal
        // ends, 50 and 50, take the warning branch and leave the window unchanged.
        if (targetEndWindowIndex < currentEndIndex) {
            current.setWindowEnd(targetEndWindowIndex);
        } else {
            LogUtils2.log("WARNING: targetEndWindowIndex(" + targetEndWindowIndex + ") > currentEndIndex(" + currentEndIndex + "), this should not happen in trim scenario");
        }
        // Checked after any change, so a target end at or below the current start shows up here as
        // an invalid window.
        if (current.windowStart.get() >= current.windowEnd.get())
            LogUtils2.log("WARNING: memoryChunkWindow startIndex(" + current.windowStart.get() + ") >= new endIndex(" + current.windowEnd.get() + ", window is invalid!");
        return Unit.INSTANCE;
    }
}
