package app.support2;

import app.subscribe.BillingFlags;

import ads.loader.A_2;

@Kb.e_2(c = "voicerecorder.audiorecorder.voice.transcribe.LiveTranscribePreloadService$triggerPreload$1", f = "LiveTranscribePreloadService.kt", l = {}, m = "invokeSuspend")
public final class TriggerPreloadCoroutine extends Kb.i_2 implements Rb.o_2 {
    public TriggerPreloadCoroutine(int i, Ib.e_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Ib.e_2<Db.o_2> create(Object obj, Ib.e_2<?> continuation) {
        return (Ib.e_2<Db.o_2>) (Ib.e_2) new TriggerPreloadCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object obj) {
        return ((TriggerPreloadCoroutine) (Object) create((A_2) scope, (Ib.e_2) obj)).invokeSuspend(Db.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Jb.a_2 coroutineSuspended = Jb.a_2.COROUTINE_SUSPENDED;
        Db.i_2.b(obj);
        LiveTranscribePreloadHelper.preloadRequested = false;
        boolean previousFlag = LiveTranscribePreloadHelper.preloadRequested;
        LiveTranscribePreloadHelper.preloadIfNeeded((Boolean) BillingFlags.subscribedState.getValue(), true);
        return Db.o_2.a;
    }
}
