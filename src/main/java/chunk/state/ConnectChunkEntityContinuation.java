package chunk.state;

import strings.StringDecoder;

@Kb.e_2(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$connectChunkEntityToAudioEntity$1", f = "ChunkRecordListStateManagerV2.kt", l = {701}, m = "invokeSuspend")
public final class ConnectChunkEntityContinuation extends Kb.i_2 implements Rb.o_2 {
    public final ChunkRecordListStateManagerV2 manager;
    public int label;

    public ConnectChunkEntityContinuation(ChunkRecordListStateManagerV2 manager, Ib.e_2<? super ConnectChunkEntityContinuation> continuation2) {
        super(2, (Ib.e_2) continuation2);
        this.manager = manager;
    }

    @Override
    public final Ib.e_2<Db.o_2> create(Object value, Ib.e_2<?> completion) {
        return (Ib.e_2<Db.o_2>) (Ib.e_2) new ConnectChunkEntityContinuation(manager, (Ib.e_2<? super ConnectChunkEntityContinuation>) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConnectChunkEntityContinuation) (Object) create((ads.loader.A_2) scope, (Ib.e_2) continuation)).invokeSuspend(Db.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Jb.a_2 coroutineSingletons = Jb.a_2.COROUTINE_SUSPENDED;
        int i = label;
        if (i == 0) {
            Db.i_2.b(result);
            jc.c_2 scheduler = ads.loader.Q_2.a;
            jc.b_2 dispatcher = jc.b_2.c;
            ConnectStateCollector connectStateCollector = new ConnectStateCollector(manager,  null);
            label = 1;
            if (cc.f_2.D(dispatcher, connectStateCollector, this) == coroutineSingletons) {
                return coroutineSingletons;
            }

        } else if (i != 1) {
            throw new IllegalStateException(StringDecoder.decode("",""));
        } else {
            Db.i_2.b(result);
        }
        return Db.o_2.a;
    }
}
