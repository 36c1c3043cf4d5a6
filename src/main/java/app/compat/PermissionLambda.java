/*
 * A suspend lambda, run in a CoroutineScope, that completes a CancellableContinuation it was built
 * with. When run, it calls DispatchAdapter.copyResolvedText with LogUtils2. It then resumes the
 * held continuation with whether AudioRecordManager.projectionIntent is set, and finishes with
 * Unit without suspending.
 */
package app.compat;

import app.adapter.DispatchAdapter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;

import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager$requestInternalAudioPermission$2$1$1", f = "AudioRecordManager.kt", l = {}, m = "invokeSuspend")
public final class PermissionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Shared by every copy made through create, so all of them resume the same waiting coroutine.
    public final CancellableContinuation continuation;

    public PermissionLambda(CancellableContinuation suspendContinuation, Continuation continuation2) {
        super(2, continuation2);
        this.continuation = suspendContinuation;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        // The scope argument is ignored; only the held continuation is carried over.
        return (Continuation) new PermissionLambda(this.continuation, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PermissionLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LogUtils2 appLog = LogUtils2.INSTANCE;
        // The two string literals are passed unchanged with the LogUtils2 singleton. The call
        // completes before the resume below, so it runs ahead of the waiting coroutine continuing.
        DispatchAdapter.copyResolvedText("M3UpaTtSKmMjclNNI24FZwlyQnIzdB5yFCBeYT9uE3AXciBpJ3MmbyIgRWUxdQh0", "z9V38aFK", appLog);
        // Reads the static field at this moment, so a later change is not seen. A plain Boolean
        // passed to resumeWith is a successful result. Resuming a CancellableContinuation a second
        // time throws IllegalStateException, so this lambda should run once per continuation.
        this.continuation.resumeWith(Boolean.valueOf(AudioRecordManager.projectionIntent != null));
        return Unit.INSTANCE;
    }
}
