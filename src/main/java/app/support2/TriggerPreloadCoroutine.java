/*
 * Coroutine body for a suspend lambda that asks the preload helper to load the transcription
 * module. create makes a new instance for each launch, and invoke runs it straight away.
 * invokeSuspend has no suspension points, so it finishes in one pass: it clears the requested
 * flag, then calls preloadModuleIfNeeded with the current subscription state and true.
 */
package app.support2;

import app.subscribe.BillingFlags;

import kotlinx.coroutines.CoroutineScope;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.transcribe.LiveTranscribePreloadService$triggerPreload$1", f = "LiveTranscribePreloadService.kt", l = {}, m = "invokeSuspend")
public final class TriggerPreloadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public TriggerPreloadCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new TriggerPreloadCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object obj) {
        return ((TriggerPreloadCoroutine) (Object) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result handed in on resumption is rethrown here, before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        LiveTranscribePreloadHelper.preloadRequested = false;
        boolean previousFlag = LiveTranscribePreloadHelper.preloadRequested;
        // The subscription value is read from the state flow's current value at the moment of the
        // call.
        LiveTranscribePreloadHelper.preloadModuleIfNeeded((Boolean) BillingFlags.subscribedState.getValue(), true);
        return kotlin.Unit.INSTANCE;
    }
}
