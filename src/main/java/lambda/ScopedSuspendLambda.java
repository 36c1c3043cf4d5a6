/*
 * Fills PresetTag.tagsByName as a coroutine body. invoke builds a fresh instance through create
 * and runs its invokeSuspend at once, which maps each preset's string, read first in the app
 * context and then in each listed locale's context, to that preset. The first argument of invoke
 * and create is ignored.
 */
package lambda;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.tag.PresetTag;
import voicerecorder.audiorecorder.voice.tag.TagStateManager;
import app.recording.model.DialogData;
import voicerecorder.audiorecorder.voice.util.LocaleUtils;

/**
 * First step of TagStateManager.initBuiltInTagsByConfig: each built-in tag under its name in every
 * language of the app (PresetTag.tagsByName), so that a stored name finds its tag again.
 */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.tag.TagStateManager$initBuiltInTagsByConfig$1$1", f = "TagStateManager.kt", l = {}, m = "invokeSuspend")
public final class ScopedSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    // Arity and completion go straight to SuspendLambda; create always passes arity 2, matching
    // the two-argument invoke.
    public ScopedSuspendLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ScopedSuspendLambda(2, continuation);
    }

    // A new instance per call keeps each run's coroutine state apart from any earlier run.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScopedSuspendLambda) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when resumed with a failure; otherwise the incoming value is unused.
        ResultKt.throwOnFailure(obj);
        App app = App.getInstance();
        // App-language names go in first; a text shared by two presets ends up mapped to the
        // preset put last.
        put(app);
        for (DialogData entry : LocaleUtils.localeEntries) {
            Context context = TagStateManager.INSTANCE.localizedContext(app, entry.locale);
            // A locale whose context comes back null is skipped, so its names stay unmapped.
            if (context != null) put(context);
        }
        return Unit.INSTANCE;
    }

    private static void put(Context context) {
        for (PresetTag tag : PresetTag.Companion.getPresets()) {
            PresetTag.tagsByName.put(context.getString(tag.getResId()), tag);
        }
    }
}
