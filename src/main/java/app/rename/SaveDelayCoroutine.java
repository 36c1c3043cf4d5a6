/*
 * Waits 200 ms, then posts a SelectAllRunnable to the title field and suspends until that runnable
 * resumes it. invokeSuspend is a three-state machine: state 0 delays, state 1 continues after the
 * delay, and state 2 is the final resume that returns Unit. After the delay it builds a
 * cancellable continuation from this lambda and hands it to the runnable, so completion is driven
 * by the UI thread's message queue.
 */
package app.rename;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutineimpl.SuspendLambda2;
import StringLookup.StringDecoder;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import voicerecorder.audiorecorder.voice.databinding.DialogSaveRecordBinding;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.rename.RenameRecordDialog$initSaveConfig$6", f = "RenameRecordDialog.kt", l = {231, 585}, m = "invokeSuspend")
public final class SaveDelayCoroutine extends SuspendLambda2 implements Function2<Object, Object, Object> {

    public final RenameRecordDialog dialog;

    // The CoroutineScope receiver from create. It is kept across suspensions and passed on so the
    // runnable can check that the scope is still active.
    public Object scope;

    public int label;

    public SaveDelayCoroutine(final RenameRecordDialog dialog, final Continuation<? super SaveDelayCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.dialog = dialog;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        final SaveDelayCoroutine saveDelayCoroutine = new SaveDelayCoroutine(this.dialog, (Continuation<? super SaveDelayCoroutine>) continuation);
        saveDelayCoroutine.scope = o;
        return (Continuation<Unit>)(Continuation)saveDelayCoroutine;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((SaveDelayCoroutine) (Object) this.create(o, (Continuation<?>) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        final int label = this.label;
        CoroutineScope coroutineScope=null;
        switch (label) {
            default: {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }

            case 2: {
                coroutineScope = (CoroutineScope)this.scope;
                ResultKt.throwOnFailure(o);
                return Unit.INSTANCE;
            }

            case 1: {
                coroutineScope = (CoroutineScope)this.scope;
                ResultKt.throwOnFailure(o);
                break;
            }

            case 0: {
                ResultKt.throwOnFailure(o);
                coroutineScope = (CoroutineScope)this.scope;
                // Stored again so the scope stays in the field when the delay suspends and the
                // call later resumes at state 1.
                this.scope = coroutineScope;
                this.label = 1;
                if (DelayKt.delay(200L, this) == coroutine_SUSPENDED) {
                    return coroutine_SUSPENDED;
                }
                break;
            }
        }
        this.scope = coroutineScope;
        // Set before suspending on the continuation, so its resume lands in case 2 and finishes
        // without posting again.
        this.label = 2;
        final RenameRecordDialog dialog = this.dialog;
        final CancellableContinuationImpl suspendContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(this), 1);
        suspendContinuation.initCancellability();
        final DialogSaveRecordBinding binding = dialog.getBinding();
        // If the binding is null the runnable is never posted, so only cancellation of the
        // continuation ends this wait.
        if (binding != null) {
            binding.edtSaveTitle.post(new SelectAllRunnable(dialog, coroutineScope, suspendContinuation));
        }
        // Returns the suspended marker upward unless the continuation already holds a result.
        if (suspendContinuation.getResult() == coroutine_SUSPENDED) {
            return coroutine_SUSPENDED;
        }
        return Unit.INSTANCE;
    }
}
