/*
 * Suspendable job that renames a tag on audio entries through the service's renameTagForAudios,
 * carrying the old and new names. invoke builds a fresh copy bound to the given completion and
 * runs invokeSuspend on it, which moves from label 0 to label 1 so the same object can be called
 * again after the service call suspends.
 */
package tags;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import continuations.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import text.StringDecoder;

import kotlin.jvm.functions.Function1;

import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.tag.TagManagerService$renameTag$2", f = "TagManagerService.kt", l = {19}, m = "invokeSuspend")
public final class RenameTagCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final String oldName;
    public final String newName;
    public int label;
    public final AudioEntityManagerService service;

    public RenameTagCoroutine(AudioEntityManagerService service, String oldName,
                       String newName, Continuation<? super RenameTagCoroutine> continuation) {
        // Arity 1: invoke takes only the completion continuation.
        super(1, (Continuation) continuation);
        this.service = service;
        this.oldName = oldName;
        this.newName = newName;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        // Copies the service and both names into a new instance, so each run starts at label 0
        // with its own state.
        return (Continuation<Unit>) (Continuation) new RenameTagCoroutine(this.service, this.oldName, this.newName,
            (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((RenameTagCoroutine) (Object) create((Continuation) completion)).invokeSuspend(
            Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int currentLabel = this.label;
        // Label 0 starts the call; label 1 resumes after it suspended.
        if (currentLabel == 0) {
            ResultKt.throwOnFailure(result);
            // Set before the call so that, if it suspends, the next invokeSuspend takes the resume
            // branch rather than renaming twice.
            this.label = 1;
            // This object is passed as the continuation, and a suspended marker is handed straight
            // back to the caller.
            if (this.service.renameTagForAudios(this.oldName, this.newName,
                this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else {
            if (currentLabel != 1) {
                // Any label other than 0 or 1 is an invalid state.
                throw new IllegalStateException(StringDecoder.decode("",
                    ""));
            }
            // On resume a failed result is rethrown here; otherwise the work is done and Unit is
            // returned.
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
