package app.rename;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutineimpl.SuspendLambda2;
import StringLookup.StringDecoder;
import app.coroutines.Continuation2;
import app.functional.Function2;
import coroutine.CoroutineSingletons;
import voicerecorder.audiorecorder.voice.tag.TagStateManager;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.rename.RenameRecordDialog$initAddTagConfig$3$1$1$1$1", f = "RenameRecordDialog.kt", l = {383}, m = "invokeSuspend")
public final class InsertCustomTagCoroutine extends SuspendLambda2 implements Function2 {
    public final String tagName;

    public int label;

    public InsertCustomTagCoroutine(final String tagName, final Continuation2<? super InsertCustomTagCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.tagName = tagName;
    }

    @Override
    public final Continuation2<Unit> create(final Object o, final Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new InsertCustomTagCoroutine(this.tagName, (Continuation2<? super InsertCustomTagCoroutine>) continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((InsertCustomTagCoroutine) this.create(o, (Continuation2<?>) o2)).invokeSuspend(Unit.INSTANCE);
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
            this.label = 1;
            if (instance.addTag(tagName, this) == coroutine_SUSPENDED) {
                return coroutine_SUSPENDED;
            }
        }
        return Unit.INSTANCE;
    }
}
