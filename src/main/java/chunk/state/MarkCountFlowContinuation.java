package chunk.state;

@Kb.e_2(c = "voicerecorder.audiorecorder.voice.chunk.IChunkRecordListStateManager$markCountFlow$1", f = "IChunkRecordListStateManager.kt", l = {}, m = "invokeSuspend")
public final class MarkCountFlowContinuation extends Kb.i_2 implements Rb.o_2 {

    public MarkCountFlowContinuation() {
        super(0);
        throw null;
    }

    public MarkCountFlowContinuation(int arity, Ib.e_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Ib.e_2<Db.o_2> create(Object value, Ib.e_2<?> completion) {
        MarkCountFlowContinuation markCountFlowContinuation = new MarkCountFlowContinuation(2, completion);
        return (Ib.e_2<Db.o_2>) (Ib.e_2) markCountFlowContinuation;
    }

    @Override
    public final Object invoke(Object collector, Object continuation) {
        return ((MarkCountFlowContinuation) (Object) create((fc.f_2) collector, (Ib.e_2) continuation)).invokeSuspend(Db.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Jb.a_2 coroutineSingletons = Jb.a_2.COROUTINE_SUSPENDED;
        Db.i_2.b(result);
        return Db.o_2.a;
    }
}
