/*
 * Applies a transform to each element of a list in iteration order and returns a new ArrayList of
 * the results, with the same length and order as the input. It never suspends, so the transform
 * runs in full on whatever dispatcher the caller chose. An empty input gives an empty list.
 */
package chunk.state;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$mapOnMain$2", f = "ChunkRecordListStateManagerV2.kt", l = {}, m = "invokeSuspend")
public final class MapOnMainBody extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List $items;
    public final Function1<Object, Object> $transform;

    public MapOnMainBody(List list, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.$items = list;
        this.$transform = function1;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new MapOnMainBody(this.$items, this.$transform, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((MapOnMainBody) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Iterable iterable = this.$items;
        // collectionSizeOrDefault sizes the result from the input's size when it is a Collection,
        // and falls back to 10 otherwise.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // An exception from the transform escapes and fails the coroutine, and the partially
            // built list is discarded.
            arrayList.add(this.$transform.invoke(it.next()));
        }
        return arrayList;
    }
}
