package chunk.state;

import strings.StringDecoder;

@Kb.e_2(c = "voicerecorder.audiorecorder.voice.chunk.LatestTaskScope$launch$1", f = "LatestTaskScope.kt", l = {19}, m = "invokeSuspend")
public final class LatestTaskLaunchContinuation extends Kb.i_2 implements Rb.o_2 {
    public final OnDragOffsetChangedBody task;
    public Object L0;
    public int label;

    public LatestTaskLaunchContinuation(OnDragOffsetChangedBody onDragOffsetChangedBody, Ib.e_2 continuation2) {
        super(2, continuation2);
        this.task = onDragOffsetChangedBody;
    }

    @Override
    public final Ib.e_2<Db.o_2> create(Object value, Ib.e_2<?> completion) {
        LatestTaskLaunchContinuation latestTaskLaunchContinuation = new LatestTaskLaunchContinuation(task, completion);
        latestTaskLaunchContinuation.L0 = value;
        return (Ib.e_2<Db.o_2>) (Ib.e_2) latestTaskLaunchContinuation;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LatestTaskLaunchContinuation) (Object) create((ads.loader.A_2) scope, (Ib.e_2) continuation)).invokeSuspend(Db.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Jb.a_2 coroutineSingletons = Jb.a_2.COROUTINE_SUSPENDED;
        int i = label;
        if (i == 0) {
            Db.i_2.b(result);
            ads.loader.A_2 coroutineScope = (ads.loader.A_2) L0;
            label = 1;
            if (task.invoke(coroutineScope, this) == coroutineSingletons) {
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
