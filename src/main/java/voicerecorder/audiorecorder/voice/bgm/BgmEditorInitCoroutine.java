/*
 * Runs a one-shot check for BgmEditorService as a coroutine body that never suspends. create
 * copies the lambda around the same service for each continuation, and invoke runs that copy at
 * once with Unit. invokeSuspend checks whether the service's current state holds a main audio, and
 * returns Unit when it does.
 */
package voicerecorder.audiorecorder.voice.bgm;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.bgm.BgmEditorService$handleInit$1", f = "BgmEditorService.kt", l = {}, m = "invokeSuspend")
public final class BgmEditorInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Service captured at construction and handed on to every copy made by create. The body reads
    // both currentState() and the state holder's value from it.
    public final BgmEditorService service;

    public BgmEditorInitCoroutine(BgmEditorService bgmEditorService, Continuation continuation) {
        super(2, continuation);
        this.service = bgmEditorService;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The obj argument is not kept; only the service and the new continuation carry over to
        // the copy.
        return (Continuation<Unit>) (Continuation) new BgmEditorInitCoroutine(this.service, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((BgmEditorInitCoroutine) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown before the service state is read.
        ResultKt.throwOnFailure(obj);
        if (this.service.currentState().getMainAudio() == null) {
            BgmState state = (BgmState) this.service.state.getValue();
            // Without a snapshot state this path always fails.
            throw new NullPointerException();
        }

        // Reached only when currentState() reports a non-null main audio.
        return Unit.INSTANCE;
    }
}
