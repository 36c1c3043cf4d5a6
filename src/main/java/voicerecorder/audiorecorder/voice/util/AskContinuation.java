/*
 * Holds the suspended state of Actor's ask between resumptions: the pending Request, the value it
 * resumes with, and a state label. On resumption it stores that value and re-enters ask, passing
 * itself.
 */
package voicerecorder.audiorecorder.voice.util;

import MessageFormatter.Actor;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import messaging.Request;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.Actor", f = "Actor.kt", l = {26, 34}, m = "ask")
/* compiled from: Actor.kt */
public final class AskContinuation<R> extends ContinuationImpl {
    public Request L$0;
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ Actor this$0;

    public AskContinuation(Actor actor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = actor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so ask reuses this continuation instead
        // of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.ask(null, this);
    }
}
