package voicerecorder.audiorecorder.voice.dialogmanager;

import decoder.StringDecoder;

import Kb.e_2;
import Kb.i_2;

import Rb.o_2;

import ads.loader.A_2;

@e_2(c = "voicerecorder.audiorecorder.voice.dialogmanager.DialogManager$routeToDialog$1", f = "DialogManager.kt", l = {74}, m = "invokeSuspend")
public final class RouteToDialogCoroutine extends i_2 implements o_2 {
    public final DialogManager manager;
    public final DialogManager.Route route;
    public int label;

    public RouteToDialogCoroutine(DialogManager dialogManager, DialogManager.Route route, Ib.e_2 continuation) {
        super(2, continuation);
        this.manager = dialogManager;
        this.route = route;
    }

    @Override
    public final Ib.e_2<Db.o_2> create(Object obj, Ib.e_2<?> continuation) {
        return (Ib.e_2<Db.o_2>) (Ib.e_2) new RouteToDialogCoroutine(this.manager, this.route, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RouteToDialogCoroutine) (Object) create((A_2) obj, (Ib.e_2) obj2)).invokeSuspend(Db.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Jb.a_2 coroutineSingletons = Jb.a_2.COROUTINE_SUSPENDED;
        int i10 = this.label;
        if (i10 != 0) {
            if (i10 != 1) {
                throw new IllegalStateException(StringDecoder.p("", ""));
            }
            Db.i_2.b(obj);
        } else {
            Db.i_2.b(obj);
            this.manager.routeCount++;
            this.label = 1;
            if (this.manager.router.route(this, this.route) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return Db.o_2.a;
    }
}
