package chunk.state;

import flow.Z_2;
import strings.StringDecoder;

@Kb.e_2(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$connectChunkEntityToAudioEntity$1$1", f = "ChunkRecordListStateManagerV2.kt", l = {702}, m = "invokeSuspend")
public final class ConnectStateCollector  extends Kb.i_2 implements Rb.o_2 {
    public final ChunkRecordListStateManagerV2 manager;
    public int label;


    public ConnectStateCollector(ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2, Ib.e_2<? super ConnectStateCollector> continuation2) {
        super(2, (Ib.e_2) continuation2);
        this.manager = chunkRecordListStateManagerV2;
    }


    @Override
    public final Ib.e_2<Db.o_2> create(Object value, Ib.e_2<?> completion) {
        return (Ib.e_2<Db.o_2>) (Ib.e_2) new ConnectStateCollector(manager, (Ib.e_2<? super ConnectStateCollector>) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConnectStateCollector) (Object) create((ads.loader.A_2) scope, (Ib.e_2) continuation)).invokeSuspend(Db.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Jb.a_2 coroutineSingletons = Jb.a_2.COROUTINE_SUSPENDED;
        int i = label;
        if (i == 0) {
            Db.i_2.b(result);
            Z_2 stateFlow = manager.state;
            IsOpenCheck isOpenCheck = new IsOpenCheck(2, null);
            label = 1;
            if (f.f_2.u(stateFlow, isOpenCheck, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else {
            if (i != 1) {
                throw new IllegalStateException(StringDecoder.decode("",""));
            }
            Db.i_2.b(result);
        }
        return Db.o_2.a;
    }
}
