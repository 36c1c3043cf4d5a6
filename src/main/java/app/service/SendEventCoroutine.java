/*
 * Sends one event through NSM.send inside a coroutine shaped as a Kotlin suspend-lambda state
 * machine. Calling invoke makes a fresh instance through create and starts invokeSuspend with
 * Unit. The state field records how far the body got, so a resumed call continues after the send.
 */
package app.service;

import codec.StringCodec;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import voicerecorder.audiorecorder.voice.util.NSM;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.service.RecorderService$sendEvent$1", f = "RecorderService.kt", l = 2905, m = "invokeSuspend")
public final class SendEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds 0 before the send and 1 after it. Any other value makes invokeSuspend throw
     * IllegalStateException.
     */
    public int state;

    public SendEventCoroutine() {
        super(2, (Continuation) null);
    }

    @Override
    public final Continuation<Unit> create(Object paramObject, Continuation<?> continuation) {
        // The fresh instance takes the given continuation as its completion, while the no-argument
        // constructor passes null.
        return (Continuation<Unit>) (Continuation) new SendEventCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object paramObject1, Object paramObject2) {
        return ((SendEventCoroutine) (Object) create((CoroutineScope) paramObject1, (Continuation) paramObject2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                String event = StringCodec.decode("", "");
                // state becomes 1 before the call. If send suspends and later resumes this object,
                // invokeSuspend enters case 1 and only checks the result for a failure.
                this.state = 1;
                if (NSM.send(event, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException(StringCodec.decode("",
                        ""));
        }

        return Unit.INSTANCE;
    }

    public SendEventCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }
}
