/*
 * Drains a channel of suspending actions in order and calls each one with the same string
 * argument, until the channel reports no more elements. Both values come from the tuple given at
 * construction: its second element is the BufferedChannel and its first is the argument. Two
 * suspension points alternate, waiting in hasNext (label 1) and waiting for an action to finish
 * (label 2). The iterator is kept in a field so that it survives each suspension. The next action
 * is not read until the previous one has completed.
 */
package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.ChannelIterator;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import suspending.SuspendLambda2;

import tuples.Tuple;

/* compiled from: Actor.kt */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.Actor$job$1", f = "Actor.kt", l = {14, 15}, m = "invokeSuspend")
public final class ActorJobCoroutine extends SuspendLambda2 implements Function2<Object, Object, Object> {
    public ChannelIterator iterator;
    public int label;
    // The first element must be a String and the second a BufferedChannel; both are cast on use,
    // so other types throw ClassCastException.
    public final Tuple scope;

    public ActorJobCoroutine(Tuple tuple, Continuation<? super ActorJobCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.scope = tuple;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is ignored; only the tuple is carried into the new instance.
        return (Continuation<Unit>) (Continuation) new ActorJobCoroutine(scope, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ActorJobCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = label;
        Tuple tuple = scope;
        ChannelIterator channelIterator;
        resumed: {
            if (i != 0) {
                if (i == 1) {
                    // Resumed with the result of hasNext.
                    channelIterator = iterator;
                    ResultKt.throwOnFailure(obj);
                    break resumed;
                }
                // Any label other than 0, 1 or 2 is invalid.
                if (i != 2) {
                    throw new IllegalStateException(decode("", ""));
                }
                // Resumed after an action finished; its result is discarded and the loop goes
                // straight back to hasNext.
                channelIterator = iterator;
                ResultKt.throwOnFailure(obj);
            } else {
                ResultKt.throwOnFailure(obj);
                BufferedChannel channel = (BufferedChannel) tuple.second;
                // The iterator is created only on the first step and reused for the rest of the
                // channel.
                channelIterator = channel.iterator();
            }
            iterator = channelIterator;
            label = 1;
            obj = channelIterator.hasNext(this);
            if (obj == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        do {
            // hasNext yields false once the channel is closed and empty, which ends the coroutine
            // normally.
            if (!((Boolean) obj).booleanValue()) {
                return Unit.INSTANCE;
            }
            Function2 function2 = (Function2) channelIterator.next();
            String argument = (String) tuple.first;
            iterator = channelIterator;
            label = 2;
            // An action that suspends resumes this coroutine at label 2; one that returns directly
            // falls through to the next hasNext.
            if (function2.invoke(argument, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
            iterator = channelIterator;
            label = 1;
            // The loop keeps going without suspending while hasNext answers at once; otherwise the
            // marker is returned and the coroutine resumes at label 1.
            obj = channelIterator.hasNext(this);
        } while (obj != coroutineSingletons);
        return coroutineSingletons;
    }
}
