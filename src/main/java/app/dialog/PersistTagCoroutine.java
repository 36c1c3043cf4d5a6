/*
 * Coroutine body that hands one tag string to TagStateManager.addTag and completes with Unit once
 * that call finishes; InsertCustomTagCoroutine launches it on the IO scheduler and waits for it.
 * The label field records that addTag has already started, so a resumed call does not add the tag
 * twice.
 */
package app.dialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import text.StringDecoder;
import voicerecorder.audiorecorder.voice.tag.TagStateManager;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.view.dialog.SaveRecordDialog$initAddTagConfig$3$1$1$1", f = "SaveRecordDialog.kt", l = {347}, m = "invokeSuspend")
public final class PersistTagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public int label;

    public final String tag;

    public PersistTagCoroutine(String str, Continuation<? super PersistTagCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.tag = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Unlike InsertCustomTagCoroutine, the scope argument is not kept, since this body
        // launches no child work.
        return (Continuation<Unit>) (Continuation) new PersistTagCoroutine(this.tag, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PersistTagCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Label 0 is a fresh start, 1 is a resume after addTag suspended, and anything else throws
        // IllegalStateException.
        int i = this.label;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            ResultKt.throwOnFailure(obj);
        } else {
            ResultKt.throwOnFailure(obj);
            TagStateManager tagStateManager = TagStateManager.INSTANCE;
            // Set before calling addTag so that the resume path, entered with label 1, only checks
            // the result.
            this.label = 1;
            // addTag gets this coroutine as its continuation; when it returns COROUTINE_SUSPENDED,
            // control goes back to the caller until resumption.
            if (tagStateManager.addTag(this.tag, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return Unit.INSTANCE;
    }
}
