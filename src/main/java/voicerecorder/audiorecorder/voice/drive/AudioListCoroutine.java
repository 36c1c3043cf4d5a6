/*
 * A coroutine body that loads audio records for a list of ids through the first DAO's getByIds and
 * returns whatever that call returns. ShareLinkInitCoroutine runs it on the IO scheduler through
 * withContext and casts the result to a List of AudioEntity.
 */
package voicerecorder.audiorecorder.voice.drive;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import voicerecorder.audiorecorder.voice.room.AppDataBase;

import java.util.ArrayList;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.drive.ShareLinkManager$initData$1$audioList$1", f = "ShareLinkManager.kt", l = {}, m = "invokeSuspend")
public final class AudioListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The ids to look up. In ShareLinkInitCoroutine these are Long values parsed from the saved
    // share-link setting.
    public final ArrayList list;

    public AudioListCoroutine(ArrayList arrayList, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.list = arrayList;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new AudioListCoroutine(this.list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AudioListCoroutine) (Object) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // There is no suspension point, so a failure passed in is rethrown first, and the query
        // then runs to completion on the calling thread.
        return AppDataBase.instance.getFirstDao().getByIds(this.list);
    }
}
