package chunk.state;

import logging.LogHelper;
import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

@Kb.e_2(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$connectChunkEntityToAudioEntity$2$1", f = "ChunkRecordListStateManagerV2.kt", l = {}, m = "invokeSuspend")
public final class ConnectChunksFinalizer extends Kb.i_2 implements Rb.o_2 {
    public final ChunkRecordListStateManagerV2 manager;
    public final int requestId;


    public ConnectChunksFinalizer(int requestId, Ib.e_2 continuation2, ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2) {
        super(2, continuation2);
        this.requestId = requestId;
        this.manager = chunkRecordListStateManagerV2;
    }


    @Override
    public final Ib.e_2<Db.o_2> create(Object value, Ib.e_2<?> completion) {
        return (Ib.e_2<Db.o_2>) (Ib.e_2) new ConnectChunksFinalizer( this.requestId, (Ib.e_2) completion, this.manager);
    }

    @Override
    public final Object invoke(Object number, Object continuation) {
        int intValue = ((Number) number).intValue();
        Ib.e_2 continuation2 = (Ib.e_2) continuation;
        return ((ConnectChunksFinalizer) (Object) create(
                Integer.valueOf(intValue), continuation2)).invokeSuspend(Db.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Jb.a_2 coroutineSingletons = Jb.a_2.COROUTINE_SUSPENDED;
        Db.i_2.b(result);
        LogHelper.logDecoded("", "", LogUtils2.INSTANCE);
        int requestId = this.requestId;
        ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2 = this.manager;
        if (requestId + 1 != chunkRecordListStateManagerV2.connectCounter.get()) {
            LogUtils2.logInfo(StringDecoder.decode("",
                            ""));
        }
        LogUtils2.logInfo(StringDecoder.decode("",
                ""));
        chunkRecordListStateManagerV2.connecting.set(false);
        return
                Db.o_2.a;
    }
}
