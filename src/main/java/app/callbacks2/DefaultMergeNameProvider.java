/*
 * Builds the default file name offered when a merged recording is saved. When run, it formats the
 * current time with a pattern in the US locale and joins a localized string resource, an
 * underscore and that timestamp. It then asks RecorderUtils.generateUniqueName, given the
 * recording directory, for the final name. The body never suspends, so invokeSuspend finishes on
 * its first call and returns the String as the coroutine's result. MergeSaveDialogJob runs it
 * through withContext on the IO dispatcher.
 */
package app.callbacks2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.adapter.LibraryRegistrar;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import voicerecorder.audiorecorder.voice.activity.MergeActivity;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.Settings2;

/* compiled from: MergeActivity.kt */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.MergeActivity$showMergeSaveDialog$1$defaultName$1", f = "MergeActivity.kt", l = {}, m = "invokeSuspend")
public final class DefaultMergeNameProvider extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MergeActivity activity;

    // Arity 2 matches Function2: the coroutine scope and the continuation.
    public DefaultMergeNameProvider(MergeActivity mergeActivity, Continuation<? super DefaultMergeNameProvider> continuation) {
        super(2, (Continuation) continuation);
        this.activity = mergeActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets a fresh instance with the same activity. The scope argument is dropped
        // because the body never uses it.
        return (Continuation<Unit>) (Continuation) new DefaultMergeNameProvider(this.activity, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Builds a new instance and runs it at once, with Unit as the resumed value.
        return ((DefaultMergeNameProvider) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure delivered as the resume value before any work is done.
        ResultKt.throwOnFailure(obj);
        // Locale.US keeps the formatted timestamp the same whatever the device locale is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringLookup.StringDecoder.decode("", ""), Locale.US);
        String string2 = simpleDateFormat.format(new Date());
        String string = this.activity.getString(2131886466);
        // The base name is prefix, "_" and timestamp; for example "P" and "T" give "P_T". The
        // other two arguments are passed to generateUniqueName unchanged.
        return RecorderUtils.generateUniqueName(LibraryRegistrar.concatThree(string, "_", string2), StringLookup.StringDecoder.decode("", ""), Settings2.getRecordingDirectory(), true);
    }
}
