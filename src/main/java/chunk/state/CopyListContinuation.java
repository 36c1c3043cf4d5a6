package chunk.state;

@Kb.e_2(c = "voicerecorder.audiorecorder.voice.chunk.MemoryChunkWindow$copyList$2", f = "MemoryChunkWindow.kt", l = {}, m = "invokeSuspend")
public final class CopyListContinuation extends Kb.i_2 implements Rb.o_2 {
    public final MemoryChunkWindow memoryChunkWindow;

    public CopyListContinuation(MemoryChunkWindow memoryChunkWindow, Ib.e_2<? super CopyListContinuation> continuation) {
        super(2, (Ib.e_2) continuation);
        this.memoryChunkWindow = memoryChunkWindow;
    }


    @Override
    public final Ib.e_2<Db.o_2> create(Object value, Ib.e_2<?> completion) {
        return (Ib.e_2<Db.o_2>) (Ib.e_2) new CopyListContinuation(memoryChunkWindow, (Ib.e_2<? super CopyListContinuation>) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CopyListContinuation) (Object) create((ads.loader.A_2) scope, (Ib.e_2) continuation)).invokeSuspend(Db.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Jb.a_2 coroutineSingletons = Jb.a_2.COROUTINE_SUSPENDED;
        Db.i_2.b(result);
        return this.memoryChunkWindow.chunks.tailList();
    }
}
