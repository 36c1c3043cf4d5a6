package chunk.state;

@Kb.e_2(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$debugCheckNoGap$2", f = "ChunkRecordListStateManagerV2.kt", l = {}, m = "invokeSuspend")
public final class DebugCheckNoGapContinuation extends Kb.i_2 implements Rb.o_2 {
    public final ChunkRecordListStateManagerV2 manager;
    public final String tag;


    public DebugCheckNoGapContinuation(ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2, String str, Ib.e_2<? super DebugCheckNoGapContinuation> continuation2) {
        super(2, (Ib.e_2) continuation2);
        this.manager = chunkRecordListStateManagerV2;
        this.tag = str;
    }


    @Override
    public final Ib.e_2<Db.o_2> create(Object value, Ib.e_2<?> completion) {
        return (Ib.e_2<Db.o_2>) (Ib.e_2) new DebugCheckNoGapContinuation(manager, tag, (Ib.e_2<? super DebugCheckNoGapContinuation>) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DebugCheckNoGapContinuation) (Object) create((ads.loader.A_2) scope, (Ib.e_2) continuation)).invokeSuspend(Db.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Jb.a_2 coroutineSingletons = Jb.a_2.COROUTINE_SUSPENDED;
        Db.i_2.b(result);
        ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2 = this.manager;
        chunkRecordListStateManagerV2.getClass();
        return Db.o_2.a;
    }
}
