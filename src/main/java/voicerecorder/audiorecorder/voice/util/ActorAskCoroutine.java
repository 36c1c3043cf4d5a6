/*
 * Runs a wrapped suspending block once and hands its result to a CompletableDeferred, so that
 * whoever awaits the deferred gets the value. Any throwable from the block, from resuming or from
 * completing is passed to completeExceptionally on that same deferred instead of leaving the
 * coroutine. The label records whether the block has not yet been started (0) or the coroutine is
 * being resumed after the block suspended (1). The state field first holds the argument given to
 * create and later holds the deferred.
 */
package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferred;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import suspending.SuspendLambda2;

/* compiled from: Actor.kt */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.Actor$ask$2", f = "Actor.kt", l = {28}, m = "invokeSuspend")
public final class ActorAskCoroutine extends SuspendLambda2 implements Function2<Object, Object, Object> {
    // Holds the argument from create until the first step runs; after that it holds the deferred
    // to complete.
    public Object state;
    public int label;
    public final SuspendLambda2 block;
    public final CompletableDeferred continuation;

    // completion is the continuation resumed when this coroutine finishes; the block must be a
    // SuspendLambda2 or the cast throws ClassCastException.
    public ActorAskCoroutine(CompletableDeferred completableDeferred, Function2 function2, Continuation completion) {
        super(2, completion);
        this.continuation = completableDeferred;
        this.block = (SuspendLambda2) function2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each call builds a fresh instance that shares the deferred and the block, so label and
        // state are never reused between invocations.
        ActorAskCoroutine coroutine = new ActorAskCoroutine(continuation, (Function2) block, completion);
        coroutine.state = obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Passing Unit.INSTANCE as the starting result means the first step sees a success and
        // begins at label 0.
        return ((ActorAskCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = label;
        CompletableDeferred completableDeferred = continuation;
        CompletableDeferred capturedContinuation;
        if (i != 0) {
            if (i != 1) {
                // Any label other than 0 or 1 means the coroutine was resumed in a state it never
                // sets.
                throw new IllegalStateException(decode("", ""));
            }
            capturedContinuation = (CompletableDeferred) state;
            try {
                // On resume, obj carries the block's outcome; a failure is rethrown here and
                // reported through the deferred.
                ResultKt.throwOnFailure(obj);
            } catch (Throwable throwable) {
                completableDeferred.completeExceptionally(throwable);
                return Unit.INSTANCE;
            }
        } else {
            ResultKt.throwOnFailure(obj);
            Object capturedState = state;
            try {
                Function2 capturedBlock = (Function2) block;
                // The deferred is saved and label is set to 1 before the block runs, so a
                // suspension resumes into the branch above.
                state = completableDeferred;
                label = 1;
                obj = capturedBlock.invoke(capturedState, this);
                // If the block suspends, the marker is returned and the deferred is completed only
                // when this coroutine is resumed with the result.
                if (obj == coroutineSingletons) {
                    return coroutineSingletons;
                }
                capturedContinuation = completableDeferred;
            } catch (Throwable throwable) {
                completableDeferred.completeExceptionally(throwable);
                return Unit.INSTANCE;
            }
        }
        try {
            // Both paths reach this line, the direct return and the resume, so the deferred gets
            // the value either way.
            capturedContinuation.complete(obj);
        } catch (Throwable throwable) {
            completableDeferred.completeExceptionally(throwable);
        }
        return Unit.INSTANCE;
    }
}
