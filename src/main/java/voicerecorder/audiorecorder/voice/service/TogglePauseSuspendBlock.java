/*
 * Suspend block that reads a storage status from FileUtil and returns the first element of the
 * pair. TogglePauseContinuation runs it on the IO dispatcher and casts the value to Boolean to
 * decide whether to resume.
 */
package voicerecorder.audiorecorder.voice.service;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import voicerecorder.audiorecorder.voice.util.FileUtil;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.service.RecorderService$togglePause$2$1", f = "RecorderService.kt", l = {}, m = "invokeSuspend")
public final class TogglePauseSuspendBlock extends coroutinesjvm.SuspendLambda implements Function2<Object, Object, Object> {
    public TogglePauseSuspendBlock(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<kotlin.Unit>) (Continuation) new TogglePauseSuspendBlock(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TogglePauseSuspendBlock) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // It has no suspension points, so it rethrows a failed input and otherwise completes in a
        // single call.
        kotlin.ResultKt.throwOnFailure(result);
        FileUtil.INSTANCE.getClass();
        // Only the first component is returned; the second is dropped.
        return FileUtil.getStorageStatus(0).getFirst();
    }
}
