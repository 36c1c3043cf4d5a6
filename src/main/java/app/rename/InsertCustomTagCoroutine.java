/*
 * Suspend lambda that logs the custom tag name and passes it to TagStateManager.addTag, completing
 * with Unit. State 0 logs, sets label to 1 and calls addTag. If addTag suspends, the later resume
 * enters state 1, which only rethrows a failed result.
 */
package app.rename;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutineimpl.SuspendLambda2;
import StringLookup.StringDecoder;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import voicerecorder.audiorecorder.voice.tag.TagStateManager;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.rename.RenameRecordDialog$initAddTagConfig$3$1$1$1$1", f = "RenameRecordDialog.kt", l = {383}, m = "invokeSuspend")
public final class InsertCustomTagCoroutine extends SuspendLambda2 implements Function2<Object, Object, Object> {
    // The tag text is used both in the log message and in the addTag call; concat throws on a null
    // name before addTag is reached.
    public final String tagName;

    public int label;

    public InsertCustomTagCoroutine(final String tagName, final Continuation<? super InsertCustomTagCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.tagName = tagName;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        // Copies only tagName into the new instance; the receiver argument is not used.
        return (Continuation<Unit>) (Continuation) new InsertCustomTagCoroutine(this.tagName, (Continuation<? super InsertCustomTagCoroutine>) continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((InsertCustomTagCoroutine) (Object) this.create(o, (Continuation<?>) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        final int label = this.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            ResultKt.throwOnFailure(o);
        } else {
            ResultKt.throwOnFailure(o);
            LogUtils2.log("RenameRecordDialog insert custom tag: ".concat(this.tagName));
            final TagStateManager instance = TagStateManager.INSTANCE;
            final String tagName = this.tagName;
            // Set before the call so that a suspended addTag resumes into the completion branch
            // instead of logging and inserting again.
            this.label = 1;
            if (instance.addTag(tagName, this) == coroutine_SUSPENDED) {
                return coroutine_SUSPENDED;
            }
        }
        return Unit.INSTANCE;
    }
}
