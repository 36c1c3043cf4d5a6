package voicerecorder.audiorecorder.voice.dialogmanager;

import Kb.e_2;
import Kb.i_2;

import Rb.o_2;

import ads.loader.A_2;
import ads.loader.j_2;

@e_2(c = "voicerecorder.audiorecorder.voice.dialogmanager.DialogManager$suspendRouteToDialog$2$1$1$1", f = "DialogManager.kt", l = {}, m = "invokeSuspend")
public final class SuspendRouteToDialogCoroutine extends i_2 implements o_2 {
    public final j_2 continuation;

    public SuspendRouteToDialogCoroutine(j_2 suspendContinuation, Ib.e_2 continuation) {
        super(2, continuation);
        this.continuation = suspendContinuation;
    }

    @Override
    public final Ib.e_2<Db.o_2> create(Object obj, Ib.e_2<?> continuation) {
        return (Ib.e_2<Db.o_2>) (Ib.e_2) new SuspendRouteToDialogCoroutine(this.continuation, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SuspendRouteToDialogCoroutine) (Object) create((A_2) obj, (Ib.e_2) obj2)).invokeSuspend(Db.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Db.i_2.b(obj);
        Db.o_2 unit = Db.o_2.a;
        this.continuation.resumeWith(unit);
        return unit;
    }
}
