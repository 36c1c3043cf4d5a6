/*
 * Calls ChunkRecordListStateManagerV2.showFailUi once, wrapped as a coroutine body that never
 * suspends. create builds a fresh instance with arity 2 for each continuation. invoke runs that
 * instance's body at once with Unit and returns its Unit result.
 */
package voicerecorder.audiorecorder.voice.bgm;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.bgm.BackgroundSoundTutorialActivity$LottieViewPresenter$playLottieName$showFailUI$1$1", f = "BackgroundSoundTutorialActivity.kt", l = {}, m = "invokeSuspend")
public final class ShowFailUiCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Not used; always fails.
    public ShowFailUiCoroutine() {
        super(0);
        throw new NullPointerException();
    }

    // Constructor used by create, which passes arity 2 to SuspendLambda to match the Function2
    // this class implements.
    public ShowFailUiCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // obj is not kept because the body takes no input, so each copy is tied only to its
        // continuation.
        return (Continuation<Unit>) (Continuation) new ShowFailUiCoroutine(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ShowFailUiCoroutine) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, so showFailUi is not called after an error.
        ResultKt.throwOnFailure(obj);

        // Static call with no arguments. Nothing here catches what it throws, so an exception
        // reaches the caller of invoke or the resuming continuation.
        ChunkRecordListStateManagerV2.showFailUi();

        return Unit.INSTANCE;
    }
}
