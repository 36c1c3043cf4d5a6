/*
 * Suspending predicate used by first that reports whether a state value equals ChunkState.OPEN.
 * create stores the value under test in L$0 on a new instance, and invokeSuspend compares it. Each
 * value tested therefore gets its own instance.
 */
package chunk.state;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$connectChunkEntityToAudioEntity$1$1$1", f = "ChunkRecordListStateManagerV2.kt", l = {}, m = "invokeSuspend")
public final class IsOpenCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Holds the state under test; it is set only in create.
    public Object L$0;

    public IsOpenCheck() {
        super(0);
        throw null;
    }

    public IsOpenCheck(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        IsOpenCheck isOpenCheck = new IsOpenCheck(2, completion);
        isOpenCheck.L$0 = value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) isOpenCheck;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Casts the argument to ChunkState, so a value of any other type fails with
        // ClassCastException here.
        return ((IsOpenCheck) (Object) create((ChunkRecordListStateManagerV2.ChunkState) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Returns a boxed Boolean that first treats as the match result. For example, CLOSED gives
        // false and first keeps waiting.
        return Boolean.valueOf(((ChunkRecordListStateManagerV2.ChunkState) L$0) == ChunkRecordListStateManagerV2.ChunkState.OPEN);
    }
}
