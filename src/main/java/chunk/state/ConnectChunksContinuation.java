package chunk.state;

import java.util.List;

import strings.StringDecoder;

@Kb.e_2(
        c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$connectChunkEntityToAudioEntity$2",
        f = "ChunkRecordListStateManagerV2.kt", l = {715, 717}, m = "invokeSuspend")
public final class ConnectChunksContinuation extends Kb.i_2 implements Rb.o_2 {
    public final ChunkRecordListStateManagerV2 manager;
    public int label;


    public ConnectChunksContinuation(ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2, Ib.e_2<? super ConnectChunksContinuation> continuation2) {
        super(2, (Ib.e_2) continuation2);
        this.manager = chunkRecordListStateManagerV2;
    }


    @Override
    public final Ib.e_2<Db.o_2> create(Object value, Ib.e_2<?> completion) {
        return (Ib.e_2<Db.o_2>) (Ib.e_2) new ConnectChunksContinuation(manager, (Ib.e_2<? super ConnectChunksContinuation>) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConnectChunksContinuation) (Object) create((ads.loader.A_2) scope, (Ib.e_2) continuation)).invokeSuspend(Db.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Jb.a_2 coroutineSingletons = Jb.a_2.COROUTINE_SUSPENDED;
        int i = label;
        ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2 = manager;
        if (i == 0) {
            Db.i_2.b(result);
            StringDecoder.decode("","");
            chunkRecordListStateManagerV2.getClass();
            this.label = 1;
            result = manager.chunkSource.loadChunks(this);
            if (result == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else {
            if (i != 1) {
                if (i != 2) {
                    throw new IllegalStateException(StringDecoder.decode("",""));
                }
                Db.i_2.b(result);
                chunkRecordListStateManagerV2.state.setValue(ChunkRecordListStateManagerV2.ChunkState.CLOSED);
                return Db.o_2.a;
            }
            Db.i_2.b(result);
        }
        List list = (List) result;
        int requestId = chunkRecordListStateManagerV2.connectCounter.getAndIncrement();
        String tag = StringDecoder.decode("",
                "");
        ConnectChunksFinalizer jobFinalizer = new ConnectChunksFinalizer( requestId, null, chunkRecordListStateManagerV2);
        this.label = 2;
        if (this.manager.connectChunks(list, requestId, tag, jobFinalizer, this) == coroutineSingletons) {
            return coroutineSingletons;
        }

        chunkRecordListStateManagerV2.state.setValue(ChunkRecordListStateManagerV2.ChunkState.CLOSED);
        return Db.o_2.a;
    }
}
