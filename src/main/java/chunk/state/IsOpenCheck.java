package chunk.state;

@Kb.e_2(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$connectChunkEntityToAudioEntity$1$1$1", f = "ChunkRecordListStateManagerV2.kt", l = {}, m = "invokeSuspend")
public final class IsOpenCheck extends Kb.i_2 implements Rb.o_2 {
    public Object L$0;

    public IsOpenCheck() {
        super(0);
        throw null;
    }

    public IsOpenCheck(int arity, Ib.e_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Ib.e_2<Db.o_2> create(Object value, Ib.e_2<?> completion) {
        IsOpenCheck isOpenCheck = new IsOpenCheck(2, completion);
        isOpenCheck.L$0 = value;
        return (Ib.e_2<Db.o_2>) (Ib.e_2) isOpenCheck;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((IsOpenCheck) (Object) create((ChunkRecordListStateManagerV2.ChunkState) obj, (Ib.e_2) continuation)).invokeSuspend(Db.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Jb.a_2 coroutineSingletons = Jb.a_2.COROUTINE_SUSPENDED;
        Db.i_2.b(result);
        return Boolean.valueOf(((ChunkRecordListStateManagerV2.ChunkState) L$0) == ChunkRecordListStateManagerV2.ChunkState.OPEN);
    }
}
