/*
 * Turns each pair of inputs from a combined flow into a kotlin Pair of the tag list and the
 * version number, and serves as the transform passed to FlowKt.combine in
 * InitBuiltInTagsCoroutine. Each invoke builds a new instance that holds the two inputs and runs
 * it at once, and the body never suspends.
 */
package voicerecorder.audiorecorder.voice.tag;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import java.util.List;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.tag.TagStateManager$initBuiltInTagsByConfig$1$2", f = "TagStateManager.kt", l = {}, m = "invokeSuspend")
public final class BuiltInTagsPairCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Tag list from the first combined flow, read back by invokeSuspend together with I$0.
    public List L$0;
    public int I$0;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        int intValue = ((Number) obj2).intValue();
        Continuation continuation = (Continuation) obj3;
        // Arity 3 covers the list, the version and the continuation; a fresh instance keeps each
        // call's inputs apart.
        BuiltInTagsPairCoroutine builtInTagsPairCoroutine = new BuiltInTagsPairCoroutine(3, continuation);
        builtInTagsPairCoroutine.L$0 = list;
        builtInTagsPairCoroutine.I$0 = intValue;
        return builtInTagsPairCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List tags = this.L$0;
        int version = this.I$0;
        Integer versionValue = new Integer(version);
        return new Pair<>(tags, versionValue);
    }

    public BuiltInTagsPairCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }
}
