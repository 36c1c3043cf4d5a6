/*
 * Reads how many chunks the manager's in-memory window currently holds and returns that count as
 * an Integer. MakeIsolatedWindowBody runs it through withContext on the main dispatcher and
 * compares the result with 750 before building a new window. It never suspends.
 */
package chunk.state;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$makeIsolatedWindow$2$size$1", f = "ChunkRecordListStateManagerV2.kt", l = {}, m = "invokeSuspend")
public final class IsolatedWindowSizeQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChunkRecordListStateManagerV2 manager;

    public IsolatedWindowSizeQuery(ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2, Continuation continuation) {
        super(2, continuation);
        this.manager = chunkRecordListStateManagerV2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new IsolatedWindowSizeQuery(this.manager, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((IsolatedWindowSizeQuery) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // This value becomes the withContext result, which the caller casts to Number. An empty
        // window yields 0.
        return new Integer(this.manager.chunkWindow.chunks.size());
    }
}
