/*
 * Database step of the duration trim: runs one ImageLoadTask, built from the deleted,
 * re-highlighted and demoted chunk entities and the state manager, inside runInTransaction on
 * AppDataBase.instance. TrimChunkDurationCoroutine launches it through withContext on the IO
 * dispatcher and waits for it before changing the in-memory window. invokeSuspend has no
 * suspension point, so the transaction runs to completion on the calling thread.
 */
package chunk.state;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.audio.chunk.ChunkEntity;
import app.feedback.adapter.ImageLoadTask;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import suspending.SuspendLambda2;
import voicerecorder.audiorecorder.voice.room.AppDataBase;

import java.util.ArrayList;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$trimChunkEntityListByDurationImpl$3$1$3", f = "ChunkRecordListStateManagerV2.kt", l = {}, m = "invokeSuspend")
public final class TrimChunkDurationDbCoroutine extends SuspendLambda2 implements Function2<Object, Object, Object> {
    // Entities popped from the window's tail during the trim.
    public final ArrayList<ChunkEntity> deletedEntities;
    public final ChunkRecordListStateManagerV2  stateManager;
    // Entities whose new index keeps its highlight flag.
    public final ArrayList<ChunkEntity> highlightedEntities;
    // Entities that were given a new index with their highlight flag set to false.
    public final ArrayList<ChunkEntity> unhighlightedEntities;

    public TrimChunkDurationDbCoroutine(
                                   ArrayList<ChunkEntity> deletedEntities,
                                   ChunkRecordListStateManagerV2 stateManager,
                                   ArrayList<ChunkEntity> highlightedEntities,
                                   ArrayList<ChunkEntity> unhighlightedEntities,
                                   Continuation completion) {
        super(2, completion);
        this.deletedEntities = deletedEntities;
        this.stateManager = stateManager;
        this.highlightedEntities = highlightedEntities;
        this.unhighlightedEntities = unhighlightedEntities;
    }

     @Override
    public final Continuation<Unit> create( final Object value,  final Continuation<?> completion) {
        ArrayList<ChunkEntity> arrayList1 = this.highlightedEntities, arrayList2 = this.unhighlightedEntities;
        // The same list references are passed on, so the new instance works on the lists the trim
        // coroutine built.
        return (Continuation<Unit>) (Continuation) new TrimChunkDurationDbCoroutine(this.deletedEntities, this.stateManager, arrayList1, arrayList2, completion);
    }

     @Override
    public final Object invoke( final Object value,  final Object completion) {
        // The value is cast to CoroutineScope but is not otherwise used.
        return ((TrimChunkDurationDbCoroutine) (Object) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend( final Object $result) {
        final Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Any exception thrown in the transaction leaves invokeSuspend and reaches the trim
        // coroutine through withContext, before the counter check.
        AppDataBase.instance.runInTransaction(new ImageLoadTask(this.deletedEntities, this.stateManager, this.highlightedEntities, this.unhighlightedEntities, 4));
        return Unit.INSTANCE;
    }
}
